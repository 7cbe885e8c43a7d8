/*
 * Fills a store-details panel from a StoreRef. updateStoreData looks up child views by id, so
 * those views must already be inflated when it is called. It sets the name, the distance with
 * navigation visibility, the address, the favorite handling, the opening hours, the map header and
 * the contact info. Opening hours are built as one inflated block per store section, filled with
 * rows by addOpeningRow. A separate closed-dates block is built first and is attached only on
 * tablets. addContactInfo adds contact rows and a link-expanded paragraph, then shows or hides the
 * contact frame. The context field and the inflater are captured at construction and used by these
 * methods.
 */
package com.selravik.tortalio.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.TypefaceUtil;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.sqc.SQCHomeActivity;
import com.selravik.tortalio.util.StoreHoursUtil;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.util.NetworkUtil;
import com.selravik.shared.campaign.model.Link;
import com.selravik.shared.store.model.CalenderEntry;
import com.selravik.shared.store.model.DateRangeFilter;
import com.selravik.shared.store.model.DateRangeFilterId;
import com.selravik.shared.store.model.OpeningHours;
import com.selravik.shared.store.model.Paragraph;
import com.selravik.shared.store.model.Store;
import com.selravik.shared.store.model.StoreContactMethod;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.StoreSectionOpeningHours;
import com.selravik.shared.store.model.WeekDayFilter;
import com.selravik.shared.util.StoreComparators;

