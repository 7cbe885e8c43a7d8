package callback;

import android.view.View;

/**
 * The data-binding click callback: a View.OnClickListener that hands each click back to its
 * binding with the source id given at construction.
 */
public final class ClickHandler implements View.OnClickListener {

    private final ClickCallback mListener;
    private final int mSourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
