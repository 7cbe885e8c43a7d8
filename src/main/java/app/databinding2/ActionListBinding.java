/*
 * Abstract base for binding a list screen. It keeps final references to two buttons, a container,
 * header and footer layouts, a RecyclerView, and title and empty-state text views, plus a nullable
 * DeleteAddressViewModel slot for a subclass to fill. Each view is handed in once through the
 * constructor, so a concrete binding must locate the views before calling it, and the references
 * cannot change afterward.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import checkout.address.DeleteAddressViewModel;

public abstract class ActionListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView emptyText;

    @Nullable
    protected DeleteAddressViewModel viewModel;

    protected ActionListBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull Button firstButton
        , @NonNull Button secondButton
        , @NonNull LinearLayout container
        , @NonNull RelativeLayout headerLayout
        , @NonNull RelativeLayout footerLayout
        , @NonNull RecyclerView list
        , @NonNull TextView titleText
        , @NonNull TextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.container = container;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.list = list;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }

}
