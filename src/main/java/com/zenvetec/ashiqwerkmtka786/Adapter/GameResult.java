/*
 * Shows a list of dated results, one row per entry. Each row shows the date and, when the second
 * part is present, the first and second parts joined as one string. set_list swaps the whole list
 * and redraws it.
 */
package com.zenvetec.ashiqwerkmtka786.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.ashiqwerkmtka786.R;
import com.zenvetec.ashiqwerkmtka786.api.api;
import com.zenvetec.ashiqwerkmtka786.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {

    private Context mCtx;
    private List<DashboardGameResult> userList;
    String ins;
    private api api;
    private OnItemClickListener mListener;


    public GameResult(Context mCtx, List<DashboardGameResult> userList, String ins) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.ins = ins;

    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void set_list(List<DashboardGameResult> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {

        DashboardGameResult data = userList.get(position);

        holder.TextDate.setText(data.getDate());
        // An empty second part clears the text, so a recycled row never keeps another entry's
        // digits.
        if (!TextUtils.isEmpty(data.getTwo())) {

            // Plain string concatenation. For example, parts "4" and "5" show as "45".
            holder.Textone.setText(data.getOne()+data.getTwo());

        } else {
            holder.Textone.setText("");
        }


    }

    public interface OnItemClickListener {
        void onViewClick(int position, String value, int flag);
    }

    public void setOnItemClickListener(GameResult.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated without attaching it; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.chart_new, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextDate, Textone;
        ImageView ImageViews;


        public UserViewHolder(View itemView, final GameResult.OnItemClickListener listner) {
            super(itemView);
            TextDate = itemView.findViewById(R.id.date);
            Textone = itemView.findViewById(R.id.digit);



        }
    }
}
