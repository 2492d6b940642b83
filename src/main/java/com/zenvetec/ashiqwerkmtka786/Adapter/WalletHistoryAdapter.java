/*
 * Shows a wallet transaction history in a RecyclerView, with one row per PaymentResponseData
 * giving its remark, a signed rupee amount and its date and time. The sign comes from the mode:
 * withdraw and bid subtract, deposit adds, and a "bouns" remark adds only when the mode matches
 * none of these. A date value of "1" switches the row to winner styling. set_list replaces the
 * backing list and redraws every row.
 */
package com.zenvetec.ashiqwerkmtka786.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.ashiqwerkmtka786.R;
import com.zenvetec.ashiqwerkmtka786.api.api;
import com.zenvetec.ashiqwerkmtka786.model.PaymentResponseData;

import java.util.List;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder> {
    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;
    private api apis;
    
    /**
     * Keeps the given list reference as it is, with no sorting or copying.
     */
    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }
    
    public void set_list(List<PaymentResponseData> userList) {
        this.userList = userList;
        this.notifyDataSetChanged();
    }
    
    public interface OnItemClickListener {
        void onViewClick(int position, String type, int view_type);
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    
    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.wallet_data, parent, false);
        return new UserViewHolder(view,mListener);
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // Each matching mode and status branch below sets the div background to white. A row that
        // matches no branch keeps the background its recycled view last had.
        PaymentResponseData data = userList.get(position);
        if (!TextUtils.isEmpty(data.getMode())) {
            if (data.getMode().equals("withdraw")) {
                if (!TextUtils.isEmpty(data.getStatus())) {
                    if (data.getStatus().equals("success")) {
                        holder.div.setBackgroundColor(Color.WHITE);
                    }
                    if (data.getStatus().equals("decline")) {
                        holder.div.setBackgroundColor(Color.WHITE);
                    }
                    if (data.getStatus().equals("pending")) {
                        holder.div.setBackgroundColor(Color.WHITE);
                    }
                }
            }
            if (data.getMode().equals("deposit")) {
                if (!TextUtils.isEmpty(data.getStatus())) {
                    if (data.getStatus().equals("success")) {
                        holder.div.setBackgroundColor(Color.WHITE);
                    }
                    if (data.getStatus().equals("decline")) {
                        holder.div.setBackgroundColor(Color.WHITE);
                    }
                    if (data.getStatus().equals("pending")) {
                        holder.div.setBackgroundColor(Color.WHITE);
                    }
                }
            }
            // Runs only when mode is non-empty. The remark must be non-null here, since equals is
            // called on it.
            if (data.getRemark().equals("bouns")) {
                holder.div.setBackgroundColor(Color.WHITE);
            }
        }
        
        holder.TextRemark.setText(data.getRemark());
        // For example, with amount "50", mode "bid" gives "- ₹ 50", mode "deposit" gives "+ ₹ 50",
        // and an unknown mode with remark "bouns" gives "+ ₹ 50". Anything else shows "₹ 50" with
        // no sign.
        String amountText = "₹ " + data.getAmount();
        if ("withdraw".equals(data.getMode())) {
            amountText = "- ₹ " + data.getAmount();
        } else if ("deposit".equals(data.getMode())) {
            amountText = "+ ₹ " + data.getAmount();
        } else if ("bid".equals(data.getMode())) {
            amountText = "- ₹ " + data.getAmount();
        } else if ("bouns".equals(data.getRemark())) {
            amountText = "+ ₹ " + data.getAmount();
        }
        holder.TextAmount.setText(amountText);
        // A date value of "1" marks a winner row: the remark gets an icon and the date view is
        // hidden; other rows clear both, as the view may be recycled. The date text is still set
        // on the next line.
        if(data.getDate().equals("1")){
            holder.TextRemark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.winner_new,0,0,0);
            holder.TextDate.setVisibility(View.GONE);
        } else {
            holder.TextRemark.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            holder.TextDate.setVisibility(View.VISIBLE);
        }
        holder.TextDate.setText(data.getDate() + "  " + data.getTime());
    }
    
    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called on it directly.
        return userList.size();
    }
    
    /**
     * Holds the three text views and the background container that onBindViewHolder fills. These
     * are looked up once when the row is inflated.
     */
    class UserViewHolder extends RecyclerView.ViewHolder{
        TextView TextRemark, TextAmount, TextDate;
        LinearLayout div;
        
        public UserViewHolder(@NonNull View itemView, OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
            div = itemView.findViewById(R.id.div);
        }
    }
}