import app.store2.StoreCache;
import logging.Logger;
import store.payloads.StoreListPayload;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class StoreDetailsLayout extends LinearLayout {
  private TextView openingHourLabel;
  /**
   * Phone-only target for section blocks. It is assigned in updateStoreData only when the device
   * is not a tablet.
   */
  private LinearLayout openingHourLayout;
  private LayoutInflater inflater;
  /**
   * Package-visible so FavoriteClickListener can build its toast and set the activity result from
   * it.
   */
  Context context;

  /**
   * Used for XML inflation. initContext runs here because every row-building method needs the
   * inflater.
   */
  public StoreDetailsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initContext(context);
  }

  /**
   * Appends rows to the given section block for one weekday span. When the calendar entry has
   * date-range filter ids and the store's date-range filter list is non-empty, one row is added
   * per matching id, labelled with that filter's description in place of the days. Otherwise a
   * single row labelled with the days is added. Either way the row's time text is the prepared
   * hour-range string.
   */
  private void addOpeningRow(String dayFrom, String dayTo, String storeSectionName,
      String storeSectionType, int dayFromInt, int dayToInt, String openingHourTimes,
      List<DateRangeFilterId> dateRangeFilterIdList, List<DateRangeFilter> dateRangeFilterList, ViewGroup openingHourLayout, LinearLayout.LayoutParams params1) {
    // Equal days are shown once. Differing days are joined, e.g. labels for 2 and 6 become "<day2>
    // - <day6>". A null day turns into the text null in the joined label.
    if (dayFrom != null && dayTo != null && dayFrom.equals(dayTo)) {
      //days will be same
    } else {
      dayFrom = dayFrom + " - " + dayTo;
    }
    if (dateRangeFilterIdList != null && !dateRangeFilterIdList.isEmpty() && dateRangeFilterList != null && !dateRangeFilterList.isEmpty()) {
      for (DateRangeFilterId dateRangeFilterId : dateRangeFilterIdList) {
        for (DateRangeFilter dateRangeFilterVo : dateRangeFilterList) {
          // The ids are compared case-insensitively. The break means only the first matching
          // filter adds a row for each id, and an id with no match adds nothing.
          if (dateRangeFilterId.getDateRangeFilterId().equalsIgnoreCase(dateRangeFilterVo.getDateRangeFilterId())) {
            View timeUnit = inflater.inflate(R.layout.store_time_unit, openingHourLayout, false);
            TextView storeOpeningDay = (TextView) timeUnit.findViewById(R.id.store_opening_day);
            storeOpeningDay.setText(dateRangeFilterVo.getDateRangeFilterDescription());
            TextView storeOpeningTime = (TextView) timeUnit.findViewById(R.id.store_opening_time);
            storeOpeningTime.setText(openingHourTimes);
            openingHourLayout.addView(timeUnit, params1);
            break;
          }
        }
      }
    } else {
      View timeUnit = inflater.inflate(R.layout.store_time_unit, openingHourLayout, false);
      TextView storeOpeningDay = (TextView) timeUnit.findViewById(R.id.store_opening_day);
      storeOpeningDay.setText(dayFrom);
      TextView storeOpeningTime = (TextView) timeUnit.findViewById(R.id.store_opening_time);
      storeOpeningTime.setText(openingHourTimes);
      openingHourLayout.addView(timeUnit, params1);
    }
  }

  /**
   * Returns the parsed integer, or 0 when s is null or not a number (Integer.parseInt throws in
   * both cases), after logging the message. Callers pass the 0 on to StoreHoursUtil.getDayText.
   */
  private static int parseIntSafe(String s) {
    int val = 0;
    try {
      val = Integer.parseInt(s);
    } catch (Exception pe) {
      Logger.i("Exception :: %s", pe.getMessage());
    }
    return val;
  }

  /**
   * Stores the context and its layout inflater. Both must be set before any inflate call in this
   * class, which is why the constructor runs this.
   */
  private void initContext(Context context) {
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Returns true as soon as any calendar entry of the section has an opening-hours item with a
   * non-null weekday filter list and a non-empty hour-range list. It returns false for a null
   * section, a missing or empty entry list, or no such item. updateStoreData uses it to decide
   * whether to build time rows for a section.
   */
  private static boolean hasHourRanges(StoreSectionOpeningHours section) {
    if (section != null && section.getCalenderEntryList() != null) {
      List<CalenderEntry> calenderEntries = section.getCalenderEntryList().getCalenderEntry();

      if (calenderEntries != null && !calenderEntries.isEmpty()) {
        for (int i = 0; i < calenderEntries.size(); i++) {
          List<OpeningHours> openingHours = calenderEntries.get(i).getOpeningHoursList().getOpeningHours();

          if ((openingHours != null) && (!openingHours.isEmpty())) {
            for (int j = 0; j < openingHours.size(); j++) {
              if ((openingHours.get(j).getWeekDayFilterList() != null) && (openingHours.get(j).getWeekDayFilterList()
                  .getWeekDayFilter() != null) && (openingHours.get(j).getHourRangeFilterList() != null) && (openingHours.get(j).getHourRangeFilterList()
                  .getHourRangeFilter() != null) && (!openingHours.get(j).getHourRangeFilterList().getHourRangeFilter().isEmpty())) {
                return true;
              }
            }
          }
        }
      }
    }

    return false;
  }

  /**
   * Opens the store-list web page with ACTION_VIEW. The English page is chosen only when the
   * configured language code equals "en". Any other code, including null (which Objects.equals
   * handles), opens the Arabic page.
   */
  private static void openStoresWebsite(Context context, View view) {
    String languageCode;
    String storeURL;
    languageCode = AppConfigManager.getInstance().getLanguageCode();
    if (Objects.equals(languageCode, "en")) {
      storeURL = "https://www.shop.example/sa/en/stores/";
    } else {
      storeURL = "https://www.shop.example/sa/ar/stores/";
    }
    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeURL));
    context.startActivity(webIntent);
  }

  /**
   * Adds to contact_detail_layout one row for each contact method whose text ends up non-empty,
   * then one HTML paragraph block with {n} placeholders turned into links. Finally it shows
   * contact_frame only if the layout has at least one child. Each call appends to the layout and
   * does not clear it first.
   */
  private void addContactInfo(Store currentStore, View.OnClickListener itemClickListener) {
    List<StoreContactMethod> storeContactMethodList = null;
    LinearLayout contactLayout = (LinearLayout) findViewById(R.id.contact_detail_layout);
    List<Paragraph> paraList = null;

    if (currentStore.getStoreContactInfo() != null && currentStore.getStoreContactInfo().getStoreContactMethodList() != null) {
      storeContactMethodList = currentStore.getStoreContactInfo().getStoreContactMethodList().getStoreContactMethod();
    }

    LinearLayout.LayoutParams contactParam = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );

    contactParam.bottomMargin = (int) getResources().getDimension(R.dimen.store_contact_unit);

    if ((storeContactMethodList != null) && (!storeContactMethodList.isEmpty())) {
      for (int i = 0; i < storeContactMethodList.size(); i++) {
        View contactUnit = inflater.inflate(R.layout.store_contact_unit_layout, contactLayout, false);

        TextView contactName = (TextView) contactUnit.findViewById(R.id.contactName);
        contactName.setText(storeContactMethodList.get(i).getStoreContactMethodText());

        TextView contactPhone = (TextView) contactUnit.findViewById(R.id.contactPhone);
        ImageView phoneIcon = (ImageView) contactUnit.findViewById((R.id.phone_icon));
        // The type is matched case-insensitively. PHONE keeps the inflated icon, EMAIL swaps in
        // the email icon, FAX shows the fax number, and any other type sets no text at all.
        if (storeContactMethodList.get(i).getStoreContactMethodType().equalsIgnoreCase("PHONE")) {
          contactPhone.setText(storeContactMethodList.get(i).getPhoneNo());
        } else if (storeContactMethodList.get(i).getStoreContactMethodType().equalsIgnoreCase("EMAIL")) {
          contactPhone.setText(storeContactMethodList.get(i).getEmail());
          phoneIcon.setImageDrawable(getResources().getDrawable(R.drawable.email_icon_selector));
        } else if (storeContactMethodList.get(i).getStoreContactMethodType().equalsIgnoreCase("FAX")) {
          contactPhone.setText(storeContactMethodList.get(i).getFax());
        }

        // Both the icon and the text carry the contact method as their tag, so the shared
        // itemClickListener can read the tapped method from the view.
        phoneIcon.setTag(storeContactMethodList.get(i));
        contactPhone.setTag(storeContactMethodList.get(i));
        phoneIcon.setOnClickListener(itemClickListener);
        contactPhone.setOnClickListener(itemClickListener);


        // Only rows whose displayed text is not the empty string are attached. A type with no
        // text, or an empty value, leaves no row.
        if (!"".equals(contactPhone.getText()) && contactPhone.getText() != null) {
          contactLayout.addView(contactUnit, contactParam);
        }
      }
    }

    if (currentStore.getStoreContactInfo() != null && currentStore.getStoreContactInfo().getParagraphList() != null) {
      paraList = currentStore.getStoreContactInfo().getParagraphList().getParagraph();
    }

    if ((paraList != null) && (!paraList.isEmpty())) {
      TextView freeText = new TextView(context);
      freeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      freeText.setTextColor(getResources().getColor(R.color.mid_dark_gray));

      LinearLayout.LayoutParams freeTextParam = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      );

      freeText.setLayoutParams(freeTextParam);
      freeText.setTypeface(TypefaceUtil.getTypeFace(context, "noto"));
      freeText.setClickable(true);
      freeText.setMovementMethod(LinkMovementMethod.getInstance());

      StringBuilder text = new StringBuilder();

      // Each paragraph is trimmed and followed by two HTML line breaks, which separate consecutive
      // paragraphs in the rendered text.
      for (Paragraph para : paraList) {
        text.append(para.getParagraphText().trim());
        text.append("<br><br>");
      }
      // {0} is removed outright. Then link k of the list, counting from 1, replaces every {k} with
      // an anchor showing the link's name, e.g. with links A and B, "see {1} or {2}" becomes "see
      // <a ...>A</a> or <a ...>B</a>". A link with a null name or URL leaves its placeholder in
      // place, but index still advances, so later links keep their positions.
      int index = 1;
      if (currentStore.getStoreContactInfo() != null && currentStore.getStoreContactInfo().getLinkList() != null && currentStore.getStoreContactInfo()
          .getLinkList().getLink() != null && !currentStore.getStoreContactInfo().getLinkList().getLink().isEmpty()) {
        List<Link> linkList = currentStore.getStoreContactInfo().getLinkList().getLink();
        text = new StringBuilder(text.toString().replace("{0}", ""));
        for (Link link : linkList) {
          if (text.toString().contains("{" + index + "}") && link.getLinkName() != null && link.getLinkUrl() != null) {
            String replacedText = "<a  href=\"" + link.getLinkUrl() + "\" style=\"text-decoration: none\">" + link.getLinkName() + "</a>";
            text = new StringBuilder(text.toString().replace("{" + index + "}", replacedText));
          }
          index++;
        }
      }

      // The HTML is converted and wrapped in a Spannable before being passed to
      // UiUtil.removeUnderlines. The LinkMovementMethod set above lets the link spans respond to
      // taps.
      Spannable span = Spannable.Factory.getInstance().newSpannable(UiUtil.fromHtml(text.toString().trim()));
      freeText.setText(UiUtil.removeUnderlines(span));

      if (!TextUtils.isEmpty(text.toString())) {
        contactLayout.addView(freeText);
      }
    }

    // contact_frame may be absent from the layout. When it is present, it is hidden if neither
    // contact rows nor paragraph text were added.
    View contactFrame = findViewById(R.id.contact_frame);
    if (contactFrame != null) {
      if (contactLayout.getChildCount() > 0) {
        contactFrame.setVisibility(View.VISIBLE);
      } else {
        contactFrame.setVisibility(View.GONE);
      }
    }

  }

  /**
   * Binds one store to the panel. On tablets in landscape the name uses the formatted store name;
   * otherwise it uses UiUtil.getStoreNameWithIkeaAppended. Without StoreInformation or a Store,
   * only the name, the customer-care link and the distance are set, and the favorite button is
   * disabled. The context parameter shadows the field and is used for day names and by the
   * customer-care and opening-hours label handlers. this.context is used everywhere else.
   */
  public void updateStoreData(Context context, final StoreRef storeRef, boolean isFavorite, View.OnClickListener itemClickListener, OnTouchListener onTouchListener, boolean isHideNavigationIcon) {
    View favoriteLayout = findViewById(R.id.favorite_button);
    TextView nameTextView = (TextView) findViewById(R.id.current_store_name);
    if (UiUtil.isTablet(this.context) && UiUtil.isLandscape(this.context)) {
      nameTextView.setText(UiUtil.getFormattedStoreName(this.context, storeRef.getStoreName()));
    } else {
      nameTextView.setText(UiUtil.getStoreNameWithIkeaAppended(this.context, storeRef.getStoreName()));
    }
    final LinearLayout storeDetailLayout = (LinearLayout) findViewById(R.id.store_detail_view);
    TextView sqcTextView = findViewById(R.id.customer_care);
    sqcTextView.setTextColor(ContextCompat.getColor(this.context,R.color.blue));
    // The customer-care link is shown only when SQC is supported and the user is not a first-time
    // user. A tap starts SQCHomeActivity with a slide transition, which requires the context to be
    // an Activity.
    if (AppConfigManager.getInstance().isSqcSupported() && !AppConfigManager.getInstance().isFirstTimeUser()) {
      sqcTextView.setVisibility(VISIBLE);
      sqcTextView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          context.startActivity(SQCHomeActivity.getStartIntent(context));
          ((Activity) context).overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
        }
      });
    } else {
      sqcTextView.setVisibility(GONE);
    }
    String dist = storeRef.getStoreDistance();
    TextView distanceTextView = (TextView) findViewById(R.id.current_store_distance);
    // The distance is shown unless it is "-1", or the user is in this store by geofence (geofence
    // store id matched case-insensitively to the store number). In those cases the text is cleared
    // and the navigation views become INVISIBLE, so they keep their space.
    boolean isGeoFenceEnabled = StoreCache.getInstance().isInStore();
    String geoStoreId = StoreCache.getInstance().getStoreCacheInfo().getGeofenceStoreId();
    if (!"-1".equals(dist) && (!isGeoFenceEnabled || !geoStoreId.equalsIgnoreCase(storeRef.getStoreNo()))) {
      // dist must parse as a double on this path. Without a loaded config, the distance text and
      // navigation visibility are left unchanged.
      double distanceInDouble = Double.parseDouble(dist);
      if (AppConfigManager.getInstance().hasConfig()) {
        findViewById(R.id.navigation).setVisibility(VISIBLE);
        findViewById(R.id.navigation_separator).setVisibility(VISIBLE);

        if (AppConfigManager.getInstance().isMetricStoreDistance()) {
          // Metric display: below 1 km the value switches to metres, e.g. 0.42 becomes 420 passed
          // to the formatter with the metre label. Otherwise it is shown in km.
          if (distanceInDouble < 1) {
            double distanceInMetre = distanceInDouble * 1000;
            distanceTextView.setText(StoreComparators.getFormatedDistance(distanceInMetre, true) + " " + this.context.getString(R.string.meter));
          } else {
            distanceTextView.setText(StoreComparators.getFormatedDistance(distanceInDouble, true) + " " + this.context.getString(R.string.km));
          }
        } else {
          // Imperial display: km are converted to miles by 0.6214, and below one mile to yards by
          // 1760. E.g. 1.2 km gives 0.74568 mi, which is shown as about 1312 yards, while 2 km
          // gives 1.2428 mi.
          distanceInDouble = distanceInDouble * 0.6214;
          if (distanceInDouble < 1) {
            double distanceInYards = distanceInDouble * 1760;
            distanceTextView.setText(StoreComparators.getFormatedDistance(distanceInYards, true) + " " + this.context.getString(R.string.yards));
          } else {
            distanceTextView.setText(StoreComparators.getFormatedDistance(distanceInDouble, true) + " " + this.context.getString(R.string.mi));
          }
        }
      }
    } else {
      distanceTextView.setText("");
      findViewById(R.id.navigation).setVisibility(INVISIBLE);
      findViewById(R.id.navigation_separator).setVisibility(INVISIBLE);
    }

    if (storeRef.getStoreInformation() != null && storeRef.getStoreInformation().getStore() != null) {
      final Store currentStore = storeRef.getStoreInformation().getStore();

      TextView storeDetailsTextView = (TextView) findViewById(R.id.current_store_location);

      if (currentStore.getStoreAddress() != null) {
        // The complete address is parsed as HTML before display.
        storeDetailsTextView.setText(UiUtil.fromHtml(currentStore.getStoreAddress().getCompleteAddress()));
      }

      View navigationIcon = findViewById(R.id.navigation_icon);
      // When navigation is hidden, only the icon is hidden and the navigation row gets no
      // listeners. The header row always forwards clicks and touches to the caller's listeners.
      if (isHideNavigationIcon) {
        navigationIcon.setVisibility(INVISIBLE);
      } else {
        View navigationLayout = findViewById(R.id.navigation);
        navigationLayout.setOnClickListener(itemClickListener);
        navigationLayout.setOnTouchListener(onTouchListener);
      }
      View headerLayout = findViewById(R.id.store_detail_header);
      headerLayout.setOnClickListener(itemClickListener);
      headerLayout.setOnTouchListener(onTouchListener);

      favoriteLayout.setOnTouchListener(onTouchListener);

      final TextView favoriteText = (TextView) findViewById(R.id.my_favorite);

      // The tap listener is attached whether or not the store is already the favorite. A favorite
      // store's button is hidden just below, so it cannot be tapped.
      favoriteLayout.setOnClickListener(new FavoriteClickListener(this, storeRef, isHideNavigationIcon, favoriteText, favoriteLayout, nameTextView));

      // An already-favorite store shows the label and the blue name right away. This is the same
      // state FavoriteClickListener and FavoriteHighlightRunnable produce after a tap.
      if (isFavorite) {
        favoriteText.setVisibility(VISIBLE);
        favoriteLayout.setVisibility(View.GONE);
        nameTextView.setTextColor(getResources().getColor(R.color.blue));
      }

      final LinearLayout openingHourContainer = (LinearLayout) findViewById(R.id.store_opening_hour_layout);
      // On phones, section blocks go to opening_hour_layout. On tablets this call leaves the field
      // as it was, and blocks go to openingHourContainer.
      if (!UiUtil.isTablet(getContext())) {
        openingHourLayout = (LinearLayout) findViewById(R.id.opening_hour_layout);
      }

      // contactParam gives whole section blocks a bottom margin, and contactParam1 gives rows
      // inside a block a top margin.
      LinearLayout.LayoutParams contactParam = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      );
      contactParam.bottomMargin = (int) getResources().getDimension(R.dimen.store_opening_unit);

      LinearLayout.LayoutParams contactParam1 = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      );
      contactParam1.topMargin = (int) getResources().getDimension(R.dimen.store_opening_time_unit);

      List<DateRangeFilterId> closedRangeFilterIdList = null;
      List<DateRangeFilter> closedRangeFilterList = null;
      List<StoreSectionOpeningHours> storeOpeningHourses = null;
      // Collects the store's date-range filter definitions, its per-section hours and the ids of
      // its closed dates. Each one stays null when its list is missing.
      if (storeRef.getStoreInformation() != null && currentStore.getStoreOpeningHours() != null) {
        if (currentStore.getStoreOpeningHours().getDateRangeFilterList() != null) {
          closedRangeFilterList = currentStore.getStoreOpeningHours().getDateRangeFilterList().getDateRangeFilter();
        }

        if (currentStore.getStoreOpeningHours().getStoreSectionOpeningHoursList() != null) {
          storeOpeningHourses = currentStore.getStoreOpeningHours().getStoreSectionOpeningHoursList().getStoreSectionOpeningHours();
        }

        if (currentStore.getStoreOpeningHours().getStoreClosedFilterList() != null) {
          closedRangeFilterIdList = currentStore.getStoreOpeningHours().getStoreClosedFilterList().getDateRangeFilterId();
        }
      }
      LinearLayout closedLayout = null;
      // The closed block is titled with the closed string and gets one day-only row for each
      // closed id that matches a filter definition case-insensitively. The row shows that filter's
      // description. Null ids and unmatched ids add nothing.
      if (closedRangeFilterIdList != null && !closedRangeFilterIdList.isEmpty()) {
        closedLayout = (LinearLayout) inflater.inflate(R.layout.store_opening_hour_unit
            , openingHourContainer, false);
        TextView openingHourTitle = (TextView) closedLayout.findViewById(R.id.opening_hour_title);
        openingHourTitle.setText(getResources().getString(R.string.closed));


        for (DateRangeFilterId dateRangeFilterId : closedRangeFilterIdList) {
          if (dateRangeFilterId != null) {
            if (closedRangeFilterList != null && !closedRangeFilterList.isEmpty()) {
              for (DateRangeFilter dateRangeFilterVo : closedRangeFilterList) {
                if (dateRangeFilterId.getDateRangeFilterId().equalsIgnoreCase(dateRangeFilterVo.getDateRangeFilterId())) {
                  View timeUnitLayout = inflater.inflate(R.layout.store_time_unit, closedLayout, false);
                  TextView storeOpeningDay = (TextView) timeUnitLayout.findViewById(R.id.store_opening_day);
                  storeOpeningDay.setText(dateRangeFilterVo.getDateRangeFilterDescription());
                  closedLayout.addView(timeUnitLayout, contactParam1);
                  break;
                }
              }
            }
          }
        }
      }


      if ((storeOpeningHourses != null) && (!storeOpeningHourses.isEmpty())) {
        for (int k = 0; k < storeOpeningHourses.size(); k++) {
          // Each section gets a fresh block. The title is set only when neither the section name
          // nor its type is STORE, compared case-insensitively.
          LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.store_opening_hour_unit
              , openingHourContainer, false);
          String storeSectionName = storeOpeningHourses.get(k).getStoreSectionName();
          String storeSectionType = storeOpeningHourses.get(k).getStoreSectionType();
          if (!"STORE".equalsIgnoreCase(storeSectionName) && !"STORE".equalsIgnoreCase(storeSectionType)) {
            TextView openingHourTitle = (TextView) layout.findViewById(R.id.opening_hour_title);
            openingHourTitle.setText(UiUtil.fromHtml(storeSectionName));
          }

          String storeSectionFreeText = storeOpeningHourses.get(k).getStoreSectionFreeText();
          // A section without any hour range skips row building. Its block can then get only free
          // text or the STORE fallback.
          if (hasHourRanges(storeOpeningHourses.get(k))) {
            List<CalenderEntry> calenderEntries = null;
            if (storeOpeningHourses.get(k).getCalenderEntryList() != null) {
              calenderEntries = storeOpeningHourses.get(k).getCalenderEntryList().getCalenderEntry();
            }

            if ((calenderEntries != null) && (!calenderEntries.isEmpty())) {
              for (int j = 0; j < calenderEntries.size(); j++) {
                // This entry's date-range ids are passed to addOpeningRow, which may relabel the
                // rows with the descriptions of those date ranges.
                List<DateRangeFilterId> dateRangeFilterIdList = calenderEntries.get(j).getDateRangeFilterList().getDateRangeFilterId();
                List<OpeningHours> openingHourses = calenderEntries.get(j).getOpeningHoursList().getOpeningHours();
                if ((openingHourses != null) && (!openingHourses.isEmpty())) {

                  for (int i = 0; i < openingHourses.size(); i++) {

                    // A new builder is used for each opening-hours item. Its ranges become the
                    // time text of every row that item produces.
                    StringBuilder openingHours = new StringBuilder();

                    if ((openingHourses.get(i).getWeekDayFilterList() != null) && (openingHourses.get(i).getWeekDayFilterList()
                        .getWeekDayFilter() != null)) {


                      if ((openingHourses.get(i).getHourRangeFilterList() != null) && (openingHourses.get(i).getHourRangeFilterList()
                          .getHourRangeFilter() != null) && (!openingHourses.get(i).getHourRangeFilterList().getHourRangeFilter().isEmpty())) {

                        for (int h = 0; h < openingHourses.get(i).getHourRangeFilterList().getHourRangeFilter().size(); h++) {

                          String hourRangeBegin = openingHourses.get(i).getHourRangeFilterList().getHourRangeFilter().get(h).getHourRangeBegin();
                          String hourRangeEnd = openingHourses.get(i).getHourRangeFilterList().getHourRangeFilter().get(h).getHourRangeEnd();

                          if (!TextUtils.isEmpty(hourRangeBegin) && !TextUtils.isEmpty(hourRangeEnd)) {
                            // Times are split on ':' into hour and minute and set on today's
                            // Calendar, so StoreHoursUtil.formatTime receives a millisecond value.
                            // E.g. "09:00" and "21:30" append the formatted 9:00, " - ", the
                            // formatted 21:30 and ",\n". If a parse fails, the exception is logged
                            // and the fields not yet set keep the current time.
                            String[] timeBegin = hourRangeBegin.split(":");
                            String[] timeEnd = hourRangeEnd.split(":");

                            Calendar currentTimeBegin = Calendar.getInstance(); //Get current time in this Calendar
                            try {
                              currentTimeBegin.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeBegin[0]));
                              currentTimeBegin.set(Calendar.MINUTE, Integer.parseInt(timeBegin[1]));
                            } catch (NumberFormatException exception){
                              Logger.e(exception, "Store timing parsing failed");
                            }
                            long timeBeginSeconds = currentTimeBegin.getTimeInMillis();

                            Calendar currentTimeEnd = Calendar.getInstance(); //Get current time in this Calendar

                            try {
                              currentTimeEnd.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeEnd[0]));
                              currentTimeEnd.set(Calendar.MINUTE, Integer.parseInt(timeEnd[1]));
                            } catch (NumberFormatException exception){
                              Logger.e(exception, "Store timing parsing failed");
                            }
                            long timeEndSeconds = currentTimeEnd.getTimeInMillis();

                            openingHours.append(StoreHoursUtil.formatTime(timeBeginSeconds, this.context));
                            openingHours.append(" - ");
                            openingHours.append(StoreHoursUtil.formatTime(timeEndSeconds, this.context));
                            openingHours.append(",\n");
                          }
                        }
                      }

                      // Drops the trailing ",\n" of the last range, e.g. "A,\nB,\n" becomes
                      // "A,\nB", so several ranges appear on separate lines.
                      if (!TextUtils.isEmpty(openingHours.toString())) {
                        openingHours = new StringBuilder(openingHours.substring(0, openingHours.length() - 2));
                      }

                      // Each weekday filter adds rows for its from-to span. The day values go
                      // through parseIntSafe, so a bad value becomes 0 before getDayText.
                      if (!openingHourses.get(i).getWeekDayFilterList().getWeekDayFilter().isEmpty()) {
                        for (WeekDayFilter dayFilter : openingHourses.get(i).getWeekDayFilterList().getWeekDayFilter()) {

                          int dayFrom = parseIntSafe(dayFilter.getWeekDayFrom());
                          int dayTo = parseIntSafe(dayFilter.getWeekDayTo());
                          addOpeningRow(StoreHoursUtil.getDayText(dayFrom, context), StoreHoursUtil.getDayText(dayTo, context),
                              storeSectionName, storeSectionType, dayFrom, dayTo, openingHours.toString(), dateRangeFilterIdList, closedRangeFilterList, layout, contactParam1);
                        }
                      } else {
                        // With an empty weekday filter list, days 2 and 1 are used only when the
                        // entry's date-range id list is non-null and empty. Otherwise the day
                        // labels stay null and the day numbers stay 0.
                        String dayFrom = null, dayTo = null;
                        int day1 = 0, day2 = 0;
                        if (dateRangeFilterIdList != null && dateRangeFilterIdList.isEmpty()){
                          dayFrom = StoreHoursUtil.getDayText(2, context);
                          dayTo = StoreHoursUtil.getDayText(1, context);
                          day1 = 2;
                          day2 = 1;
                        }
                        addOpeningRow(dayFrom, dayTo, storeSectionName,
                            storeSectionType, day1, day2, openingHours.toString(), dateRangeFilterIdList, closedRangeFilterList, layout, contactParam1);
                      }
                    }
                  }
                }
              }
            }
          }
          // Free text becomes a day-only row, with the time view hidden, added after any hour
          // rows. In RTL languages, text not detected as Arabic has each colon-newline changed to
          // a colon followed by U+2800.
          if (storeSectionFreeText != null && !storeSectionFreeText.isEmpty()) {
            View timeUnitLayout = inflater.inflate(R.layout.store_time_unit, closedLayout, false);
            View textView = timeUnitLayout.findViewById(R.id.store_opening_time);
            textView.setVisibility(View.GONE);
            TextView storeOpeningDay = (TextView) timeUnitLayout.findViewById(R.id.store_opening_day);
            String freeText = UiUtil.fromHtml(storeSectionFreeText).toString();
            boolean isArabicText = UiUtil.isProbablyArabic(storeSectionFreeText);
            if (UiUtil.isLanguageRTLSupported() && !isArabicText) {
              freeText = freeText.replaceAll(":\\n", ":\u2800");
            }
            storeOpeningDay.setText(freeText);
            layout.addView(timeUnitLayout, contactParam1);
            // Cleared after use, because the STORE fallback below reads this variable.
            storeSectionFreeText = "";
          }
          // Blocks with fewer than two children count as having no rows. Blocks with rows go to
          // the opening-hour container on tablets and to the opening-hour layout on phones. The
          // STORE fallback below attaches on every device, adding a row with no text.
          if (layout.getChildCount() > 1) {
            if (UiUtil.isTablet(getContext())) {
              openingHourContainer.addView(layout, contactParam);
              // The closed block is attached once, right after the first tablet section block that
              // has rows. It is then set to null, so later blocks do not add it again.
              if (closedLayout != null) {
                openingHourContainer.addView(closedLayout, contactParam);
                closedLayout = null;
              }
            } else {
              openingHourLayout.addView(layout, contactParam);
            }
          } else if ("STORE".equalsIgnoreCase(storeSectionName) || "STORE".equalsIgnoreCase(storeSectionType)) {
            View timeUnitLayout = inflater.inflate(R.layout.store_time_unit, closedLayout, false);
            TextView storeOpeningDay = (TextView) timeUnitLayout.findViewById(R.id.store_opening_day);
            storeOpeningDay.setText(storeSectionFreeText);
            layout.addView(timeUnitLayout, contactParam1);
            openingHourContainer.addView(layout, contactParam);
          }
        }
      }

      // The label is underlined through HTML markup, and a tap opens the store-list website
      // through openStoresWebsite.
      openingHourLabel = (TextView) findViewById(R.id.tv_store_opening_hour);
      String text = "<u>" + getResources().getString(R.string.store_opening_hour) + "</u>";
      openingHourLabel.setText(Html.fromHtml(text));

      openingHourLabel.setOnClickListener(v -> openStoresWebsite(context, v));
      final String storeMapURI = currentStore.getStoreMapURI();
      View mapHeader = findViewById(R.id.in_store_map_header);
      if (storeMapURI != null && !storeMapURI.isEmpty() && !AppConfigManager.getInstance().isNwpSupported()) {
        mapHeader.setVisibility(GONE);
      }
      // On a tap with network, posts a StoreListPayload holding only this store's map URI and the
      // store itself. Without network, it shows the network toast.
      mapHeader.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {

          if (NetworkUtil.isConnectionAvailable(StoreDetailsLayout.this.context)) {
            ArrayList<String> storeMaps = new ArrayList<>();
            storeMaps.add(storeMapURI);
            StoreListPayload storeListPayload = new StoreListPayload(storeMaps, storeRef);
            BusHelper.post(storeListPayload);

          } else {
            UiUtil.showNetworkToast(StoreDetailsLayout.this.context, false);
          }
        }
      });
      // Runs after the favorite and opening-hour setup. It appends to the contact layout and then
      // decides whether contact_frame is visible.
      addContactInfo(currentStore, itemClickListener);

      // Both captions are set from string resources on every bind.
      TextView localOffers = (TextView) findViewById(R.id.local_offer_level);
      localOffers.setText(getResources().getString(R.string.local_offers));

      TextView inStoreMap = (TextView) findViewById(R.id.store_in_map);
      inStoreMap.setText(getResources().getString(R.string.in_store_map));

    } else {
      // Without store details, the favorite button is disabled and has no FavoriteClickListener
      // attached.
      favoriteLayout.setEnabled(false);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }
}
