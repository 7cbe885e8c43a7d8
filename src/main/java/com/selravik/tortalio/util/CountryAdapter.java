/*
 * Binds a list of Country models into RecyclerView rows showing the country name and a flag image.
 * When the app's current language is one of the country's languages, the row also shows a note
 * naming that language. onCreateViewHolder inflates a row, and its holder looks up the views and
 * registers itself as the click handler. onBindViewHolder reads the current country and language
 * from the AppConfigManager singleton on every bind, so the selected state and the note follow
 * whatever the config holds at that moment. Clicks report only the adapter position, and the
 * caller maps it back through getItem.
 */
package com.selravik.tortalio.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Country;
import com.selravik.base.config.model.Language;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.ksa.tortalio.R;

import java.util.Iterator;
import java.util.List;
import java.util.UnknownFormatConversionException;

import logging.Logger;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    /**
     * Holds the list exactly as passed in, not a copy. getItemCount treats null as zero rows, but
     * getItem indexes into it directly.
     */
    private List<Country> countries;
    private final OnItemSelectedListener listener;

    private final Context context;

    public CountryAdapter(Context context, List<Country> countries, OnItemSelectedListener listener) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.countries = countries;
        this.listener = listener;
    }

    /**
     * Returns true only when the current language code matches the value of one of the country's
     * non-null languages, ignoring case. A null country, a null or empty language list, or a null
     * current code gives false. Any exception while reading these, for example from a null
     * getLanguages(), is logged and also gives false.
     */
    private static boolean isLanguageSupported(final Country country) {
        if (country != null) {
            try {
                final String currentLangaugeCode = AppConfigManager.getInstance().getLanguageCode();

                List<Language> supportedLanguages = null;
                if (country.getLanguages().getLanguage() != null
                        && !country.getLanguages().getLanguage().isEmpty()) {
                    supportedLanguages = country.getLanguages().getLanguage();
                }

                if (currentLangaugeCode != null && supportedLanguages != null && !supportedLanguages.isEmpty()) {
                    for (final Language language : supportedLanguages) {
                        if (language != null && currentLangaugeCode.equalsIgnoreCase(language.getValue())) {
                            return true;
                        }
                    }
                }
            } catch (final Exception e) {
                Logger.e(e, "Checking selected language supported failed");
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return countries != null ? countries.size() : 0;
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, final int position) {
        final String countryName = getItem(position).getCountryName();
        holder.countryName.setText(countryName);
        // In right-to-left layouts, a name ending in a closing parenthesis gets a Unicode
        // left-to-right mark appended, so the parenthesis keeps its place at the end of the text.
        if (UiUtil.isLanguageRTLSupported() && countryName.endsWith(")")) {
            holder.countryName.setText(countryName + "\u200e");
        }

        // The name is matched against the configured country ignoring case. The else branch
        // matters because a recycled holder keeps the selected state of the row it showed before.
        if (AppConfigManager.getInstance().getCountryName() != null && AppConfigManager.getInstance().getCountryName().equalsIgnoreCase(countryName)) {
            holder.countryName.setSelected(true);
        } else {
            holder.countryName.setSelected(false);
        }

        if (isLanguageSupported(getItem(position))) {
            final String languageName = AppConfigManager.getInstance().getLanguageName();
            // Stays empty if formatting the resource with the language name throws. The span and
            // indexOf below then work on empty text, and nothing is coloured.
            String someString = "";

            try {
                someString = context.getString(R.string.full_langauge_support, languageName);
            } catch (final UnknownFormatConversionException e) {
                Logger.e(e);
            }

            final SpannableString spanString = new SpannableString(someString);
            // Only the first occurrence of the language name is coloured, and a negative index
            // leaves the text plain. For example, "Full support in English" with "English"
            // starting at 16 gets the span from 16 to 23.
            final int startIndex = someString.indexOf(languageName);
            if (startIndex >= 0) {
                spanString.setSpan(new ForegroundColorSpan(context.getResources()
                                .getColor(R.color.blue)),
                        startIndex, startIndex + languageName.length(), 0);
            }
            holder.countryLangInfo.setText(spanString);
            holder.countryLangInfo.setVisibility(View.VISIBLE);
        } else {
            // The note must be hidden explicitly, because a recycled row may still show one from
            // an earlier country.
            holder.countryLangInfo.setVisibility(View.GONE);
        }

        // The country code is lowercased before the flag drawable is looked up. A null code throws
        // here.
        holder.flagIcon.setImageResource(KSAUtils.getCountryMapDrawable(getItem(position).getCountrycode().toLowerCase()));
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.country_item, parent, false);
        return new CountryViewHolder(itemView);
    }

    public Country getItem(final int position) {
        return countries.get(position);
    }

    public interface OnItemSelectedListener {

        void OnItemSelected(int position);
    }

    /**
     * Finds the row's views once per inflation. It is an inner class so onClick can reach the
     * adapter's listener.
     */
    class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView countryName;
        final TextView countryLangInfo;
        final View greyLine;
        final ImageView flagIcon;

        CountryViewHolder(View itemView) {
            super(itemView);

            countryName = (TextView) itemView.findViewById(R.id.country_name);
            countryLangInfo = (TextView) itemView.findViewById(R.id.country_lang_info);
            greyLine = itemView.findViewById(R.id.grey_line);
            flagIcon = (ImageView) itemView.findViewById(R.id.country_flag_icon);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Sends the holder's current adapter position, which can differ from the position it
            // was bound at if the data changed since.
            CountryAdapter.this.listener.OnItemSelected(getAdapterPosition());
        }
    }
}
