/*
 * Abstract base holding the views of a user address screen, including two nested bindings, plus a
 * view model reference for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel;

public abstract class UserAddressBindingBase extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;
    public final BaseVmBinding searchDialog;
    public final CoordinatorLayout coordinatorLayout;
    public final UserAddressActivityBinding header;

    protected UserAddressViewModel userAddress;

    /**
     * The first three arguments go straight to ViewDataBinding. The rest are stored once and
     * cannot be reassigned, because the fields are final.
     */
    protected UserAddressBindingBase(final Object o, final View view, final int n, final FragmentContainerView fragmentContainer, final BaseVmBinding searchDialog, final CoordinatorLayout coordinatorLayout, final UserAddressActivityBinding header) {
        super(o, view, n);
        this.fragmentContainer = fragmentContainer;
        this.searchDialog = searchDialog;
        this.coordinatorLayout = coordinatorLayout;
        this.header = header;
    }

}
