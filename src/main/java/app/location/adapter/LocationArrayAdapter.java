/*
 * Shows BaseLocation entries as spinner rows and narrows them by a typed prefix. getView fills
 * each row from items, and getItem and getCount read the same list. The filter searches allItems,
 * a snapshot taken in the constructor, and collects matches in filteredItems. publishResults then
 * swaps those matches into the adapter through clear and add. Filtering runs on the Filter's
 * worker thread, and publishing runs on the main thread.
 */
package app.location.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.selravik.checkout.BaseLocation;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;
import java.util.List;

public class LocationArrayAdapter extends ArrayAdapter<BaseLocation>
{
    private final Context context;
    private final ArrayList<BaseLocation> items;

    /**
     * Shallow copy of the starting list, so each filter pass searches the full original set even
     * after publishResults has replaced the shown entries.
     */
    private final ArrayList<BaseLocation> allItems;
    private final ArrayList<BaseLocation> filteredItems;

    public LocationArrayAdapter(final Context context, final int layoutResourceId, final ArrayList<BaseLocation> items)
    {
        super(context, layoutResourceId, items);

        this.context = context;
        this.items = items;

        allItems = (ArrayList<BaseLocation>)items.clone();
        filteredItems = new ArrayList<BaseLocation>();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        View v = convertView;
        // A new row is inflated only when the list offers no recycled view to reuse.
        if (v == null)
        {
            final LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.address_spinner_row, parent, false);
        }

        final String displayName = items.get(position).getDisplayName();
        // With a null display name, the row's text and typeface are left as they were.
        if (displayName != null)
        {
            final TextView tv = (TextView)v.findViewById(R.id.tv_spinner_text);
            if (tv != null)
            {
                tv.setText(displayName);
                
                if (position == 0)
                {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }
                else
                {
                    // The typeface is reset because a recycled view may come from the bold first
                    // row.
                    tv.setTypeface(Typeface.DEFAULT);
                }
            }
        }
        return v;
    }

    @Override
    public BaseLocation getItem(final int position)
    {
        return items.get(position);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    private final Filter filter = new Filter() 
    {
        @Override
        protected FilterResults performFiltering(final CharSequence constraint) 
        {
            final FilterResults oReturn = new FilterResults();
            // A null constraint yields empty results with count 0, which publishResults treats the
            // same as no matches.
            if (constraint != null) 
            {
                filteredItems.clear();
                for (final BaseLocation s : allItems) 
                {
                    // This is a case-sensitive prefix match: with names Main St, Market and Oak,
                    // the constraint Ma keeps the first two, while ma keeps none.
                    if (s.getDisplayName().startsWith(constraint.toString()))
                    {
                        filteredItems.add(s);
                    }
                }
                // The results get their own copy because filteredItems is cleared again on the
                // next pass.
                oReturn.values = new ArrayList<BaseLocation>(filteredItems);
                oReturn.count = filteredItems.size();
            }
            return oReturn;
        }

        @Override
        protected void publishResults(final CharSequence constraint, final FilterResults results) 
        {
            @SuppressWarnings("unchecked")
            final List<BaseLocation> filteredList = (List<BaseLocation>) results.values;
            // With no matches, the shown entries are kept and only invalidated, so a prefix that
            // matches nothing leaves the list as it was.
            if (results.count > 0) 
            {
                LocationArrayAdapter.this.clear();
                for (final BaseLocation c : filteredList) 
                {
                    LocationArrayAdapter.this.add(c);
                    LocationArrayAdapter.this.notifyDataSetChanged();
                }
            } 
            else 
            {
                LocationArrayAdapter.this.notifyDataSetInvalidated();
            }
        }

        @Override
        public CharSequence convertResultToString(final Object resultValue) 
        {
            return ((BaseLocation)resultValue).getDisplayName();
        }

    };

    @Override
    public Filter getFilter() 
    {
        return filter;
    }

}
