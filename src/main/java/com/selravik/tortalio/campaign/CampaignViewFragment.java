/*
 * Shows one campaign in detail: a header image, a headline, an HTML body with inline links, and a
 * list of navigation rows. setCampaign, called by the fragment's user or by onCreate after a
 * restore, copies the image URL, headlines and link data out of the Campaign into fields that
 * onCreateView reads. The body HTML is rebuilt on every resume from the campaign's paragraphs,
 * with placeholder tokens turned into anchors whose taps open a custom tab. A tap on a nav row
 * either posts a bus event parsed from a deep link or opens a web URL.
 */
package com.selravik.tortalio.campaign;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.tortalio.WelcomeActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.CustomTabHelper;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.campaign.model.BodyText;
import com.selravik.shared.campaign.model.Campaign;
import com.selravik.shared.campaign.model.Link;
import com.selravik.shared.campaign.model.NavLink;

import java.util.Iterator;
import java.util.List;

import app.loyalty.model.KeyValue;
import app.loyalty.model.NamePair;
import logging.Logger;

/**
 * Fragment showing the details of a campaign.
 */
public class CampaignViewFragment extends ContentFragment {

    /**
     * Filled in onResume and emptied in onStop, so the body text is rebuilt each time the fragment
     * becomes visible again.
     */
    private TextView detailsText;

