/*
 * Holds the container, message text and retry button of feedback_error_view, and inflates that
 * layout with data binding. It declares no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackErrorBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.Button retryButton;

    /**
     * Each view is stored once in a public final field.
     */
    protected FeedbackErrorBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.LinearLayout container,
        android.widget.TextView messageText,
        android.widget.Button retryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.messageText = messageText;
        this.retryButton = retryButton;
    }

    /**
     * Delegates to the two-argument form, passing the default component.
     */
    public static FeedbackErrorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedbackErrorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With parent null and attachToParent false, the returned binding's root is not yet part
        // of any view hierarchy.
        return androidx.databinding.ViewDataBinding.<FeedbackErrorBinding>inflateInternal(inflater, com.selravik.ksa.tortalio.R.layout.feedback_error_view, null, false, component);
    }
}
