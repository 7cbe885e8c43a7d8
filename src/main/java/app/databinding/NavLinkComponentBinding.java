/*
 * Abstract binding for a navigation link tile with one image view. The child component, navlink
 * and campaign click listener arrive through abstract setters, while mUiUtil has no setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selravik.homescreen.ChildComponent;
import com.selravik.homescreen.NavLink;
import com.selravik.tortalio.util.UiUtil;

import app.homescreen.listener.HomeScreenClickListener;

public abstract class NavLinkComponentBinding extends ViewDataBinding {
  protected ChildComponent mChildComponent;

  /**
   * The field and its setter both keep the spelling Compaign, so callers must use
   * setCompaignClickListener.
   */
  protected HomeScreenClickListener.CampaignClickListener mCompaignClickListener;

  protected NavLink mNavlink;

  protected UiUtil mUiUtil;

  public final ImageView imgGroceryAppIcon;

  protected NavLinkComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgGroceryAppIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGroceryAppIcon = imgGroceryAppIcon;
  }

  public abstract void setChildComponent(ChildComponent childComponent);

  public abstract void setCompaignClickListener(
      HomeScreenClickListener.CampaignClickListener compaignClickListener);

  public abstract void setNavlink(NavLink navlink);
}
