/*
 * A spinner adapter that shows each SubCategory's display name in a spinner_row layout. The closed
 * spinner and its drop-down list use the same row view, and the first entry is shown in bold.
 */
package app.ui.spinner;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selravik.ksa.tortalio.R;
import com.mivenix.sqc.model.SubCategory;

import java.util.List;

public class SubCategoryAdapter extends ArrayAdapter<SubCategory> {

    private final LayoutInflater inflater;
    private final List<SubCategory> subCategories;

    public SubCategoryAdapter(Context context, List<SubCategory> subCategoryList) {
        super(context, R.layout.spinner_row, subCategoryList);
        this.subCategories = subCategoryList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, parent);
    }

    /**
     * Inflates a fresh row each time and ignores convertView, so a recycled row can never carry
     * position 0's bold typeface to another entry; position indexes the given list directly and
     * must be below its size.
     */
    private View getItemView(int position, ViewGroup parent) {
        View view = inflater.inflate(R.layout.spinner_row, parent, false);

        TextView itemTextView = (TextView) view.findViewById(R.id.tv_spinner_text);
        itemTextView.setText(subCategories.get(position).getDisplayName());
        // the first entry is shown in bold
        if (position == 0) {
            itemTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

}
