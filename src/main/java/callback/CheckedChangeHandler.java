package callback;

import android.widget.CompoundButton;

/**
 * The data-binding checked-change callback: a CompoundButton.OnCheckedChangeListener that hands
 * each change back to its binding with the source id given at construction.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    private final CheckedChangeCallback mListener;
    private final int mSourceId;

    public CheckedChangeHandler(CheckedChangeCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface CheckedChangeCallback {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
