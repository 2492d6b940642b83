/*
 * Shows a RecyclerView list of markets, ordered by open time, with each row's name, time range,
 * two results and an OPEN or CLOSE badge worked out from the device clock. getTimeInMinutes turns
 * a time string into minutes since midnight, and both the sort and the open check use it. A time
 * it cannot read becomes Long.MAX_VALUE, which sorts last and makes the row closed. Tapping play
 * checks the window again before starting GameFinal, and tapping chart starts Chart. A
 * TextToSpeech engine made in the constructor speaks the closed message until release() shuts it
 * down.
 */
package com.zenvetec.ashiqwerkmtka786.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.ashiqwerkmtka786.Chart;
import com.zenvetec.ashiqwerkmtka786.GameFinal;
import com.zenvetec.ashiqwerkmtka786.R;
import com.zenvetec.ashiqwerkmtka786.model.DashboardGame;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder> {
    private final Context mCtx;
    private OnItemClickListener mListener;

    private List<DashboardGame> userList;
    private TextToSpeech textToSpeech;

    public Referal(Context mCtx, List<DashboardGame> userList) {
        this.mCtx = mCtx;
        this.userList = userList;

        // Collections.sort reorders the caller's list in place, so the list passed in is sorted as
        // well.
        sortMarketsByTime();

        // The engine starts up asynchronously, so the language is set only after setup succeeds.
        // The null check covers release() having run before the callback arrives.
        textToSpeech = new TextToSpeech(mCtx.getApplicationContext(), status -> {
            if (status != TextToSpeech.ERROR && textToSpeech != null) {
                textToSpeech.setLanguage(java.util.Locale.UK);
            }
        });
    }

    /**
     * Sorts by open time only, in ascending order. Collections.sort is stable, so markets with
     * equal times keep their order. Markets with missing or unreadable times share Long.MAX_VALUE
     * and end up last.
     */
    private void sortMarketsByTime() {
        if (userList == null || userList.isEmpty()) return;

        Collections.sort(userList, (game1, game2) -> {
            String time1 = game1.getOpen_time();
            String time2 = game2.getOpen_time();

            long minutes1 = getTimeInMinutes(time1);
            long minutes2 = getTimeInMinutes(time2);

            return Long.compare(minutes1, minutes2);
        });
    }

    /**
     * Tries each pattern with strict parsing and returns the first match. For example, "9:30 PM"
     * matches "hh:mm a" and gives hour 21, so 21*60+30 = 1290. "14:05" fails the three 12-hour
     * patterns because it has no marker, then "HH:mm" gives 845. parse ignores trailing text, so
     * "10:15:30" already matches "HH:mm", and seconds never count. A value like "25:00" matches
     * nothing.
     */
    private long getTimeInMinutes(String rawTime) {
        if (rawTime == null || rawTime.trim().isEmpty()) return Long.MAX_VALUE;

        String value = rawTime.trim();
        // The 12-hour patterns come first: a 24-hour pattern would parse "9:30 PM" as 09:30 and
        // ignore the marker.
        String[] patterns = {"hh:mm a", "h:mm a", "hh:mm:ss a", "HH:mm", "H:mm", "HH:mm:ss"};
        for (String pattern : patterns) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
            sdf.setLenient(false);
            try {
                java.util.Date date = sdf.parse(value);
                if (date != null) {
                    java.util.Calendar calendar = java.util.Calendar.getInstance();
                    calendar.setTime(date);
                    return calendar.get(java.util.Calendar.HOUR_OF_DAY) * 60L
                            + calendar.get(java.util.Calendar.MINUTE);
                }
            } catch (ParseException ignored) {
            }
        }

        // Long.MAX_VALUE is the sentinel for a missing or unreadable time, and callers check for
        // it.
        return Long.MAX_VALUE;
    }
    
    /**
     * The new list is sorted in place before the full redraw, so rows keep the open-time order.
     */
    public void set_list(List<DashboardGame> userList) {
        this.userList = userList;
        sortMarketsByTime();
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
        View view = LayoutInflater.from(mCtx).inflate(R.layout.referal, parent, false);
        return new UserViewHolder(view);
    }
    
    @SuppressLint({"SetTextI18n", "ShowToast"})
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        final DashboardGame data = userList.get(position);

        holder.TextName.setText(data.getGame_name());

        // Display uses time1/time2, while the open check below uses open_time/close_time.
        String openTime = formatTime(data.getTime1());
        String closeTime = formatTime(data.getTime2());
        holder.tvTime.setText(openTime + "  •  " + closeTime);

        // A null or empty result shows as blank text.
        holder.result1.setText(TextUtils.isEmpty(data.getResult()) ? "" : data.getResult());
        holder.result2.setText(TextUtils.isEmpty(data.getResult2()) ? "" : data.getResult2());

        // data is the item bound at this position and is captured by the lambda. getChart() must
        // return an object that is Serializable, or the cast throws. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work when mCtx is not an Activity.
        holder.chart.setOnClickListener(view -> {
            Intent intent = new Intent(mCtx, Chart.class);
            intent.putExtra("ins","1");
            intent.putExtra("list", (Serializable) data.getChart());
            intent.putExtra("gamename",data.getGame_name());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
        });

        holder.close.setOnClickListener(view -> {
            Toast.makeText(mCtx, "Market Close!", Toast.LENGTH_SHORT).show();
            if (textToSpeech != null) {
                // QUEUE_FLUSH drops any speech still playing. After release() only the toast
                // appears.
                textToSpeech.speak("Market Close!", TextToSpeech.QUEUE_FLUSH, null, "market_close");
            }
        });

        // The status is worked out once at bind time and changes only when the row is bound again.
        long openMinutes = getTimeInMinutes(data.getOpen_time());
        long closeMinutes = getTimeInMinutes(data.getClose_time());
        java.util.Calendar now = java.util.Calendar.getInstance();
        int currentMinutes = now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE);

        // A close time earlier than the open time means the market runs past midnight.
        boolean isOpen = openMinutes != Long.MAX_VALUE && closeMinutes != Long.MAX_VALUE;
        // For example, open 10:00 (600) and close 17:00 (1020) is open at 600 through 1019, and
        // the close minute itself counts as closed. For open 22:00 (1320) and close 02:00 (120),
        // 23:30 (1410) and 01:00 (60) are open, but 12:00 (720) is not. Equal open and close times
        // give an empty window.
        if (isOpen) {
            if (openMinutes <= closeMinutes) {
                isOpen = currentMinutes >= openMinutes && currentMinutes < closeMinutes;
            } else {
                isOpen = currentMinutes >= openMinutes || currentMinutes < closeMinutes;
            }
        }

        // Both branches set the badge and both visibilities because a recycled row keeps the
        // previous item's state.
        if (isOpen) {
            holder.ava.setText("OPEN");
            holder.ava.setTextColor(mCtx.getResources().getColor(R.color.open));
            holder.ava.setBackgroundResource(R.drawable.bg_open_now);
            holder.close.setVisibility(View.GONE);
            holder.play.setVisibility(View.VISIBLE);

            // Checks the same window again at tap time, because the row may have been bound before
            // the close time passed.
            holder.play.setOnClickListener(view -> {
                long currentOpen = getTimeInMinutes(data.getOpen_time());
                long currentClose = getTimeInMinutes(data.getClose_time());
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                int current = calendar.get(java.util.Calendar.HOUR_OF_DAY) * 60 + calendar.get(java.util.Calendar.MINUTE);

                boolean stillOpen = currentOpen != Long.MAX_VALUE && currentClose != Long.MAX_VALUE;
                if (stillOpen) {
                    if (currentOpen <= currentClose) {
                        stillOpen = current >= currentOpen && current < currentClose;
                    } else {
                        stillOpen = current >= currentOpen || current < currentClose;
                    }
                }

                if (stillOpen) {
                    Intent intent = new Intent(mCtx, GameFinal.class);
                    intent.putExtra("game","1");
                    intent.putExtra("gamename",data.getGame_name());
                    intent.putExtra("gamenamehindi",data.getGame_name_hindi());
                    intent.putExtra("opentime",data.getOpen_time());
                    intent.putExtra("closetime",data.getClose_time());
                    intent.putExtra("maxtime",data.getMax_time());
                    intent.putExtra("disabled","enable");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(intent);
                } else {
                    holder.ava.setText("CLOSE");
                    holder.ava.setTextColor(mCtx.getResources().getColor(R.color.close));
                    holder.ava.setBackgroundResource(R.drawable.erd);
                    Toast.makeText(mCtx, "Time Up !", Toast.LENGTH_SHORT).show();
                    holder.close.setVisibility(View.VISIBLE);
                    holder.play.setVisibility(View.GONE);
                }
            });
        } else {
            holder.ava.setText("CLOSE");
            holder.ava.setTextColor(mCtx.getResources().getColor(R.color.close));
            holder.ava.setBackgroundResource(R.drawable.erd);
            holder.close.setVisibility(View.VISIBLE);
            holder.play.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return userList == null ? 0 : userList.size();
    }

    /**
     * Joins a space-separated three-part time, for example "10 30 AM" becomes "10:30 AM". Any
     * other form is returned untrimmed and unchanged, and null or blank gives "".
     */
    private String formatTime(String rawTime) {
        if (rawTime == null || rawTime.trim().isEmpty()) return "";

        String[] parts = rawTime.trim().split(" ");
        if (parts.length == 3) {
            return parts[0] + ":" + parts[1] + " " + parts[2];
        }
        return rawTime;
    }

    /**
     * Call this when the list is finished with. Afterwards textToSpeech is null, so the close tap
     * only shows the toast.
     */
    public void release() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
    
    /**
     * Looks up each row's views once per inflated layout, so binding does not search the view
     * tree.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder{
        TextView TextName, result1, result2, tvTime, ava, chart;
        TextView TextTime1, TextTime2;
        LinearLayout play, close;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            play = itemView.findViewById(R.id.play);
            close = itemView.findViewById(R.id.close);
            result1 = itemView.findViewById(R.id.result1);
            result2 = itemView.findViewById(R.id.result2);
            tvTime = itemView.findViewById(R.id.tvTime);
            chart = itemView.findViewById(R.id.chart);
            ava = itemView.findViewById(R.id.ava);
        }
    }
}
