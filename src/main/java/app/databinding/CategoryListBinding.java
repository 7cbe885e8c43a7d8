/*
 * Abstract holder of direct references to a category list layout's views (a show-more button, a
 * progress bar, a content layout, two recycler views, an included header binding and a close
 * image), plus protected slots for a view model and a category click listener that subclasses fill
 * in and bind.
 */
package app.databinding;

import android.view.View;

import app.category.CategoryClickListener;
import com.selravik.tortalio.ksa.view.pip.OtherOptionsProductVM;

public abstract class CategoryListBinding extends androidx.databinding.ViewDataBinding {

    protected OtherOptionsProductVM mViewModel;
    protected CategoryClickListener mCategoryItemClickListener;
    public final android.widget.Button btnShowMore;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.RelativeLayout rlContent;
    public final androidx.recyclerview.widget.RecyclerView rvCategoryList;
    public final androidx.recyclerview.widget.RecyclerView rvItemList;
    public final ToolbarBindingBase viewHeader;
    public final android.widget.ImageView imgActionClose;

    /**
     * Subclasses find each view in the inflated layout and pass it here. localFieldCount tells the
     * ViewDataBinding base how many observable slots to reserve for change tracking.
     */
    protected CategoryListBinding(Object bindingComponent,
                                  View root,
                                  int localFieldCount
            , android.widget.Button uBtnShowMore
            , android.widget.ProgressBar uProgressBar
            , android.widget.RelativeLayout uRlContent
            , androidx.recyclerview.widget.RecyclerView uRvCategoryList
            , androidx.recyclerview.widget.RecyclerView uRvItemList
            , ToolbarBindingBase uViewHeader
            , android.widget.ImageView uImgActionClose
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnShowMore = uBtnShowMore;
        this.progressBar = uProgressBar;
        this.rlContent = uRlContent;
        this.rvCategoryList = uRvCategoryList;
        this.rvItemList = uRvItemList;
        this.viewHeader = uViewHeader;
        this.imgActionClose = uImgActionClose;
    }

    /**
     * Each subclass decides how the listener is stored and applied to the views.
     */
    public abstract void setCategoryItemClickListener(CategoryClickListener CategoryItemClickListener);
}
