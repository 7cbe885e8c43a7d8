/*
 * Supplies the rows of a list of loyalty point batches, each showing a points count and the date
 * the points expire. addAll replaces the whole list but leaves the change notification to the
 * caller. A row whose expiry is empty or fails to parse shows the never-expire text, and a past
 * expiry puts a minus sign in front of the points. A tap on a row is passed to the listener as the
 * row's position.
 */
package com.selravik.tortalio.ksa.loyalty.expiryPoints;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.loyalty.expiry.ExpiryPointsClickListener;

import com.selravik.checkout.loyalty.ExpiryPoints;
import com.selravik.tortalio.util.StoreHoursUtil;
import com.selravik.ksa.tortalio.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ExpiryPointsAdapter extends RecyclerView.Adapter<ExpiryPointsAdapter.ExpiryPointsViewHolder> {
    private final List<ExpiryPoints> points;
    private ExpiryPointsClickListener clickListener;
    /**
     * Loaded in onCreateViewHolder. onBindViewHolder relies on it, which works because a holder is
     * always created before it is first bound.
     */
    private String neverExpireText;

    public ExpiryPointsAdapter() {
        this.points = new ArrayList<>();
    }

    /**
     * Clears before copying, so a reload replaces the rows instead of adding to them. Callers must
     * still call notifyDataSetChanged.
     */
    public void addAll(List<ExpiryPoints> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    @Override
    public void onBindViewHolder(ExpiryPointsViewHolder expiryPointsViewHolder, int position) {
        // A row with an empty expiry shows its points next to the never-expire text.
        expiryPointsViewHolder.mExpiryPoints.setText(String.valueOf(points.get(position).getPoints()));
        // Reset on every bind, because a recycled holder may still show a date from its previous
        // row.
        expiryPointsViewHolder.mExpiryDate.setText(neverExpireText);
        if (!TextUtils.isEmpty(points.get(position).getPointsExpiry())) {
            String expiryDate;
            try {
                // Rewrites the stored yyyyMMdd value as dd.MM.yyyy for display. A ParseException
                // falls back to the never-expire text and keeps the unsigned count set above.
                expiryDate = StoreHoursUtil.getRequiredFormattedDate(points.get(position).getPointsExpiry(), "yyyyMMdd", "dd.MM.yyyy");
                String expiryPoint = String.valueOf(points.get(position).getPoints());
                // A date already in the past shows the count as negative, so 150 expired points
                // read -150.
                if (StoreHoursUtil.isGivenDateBeforeCurrentDate(points.get(position).getPointsExpiry())) {
                    expiryPoint = "-" + expiryPoint;
                }
                expiryPointsViewHolder.mExpiryPoints.setText(expiryPoint);
            } catch (ParseException e) {
                expiryDate = neverExpireText;
                Timber.e(e);
            }
            expiryPointsViewHolder.mExpiryDate.setText(expiryDate);
        }
    }

    @Override
    public ExpiryPointsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_expiry_point, viewGroup, false);
        neverExpireText = viewGroup.getContext().getString(R.string.never_expire);
        return new ExpiryPointsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    public void setOnExpiryPointsClickListener(ExpiryPointsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Inner rather than static so onClick can reach the adapter's clickListener.
     */
    class ExpiryPointsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvxExpiryDate)
        TextView mExpiryDate;
        @BindView(R.id.tvxPoint)
        TextView mExpiryPoints;

        ExpiryPointsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void onClick() {
            if (clickListener != null) {
                // The layout position is passed as the index into the list last given to addAll.
                clickListener.onExpiryPointsItemClick(getLayoutPosition());
            }
        }
    }
}
