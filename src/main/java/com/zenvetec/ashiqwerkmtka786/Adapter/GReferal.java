/*
 * Binds each game in a list to a row that shows its name, open and close labels and up to two
 * results, then decides whether the row shows play or pause. To decide, it parses the game's open
 * and close times and the device clock as HH:mm times and compares them. A play tap repeats that
 * comparison before it opens the game screen. The chart icon opens the chart screen with the
 * game's chart list.
 */
package com.zenvetec.ashiqwerkmtka786.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.ashiqwerkmtka786.Chart;
import com.zenvetec.ashiqwerkmtka786.GameFinal;
import com.zenvetec.ashiqwerkmtka786.R;
import com.zenvetec.ashiqwerkmtka786.api.api;
import com.zenvetec.ashiqwerkmtka786.model.DashboardGame;

import java.io.Serializable;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {

    private Context mCtx;
    private List<DashboardGame> userList;
    String para = null;
    /**
     * Last clock reading, parsed as HH:mm. Each bind and each play tap overwrites it, and all rows
     * share it.
     */
    Date userDate;
    private api api;
    private OnItemClickListener mListener;


    public GReferal(Context mCtx, List<DashboardGame> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Stores the caller's list reference itself, not a copy, and redraws every row. Later edits to
     * that list show only after another notify.
     */
    public void set_list(List<DashboardGame> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {

        DashboardGame data = userList.get(position);

        holder.TextName.setText(data.getGame_name());
        // The labels show time1 and time2, but the play window below is computed from open_time
        // and close_time.
        holder.TextTime1.setText("Open \n" + data.getTime1());
        holder.TextTime2.setText("Close \n" + data.getTime2());
        // A recycled row may still show another game's results, so an empty result clears them.
        holder.result1.setText("");
        holder.result2.setText("");
        if(!TextUtils.isEmpty(data.getResult()))
        {
            holder.result1.setText(data.getResult());
        }
        if(!TextUtils.isEmpty(data.getResult2()))
        {
            holder.result2.setText(data.getResult2());
        }

        holder.chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mCtx, Chart.class);
                intent.putExtra("ins", "1");
                // The chart list travels as a Serializable extra, so this cast fails at click time
                // if the list object is not serializable.
                intent.putExtra("list", (Serializable) data.getChart());
                intent.putExtra("gamename", data.getGame_name());

                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);
            }
        });


        // With no date in the pattern, every parsed time falls on the same base day, so the
        // comparisons below only see hours and minutes.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        Date closeTime,openTime;
        boolean enabled=false;
        try {
            closeTime = parser.parse(data.getClose_time());
            openTime = parser.parse(data.getOpen_time());
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);int minute = c.get(Calendar.MINUTE);
            // Rebuilding the clock as text drops seconds and the date. For example, hour 9 and
            // minute 5 give "9:5", which parses as 09:05 on the base day.
            userDate = parser.parse(hour + ":" + minute);
            // A session that opens after it closes runs past midnight
            if(openTime.after(closeTime) )
            {
                // Lenient parsing turns 24:00 into the end of the base day. Example with open
                // 22:00 and close 02:00: 23:15 falls in 22:00 to 24:00 and is enabled, while 01:30
                // fails that range and is enabled by the 00:00 to 02:00 check in the else branch.
                closeTime = parser.parse("24:00");
                // Both bounds are exclusive, so at exactly the open minute the row stays paused.
                if(userDate.after(openTime)  && userDate.before(closeTime))
                {
                    enabled=true;
                }
                else
                {
                    closeTime = parser.parse(data.getClose_time());
                    openTime = parser.parse("00:00");
                    if(userDate.after(openTime)  && userDate.before(closeTime))
                    {
                        enabled=true;
                    }
                }
            }
            else
            {
                // Same-day window. With open 10:00 and close 14:00, 12:30 enables play but 14:00
                // does not.
                if(userDate.after(openTime)  && userDate.before(closeTime))
                {
                    enabled=true;
                }
            }

            // The row keeps the window bounds that matched, and the play click checks the clock at
            // the tap against them again.
            if (enabled) {
                // The anonymous listener can only capture final values, so the bounds are copied
                // here.
                final Date finalOpenTime = openTime, finalCloseTime = closeTime;

                // Both visibilities are set in each branch because a recycled holder may still
                // show the opposite state.
                holder.pause.setVisibility(View.GONE);
                holder.play.setVisibility(View.VISIBLE);
                holder.play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar now = Calendar.getInstance();
                        // The ParsePosition overload returns null on bad input instead of
                        // throwing, so this line needs no checked-exception handling inside
                        // onClick.
                        userDate = parser.parse(now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE), new ParsePosition(0));
                        // A tap after the close minute shows a toast instead of opening the game,
                        // even though the row keeps showing play until it is bound again.
                        if (userDate.after(finalOpenTime) && userDate.before(finalCloseTime)) {
                            Intent intent = new Intent(mCtx, GameFinal.class);
                            intent.putExtra("game", "1");
                            intent.putExtra("gamename", data.getGame_name());
                            intent.putExtra("gamenamehindi", data.getGame_name_hindi());
                            intent.putExtra("opentime", data.getOpen_time());
                            intent.putExtra("closetime",data.getClose_time());
                            intent.putExtra("maxtime",data.getMax_time());

                            intent.putExtra("disabled", "enable");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(intent);
                        } else {
                            Toast.makeText(mCtx, "Time Up !", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                holder.pause.setVisibility(View.VISIBLE);
                holder.play.setVisibility(View.GONE);
            }



        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    public interface OnItemClickListener {
        void onViewClick(int position, String value, int flag);
    }

    /**
     * onCreateViewHolder hands the listener to each holder when it is created, so holders built
     * before this call keep the old value.
     */
    public void setOnItemClickListener(GReferal.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.greferal, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Looks up the row's views once per holder so that binding does not search the layout again.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextName, TextTime1, TextTime2, play,
                result1,result2;
        TextView pause;
         ImageView chart;


        public UserViewHolder(View itemView, final GReferal.OnItemClickListener listner) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            play = itemView.findViewById(R.id.play);
            pause = itemView.findViewById(R.id.pause);
            result1= itemView.findViewById(R.id.result1);
            result2= itemView.findViewById(R.id.result2);

            chart= itemView.findViewById(R.id.chart);


        }
    }
}
