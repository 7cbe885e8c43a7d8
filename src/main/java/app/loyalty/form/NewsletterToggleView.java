/*
 * Presents a newsletter opt-in as a SeekBar used as a two-state switch. Progress 100 means the
 * option labelled "Accept" and 0 means the one labelled "Decline", and the attribute stores that
 * option's predefined code.
 */
package app.loyalty.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.ksa.tortalio.R;

public class NewsletterToggleView extends AttributeView {

    private TextView         headerView;
    private SeekBar          toggle;

    public NewsletterToggleView(Context context,
                                String locale,
                                CustomerAttribute attribute) {
        super(context, locale, attribute);
    }

    @Override
    public String getValue() {
        String value = null;
        // Any other progress yields null; the stop-tracking handler snaps to 0 or 100 before
        // reading, so a finished drag never leaves an in-between progress.
        switch (toggle.getProgress()) {
            case 100:
                value = getAttributeValue("Accept");
                break;
            case 0:
                value = getAttributeValue("Decline");
                break;
        }
        return value;
    }

    @Override
    void inflate() {
        View view = inflate(getContext(), R.layout.view_toggle, this);
        headerView = view.findViewById(R.id.txv_newsletter_header);
        toggle = view.findViewById(R.id.newsletter_signup_toggle);
        toggle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps at the midpoint: released at 49 becomes 0 (Decline), and released at 50
                // becomes 100 (Accept).
                if (seekBar.getProgress() < 50) {
                    toggle.setProgress(0);
                } else {
                    toggle.setProgress(100);
                }
                attribute.setValue(getValue());
            }
        });
    }

    @Override
    void initView() {
        headerView.setText(attribute.getDisplayLabel());
        // The stored code is turned into its display label, then compared with "Accept" and
        // "Decline". A missing code or label defaults the switch to Accept, while any other label
        // leaves the layout's initial progress. The write-back then stores the matching code.
        String value = getAttributeName(attribute.getValue());
        if(TextUtils.isEmpty(value) || "Accept".equals(value)){
            toggle.setProgress(100);
        } else if("Decline".equals(value))
            toggle.setProgress(0);
        attribute.setValue(getValue());
    }
}
