/*
 * Binds a header of icon, title and subtitle, plus an included adjust-product layout, to a
 * DeliveryStockViewModel. Title and subtitle come from two LiveData strings the view model
 * exposes, observed through local field slots 0 and 1. The included binding is slot 2; it gets the
 * same view model and is invalidated, checked for pending work and given the lifecycle owner
 * together with this one. Dirty bits: 0x1 subtitle data, 0x2 title data, 0x4 included binding, 0x8
 * view model, 0x10 full rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.checkout.stock.DeliveryStockViewModel;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AdjustProductBinding3 extends SummaryHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The root view (index 0) includes common_adjust_product, whose binding is stored in slot 3 of
    // the five-slot array.
    sIncludes.setIncludes(0,
        new String[]{"common_adjust_product"},
        new int[]{3},
        new int[]{R.layout.common_adjust_product});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_icon, 4);
  }

  private final RelativeLayout
      root;

  private long dirtyFlags = -1;

  public AdjustProductBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AdjustProductBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 3, (android.widget.ImageView) bindings[4],
        (app.databinding2.AdjustProductBindingBase) bindings[3], (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[1]);
    // Links the included binding to this one as its container.
    setContainedBinding(this.summaryInfo);
    this.root = (android.widget.RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x10 falls inside every mask in executeBindings, so the next pass rereads both
            // strings and resends the view model to the included binding.
            dirtyFlags = 0x10L;
    }
    // The included layout is invalidated too, so both redraw in the same pass.
    summaryInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
            return true;
          }
        }
    if (summaryInfo.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((DeliveryStockViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(DeliveryStockViewModel viewModel) {
    // Stored in the inherited headerViewModel field, which executeBindings reads.
    this.headerViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included binding shares the lifecycle owner used for LiveData
    // observation.
    this.summaryInfo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 and 1 are the two LiveData registrations made in executeBindings, and slot 2 is the
    // included binding. Each handler marks its bit and returns true only for BR.all; any other
    // field id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeOutAndAvailableDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeOutAndAvailableTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeSummaryInfo((app.databinding2.AdjustProductBindingBase) object, fieldId);
    }
    return false;
  }
  private boolean onChangeOutAndAvailableDescription(MutableLiveData<String> outAndAvailabeStockViewDes, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOutAndAvailableTitle(MutableLiveData<String> outAndAvailabeStockViewTitle, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSummaryInfo(AdjustProductBindingBase summaryInfo, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String stockViewDescription = null;
    java.lang.String stockViewTitle = null;
    DeliveryStockViewModel viewModel = headerViewModel;
    LiveData<String> outAndAvailabeStockViewDes = null;
    LiveData<String> outAndAvailabeStockViewTitle = null;

    // 0x1b covers both LiveData bits plus the view-model and full bits, so a change only in the
    // included binding (0x4) skips this block.
    if ((dirtyFlags & 0x1bL) != 0) {



        // Example: a subtitle LiveData update sets only 0x1. Then 0x1 & 0x19 is nonzero but 0x1 &
        // 0x1a and 0x1 & 0x18 are zero, so only subtitleText is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getOutAndAvailabeStockViewDes()
                    outAndAvailabeStockViewDes = viewModel.getOutAndAvailabeStockViewDes();
                }
            // Re-registers slot 0 on whatever LiveData the current view model returns; with a null
            // view model the slot gets null and the subtitle is set to null.
            updateLiveDataRegistration(0, outAndAvailabeStockViewDes);


                if (outAndAvailabeStockViewDes != null) {
                    // read viewModel.getOutAndAvailabeStockViewDes().getValue()
                    stockViewDescription = outAndAvailabeStockViewDes.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getOutAndAvailabeStockViewTitle()
                    outAndAvailabeStockViewTitle = viewModel.getOutAndAvailabeStockViewTitle();
                }
            updateLiveDataRegistration(1, outAndAvailabeStockViewTitle);


                if (outAndAvailabeStockViewTitle != null) {
                    // read viewModel.getOutAndAvailabeStockViewTitle().getValue()
                    stockViewTitle = outAndAvailabeStockViewTitle.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x18L) != 0) {

        // Runs only when the view model was set or everything was invalidated, not on LiveData
        // updates.
        this.summaryInfo.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        TextViewBindingAdapter.setText(this.subtitleText, stockViewDescription);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        TextViewBindingAdapter.setText(this.titleText, stockViewTitle);
    }
    // Always runs, so pending changes in the included layout are applied even when no bit here
    // matched.
    executeBindingsOn(summaryInfo);
  }
}
