/*
 * A base binding for a search bar. It holds back and clear icons, a CustomEditText for the query
 * and two RelativeLayout containers, plus one bindable SearchViewListener set through an abstract
 * setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.search2.SearchViewListener;

public abstract class SearchBarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.RelativeLayout searchContainer;
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final com.selravik.tortalio.view.CustomEditText findProductView;
    @NonNull
    public final android.widget.RelativeLayout rootContainer;
    /**
     * Protected so the subclass setter can store it. It may be null, since the setter accepts
     * null.
     */
    @Bindable
    protected SearchViewListener mSearClickListner;

    /**
     * Each argument is stored in the field of the same name. A subclass must pass the two
     * ImageViews and the two RelativeLayouts in this order, because swapping two of the same type
     * still compiles.
     */
    protected SearchBarBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.ImageView backIcon,
        android.widget.RelativeLayout searchContainer,
        android.widget.ImageView clearIcon,
        com.selravik.tortalio.view.CustomEditText findProductView,
        android.widget.RelativeLayout rootContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.searchContainer = searchContainer;
        this.clearIcon = clearIcon;
        this.findProductView = findProductView;
        this.rootContainer = rootContainer;
    }

    public abstract void setSearClickListner(@Nullable SearchViewListener searClickListner);
}
