/*
 * Abstract binding base that keeps final references to a section layout's header icon, header and
 * footer layouts, a RecyclerView and a step text view. It declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListSectionBinding extends ViewDataBinding {



    protected ListSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView headerIcon
        , RelativeLayout headerLayout
        , RelativeLayout footerLayout
        , RecyclerView list
        , TextView txtStep
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters map to fields under new names: headerIcon to mIcon, headerLayout to
        // mTopLayout, footerLayout to mBottomLayout, list to mRecyclerView and txtStep to mCount.
        this.mIcon = headerIcon;
        this.mTopLayout = headerLayout;
        this.mBottomLayout = footerLayout;
        this.mRecyclerView = list;
        this.mCount = txtStep;
    }



    public final AppCompatImageView mIcon;
    public final RelativeLayout mTopLayout;
    public final RelativeLayout mBottomLayout;
    public final RecyclerView mRecyclerView;
    public final TextView mCount;
}
