/*
 * Abstract binding for three text views (title, content and number) with one bindable string
 * variable each; a subclass implements the three setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleContentBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView numberView;
    /**
     * Each variable stays null until its setter runs.
     */
    @Bindable
    protected String mNumber;
    @Bindable
    protected String mContent;
    @Bindable
    protected String mTitle;

    /**
     * Only stores the three views; the arguments come as title, content, number, while the
     * variables are declared as number, content, title.
     */
    protected TitleContentBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView titleView, TextView contentView, TextView numberView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.contentView = contentView;
        this.numberView = numberView;
    }

    @SuppressWarnings("unused")
    public abstract void setNumber(@Nullable String number);

    @SuppressWarnings("unused")
    public abstract void setContent(@Nullable String content);

    @SuppressWarnings("unused")
    public abstract void setTitle(@Nullable String title);

}
