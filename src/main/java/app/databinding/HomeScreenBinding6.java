/*
 * Abstract data binding base for a home screen layout that holds an image, a nested scroll view, a
 * recycler list and a title. The constructor forwards the three framework arguments to
 * ViewDataBinding and then stores the four views. Both variable setters are abstract, so a
 * subclass decides how each value is stored and when the views rebind.
 */
package app.databinding;

import android.view.View;

import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenSupportVM;

public abstract class HomeScreenBinding6 extends androidx.databinding.ViewDataBinding {
    protected com.selravik.homescreen.ChildComponent mChildComponent;
    public final android.widget.ImageView imageView;
    protected HomeScreenSupportVM mNewCompaignViewModel;
    /**
     * No setter is declared for mUiUtil in this class.
     */
    protected com.selravik.tortalio.util.UiUtil mUiUtil;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleText;

    protected HomeScreenBinding6(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView imageView
            , androidx.core.widget.NestedScrollView scrollView
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setChildComponent(com.selravik.homescreen.ChildComponent childComponent);

    public abstract void setNewCompaignViewModel(HomeScreenSupportVM newCompaignViewModel);
}
