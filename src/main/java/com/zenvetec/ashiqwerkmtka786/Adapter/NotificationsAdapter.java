/*
 * Lists notification entries, one row each, filling in the remark, date, time and topic text of
 * every entry. The adapter keeps whatever list it was last given and redraws everything when
 * set_list replaces it. A click listener can be stored and is passed to holders as they are
 * created.
 */
package com.zenvetec.ashiqwerkmtka786.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.ashiqwerkmtka786.R;
import com.zenvetec.ashiqwerkmtka786.api.api;
import com.zenvetec.ashiqwerkmtka786.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {

    private Context mCtx;
    private List<PaymentResponseData> userList;
    private api api;
    private OnItemClickListener mListener;


    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;

    }

    /**
     * Swaps in the new list reference without copying it and redraws all rows. Row count follows
     * the new list's size.
     */
    public void set_list(List<PaymentResponseData> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {

        PaymentResponseData data = userList.get(position);

        // Each bind sets all four fields, so recycled rows carry nothing over from earlier
        // entries.
        holder.TextRemark.setText(data.getRemark());
        holder.TextDate.setText(data.getDate());
        holder.tvTime.setText(data.getTime());
        holder.tvTitle.setText(data.getTopic());

    }


    public interface OnItemClickListener {
        void onViewClick(int position, String value, int flag);
    }

    public void setOnItemClickListener(NotificationsAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows come from the notification_data layout; the parent gives layout params but the row
        // is not attached here.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.notification_data, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextRemark, TextDate,tvTitle,tvTime;



        /**
         * Finds the four text views once when the holder is created.
         */
        public UserViewHolder(View itemView, final NotificationsAdapter.OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            tvTitle=itemView.findViewById(R.id.topic);
            tvTime=itemView.findViewById(R.id.tvTime);




        }
    }
}
