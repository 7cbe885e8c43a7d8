package com.selravik.tortalio.ksa.sqc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selravik.checkout.Status;
import com.selravik.tortalio.ksa.sqc.InquiryUtils;
import com.selravik.ksa.tortalio.R;
import com.mivenix.sqc.model.IncidentData;

import com.mivenix.aws.model.NotificationStatusInfo;
import app.push.NotificationStatusManager;

import java.util.HashMap;
import java.util.List;

/**
 * There are two kinds of row: title rows with view type 0 and detail rows with view type 1.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on these numbers.
 */
public class InquiryHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<IncidentData> incidents;
    private final OnItemClickListener listener;
    private final HashMap<String, Status> statusMap;
    private RecyclerView recyclerView;

    /**
     * Reads the unread list again on every bind. A null list means no row is shown as unread.
     */
    private static boolean isUnread(String ticketNo){
        List<String> list = NotificationStatusManager.getInstance().getUnreadNotificationList(NotificationStatusInfo.NOTIFICATION_TYPE_SQC);
        if(list != null && list.contains(ticketNo)){
            return true;
        }
        return false;
    }

    public InquiryHistoryAdapter(List<IncidentData> incidents, OnItemClickListener listener, HashMap<String, Status> statusMap) {
        this.incidents = incidents;
        this.listener = listener;
        this.statusMap = statusMap;
    }

    public interface OnItemClickListener {
        void onItemClicked(IncidentData incidentData);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast relies on getItemViewType having chosen the holder type for the same position.
        if (holder.getItemViewType() == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            IncidentData incidentData = incidents.get(position);
            titleViewHolder.title.setText(incidentData.getTitle());

        } else {
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            IncidentData data = incidents.get(position);
            // Kept on the holder so a click reports the item this recycled row shows now.
            detailViewHolder.incidentData = data;
            //Show the overlay if this request is present in the unread list.
            detailViewHolder.mOverlayView.setVisibility(isUnread(data.getId()) ? View.VISIBLE : View.GONE);


            String caseIdValue = detailViewHolder.tvCaseId.getContext()
                    .getString(R.string.case_id, detailViewHolder.incidentData.getTicketNumber());
            String dateValue = detailViewHolder.tvDate.getContext()
                    .getString(R.string.inquiry_submitted_text,
                            InquiryUtils.getFormattedDate(detailViewHolder.incidentData.getTicketCreationDate()));

            detailViewHolder.tvCaseId.setText(caseIdValue);
            detailViewHolder.tvCategory.setText(detailViewHolder.incidentData.getDisplayCategory());
            detailViewHolder.tvDate.setText(dateValue);


            // Status keys are the status number as a string, so status 3 is looked up under "3". A
            // status with no entry shows the unknown text.
            if (statusMap.get(String.valueOf(detailViewHolder.incidentData.getStatus())) != null) {
                detailViewHolder.tvStatus.setText(
                        statusMap.get(String.valueOf(detailViewHolder.incidentData
                                .getStatus())).getDisplayName());
            } else {
                detailViewHolder.tvStatus.setText(R.string.unknown);
            }

            // The icon goes on the start edge, so it follows right-to-left layouts.
            detailViewHolder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    InquiryUtils.getStatusIcon(detailViewHolder.incidentData.getStatus()), 0, 0, 0);

            // Both branches are needed because holders are recycled. Setting only one state would
            // leave a reused row with the previous item's state. Only status 2 is shown selected.
            if (detailViewHolder.incidentData.getStatus() == 2) {
                detailViewHolder.tvStatus.setSelected(true);
            } else {
                detailViewHolder.tvStatus.setSelected(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.row_inquiry_history_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.row_inquiry_history_detail, parent, false);
            return new DetailViewHolder(view);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return incidents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This runs for every position, so each item must report whether it is a title.
        if (incidents.get(position).isTitle()) {
            return 0; // title row
        } else {
            return 1; // detail row
        }
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        @BindView(R.id.tv_case_id)
        TextView tvCaseId;
        @BindView(R.id.tv_inquiry_category)
        TextView tvCategory;
        @BindView(R.id.tv_inquiry_date)
        TextView tvDate;
        @BindView(R.id.tv_inquiry_status)
        TextView tvStatus;
        @BindView(R.id.gray_view)
        View mOverlayView;

        IncidentData incidentData;

        DetailViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * With no id given, the click is bound to the whole row view.
         */
        @OnClick
        public void onClick(View view) {
            // Without a listener, or while detached, the click is ignored.
            if(listener != null && recyclerView !=null){
                // The clicked view is the row root, so this finds the holder that received the
                // click.
                DetailViewHolder holder = (DetailViewHolder) recyclerView.getChildViewHolder(view);
                listener.onItemClicked(holder.incidentData);
            }
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_inquiry_title)
        TextView title;

        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
