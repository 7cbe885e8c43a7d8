/*
 * Serves a list of BaseLocation objects to a spinner, drawing the closed view and each drop-down
 * row the same way from the address_spinner_row layout, with the first entry in bold. A ViewHolder
 * stored as the view's tag caches the label, so a recycled view skips findViewById. Count and
 * items are read straight from the list given to the constructor.
 */
package app.location.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravik.checkout.BaseLocation;
import com.selravik.ksa.tortalio.R;

import java.util.List;

/*
 *
 *  Simple adapter that takes a list of BaseLocation objects and makes
 *  them the items in a view adapter, for use with spinner views.
 *  The first item is shown in bold.
 *  
 */
public class LocationSpinnerAdapter extends BaseAdapter
{
    private final List<? extends BaseLocation> locations;
    private final LayoutInflater inflater;

    /**
     * @param context The context object
     * @param list The list of BaseLocation objects
     */
    public LocationSpinnerAdapter(final Context context, final List<? extends BaseLocation> list)
    {
        locations = list;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(final int position, View view, final ViewGroup parent)
    {
        ViewHolder holder;

        // A recycled view must already carry a ViewHolder tag from an earlier call, because the
        // lines below read it unconditionally.
        if (view == null)
        {
            view = inflater.inflate(R.layout.address_spinner_row, parent, false);
            holder = new ViewHolder();
            holder.label = (TextView) view.findViewById(R.id.tv_spinner_text);
            view.setTag(holder);
        }

        holder = (ViewHolder)view.getTag();
        holder.label.setText(locations.get(position).getDisplayName());

        if (position == 0)
        {
            holder.label.setTypeface(Typeface.DEFAULT_BOLD);
        }
        else
        {
            // The typeface is reset each time because a recycled view may have been row 0.
            holder.label.setTypeface(Typeface.DEFAULT);
        }
    
        return view;
    }

    /**
     * Uses the same binding as getDropDownView, here for the spinner's closed selection.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup parent)
    {
        ViewHolder holder;

        if (view == null)
        {
            view = inflater.inflate(R.layout.address_spinner_row, parent, false);
            holder = new ViewHolder();
            holder.label = (TextView) view.findViewById(R.id.tv_spinner_text);
            view.setTag(holder);
        }

        holder = (ViewHolder)view.getTag();
        holder.label.setText(locations.get(position).getDisplayName());

        if (position == 0)
        {
            holder.label.setTypeface(Typeface.DEFAULT_BOLD);
        }
        else
        {
            holder.label.setTypeface(Typeface.DEFAULT);
        }
        

        return view;
    }

    @Override
    public int getCount()
    {
        return locations.size();
    }

    @Override
    public Object getItem(final int position)
    {
        return locations.get(position);
    }

    @Override
    public long getItemId(final int position)
    {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Holds the row's label so that repeated binds reuse the TextView already looked up.
     */
    static class ViewHolder
    {
        TextView label;
    }

}
