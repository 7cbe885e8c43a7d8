/*
 * Abstract binding for a reaction item, an icon inside a LinearLayout, both exposed as final
 * fields set once by the constructor. The protected fields give subclasses a place to hold the
 * option model, its position and a reaction click listener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selravik.shared.user.model.Option;
import ui.listeners.ProfileClickListener;

public abstract class FeedbackReactionItemBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final LinearLayout reactionContainer;

  protected Option mReactionModel;

  protected Integer mItemPosition;

  protected ProfileClickListener.ReactionClickListener mReactionClickListener;

  protected FeedbackReactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.reactionContainer = container;
  }
}
