/*
 * Renders one filter type as a collapsible section. The header shows the type's title, an icon set
 * from the type, and a description that appears only while collapsed; the content list appears
 * only while expanded. setType sets bit 0x1, setFilterItemClickListener sets 0x2, and
 * invalidateAll's 0x4 is a full refresh. executeBindings derives the visibilities from the type
 * and passes header state and the type list to helpers in FilterBindingsKt. It attaches one header
 * click listener, whose callback reports the current type to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FilterBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.browse.filter.FilterPanelListener;

import com.selravik.ksa.tortalio.R;

public class FilterMultiTypeLayoutBindingImpl extends FilterMultiTypeLayoutBinding implements ClickHandler.ClickCallback {
  
  private static final IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // The divider has no binding; it is found by id and lands in slot 7.
    sViewsWithIds.put(R.id.view_divider, 7);
  }
  
  
  // views
  private final ConstraintLayout rootLayout;
  
  private final View.OnClickListener itemClickListener;
  
  private long dirtyFlags = -1L;
  
  public FilterMultiTypeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FilterMultiTypeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order follows the superclass constructor: 5 content, 1 header, 4 icon, 6 list, 3 and 2
    // the two texts, 7 the divider. Slot 0 is the root kept here.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.ImageView) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.view.View) bindings[7]
      );
    this.contentLayout.setTag(null);
    this.headerLayout.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.filterList.setTag(null);
    this.titleText.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    // listeners
    itemClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-refresh bit and is part of every mask in executeBindings.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids match the setters' notifyPropertyChanged calls; any other id returns false.
    if (177 == variableId) {
      setType((com.selravik.shared.browse.model.Type) variable);
    }
    else if (56 == variableId) {
      setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setFilterItemClickListener(FilterPanelListener.FilterTypeListener filterItemClickListener) {
    this.mFilterItemClickListener = filterItemClickListener;
    synchronized(this) {
      // Only the type-list helper (mask 0x7) depends on the listener; the header click reads it
      // when tapped.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  @Override
  public void setType(com.selravik.shared.browse.model.Type type) {
    this.mType = type;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.selravik.shared.browse.model.Type type = this.mType;
    // typeDescription
    java.lang.String typeDescription = null;
    FilterPanelListener.FilterTypeListener filterItemClickListener = this.mFilterItemClickListener;
    // typeTitle
    java.lang.String typeTitle = null;
    // typeDescriptionLengthGt0
    boolean typeDescriptionLengthGt0 = false;
    // the description is shown only when it is not empty and the type is collapsed
    boolean showDescription = false;
    int titleTextVisibility = 0;
    // type.isExpanded()
    boolean typeIsExpanded1 = false;
    int contentLayoutAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
    // typeDescription.length()
    int typeDescriptionLength1 = 0;
    
    // 0x5 means the type changed or a full refresh is due. A listener-only change skips all
    // recomputation and only re-runs the list helper.
    if ((dirtyFlags & 0x7L) != 0) {
      
      if ((dirtyFlags & 0x5L) != 0) {
        
        // A null type leaves expanded false and both strings null, so the content is GONE and the
        // description is hidden.
        if(type != null) {
          // read type.isExpanded()
          typeIsExpanded1 = type.isExpanded();
          // read type.description
          typeDescription = type.getDescription();
          // read type.title
          typeTitle = type.getTitle();
        }
        
        if((dirtyFlags & 0x5L) != 0) {
          if(typeIsExpanded1) {
                  dirtyFlags |= 0x100L;
          }
          else {
                  dirtyFlags |= 0x80L;
          }
        }
        
        
        // Expanded gives VISIBLE for the content list; collapsed gives GONE.
        contentLayoutAndroidViewViewVISIBLEAndroidViewViewGONE = (typeIsExpanded1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        
        if(typeDescription != null) {
          // read typeDescription.length()
          typeDescriptionLength1 = typeDescription.length();
        }
        
        
        
        // A null description counts as length 0.
        typeDescriptionLengthGt0 = typeDescriptionLength1 > 0;
        if((dirtyFlags & 0x5L) != 0) {
          if(typeDescriptionLengthGt0) {
                  dirtyFlags |= 0x40L;
          }
          else {
                  dirtyFlags |= 0x20L;
          }
        }
      }
    }
    // 0x40 is set just above only when the description is non-empty, so !expanded is evaluated
    // only in that case.
    if ((dirtyFlags & 0x40L) != 0) {
      showDescription = !typeIsExpanded1;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      
      // Example: a non-empty description on a collapsed type gives true and VISIBLE; an expanded
      // type or an empty description gives GONE.
      showDescription = (typeDescriptionLengthGt0) ? (showDescription) : (false);
      if((dirtyFlags & 0x5L) != 0) {
        if(showDescription) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }
      
      
      titleTextVisibility = (showDescription) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      
      this.contentLayout.setVisibility(contentLayoutAndroidViewViewVISIBLEAndroidViewViewGONE);
      FilterBindingsKt.isTypeEnabled(this.headerLayout, type);
      FilterBindingsKt.setRotationOfFilterIcon(this.imageView, type);
      // titleText receives the type's description and countText its title, matching how the
      // superclass fields are laid out.
      TextViewBindingAdapter.setText(this.titleText, typeDescription);
      this.titleText.setVisibility(titleTextVisibility);
      TextViewBindingAdapter.setText(this.countText, typeTitle);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      
      // Attached only on a full refresh, since itemClickListener is created once in the
      // constructor.
      this.headerLayout.setOnClickListener(itemClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      
      // Runs on any of the three bits, so a new listener reaches the type list even when the type
      // is unchanged.
      FilterBindingsKt.setAdapterToFilterTypes(this.filterList, type, filterItemClickListener);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // FilterListener != null
    boolean filterItemClickListenerJavaLangObjectNull = false;
    // type
    com.selravik.shared.browse.model.Type type = this.mType;
    // FilterListener
    FilterPanelListener.FilterTypeListener filterItemClickListener = this.mFilterItemClickListener;
    
    
    
    filterItemClickListenerJavaLangObjectNull = (filterItemClickListener) != (null);
    if (filterItemClickListenerJavaLangObjectNull) {
      
      // Passes the type held at tap time, which may be null if setType was never called.
      filterItemClickListener.onFilterTypeClick(type);
    }
  }
}
