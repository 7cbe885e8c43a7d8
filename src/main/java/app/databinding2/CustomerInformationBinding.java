/*
 * Fills a customer summary row from a DeliveryViewModel: phone, email and full name come from its
 * customer information LiveData, and an ObservableBoolean sets the title text's visibility. A
 * click on the title text asks the view model to navigate. Slot 0 observes the ObservableBoolean
 * and slot 1 observes the LiveData, and changes to either set dirty bits that executeBindings uses
 * to choose which views to update. Setting a new view model sets bit 0x4, which falls inside both
 * update masks, so both sources are read again and registered again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garvatro.ui.base.DeliveryViewModel;
import com.selravik.checkout.CustomerInformation;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

public class CustomerInformationBinding extends SummaryItemBinding implements
    ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * icon and valueText have no binding expressions, so they are found by id and placed at indexes
   * 5 and 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.icon, 5);
    sViewsWithIds.put(R.id.valueText, 6);
  }

  private final android.widget.RelativeLayout layoutRoot;
  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1L;

  public CustomerInformationBinding(DataBindingComponent bindingComponent, View root) {
    // Maps seven views: indexes 0 to 4 are tagged bound views and indexes 5 and 6 come from
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CustomerInformationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order matters here because it must match the superclass parameters: icon is 5, titleText is
    // 1, subtitleText is 3, valueText is 6, detailText is 4 and actionText is 2.
    super(bindingComponent, root, 2, (android.widget.ImageView) bindings[5],
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[2]);
    this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
    // Clears tags only on the root and the four text views that have bindings.
    this.layoutRoot.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is covered by the 0xd and 0xe masks and by the listener check, so the first pass
      // computes every value and attaches the click listener.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // viewModel is the only variable this binding accepts; any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((DeliveryViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(DeliveryViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeChangeIconVisible((ObservableBoolean) object, fieldId);
      case 1:
        return onChangeCustomerInformation(
            (LiveData<CustomerInformation>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeChangeIconVisible(
      ObservableBoolean changeIconVisibleField, int fieldId) {
    // Only a BR._all notification marks the flag. Any other field id returns false and causes no
    // rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCustomerInformation(
      LiveData<CustomerInformation> customerInformation,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String customerFullName = null;
    int changeIconVisibility = 0;
    java.lang.String customerMobileNumber = null;
    java.lang.String customerEmail = null;
    java.lang.String customerFirstName = null;
    java.lang.String customerLastName = null;
    com.garvatro.ui.base.DeliveryViewModel viewModel = this.viewModel;
    ObservableBoolean viewModelChangeIconVisible = null;
    LiveData<CustomerInformation> viewModelCustomerInformation = null;
    CustomerInformation customerInformationValue = null;
    // 0xf covers all four bits, so this block is skipped only when nothing is dirty.
    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd covers the icon flag, the view model and invalidate all. For example, a LiveData
      // change alone gives 0x2, 0x2 & 0xd is 0, and visibility is left as it is.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.changeIconVisible
          viewModelChangeIconVisible = viewModel.isChangeIconVisible();
        }
        // Registration runs even when the value is null, so a replaced or cleared view model drops
        // its old observer from slot 0.
        updateRegistration(0, viewModelChangeIconVisible);

        boolean changeIconVisible = false;
        if (viewModelChangeIconVisible != null) {
          changeIconVisible = viewModelChangeIconVisible.get();
        }
        // hidden unless the view model reports the icon as visible
        changeIconVisibility = changeIconVisible ? View.VISIBLE : View.GONE;
      }
      // 0xe covers the customer LiveData, the view model and invalidate all, but not the icon
      // flag.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.getCustomerInformation()
          viewModelCustomerInformation = viewModel.getCustomerInformation();
        }
        // Registers the LiveData in slot 1 in the same way, so a new value triggers
        // onChangeCustomerInformation.
        updateLiveDataRegistration(1, viewModelCustomerInformation);

        if (viewModelCustomerInformation != null) {
          // read viewModel.getCustomerInformation().getValue()
          customerInformationValue = viewModelCustomerInformation.getValue();
        }

        // If the LiveData has no value, all four strings stay null.
        if (customerInformationValue != null) {
          customerEmail = customerInformationValue.getEmail();
          customerFirstName = customerInformationValue.getFirstName();
          customerLastName = customerInformationValue.getLastName();
          customerMobileNumber = customerInformationValue.getMobileNumber();
        }
        // A null name part is formatted as an empty string. For example, no customer gives a blank
        // name, and only "Ann" gives "Ann".
        customerFullName = String
            .format("%s %s", customerFirstName != null ? customerFirstName : "",
                customerLastName != null ? customerLastName : "").trim();
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Attached only on a full invalidate, since clickListener never changes after construction.
      this.titleText.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // This changes the title text's visibility, not the icon's.
      this.titleText.setVisibility(changeIconVisibility);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Phone goes to subtitleText, email to detailText and the formatted full name to actionText.
      TextViewBindingAdapter.setText(this.subtitleText, customerMobileNumber);
      TextViewBindingAdapter.setText(this.detailText, customerEmail);
      TextViewBindingAdapter.setText(this.actionText, customerFullName);
    }
  }

  /**
   * Ignores sourceId and the clicked view, and does nothing when no view model is set.
   */
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    {
      com.garvatro.ui.base.DeliveryViewModel viewModel = this.viewModel;
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        // setNavigationTriggerPoint runs first, and its return value becomes the argument to
        // navigateChangeCustomerInformation.
        viewModel.navigateChangeCustomerInformation(viewModel.setNavigationTriggerPoint());
      }
    }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.changeIconVisible
      flag 1 (0x2L): viewModel.customerInformation
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): invalidate all
    flag mapping end*/
}
