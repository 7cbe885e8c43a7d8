/*
 * Abstract data-binding holder for a product information layout. It keeps final references to
 * sixteen views: two images, a details layout, two cards, a header layout and ten text views. It
 * declares no bindable variables, so it works purely as typed view access.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ProductInfoBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final AppCompatImageView infoImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView availabilityText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView extraText;

  /**
   * The order of the parameters matters to whatever subclass calls this constructor. Swapping two
   * arguments of the same type, such as two TextViews, would compile but would wire the wrong view
   * to a field. The local field count goes to ViewDataBinding unchanged.
   */
  protected ProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView productImage, LinearLayout detailsLayout, CardView firstCard,
      CardView secondCard, RelativeLayout headerLayout, TextView nameText, TextView priceText,
      TextView codeText, TextView sizeText, TextView colorText, AppCompatImageView infoImage,
      TextView descriptionText, TextView availabilityText, TextView statusText, TextView footerText,
      TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment mirrors its parameter one to one, so a new view needs a field, a parameter
    // and an assignment all added together.
    this.productImage = productImage;
    this.detailsLayout = detailsLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.codeText = codeText;
    this.sizeText = sizeText;
    this.colorText = colorText;
    this.infoImage = infoImage;
    this.descriptionText = descriptionText;
    this.availabilityText = availabilityText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.extraText = extraText;
  }
}
