/*
 * Shows a two-option radio group for a gender attribute and keeps the attribute's value equal to
 * the predefined code of the checked button, with radio_male giving "01" and radio_female giving
 * "02".
 */
package app.loyalty.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.ksa.tortalio.R;

public class GenderSelectionView extends AttributeView {

    private TextView          genderLabel;
    private RadioGroup        genderGroup;

    public GenderSelectionView(Context context, String locale, CustomerAttribute attribute) {
        super(context, locale, attribute);
    }

    @Override
    public String getValue() {
        // Falls back to the "01" code when no button is checked; each lookup returns null if the
        // attribute lists no such code.
        String value = getAttributePredefValue("01");
        switch (genderGroup.getCheckedRadioButtonId()) {
            case R.id.radio_male:
                value = getAttributePredefValue("01");
                break;
            case R.id.radio_female:
                value = getAttributePredefValue("02");
                break;
        }
        return value;
    }

    @Override
    void inflate() {
        View view = inflate(getContext(),R.layout.gender_selection_layout, this);
        genderGroup =  view.findViewById(R.id.radio_group_gender);
        genderLabel=  view.findViewById(R.id.txv_gender_label);
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                attribute.setValue(getValue());
            }
        });
    }

    @Override
    void initView() {
        genderLabel.setText(attribute.getDisplayLabel());
        // A missing or unmatched stored value gives null, which checks male. A known code other
        // than "01" or "02" checks nothing, and the write-back below then stores "01".
        String value = getAttributePredefValue(attribute.getValue());
        if(TextUtils.isEmpty(value)||"01".equals(value)){
            genderGroup.check(R.id.radio_male);
        } else if("02".equals(value))
            genderGroup.check(R.id.radio_female);
        attribute.setValue(getValue());
    }
}
