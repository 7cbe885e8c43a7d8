/*
 * Supplies static data binding adapters that layouts reach through custom attributes to fill
 * product and search rows: prices, labels, ratings, images, wishlist hearts and highlighted
 * suggestion text. Each method works only on the view it receives and keeps no state of its own;
 * shared values come from the AppConfigManager and WishListManager singletons. The price adapters
 * first ask ProductPriceHelper to fill a missing DisplayPriceInfo on the item before reading it.
 * Adapters that toggle visibility set it in both branches, because RecyclerView reuses views.
 */
package app.search.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.cart2.ProductUtils;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Currency;
import com.selravik.base.products.model.DisplayPriceInfo;
import com.selravik.base.products.model.PriceGroup;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.BaseLocation;
import com.selravik.tortalio.TypefaceUtil;
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.SelectCityDistrictBottomSheetAdapterNew;
import com.selravik.tortalio.ksa.utils.ProductTypeUtils;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.PriceViewUtil;
import com.selravik.tortalio.util.StoreHoursUtil;
import com.selravik.tortalio.util.TextReshaper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.search.BaseSearchResponse;
import com.selravik.shared.util.LocaleWifiUtils;
import com.selravik.shared.util.ProductPriceHelper;

import java.util.ArrayList;
import java.util.List;

import wishlist.WishListManager;

/**
 * A Custom Binder class to bind data at various components
 */
public class SearchItemBinder {

  /**
   * Binding target for visibleListView: hands the location list to the bottom-sheet adapter's
   * updateData, and does nothing when the RecyclerView holds any other adapter or none.
   */
  @BindingAdapter({"visibleListView"})
  public static void bindView(RecyclerView recyclerView, ArrayList<BaseLocation> totalPrice) {
    if (recyclerView.getAdapter() instanceof SelectCityDistrictBottomSheetAdapterNew) {
      ((SelectCityDistrictBottomSheetAdapterNew) recyclerView.getAdapter()).updateData(totalPrice);
    }
  }

