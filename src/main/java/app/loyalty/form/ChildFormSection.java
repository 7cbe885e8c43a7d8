/*
 * Renders the form for one child: a header from the attribute's label and a vertical list of input
 * rows built from its child attributes. initView loads the current user's loyalty profile and uses
 * it to fill any child attribute that has no value yet. It then adds text rows, date pickers or
 * drop-down pickers by attribute type. ChildCountField reads the public childrenLayout to reach
 * these rows by index when marking errors.
 */
package app.loyalty.form;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.ksa.tortalio.R;
import com.mivenix.mcommerce.service.MCommerceService;

public class ChildFormSection extends AttributeView {

    public LinearLayout            childrenLayout;
    private TextView               headerText;
    private FrameLayout            childViewContainer;
    private LoyaltyCustomerProfile loyaltyProfile;
        
    //region AttributeView structure related methods inflate(), initView()
    @Override
    void inflate() {
        View layout = View.inflate(getContext(), R.layout.view_child, this);
        headerText = layout.findViewById(R.id.txv_child_form_header);
        childViewContainer = layout.findViewById(R.id.form_child_view);

        // childrenLayout is created in code rather than from the layout file, and it is attached
        // to childViewContainer only at the end of addAttributeViews.
        childrenLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        childrenLayout.setLayoutParams(params);
        childrenLayout.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    void initView() {
        headerText.setText(attribute.getDisplayLabel());
        // The profile must be non-null whenever a row below needs filling; a null profile throws
        // on the first lookup.
        loyaltyProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
        addAttributeViews();
    }
    //endregion

    //region Private
    private void addAttributeViews() {
        // Attribute type 0 becomes a text row and type 2 a date picker. Type 3 becomes a list
        // picker only when its control type is "dropDownList" in any letter case, and every other
        // combination adds no row.
        for (CustomerAttribute attr : attribute.getChildAttributes()) {

            if (attr.getAttributeType() == 0) {
                if (attr.getValue() == null) {
                    attr.setValue(loyaltyProfile.getLoyaltyAttributeValue(attr.getAttributeId(), true));
                }
                childrenLayout.addView(new TextInputAttributeView(getContext(), locale, attr));
            } else if (2 == attr.getAttributeType()) {
                // Unlike the other branches, this lookup runs even when the attribute already has
                // a value, so every date row needs a non-null profile.
                String customerAttributeValue = loyaltyProfile.getLoyaltyAttributeValue(attr.getAttributeId(), true);
                // If the attribute has not been set on the view, populate it with the value from the loyalty profile
                if (attr.getValue() == null) {
                    attr.setValue(customerAttributeValue);
                }
                String title = String.format(
                        getString(R.string.child_date_of_birth_date_picker_subtitle),
                        AppConfigManager.getInstance().getMinLoyaltyMemberAge()
                );
                PickerFormField tv = new PickerFormField(getContext(), locale, PickerFormField.POP_MODE_DATE, attr, title,
                        callback);
                childrenLayout.addView(tv);
                // When the listener's getLastSelectedPopId matches this attribute's id, the picker
                // opens straight away through onClick as soon as the row is added.
                if (callback != null && callback.getLastSelectedPopId() != null && callback.getLastSelectedPopId().equals(attr.getId())) {
                    tv.onClick(tv);
                }
            } else if (3 == attr.getAttributeType() && "dropDownList".equalsIgnoreCase(attr.getControlType())) {
                if (attr.getValue() == null) {
                    attr.setValue(loyaltyProfile.getLoyaltyAttributeValue(attr.getAttributeId(), true));
                }
                PickerFormField tv = new PickerFormField(getContext(), locale, PickerFormField.POP_MODE_POPUP_LIST, attr,
                        callback);
                childrenLayout.addView(tv);
                if (callback != null && callback.getLastSelectedPopId() != null && callback.getLastSelectedPopId().equals(attr.getId())) {
                    tv.onClick(tv);
                }
            }
        }
        // Android refuses to add a view that already has a parent, so adding childrenLayout a
        // second time would throw, and addAttributeViews must run once per instance.
        childViewContainer.addView(childrenLayout);
    }
    //endregion

    //region Constructors
    public ChildFormSection(Context context, String locale, CustomerAttribute attribute,
                            PickerFormField.FormChangeListener listener) {
        super(context, locale, attribute,listener);
    }
    //endregion

    @Override
    public String getValue() {
        return null;
    }
}