    private WelcomeActivity activity;
    private String imageUrl;
    /**
     * Saved whole as a Serializable in onSaveInstanceState and read back in onCreate.
     */
    private Campaign campaign = null;
    private String bodyHeadline = "";
    private String bodyHtml = "";
    private String mainHeadline = "";
    private LinearLayout linkContainer = null;
    private String[] linkTitles = null;
    private String[] linkUrls = null;
    /**
     * navTitles, navDeepLinks and navWebLinks are parallel arrays with one slot per NavLink, so
     * index i of each describes nav row i.
     */
    private String[] navTitles = null;
    private String[] navDeepLinks = null;
    private String[] navWebLinks = null;
    private View linkDivider;
    // Base for the view ids of the nav link rows; the row index is added to it
    private final static int idBase = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);

    /**
     * Adds one row per nav link to linkContainer. A row with only a web link shows a hyperlink
     * icon with 8dp padding on every side. A row with a deep link, or with neither link, shows the
     * category arrow, mirrored through the angle_rtl_180 integer resource. Each row's clickable
     * layout gets the id idBase + i, so the shared listener can map a click back to index i.
     */
    private void showLinks() {
        linkContainer.setVisibility(View.VISIBLE);
        linkDivider.setVisibility(View.VISIBLE);
        for (int i = 0; i < navTitles.length; i++) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.campaign_link_item, linkContainer, false);
            TextView tv = row.findViewById(R.id.tv_title);
            RelativeLayout r = row.findViewById(R.id.rl_link);
            ImageView iv = row.findViewById(R.id.iv_link);
            if (navWebLinks[i] != null && navDeepLinks[i] == null) {
                iv.setImageResource(R.drawable.ic_hyperlink);
                iv.setPadding(
                        (int) UiUtil.pxFromDp(activity, 8),
                        (int) UiUtil.pxFromDp(activity, 8),
                        (int) UiUtil.pxFromDp(activity, 8),
                        (int) UiUtil.pxFromDp(activity, 8)
                );
            } else {
                iv.setImageResource(R.drawable.selector_browse_category);
                iv.setPadding(0, 0, 0, 0);
                iv.setRotationY(getResources().getInteger(R.integer.angle_rtl_180));
            }
            tv.setText(navTitles[i]);
            r.setOnClickListener(linkClickListener);
            r.setId(idBase + i);
            linkContainer.addView(row);
        }
    }

    private final View.OnClickListener linkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids at or above idBase are nav rows, and subtracting idBase gives the index back;
            // for example, id idBase + 2 opens nav link 2.
            if (v.getId() >= idBase) {
                openNavLink(v.getId() - idBase);
            }
        }
    };

    /**
     * Each BodyText's paragraphs are wrapped in <p> tags and appended. Within that section, {0} is
     * removed and each {n} becomes an anchor for the n-th link in that BodyText's list, as long as
     * the link has both a name and a URL. For example, the paragraphs "See {1}" and "x" with one
     * link named Shop give "<p>See <a ...>Shop</a></p><p>x</p>". Any exception, such as a null
     * list, ends the loop and returns the text saved at the last bodyText assignment.
     */
    private String buildBodyHtml() {
        StringBuffer htmlBuffer = new StringBuffer();
        String bodyText = "";
        try {
            int bodyTextCount = campaign.getBodyTextList().getBodyText().size();
            for (int i = 0; i < bodyTextCount; i++) {
                int paragraphCount = campaign.getBodyTextList().getBodyText().get(i).getParagraphList().getParagraph().size();
                int sectionStart = htmlBuffer.length();
                for (int j = 0; j < paragraphCount; j++)
                    htmlBuffer.append("<p>" + campaign.getBodyTextList().getBodyText().get(i).getParagraphList().getParagraph().get(j).getParagraphText() + "</p>");
                String sectionText = htmlBuffer.substring(sectionStart).replace("{0}", "");
                htmlBuffer.replace(sectionStart, htmlBuffer.length(), sectionText);
                bodyText = htmlBuffer.toString();
                BodyText bodyText1 = campaign.getBodyTextList().getBodyText().get(i);
                // A section without links keeps its text with {0} removed and any {n} tokens left
                // as written.
                if (bodyText1 == null || bodyText1.getLinkList() == null || bodyText1.getLinkList().getLink() == null || bodyText1.getLinkList().getLink().isEmpty())
                    continue;
                else {
                    Iterator<Link> iterator = bodyText1.getLinkList().getLink().iterator();
                    Link link;
                    // Link tokens are 1-based and follow list order. A link that lacks a name or
                    // URL still uses up its number, so the links after it keep theirs.
                    int linkIndex = 1;
                    while (iterator.hasNext()) {
                        link = iterator.next();
                        if (sectionText.contains("{" + linkIndex + "}") && link.getLinkName() != null && link.getLinkUrl() != null) {
                            sectionText = sectionText.replace("{" + linkIndex + "}", "<a  href=\"" + link.getLinkUrl() + "\" style=\"text-decoration: none\">" + link.getLinkName() + "</a>");
                        }
                        linkIndex++;
                    }
                    // Replaces the section's tail in the buffer with the linked version, so the
                    // next section appends after the finished text.
                    htmlBuffer.replace(sectionStart, htmlBuffer.length(), sectionText);
                    bodyText = htmlBuffer.toString();
                }
            }
        } catch (Exception e) {
            Logger.e(e, "Get campaign paragraph failed");
        }
        return bodyText;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a WelcomeActivity; showLinks uses this
        // reference for dp conversion.
        activity = (WelcomeActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs setCampaign again so that the derived fields are ready before onCreateView reads
        // them.
        if (savedInstanceState != null && savedInstanceState.containsKey("CAMPAIGN_DATA")) {
            campaign = (Campaign) savedInstanceState.getSerializable("CAMPAIGN_DATA");
            setCampaign(campaign);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.campaign_view_fragment_layout, container, false);
        ImageView campaignIcon = root.findViewById(R.id.campaign_icon);
        TextView hiddenTitle = root.findViewById(R.id.campaign_hidden_title);
        TextView mainHeader = null;
        linkContainer = root.findViewById(R.id.compaign_link_layout);
        linkDivider = root.findViewById(R.id.view_link_above);

        Logger.i("Width " + campaignIcon.getLayoutParams().width);
        Logger.i("Height " + campaignIcon.getLayoutParams().height);
        if (!UiUtil.isTablet(getActivity())) {
            // On phones the image box is made 16:9 from the screen width, and the division is
            // truncated before the multiply. For example, a width of 1080px gives (int) 67.5 = 67,
            // and 67 * 9 = 603px.
            campaignIcon.getLayoutParams().height = (int) (UiUtil.screenWidth(getActivity()) / 16f) * 9;
            campaignIcon.requestLayout();
        }

        ImageLoader.loadImageAsync(campaignIcon, imageUrl);

        TextView title = root.findViewById(R.id.campaign_title);
        title.setText(UiUtil.fromHtml(bodyHeadline));

        mainHeader = root.findViewById(R.id.campaign_header);
        mainHeader.setText(UiUtil.fromHtml(mainHeadline));
        mainHeader.setVisibility(View.GONE);

        detailsText =  root.findViewById(R.id.campaign_details);
        detailsText.setClickable(true);
        detailsText.setMovementMethod(LinkMovementMethod.getInstance());

        UiUtil.setHiddenTitle(getActivity(), hiddenTitle, campaign);

        // Rows are built only when setCampaign found at least one NavLink.
        if(navTitles != null && navTitles.length > 0)
            showLinks();

        return root;
    }

    @Override
    protected CharSequence getTitle() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume because onStop clears the text view.
        bodyHtml = buildBodyHtml();
        Spannable text = Spannable.Factory.getInstance().newSpannable(bodyHtml);
        text = UiUtil.removeUnderlines(text);
        setHtmlText(detailsText, text.toString());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back under the same key, so the Campaign must be Serializable.
        outState.putSerializable("CAMPAIGN_DATA", campaign);
    }

    @Override
    public void onStop() {
        super.onStop();
        detailsText.setText("");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If hostActivity is null, the action bar is left as it is.
        if (hostActivity == null)
            return;
        hostActivity.getSupportActionBar().show();
    }

    /**
     * A null campaign throws at once. bodyHeadline ends up as the headline of the last BodyText
     * that has at least one paragraph. linkTitles and linkUrls are refilled from the
     * campaign-level link list once for each BodyText. The two try blocks fail separately, so a
     * malformed body still lets the nav links load.
     */
    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
        imageUrl = campaign.getImageUrl();
        mainHeadline = this.campaign.getMainHeadline();
        bodyHtml = "";
        try {
            int bodyTextCount = this.campaign.getBodyTextList().getBodyText().size();
            for (int i = 0; i < bodyTextCount; i++) {
                int paragraphCount = this.campaign.getBodyTextList().getBodyText().get(i).getParagraphList().getParagraph().size();
                for (int j = 0; j < paragraphCount; j++)
                    bodyHeadline = this.campaign.getBodyTextList().getBodyText().get(i).getBodyTextHeadline();
                if (this.campaign.getLinkList() != null && this.campaign.getLinkList().getLink() != null) {
                    List<Link> links = this.campaign.getLinkList().getLink();
                    linkTitles = new String[links.size()];
                    linkUrls = new String[links.size()];
                    for (int k = 0; k < links.size(); k++) {
                        linkTitles[k] = links.get(k).getLinkName();
                        linkUrls[k] = links.get(k).getLinkUrl();
                    }
                }


            }
        } catch (Exception e) {
            Logger.e(e, "Setting campaign data failed");
        }
        try {
            if (this.campaign.getNavLink() != null) {
                List<NavLink> navLinks = this.campaign.getNavLink();
                navTitles = new String[navLinks.size()];
                navWebLinks = new String[navLinks.size()];
                navDeepLinks = new String[navLinks.size()];
                for (int k = 0; k < navLinks.size(); k++) {
                    navTitles[k] = navLinks.get(k).getTitle();
                    // A nav link may have a deep link, a web link, both, or neither; openNavLink
                    // tries the deep link first.
                    navDeepLinks[k] = navLinks.get(k).getDeepLink();
                    navWebLinks[k] = navLinks.get(k).getWebLink();
                }
            }
        } catch (Exception e) {
            Logger.e(e, "Setting campaign data failed");
        }
    }

    /**
     * The ClickableSpan is set on the same range with the same flags before the URLSpan is
     * removed, so the tappable text stays the same. The URL is trimmed only when the span is
     * tapped.
     */
    private void replaceUrlSpan(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                CustomTabHelper.openUrl(getActivity(), span.getURL().trim());
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * A deep link is tried first and only the single scheme compared here is accepted. Host pip
     * posts a NamePair built from itemno. Host plp posts a KeyValue: a null key with the search
     * term, or the categoryID with the title. If there is no deep link, a web link opens in a
     * custom tab. Any other case is only logged.
     */
    private void openNavLink(int id) {
        if (navDeepLinks[id] != null) {
            try {
                Uri link = Uri.parse(navDeepLinks[id]);
                // A URI without a scheme returns null here, so the call throws and the catch below
                // logs it.
                if (link.getScheme().equalsIgnoreCase("ikeasa")) {
                    switch (link.getHost()) {
                        case "pip":
                            if (link.getQueryParameterNames().contains("itemno")) {
                                // For example, itemno=123,456 posts NamePair("123", "456"). A
                                // value with no comma makes params[1] throw, and the catch logs
                                // it.
                                String[] params = link.getQueryParameter("itemno").split(",");
                                BusHelper.post(new NamePair(params[0], params[1]));
                            }
                            break;
                        case "plp":
                            if (link.getQueryParameterNames().contains("search")) {
                                BusHelper.post(new KeyValue(null, link.getQueryParameter("search")));
                            } else if (link.getQueryParameterNames().contains("categoryID") && link.getQueryParameterNames().contains("title")) {
                                BusHelper.post(new KeyValue(link.getQueryParameter("categoryID"), link.getQueryParameter("title")));
                            }
                            break;
                        default:
                            Logger.d("Invalid DeepLink host");
                    }
                } else {
                    Logger.d("Invalid DeepLink schema");
                }
            } catch (Exception e) {
                Logger.d("Invalid NavLink");
            }
        } else if (navWebLinks[id] != null) {
            if (navWebLinks[id].matches("^(http|https)://.*$")) {
                CustomTabHelper.openUrl(getActivity(), navWebLinks[id]);
            } else {
                Logger.d("Invalid WebLink URL");
            }
        } else {
            Logger.d("Invalid NavLink");
        }
    }

    /**
     * Parses the HTML and replaces each URLSpan with a custom-tab ClickableSpan. It then trims
     * characters at or below the space code from both ends and sets the result. If the output is
     * empty, the text view is left unchanged.
     */
    private void setHtmlText(TextView tv, String html) {
        CharSequence sequence = UiUtil.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            replaceUrlSpan(strBuilder, span);
        }
        if (!strBuilder.toString().isEmpty()) {
            int s = 0, e = strBuilder.length();
            while (s < e && strBuilder.charAt(s) <= ' ') s++;
            while (e > s && strBuilder.charAt(e - 1) <= ' ') e--;
            tv.setText(strBuilder.subSequence(s, e));
        }
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