  @BindingAdapter({"isItemNewOrNLP"})
  public static void isItemNewOrNLP(TextView view, RetailItemCommunication retailItemCommunication) {
    // Fills the item's DisplayPriceInfo when it is still null, the same step each price adapter
    // below takes before reading it.
    if (retailItemCommunication.getDisplayPriceInfo() == null) {
      ProductPriceHelper.updateDisplayPriceInfo(retailItemCommunication);
    }
    Resources resources = view.getContext().getResources();
    DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
    // The new check wins, so an item that is both new and NLP shows only the new label; when
    // neither applies, GONE hides the view and frees its space.
    if (ProductTypeUtils.isProductNew(retailItemCommunication)) {
      view.setText(resources.getString(R.string.updated_new));
      view.setTextColor(resources.getColor(R.color.color_ca5008));
      view.setVisibility(View.VISIBLE);
    } else if (ProductTypeUtils.isProductNLP(retailItemCommunication)) {
      view.setText(resources.getString(R.string.updated_new_lower_price));
      view.setTextColor(resources.getColor(R.color.color_cc0008));
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.GONE);
    }

  }

  /**
   * isImageSet is unboxed by the if below, so the layout must always bind it, because a null
   * throws NullPointerException; the sizes are written into the view's existing layout params.
   */
  @BindingAdapter({"isImageSet", "isImageTall"})
  public static void set(ConstraintLayout imageView, Boolean isImageSet, Boolean isImageTall) {
    Resources resources = imageView.getContext().getResources();

    // A set image uses a 120 square; otherwise the width is 246 and the height is 486 for tall
    // images or 446 for others (also where the list sets no tall flag, as the home screen's week
    // offer does).
    if (isImageSet) {
      imageView.getLayoutParams().width = (int) resources.getDimension(R.dimen.img_width_120);
      imageView.getLayoutParams().height = (int) resources.getDimension(R.dimen.img_width_120);
    } else {
      imageView.getLayoutParams().width = (int) resources.getDimension(R.dimen.height_246dp);
      if (Boolean.TRUE.equals(isImageTall)) {
        imageView.getLayoutParams().height = (int) resources.getDimension(R.dimen.height_486dp);
      } else {
        imageView.getLayoutParams().height = (int) resources.getDimension(R.dimen.height_446dp);
      }
    }

  }

  /**
   * Only type 2 gets the category icon; every other type, including unknown ones, gets the
   * magnifying glass.
   */
  @BindingAdapter("imageViewIcon")
  public static void setImage(ImageView imageView, BaseSearchResponse searchResponse) {
    if (searchResponse.getTypeOfItem() == 2) {
      imageView.setImageResource(R.drawable.ic_search_category);
    } else {
      imageView.setImageResource(R.drawable.ic_magnifying_glass);
    }
  }

  @BindingAdapter({"itemDescription"})
  public static void setItemDescription(final TextView textView, final RetailItemCommunication retailItemCommunication) {
    // Parts are joined with a comma and a space before UiUtil.capitalizeFirstLetter runs, so the
    // type name "sofa" and the measurement "200 cm" become "sofa, 200 cm" first.
    List<String> strings = new ArrayList<>();
    strings.add(retailItemCommunication.getProductTypeName());
    // The measurement is added only when it is non-null and non-empty, and it is read in the unit
    // system that AppConfigManager reports.
    if (retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()) != null
        && !retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()).isEmpty()) {
      strings.add(retailItemCommunication.getMeasurement(AppConfigManager.getInstance().isMetric()));
    }
    if (strings.size() != 0) {
      textView.setText(UiUtil.capitalizeFirstLetter(TextUtils.join(", ", strings)));
      textView.setVisibility(View.VISIBLE);
    } else {
      textView.setVisibility(View.GONE);
    }
  }

  @BindingAdapter({"itemPreviousPrice"})
  public static void setItemPreviousPrice(TextView previousPriceTextView, final RetailItemCommunication retailItemCommunication) {
    if (retailItemCommunication.getDisplayPriceInfo() == null) {
      ProductPriceHelper.updateDisplayPriceInfo(retailItemCommunication);
    }
    Resources resources = previousPriceTextView.getContext().getResources();
    DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
    Currency currency = AppConfigManager.getInstance().getCurrencyForLanguages();
    // This is the fallback pattern for when the currency gives no positive format. String.replace,
    // not String.format, swaps the tokens, so %s becomes the currency symbol and %n the number
    // rather than a line break: with symbol "$" and formatPrice returning "12.50", the result is
    // "$ 12.50".
    String formatPrice = "%s %n";
    if (currency != null && currency.getPositiveFormat() != null) {
      formatPrice = currency.getPositiveFormat();
    }
    if (displayPriceInfo.isDisplayPreviousRegPrice()) {
      final PriceGroup previousRegPrice = displayPriceInfo.getPreviousRegPrice();
      String priceSuffix = previousRegPrice.getPriceSuffix();
      float previousRegPriceValue = previousRegPrice.getPriceValue();
      String text;
      // An exact 0 price shows the missing-price string, with no previous-price label in front of
      // it.
      if (previousRegPriceValue == 0.0f) {
        text = previousPriceTextView.getContext().getString(R.string.missing_price);

      } else {
        text = resources.getString(R.string.previous_product_price)
            .concat(formatPrice.replace("%s", AppConfigManager.getInstance().getCurrencySymbol())
                .replace("%n", ProductPriceHelper.formatPrice(previousRegPriceValue)));

      }
      // With no suffix the text may wrap. With a suffix it is forced onto one line and
      // PriceViewUtil renders the suffix at the 10sp size, after any "AREA" has been swapped for
      // the localized package text.
      if (TextUtils.isEmpty(priceSuffix)) {
        previousPriceTextView.setSingleLine(false);
        previousPriceTextView.setText(text, TextView.BufferType.SPANNABLE);
      } else {
        String suffix = priceSuffix;
        if (priceSuffix != null
            && !priceSuffix.isEmpty() && priceSuffix.contains("AREA")) {
          suffix = priceSuffix.replace("AREA", resources.getString(R.string.package_text));
        }
        int priceUnitSize = (int) resources.getDimension(R.dimen.text_size_10sp);
        previousPriceTextView.setSingleLine(true);
        PriceViewUtil.setPriceUnitFont(priceUnitSize, text, suffix, previousPriceTextView);
      }
      // Passes the length of the previous-price label as the offset into the text that was just
      // set.
      if (displayPriceInfo.isPriceCut()) {
        previousPriceTextView.setText(TypefaceUtil.addStrikethroughToPartOfText(previousPriceTextView, resources.getString(R.string.previous_product_price).length()));
      }
      previousPriceTextView.setVisibility(View.VISIBLE);
    } else {
      previousPriceTextView.setVisibility(View.GONE);
    }
    // This check runs last because it can hide the view even after the price data has asked for a
    // previous price to be shown.
    if (!ProductTypeUtils.showPreviousPrice(retailItemCommunication)) {
      previousPriceTextView.setVisibility(View.GONE);
    }
  }

  @BindingAdapter({"itemRegularPrice"})
  public static void setItemRegularPrice(TextView regularPriceTextView, RetailItemCommunication retailItemCommunication) {
    if (retailItemCommunication.getDisplayPriceInfo() == null) {
      ProductPriceHelper.updateDisplayPriceInfo(retailItemCommunication);
    }
    Resources resources = regularPriceTextView.getContext().getResources();
    DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
    // Colour, background and padding are set in both branches, so a recycled view never keeps the
    // red colour or the BTI badge of the row it showed before.
    if (ProductTypeUtils.showRegularPriceInRed(retailItemCommunication, false)) {
      regularPriceTextView.setTextColor(resources.getColor(R.color.price_tro_color_new));
    } else {
      regularPriceTextView.setTextColor(resources.getColor(R.color.color_111111));

    }
    // BTI items get the bti_drawable background with 6dp padding on all four sides; other items
    // have both cleared.
    if (ProductTypeUtils.isProductBTI(retailItemCommunication)) {
      regularPriceTextView.setBackground(resources.getDrawable(R.drawable.bti_drawable));
      regularPriceTextView.setPadding((int) resources.getDimension(R.dimen.padding_6dp),
          (int) resources.getDimension(R.dimen.padding_6dp),
          (int) resources.getDimension(R.dimen.padding_6dp),
          (int) resources.getDimension(R.dimen.padding_6dp));
    } else {
      regularPriceTextView.setBackground(null);
      regularPriceTextView.setPadding(0, 0, 0, 0);
    }
    Currency currency = AppConfigManager.getInstance().getCurrencyForLanguages();
    // Same pattern rule as for the previous price: %s and %n are literal tokens replaced by the
    // symbol and the number.
    String formatPrice = "%s %n";
    if (currency != null
        && currency.getPositiveFormat() != null) {
      formatPrice = currency.getPositiveFormat();
    }
    if (displayPriceInfo.isDisplayRegPrice()) {
      final PriceGroup regPrice = displayPriceInfo.getRegPrice();
      float regPriceValue = regPrice.getPriceValue();
      String priceSuffix = regPrice.getPriceSuffix();
      String priceNumber = formatPrice.replace("%s", AppConfigManager.getInstance().getCurrencySymbol())
          .replace("%n", ProductPriceHelper.formatPrice(regPriceValue));
      // The suffix may still be null here; after any "AREA" is replaced, it is passed to
      // PriceViewUtil as it is.
      if (priceSuffix != null && !priceSuffix.isEmpty() && priceSuffix.contains("AREA")) {
        priceSuffix = priceSuffix.replace("AREA", resources.getString(R.string.package_text));
      }
      PriceViewUtil.setPriceUnitFontForPLP(priceNumber, priceSuffix, regularPriceTextView);
      regularPriceTextView.setVisibility(View.VISIBLE);
    } else {
      regularPriceTextView.setVisibility(View.GONE);
    }
  }

  @BindingAdapter({"ratingViewRate"})
  public static void setRate(RatingBar ratingBar, final RetailItemCommunication retailItemCommunication) {
    // The rating arrives as a string. Null, empty and the exact text "0" hide the bar, while a
    // value such as "0.0" passes this test. Any other value must parse as a float, or
    // Float.parseFloat throws NumberFormatException; for example, "4.5" gives four and a half
    // stars.
    if (retailItemCommunication.getRatingValue() != null && !retailItemCommunication.getRatingValue().isEmpty() && !retailItemCommunication.getRatingValue().equals("0")) {
      ratingBar.setRating(Float.parseFloat(retailItemCommunication.getRatingValue()));
      ratingBar.setVisibility(View.VISIBLE);
    } else {
      ratingBar.setVisibility(View.GONE);
    }
  }

  /**
   * @param textView            text view to be set
   * @param baseSearchResponse  Object for BaseSearchResponse which stores type of search item
   * @param constantSearchText  Search text entered by user
   */
  @BindingAdapter({"setTextWithPredictiveString", "constantSearchString"})
  public static void setText(TextView textView, BaseSearchResponse baseSearchResponse, String constantSearchText) {
    // Chooses the string by item type: 1 uses text; 2, 4 and 5 use title; 3 uses getAdapterTitle;
    // any other type leaves the string empty.
    String textToSet = "";
    if (baseSearchResponse.getTypeOfItem() == 1) {
      textToSet = baseSearchResponse.text;
    } else if (baseSearchResponse.getTypeOfItem() == 4 || baseSearchResponse.getTypeOfItem() == 2 || baseSearchResponse.getTypeOfItem() == 5) {
      textToSet = baseSearchResponse.title;
    } else if (baseSearchResponse.getTypeOfItem() == 3) {
      textToSet = baseSearchResponse.getAdapterTitle();
    }
    // The match is case-insensitive. constantSearchText must not be null, because toLowerCase and
    // length are called on it without a check.
    int fromSpan = textToSet.toLowerCase().indexOf(constantSearchText.toLowerCase());
    int toSpan = fromSpan + constantSearchText.length();
    // Only type 5 rows are styled, and only when the query is non-empty and occurs in the text.
    // The bold black span covers everything after the match and leaves the typed part plain: for
    // "Wooden table" and the query "wood", fromSpan is 0 and toSpan is 4, so in English "en table"
    // turns bold.
    if (fromSpan != -1 && baseSearchResponse.getTypeOfItem() == 5 && constantSearchText.length() > 0) {
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
      // A ColorStateList with a single empty state set gives black in every view state.
      ColorStateList textColor = new ColorStateList(new int[][]{new int[0]}, new int[]{Color.BLACK});
      TextAppearanceSpan appearance = new TextAppearanceSpan(null, Typeface.BOLD, -1, textColor, null);
      // Text in any language other than English goes through TextReshaper before the span is
      // placed.
      if (LocaleWifiUtils.getLanguageCode().equalsIgnoreCase("en")) {
        spannableStringBuilder.append(textToSet);
      } else {
        spannableStringBuilder.append((TextReshaper.reshape(textToSet)));
      }
      // No span is added when the match reaches the end of the built text. In other languages the
      // span stops one character short of the end when the match ends before the original text
      // does.
      if (toSpan < spannableStringBuilder.length()) {
        if (toSpan < textToSet.length() && !LocaleWifiUtils.getLanguageCode().equalsIgnoreCase("en")) {
          spannableStringBuilder.setSpan(appearance, toSpan, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
          spannableStringBuilder.setSpan(appearance, toSpan, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
      textView.setText(spannableStringBuilder);
    } else {
      textView.setText(textToSet);
    }
  }

  @BindingAdapter({"timeFrameLabel"})
  public static void setTimeFrameLabel(TextView priceExpireTextView, RetailItemCommunication retailItemCommunication) {
    if (retailItemCommunication.getDisplayPriceInfo() == null) {
      ProductPriceHelper.updateDisplayPriceInfo(retailItemCommunication);
    }
    Resources resources = priceExpireTextView.getContext().getResources();
    DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
    final String thisCalendar = AppConfigManager.getInstance().getCalendar();
    // The label is shown only when the regular price is displayed and a time frame applies;
    // otherwise it is hidden.
    if (displayPriceInfo.isDisplayRegPrice()) {
      final PriceGroup regPrice = displayPriceInfo.getRegPrice();
      if (ProductTypeUtils.showTimeFrame(retailItemCommunication)) {
        priceExpireTextView.setVisibility(View.VISIBLE);
        // Fills the resource's format with the regular price's valid-from date and then its
        // valid-to date, each formatted by StoreHoursUtil with the calendar read above.
        priceExpireTextView.setText(String.format(resources.getString(R.string.price_valid_to_while_supplies_last),
            StoreHoursUtil.formatDate(regPrice.getValidFromDateTime(), thisCalendar),
            StoreHoursUtil.formatDate(regPrice.getValidToDateTime(), thisCalendar)));
      } else {
        priceExpireTextView.setVisibility(View.GONE);
      }

    } else {
      priceExpireTextView.setVisibility(View.GONE);
    }
  }

  @BindingAdapter({"ratingViewreview"})
  public static void setTotalReviews(TextView ratingText, final RetailItemCommunication retailItemCommunication) {
    // Uses the same rating-value test as setRate and showRate, so the count shows only alongside
    // the stars; the text itself comes from getRatingCount.
    if (retailItemCommunication.getRatingValue() != null && !retailItemCommunication.getRatingValue().isEmpty() && !retailItemCommunication.getRatingValue().equals("0")) {
      ratingText.setText(String.format("%s", retailItemCommunication.getRatingCount()));
      ratingText.setVisibility(View.VISIBLE);
    } else {
      ratingText.setVisibility(View.GONE);
    }
  }

  @BindingAdapter({"ratingViewLinear"})
  public static void showRate(LinearLayout ratingEl, final RetailItemCommunication retailItemCommunication) {
    // Keep this condition in step with setRate and setTotalReviews, or the container and its
    // contents can disagree on visibility.
    if (retailItemCommunication.getRatingValue() != null && !retailItemCommunication.getRatingValue().isEmpty() && !retailItemCommunication.getRatingValue().equals("0")) {
      ratingEl.setVisibility(View.VISIBLE);
    } else {
      ratingEl.setVisibility(View.GONE);
    }
  }

  @BindingAdapter("imageURL")
  public static void setImage(ImageView imageView, String itemImageURL) {
    // Passes the URL straight to ImageLoader.loadImageAsync, with no null or empty check here.
    ImageLoader.loadImageAsync(imageView, itemImageURL);
  }

  @BindingAdapter("nestedScrollView")
  public static void handleSmoothMapScroll(final NestedScrollView scrollView, ImageView imageView) {
    // While the image is touched, the scroll view is told not to intercept, so drags reach the
    // image instead of scrolling the page; UP hands control back. DOWN and MOVE return false and
    // do not consume the event, while UP and other actions such as CANCEL return true, and CANCEL
    // leaves the flag as it was.
    imageView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_UP:
            scrollView.requestDisallowInterceptTouchEvent(false);
            return true;
          case MotionEvent.ACTION_DOWN:
            scrollView.requestDisallowInterceptTouchEvent(true);
            return false;
          case MotionEvent.ACTION_MOVE:
            scrollView.requestDisallowInterceptTouchEvent(true);
            return false;
          default:
        }
        return true;
      }
    });
  }

  @BindingAdapter({"isBtnSelected"})
  public static void isButtonSelected(Button button, boolean isDefaultPrice) {
    // Maps the bound flag directly onto the button's selected state.
    button.setSelected(isDefaultPrice);
  }

  @BindingAdapter({"addEventToWishlistIconVisibility"})
  public static void isItemExistInWishlist(final ImageView img, final RetailItemCommunication item) {

    // The check runs 100 ms later on a Handler tied to the calling thread's Looper, so that thread
    // must have one. The heart therefore shows WishListManager's answer at that moment, not at
    // bind time: filled when isSelectedItemInMultiWishList accepts the item number, and outlined
    // otherwise.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (WishListManager.Instance.getInstance().isSelectedItemInMultiWishList(item.getItemNo())) {
          img.setImageDrawable(ContextCompat.getDrawable(img.getContext(), R.drawable.ic_heart_wishlist_black_filled_with_padding));
        } else {
          img.setImageDrawable(ContextCompat.getDrawable(img.getContext(), R.drawable.ic_heart_wishlist_black_with_padding));
        }
      }
    }, 100);
  }

  @BindingAdapter({"addEventToWishlistInSepecialEvents"})
  public static void isItemExistInWishlistHomeComponent(final ImageView img, final RetailItemCommunication item) {

    // Does the same delayed check, but through setWishlistIcon, which uses the circle hearts
    // instead of the padded ones.
    new Handler().postDelayed(() -> setWishlistIcon(item, img), 100);
  }

  private static void setWishlistIcon(RetailItemCommunication item, ImageView img) {
    if (WishListManager.Instance.getInstance().isSelectedItemInMultiWishList(item.getItemNo())) {
      img.setImageDrawable(ContextCompat.getDrawable(img.getContext(), R.drawable.ic_heart_wishlist_circle_filled));
    } else {
      img.setImageDrawable(ContextCompat.getDrawable(img.getContext(), R.drawable.ic_heart_wishlist_circle));
    }
  }

  @BindingAdapter("imageItemURL")
  public static void setItemImage(ImageView imageView, RetailItemCommunication product) {

    // Takes the product's thumbnail URL from ProductUtils and loads it with the loader's pausing
    // variant.
    ImageLoader.loadImageAsyncWithPause(imageView, ProductUtils.getThumbnailImageURL(product));
  }
}
