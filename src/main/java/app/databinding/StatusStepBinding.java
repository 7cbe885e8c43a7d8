/*
 * A base binding for one status step row: an icon, a spacer, title and subtitle texts, and
 * dividers above and below. It also has four bindable variables holding the step's history entry,
 * completion status, total count and position. All four setters are abstract and accept null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StatusStepBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.Space spacer;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final android.view.View bottomDivider;
    /**
     * Protected so subclass setters can store into these fields by name. Each may be null.
     */
    @Bindable
    protected com.selravik.checkout.StatusHistory statusHistory;
    @Bindable
    protected com.selravik.tortalio.ksa.view.ots.util.CompletionStatus completionStatus;
    /**
     * totalStatus and position are boxed Integers, so unboxing either while it is null throws a
     * NullPointerException.
     */
    @Bindable
    protected Integer totalStatus;
    @Bindable
    protected Integer position;

    protected StatusStepBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.ImageView icon,
        android.widget.Space spacer,
        android.widget.TextView titleView,
        android.widget.TextView subtitleView,
        android.view.View topDivider,
        android.view.View bottomDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.spacer = spacer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setStatusHistory(@Nullable com.selravik.checkout.StatusHistory statusHistory);

    public abstract void setCompletionStatus(@Nullable com.selravik.tortalio.ksa.view.ots.util.CompletionStatus completionStatus);

    public abstract void setTotalStatus(@Nullable Integer totalStatus);

    public abstract void setPosition(@Nullable Integer position);
}
