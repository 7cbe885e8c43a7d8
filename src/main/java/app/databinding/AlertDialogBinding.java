/*
 * Binds four optional strings (title, message and the two button labels) onto the dialog's text
 * views, and hides any view whose string is null or empty. Each setter stores its value, sets one
 * bit in dirtyFlags and requests a rebind. executeBindings later takes and clears the flags under
 * the object lock and touches only the views whose bit is set. Bit 0x10 is the full-refresh bit,
 * set by invalidateAll from the constructor, so the first pass writes every view. onFieldChange
 * always returns false, so there are no observed fields here.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AlertDialogBinding extends MessageDialogBinding {
  
  private static final IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  
  // views
  private final ConstraintLayout dialogLayout;
  
  /**
   * Starts with every bit set, so hasPendingBindings reports true before any binding pass; the
   * constructor's invalidateAll then replaces it with 0x10.
   */
  private long dirtyFlags = -1L;
  
  public AlertDialogBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 5 views from the root into an array, and the private constructor casts
    // slots 0 to 4 of it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4, 1, 2 and 3 go to the superclass as its text views, in the order its constructor
    // declares them; slot 0 is the root layout kept here. The 0 is the number of observed fields.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    this.dialogLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.dialogLayout.setTag(null);
    this.negativeButton.setTag(null);
    this.positiveButton.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass binds all four strings.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x10 alone already selects every branch in
      // executeBindings: each mask there includes it.
      dirtyFlags = 0x10L;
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
    // Each recognised id is the same one its setter passes to notifyPropertyChanged. An unknown id
    // returns false, and a value of the wrong type fails the cast with ClassCastException.
    boolean variableSet = true;
    if (112 == variableId) {
      setNegativeButtonText((java.lang.String) variable);
    }
    else if (130 == variableId) {
      setPositiveButtonText((java.lang.String) variable);
    }
    else if (105 == variableId) {
      setMessage((java.lang.String) variable);
    }
    else if (171 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setMessage(java.lang.String Message) {
    this.message = Message;
    synchronized(this) {
      // Bit layout: 0x1 title, 0x2 positive, 0x4 negative, 0x8 message. Each is paired with 0x10
      // in the mask that refreshes its view.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(105);
    super.requestRebind();
  }
  @Override
  public void setNegativeButtonText(java.lang.String NegativeButtonText) {
    this.negativeButtonText = NegativeButtonText;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(112);
    super.requestRebind();
  }
  @Override
  public void setPositiveButtonText(java.lang.String PositiveButtonText) {
    this.positiveButtonText = PositiveButtonText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(130);
    super.requestRebind();
  }
  @Override
  public void setTitle(java.lang.String Title) {
    this.title = Title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(171);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags in one locked step, so a setter racing with this pass sets a
    // fresh bit and schedules another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String message = this.message;
    boolean titleJavaLangObjectNull = false;
    java.lang.String title = this.title;
    // titleVisibility
    int titleVisibility = 0;
    java.lang.String positiveButtonText = this.positiveButtonText;
    boolean positiveButtonTextJavaLangObjectNull = false;
    // positiveButtonTextVisibility
    int positiveButtonTextVisibility = 0;
    // messageVisibility
    int messageVisibility = 0;
    java.lang.String negativeButtonText = this.negativeButtonText;
    boolean negativeButtonTextJavaLangObjectNull = false;
    // negativeButtonTextVisibility
    int negativeButtonTextVisibility = 0;
    boolean messageJavaLangObjectNull = false;
    
    
    // 0x1f is the union of all five bits; when none is set, no visibility is recomputed.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x11L) != 0) {
        
        
        // TextUtils.isEmpty treats null and the empty string alike. A null title gives GONE, while
        // any title with characters gives VISIBLE.
        titleJavaLangObjectNull = TextUtils.isEmpty(title);
        if((dirtyFlags & 0x11L) != 0) {
          if(titleJavaLangObjectNull) {
                  dirtyFlags |= 0x800L;
          }
          else {
                  dirtyFlags |= 0x1000L;
          }
        }
        titleVisibility = (titleJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
      }
      if ((dirtyFlags & 0x12L) != 0) {
        
        
        positiveButtonTextJavaLangObjectNull = TextUtils.isEmpty(positiveButtonText);
        if((dirtyFlags & 0x12L) != 0) {
          if(positiveButtonTextJavaLangObjectNull) {
                  dirtyFlags |= 0x80L;
          }
          else {
                  dirtyFlags |= 0x100L;
          }
        }
        
        
        positiveButtonTextVisibility = (positiveButtonTextJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
      }
      if ((dirtyFlags & 0x14L) != 0) {
        
        
        negativeButtonTextJavaLangObjectNull = TextUtils.isEmpty(negativeButtonText);
        if((dirtyFlags & 0x14L) != 0) {
          if(negativeButtonTextJavaLangObjectNull) {
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x40L;
          }
        }
        
        
        negativeButtonTextVisibility = (negativeButtonTextJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
      }
      if ((dirtyFlags & 0x18L) != 0) {
        
        
        messageJavaLangObjectNull = TextUtils.isEmpty(message);
        if((dirtyFlags & 0x18L) != 0) {
          if(messageJavaLangObjectNull) {
                  dirtyFlags |= 0x200L;
          }
          else {
                  dirtyFlags |= 0x400L;
          }
        }
        
        
        
        messageVisibility = (messageJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
      }
    }
    // Example: if only setTitle was called, the flags are 0x1, so only titleText gets its text and
    // visibility written and the other three views keep their state.
    if ((dirtyFlags & 0x11L) != 0) {
      
      TextViewBindingAdapter.setText(this.titleText, title);
      this.titleText.setVisibility(titleVisibility);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      
      TextViewBindingAdapter.setText(this.positiveButton, positiveButtonText);
      this.positiveButton.setVisibility(positiveButtonTextVisibility);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      
      TextViewBindingAdapter.setText(this.negativeButton, negativeButtonText);
      this.negativeButton.setVisibility(negativeButtonTextVisibility);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      
      TextViewBindingAdapter.setText(this.messageText, message);
      this.messageText.setVisibility(messageVisibility);
    }
  }
}
