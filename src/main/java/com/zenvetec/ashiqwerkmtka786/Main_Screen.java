/*
 * Runs the home dashboard: onCreate binds the navigation tiles that need no server data, then
 * calls func(), which also runs on each pull-to-refresh. func() sets up the game list, the drawer
 * toggle and a few menu rows, then posts the saved USERNAME and TOKEN to the Dashboard endpoint
 * through Retrofit. When the response body reports success, the callback binds the listeners that
 * read that response, and shows or hides the wallet controls from the account status. It also
 * fills the game list, puts the game with the newest parsed result time in the header circle,
 * writes many response values through ShareprefManager and starts the image slider. The fields
 * accountState, whatsappValue and callvalue carry values from the latest successful response to
 * click listeners that run later.
 */
package com.zenvetec.ashiqwerkmtka786;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.ashiqwerkmtka786.Adapter.Referal;
import com.zenvetec.ashiqwerkmtka786.Adapter.SliderAdapter;
import com.zenvetec.ashiqwerkmtka786.api.RetrofitClient;
import com.zenvetec.ashiqwerkmtka786.api.api;
import com.zenvetec.ashiqwerkmtka786.model.Basic_SendData;
import com.zenvetec.ashiqwerkmtka786.model.DashboardGame;
import com.zenvetec.ashiqwerkmtka786.model.DashboardResponse;
import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;
import com.smarteist.autoimageslider.SliderView;

import java.io.Serializable;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields below are written inside the Dashboard callback and read by click listeners bound
 * earlier or later, so a tap sees whatever the most recent successful load stored, or the initial
 * null if no load has succeeded yet.
 */
public class Main_Screen extends AppCompatActivity {

    /**
     * Holds the phone value from getWhatsapp() of the last successful load; the WhatsApp icon
     * reads it when tapped and puts it into the chat link.
     */
    String whatsappValue = null;

    /**
     * Like whatsappValue, the call button reads this at tap time and gets whatever the last load
     * stored.
     */
    String callvalue = null;

    /**
     * Set to "1" when the last successful load reported an inactive account and "0" otherwise;
     * null until the first successful load. The section3 tile and the add-money button open their
     * screens only when it is "0".
     */
    String accountState = null;
    /**
     * Row that opens HowPlay; bound once in onCreate because it needs no server data.
     */
    LinearLayout layoutplay;
    /**
     * Pull-to-refresh container; its spinner is cleared in both the response and the failure
     * callback, so a refresh that fails still stops spinning.
     */
    SwipeRefreshLayout pullToRefresh;
    
    /**
     * Header texts for the latest-result circle: the selected game's name and result, or "Latest
     * Result" and "---" when no game qualifies.
     */
    TextView tv_title;
    TextView tv_subtitle;

    
    /**
     * Circle around the latest result; tapping it opens GameFinal for the selected game, and its
     * listener is cleared whenever no game qualifies, so a stale listener from an earlier load
     * cannot fire.
     */
    RelativeLayout bgMainmarket;
    /**
     * Kept in a field so the next func() call can detach the toggle it created before adding a new
     * one to the same drawer.
     */
    ActionBarDrawerToggle toggle;

    /**
     * super.onBackPressed() is not called, so back never closes the screen directly; it only shows
     * this confirmation dialog.
     */
    @Override
    public void onBackPressed() {

        // setCancelable(false) stops back or an outside tap from dismissing the dialog, so the
        // user must pick Yes or No; the null listener on No just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Are You Sure You Want To Exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // finish() closes only this activity; whatever sits below it in the task
                        // is shown next.
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();


    }



    /**
     * Views used by the Dashboard callback are looked up before func() runs at the end, so the
     * callback never finds the header fields unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        bgMainmarket = findViewById(R.id.bgMainmarket);
        tv_title = findViewById(R.id.tv_title);
        tv_subtitle = findViewById(R.id.tv_subtitle);

        // Asks for the notification permission whenever it is not granted, with request code 1,
        // the same code the call icon uses for CALL_PHONE; the result of this request is not acted
        // on anywhere in this class.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }

        layoutplay = findViewById(R.id.howtoplay);
        layoutplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main_Screen.this,HowPlay.class);
                // CLEAR_TOP removes any activities above an existing HowPlay instance in this task
                // instead of stacking a second copy on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // The card with id refreshh restarts this same activity with CLEAR_TOP, which brings the
        // existing Main_Screen instance back to the top of its task.
        CardView cardplay = findViewById(R.id.refreshh);
        cardplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the section1 tile, this builds a fresh intent, so extras from the
                // original launch intent are not carried over.
                Intent intent = new Intent(Main_Screen.this,Main_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        pullToRefresh = findViewById(R.id.pullToRefresh);

        // Reload this screen
        LinearLayout layout1 = findViewById(R.id.section1);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copying getIntent() keeps the component and any extras this screen was first
                // launched with, so the relaunch matches the original start.
                Intent intent = new Intent(getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        LinearLayout layout3 = findViewById(R.id.section3);
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0".equals is null-safe. Before the first load accountState is null and a tap does
                // nothing, and an inactive account ("1") also does nothing.
                if("0".equals(accountState)){
                    Intent intent = new Intent(Main_Screen.this, Wallet.class);
                    startActivity(intent);
                }
            }
        });


        LinearLayout layout7 = findViewById(R.id.section7);
        layout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The winning and bid history tiles open the same History screen and differ only
                // in the "type" label and the "types" value; both pass "para" as "0".
                Intent intent = new Intent(Main_Screen.this,History.class);
                intent.putExtra("type","Winning History");
                intent.putExtra("types","winning");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });

        LinearLayout layout8 = findViewById(R.id.section8);
        layout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main_Screen.this,History.class);
                intent.putExtra("type","Bid History");
                intent.putExtra("types","bid");
                intent.putExtra("para","0");
                startActivity(intent);
            }
        });



        LinearLayout layout12 = findViewById(R.id.section12);
        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GameRates is always started with "games" set to "0" from this tile.
                Intent intent = new Intent(Main_Screen.this,GameRates.class);
                intent.putExtra("games","0");
                startActivity(intent);
            }
        });





        LinearLayout layout15 = findViewById(R.id.section15);
        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout: the saved TOKEN and USERNAME are overwritten with empty strings before
                // Login starts, so a later func() call from any screen sends empty credentials.
                Intent intent = new Intent(Main_Screen.this, Login.class);
                ShareprefManager.setExamData("TOKEN","",Main_Screen.this);
                ShareprefManager.setExamData("USERNAME","",Main_Screen.this);
                // NEW_TASK together with CLEAR_TASK empties the whole task before Login starts, so
                // back from Login cannot return to this dashboard.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });


        // Each refresh runs the full func() again, which rebinds every listener and replaces the
        // list and slider adapters with ones built from the new response.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Enable loading indicator
                pullToRefresh.setRefreshing(true);
                func();
            }
        });

        // The first load; the progress overlay stays visible until the callback hides it in its
        // success, unsuccessful or failure path.
        func();

    }



    /**
     * Builds the parts of the screen that do not need the response, then sends the Dashboard
     * request and does the rest in its callback. Because it runs both from onCreate and from each
     * refresh, every step here must tolerate being repeated on the same views: listeners are
     * overwritten, the toggle is swapped and adapters are replaced.
     */
    private void func() {
        SliderView sliderView = findViewById(R.id.slider);
        api apis = RetrofitClient.getRetrofit().create(api.class);
        // Both values come from what Login stored; after logout they are the empty strings written
        // by the section15 tile.
        String token = ShareprefManager.getExamData("TOKEN",Main_Screen.this);
        String username = ShareprefManager.getExamData("USERNAME",Main_Screen.this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Main_Screen.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Turning off nested scrolling means the list does not scroll on its own inside a
        // nested-scrolling parent; the parent moves it instead.
        recyclerView.setNestedScrollingEnabled(false);
        RelativeLayout progress = findViewById(R.id.progress);
        Button addMoney = findViewById(R.id.addmoney);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView numbers = findViewById(R.id.number);
        // Concatenating with "" turns a null username into the text "null" instead of throwing.
        numbers.setText(""+username);
        // The toolbar acts as the action bar here only if one is set; the null check skips hiding
        // the default title when none exists.
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Each refresh runs func() again, so the previous toggle is removed before its successor is added.
        if (toggle != null) drawer.removeDrawerListener(toggle);
        // The toggle links the toolbar's navigation icon to the drawer so tapping it opens or
        // closes the drawer; the two strings are accessibility descriptions.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // getColor(int) on Resources is the older call without a theme; it tints the
        // hamburger/arrow icon white.
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        // syncState() makes the icon match the drawer's current open or closed state; without it
        // the new toggle could show the wrong icon after a refresh.
        toggle.syncState();


        RelativeLayout b5 = findViewById(R.id.b5);
        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main_Screen.this, help.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });




        RelativeLayout b2 = findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main_Screen.this, WithdrawStatement.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // b1 relaunches this screen with CLEAR_TOP, the same way the refreshh card does.
        RelativeLayout b1 = findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent yogesh = new Intent(Main_Screen.this,Main_Screen.class);
                yogesh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(yogesh);
            }
        });




        // The request carries the saved username and token, the app's subdomain string resource
        // and a fixed literal as its four arguments.
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username,token,getString(R.string.subdomain),"Galidisswar"));
        // enqueue() returns at once; the callback runs later, on the main thread by Retrofit's
        // default on Android, which is why it can touch views directly.
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // An unsuccessful HTTP status gives a null body, and a body whose isStatus() is
                // false is treated the same way: both fall to the else branch, which only hides
                // the progress overlay and keeps whatever the previous load bound.
                if(response.body() != null && response.body().isStatus()){

                    // The wallet ImageView has the id rules, and extraa and points are the other
                    // views hidden for inactive accounts below.
                    ImageView wallet = findViewById(R.id.rules);
                    LinearLayout extraa = findViewById(R.id.extraa);
                    TextView txt = findViewById(R.id.points);
                    String accountstatus = response.body().getAccount();
                    // Starts as "0", the active value, and changes to "1" only in the inactive
                    // branch further down.
                    String state = "0";

                    LinearLayout layout33 = findViewById(R.id.section33);
                    layout33.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Main_Screen.this,WithdrawPoint.class);
                            startActivity(intent);
                        }
                    });

                    // The notifications list from this response is read at tap time through the
                    // captured Response and passed to TransferPoint as a Serializable extra.
                    wallet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Main_Screen.this,TransferPoint.class);
                            intent.putExtra("list", (Serializable) response.body().getNotifications());
                            startActivity(intent);


                        }
                    });

                    try {
                        // Looks up this app's own package to get its installed versionName for the
                        // comparison below.
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        final String version = pInfo.versionName;

                        // An empty getPanna33() or one equal to the installed versionName shows
                        // nothing. Any other text shows the update banner, since this is plain
                        // string equality, not an ordering: with "1.4" installed, both "1.5" and
                        // "1.3" show it.
                        if(TextUtils.isEmpty(response.body().getPanna33()) || response.body().getPanna33().equals(version)){

                        }else {
                            RelativeLayout updatediv = findViewById(R.id.updatediv);
                            TextView updatetext1 = findViewById(R.id.updatetext1);
                            TextView updatetext2 = findViewById(R.id.updatetext2);
                            TextView updatebutton = findViewById(R.id.updatebutton);
                            TextView refresh = findViewById(R.id.refresh);
                            updatediv.setVisibility(View.VISIBLE);
                            updatetext1.setText("Current Version is : "+version);
                            updatetext2.setText("New Version is : "+response.body().getPanna33());
                            updatebutton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The update button opens whatever getPanna22() holds as a URI
                                    // through ACTION_VIEW, letting the system pick the handling
                                    // app.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getPanna22()));
                                    startActivity(browserIntent);
                                }
                            });

                            refresh.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The banner's refresh relaunches this screen from a copy of
                                    // the launch intent, like the section1 tile.
                                    Intent intent = new Intent(getIntent());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });


                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        // If the own-package lookup fails, the banner logic is skipped and the
                        // rest of the success branch still runs.
                        e.printStackTrace();
                    }

                    // Share tile: sends a plain text message followed by the getPanna22() link
                    // through the system chooser. Any exception here is caught and dropped without
                    // a message.
                    LinearLayout layout13 = findViewById(R.id.section13);
                    layout13.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        try{
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                            String shareBody = "\nShare This App With your Friends and family to Get 10 Referral Bonus on New Register Account\n\n";
                            shareBody = shareBody + response.body().getPanna22() + "\n\n";
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(sharingIntent, "choose one"));

                        } catch(Exception e) {
                        }
                        }
                    });

                    // Same share flow as section13 with a different message text; this one shows a
                    // toast if starting the chooser throws.
                    RelativeLayout b3 = findViewById(R.id.b3);
                    b3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        try{
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                            String shareBody = "\nइस ऐप को ज्यादा से ज्यादा अपने दोस्तो को शेयर करोl id बनाने पर  10 रूपये का बोनस मिलेगाl\nShare And Support Please\n\n";
                            shareBody = shareBody + response.body().getPanna22() + "\n\n";
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(sharingIntent, "choose one"));

                        } catch(Exception e) {
                            Toast.makeText(Main_Screen.this, "Something Went Wrong !", Toast.LENGTH_SHORT).show();
                        }
                        }
                    });

                    // Only these two exact casings count as inactive. Any other value, including
                    // other casings, leaves the wallet controls visible and state at "0".
                    if(accountstatus.equals("Inactive") || accountstatus.equals("inactive")){
                        // Inactive accounts lose the extraa row, the wallet icon and the points
                        // text; the active branch sets all three back to VISIBLE, which matters
                        // when a refresh finds the account active again.
                        extraa.setVisibility(View.GONE);
                        wallet.setVisibility(View.GONE);
                        txt.setVisibility(View.GONE);
                        state = "1";

                    }else {
                        extraa.setVisibility(View.VISIBLE);
                        wallet.setVisibility(View.VISIBLE);
                        txt.setVisibility(View.VISIBLE);

                    }

                    // Published only after the visibility is decided, so taps on section3 and add
                    // money follow the same status the screen shows.
                    accountState = state;


                    // The wallet amount from the server is shown after a rupee sign exactly as
                    // received, without number formatting.
                    txt.setText("₹ "+ response.body().getWallet());

                    TextView mtext = findViewById(R.id.mtext);
                    // An empty or null notification hides the ticker; otherwise its text is set.
                    if(TextUtils.isEmpty(response.body().getNotification())){
                        mtext.setVisibility(View.GONE);
                    }else {
                        mtext.setVisibility(View.VISIBLE);
                        mtext.setText(response.body().getNotification());
                        // Selecting the TextView lets a marquee-ellipsized line start scrolling,
                        // since marquee runs only on a selected or focused view.
                        mtext.setSelected(true);
                    }



                    LinearLayout layout2 = findViewById(R.id.section2);
                    layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Main_Screen.this,profiles.class);
                            startActivity(intent);
                        }
                    });


                    // A new adapter is built from getGame() on every successful load and replaces
                    // the previous one, so the list always reflects the latest response.
                    Referal adapter = new Referal(Main_Screen.this.getBaseContext(),response.body().getGame());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // setHasFixedSize(true) tells RecyclerView that changes to its items do not
                    // change its own size, so it skips re-measuring itself on updates.
                    recyclerView.setHasFixedSize(true);

                    // ── FIND GAME WITH MOST RECENT PUBLISHED RESULT ────────────────────────────

                    java.util.List<DashboardGame> gameList = response.body().getGame();
                    // Picks the game whose result_date plus result_time parses to the greatest
                    // time. latestResultTime starts at -1, so the first parsable entry wins the
                    // first comparison; strict > keeps the earlier game on a tie.
                    DashboardGame selectedGame = null;
                    long latestResultTime = -1;

                    if (gameList != null && !gameList.isEmpty()) {
                        for (DashboardGame game : gameList) {
                            // Null entries in the list are skipped instead of stopping the scan.
                            if (game == null) {
                                continue;
                            }

                            String result = game.getResult();
                            String resultDate = game.getResult_date();
                            String resultTime = game.getResult_time();
                            String gameName = game.getGame_name();

                            Log.d("LATEST_RESULT", "GAME = " + gameName
                                    + " | RESULT = " + result
                                    + " | RESULT_DATE = " + resultDate
                                    + " | RESULT_TIME = " + resultTime);

                            // Games with no result, a blank one or the placeholder "---" never
                            // take part, even if their date and time parse.
                            if (result == null || result.trim().isEmpty() || result.equals("---")) {
                                continue;
                            }

                            // A game missing either the date or the time is skipped without a log
                            // line.
                            if (resultDate != null && !resultDate.trim().isEmpty()
                                    && resultTime != null && !resultTime.trim().isEmpty()) {

                                try {
                                    // Date and time are joined with a single space to fit the
                                    // pattern below; for example "2024-01-05" and "21:30:00" give
                                    // a string that parses to that moment in the device's default
                                    // time zone. A time without seconds, such as "21:30", throws
                                    // ParseException and is logged and skipped.
                                    String dateTime = resultDate + " " + resultTime;
                                    Log.d("LATEST_RESULT", "PARSING = " + dateTime);

                                    SimpleDateFormat sdf = new SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm:ss",
                                            Locale.getDefault()
                                    );

                                    java.util.Date parsedDate = sdf.parse(dateTime);

                                    if (parsedDate != null) {
                                        long currentResultTime = parsedDate.getTime();
                                        Log.d("LATEST_RESULT", "PARSED = " + currentResultTime);

                                        // Example: game A parses to 10:15:00 and game B to
                                        // 21:30:00 on the same day; B's millisecond value is
                                        // larger, so B replaces A as selectedGame.
                                        if (currentResultTime > latestResultTime) {
                                            latestResultTime = currentResultTime;
                                            selectedGame = game;

                                            Log.d("LATEST_RESULT",
                                                    "SELECTED = " + gameName + " | " + result);
                                        }
                                    }

                                } catch (Exception e) {
                                    Log.e("LATEST_RESULT", "ERROR = " + e.getMessage(), e);
                                }
                            }
                        }

                        if (selectedGame != null) {
                            // Copied into a local that is never reassigned so the lambda below can
                            // capture it.
                            DashboardGame finalSelectedGame = selectedGame;
                            String gameName = finalSelectedGame.getGame_name();
                            String result = finalSelectedGame.getResult();
                            if (result == null || result.trim().isEmpty()) {
                                result = "---";
                            }

                            tv_title.setText(gameName);
                            tv_subtitle.setText(result);
                            // All three branches set the same red background, so only the texts
                            // and the click listener differ between them.
                            bgMainmarket.setBackgroundResource(R.drawable.bg_circle_red);

                            // The tap sends the selected game's names and times to GameFinal with
                            // "game" set to "1" and "disabled" set to "enable".
                            bgMainmarket.setOnClickListener(v -> {
                                Intent intent = new Intent(Main_Screen.this, GameFinal.class);
                                intent.putExtra("game", "1");
                                intent.putExtra("gamename", finalSelectedGame.getGame_name());
                                intent.putExtra("gamenamehindi", finalSelectedGame.getGame_name_hindi());
                                intent.putExtra("opentime", finalSelectedGame.getOpen_time());
                                intent.putExtra("closetime", finalSelectedGame.getClose_time());
                                intent.putExtra("maxtime", finalSelectedGame.getMax_time());
                                intent.putExtra("disabled", "enable");
                                startActivity(intent);
                            });
                        } else {
                            tv_title.setText("Latest Result");
                            tv_subtitle.setText("---");
                            bgMainmarket.setBackgroundResource(R.drawable.bg_circle_red);
                            bgMainmarket.setOnClickListener(null);
                        }
                    } else {
                        tv_title.setText("Latest Result");
                        tv_subtitle.setText("---");
                        bgMainmarket.setBackgroundResource(R.drawable.bg_circle_red);
                        bgMainmarket.setOnClickListener(null);
                    }

                    // Stored in fields so the WhatsApp and call icons use the values of the latest
                    // successful load when tapped.
                    whatsappValue = response.body().getWhatsapp();
                    callvalue = response.body().getCall();


                    ImageView whatsappIcon = findViewById(R.id.whatsapp);
                    whatsappIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Encode the message properly
                                String message = URLEncoder.encode("Hii My No is " + username, "UTF-8");
                                String url = "https://api.whatsapp.com/send?phone=" + whatsappValue + "&text=" + message;

                                Uri uri = Uri.parse(url);
                                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

                                // Get the PackageManager
                                PackageManager pm = getPackageManager();
                                if (pm == null) {
                                    Toast.makeText(getApplicationContext(), "PackageManager is unavailable.", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // Check if WhatsApp and WhatsApp Business are installed
                                boolean isWhatsAppInstalled = isAppInstalled("com.whatsapp", pm);
                                boolean isWhatsAppBusinessInstalled = isAppInstalled("com.whatsapp.w4b", pm);

                                if (isWhatsAppInstalled && isWhatsAppBusinessInstalled) {
                                    // Both WhatsApp versions are installed; show chooser
                                    Intent normalWhatsAppIntent = new Intent(sendIntent);
                                    normalWhatsAppIntent.setPackage("com.whatsapp");
                                    Intent businessWhatsAppIntent = new Intent(sendIntent);
                                    businessWhatsAppIntent.setPackage("com.whatsapp.w4b");

                                    // The plain app intent is the chooser's target and the
                                    // business intent is added through EXTRA_INITIAL_INTENTS, so
                                    // both appear as choices.
                                    Intent chooser = Intent.createChooser(normalWhatsAppIntent, "Choose WhatsApp");
                                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{businessWhatsAppIntent});
                                    startActivity(chooser);
                                } else if (isWhatsAppInstalled) {
                                    // Only WhatsApp is installed
                                    sendIntent.setPackage("com.whatsapp");
                                    startActivity(sendIntent);
                                } else if (isWhatsAppBusinessInstalled) {
                                    // Only WhatsApp Business is installed
                                    sendIntent.setPackage("com.whatsapp.w4b");
                                    startActivity(sendIntent);
                                } else {
                                    // Neither WhatsApp version is installed
                                    Toast.makeText(getApplicationContext(), "WhatsApp or WhatsApp Business is not installed.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception, including from encoding or from starting the
                                // activity, ends in a toast with the exception message.
                                Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });



                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    addMoney.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // accountState is assigned before this listener is bound, so it is
                            // non-null here. Only an active account ("0") opens AddPoint.
                            if(accountState.equals("0")){
                                Intent intent = new Intent(Main_Screen.this, AddPoint.class);
                                startActivity(intent);
                            }
                        }
                    });

                    // The results card opens the same getPanna22() value that the share tiles and
                    // the update button use.
                    CardView res = findViewById(R.id.results);
                    res.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = response.body().getPanna22();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    });



                    Button withdraw = findViewById(R.id.withdraw);
                    withdraw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Main_Screen.this, WithdrawPoint.class);
                            startActivity(intent);
                        }
                    });

                    // b4 opens the same help screen as b5, but is bound only after a successful
                    // load.
                    RelativeLayout b4 = findViewById(R.id.b4);
                    b4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Main_Screen.this, help.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });


                    ImageView callIcon = findViewById(R.id.call);

                    ImageView telegramIcon = findViewById(R.id.telegram);
                    telegramIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens getUrll() from this response with ACTION_VIEW; the same value
                            // is saved under the "telegram" key below.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getUrll()));
                            startActivity(browserIntent);
                        }
                    });

                    callIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ACTION_CALL dials at once without the dialer confirming, which is
                            // why CALL_PHONE must be granted first.
                            Intent i = new Intent(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:"+callvalue));
                            if (ContextCompat.checkSelfPermission(Main_Screen.this.getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                Main_Screen.this.startActivity(i);
                            } else {
                                // Without the permission the tap only asks for it with request
                                // code 1 and places no call; the user has to tap again after
                                // granting.
                                Main_Screen.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                        }
                    });


                    // Each value from this response is written under a fixed key, overwriting what
                    // the previous load wrote. Some keys differ from the getter they store: "upi"
                    // holds getPaytm() and "upimethod" holds getSangam22().
                    ShareprefManager.setExamData("usercall",response.body().getUsercall(),Main_Screen.this);
                    ShareprefManager.setExamData("upi",response.body().getPaytm(),Main_Screen.this);
                    ShareprefManager.setExamData("upi1",response.body().getUpi1(),Main_Screen.this);
                    ShareprefManager.setExamData("upi2",response.body().getUpi2(),Main_Screen.this);
                    ShareprefManager.setExamData("upi3",response.body().getUpi3(),Main_Screen.this);
                    ShareprefManager.setExamData("upimethod",response.body().getSangam22(),Main_Screen.this);
                    // Only the first element of getData() is read for these limits and times; any
                    // further elements are ignored.
                    ShareprefManager.setExamData("MB",response.body().getData().get(0).getMbt(),Main_Screen.this);
                    ShareprefManager.setExamData("MAB",response.body().getData().get(0).getMabt(),Main_Screen.this);
                    ShareprefManager.setExamData("WOPEN",response.body().getData().get(0).getWot(),Main_Screen.this);
                    ShareprefManager.setExamData("WCLOSE",response.body().getData().get(0).getWct(),Main_Screen.this);
                    ShareprefManager.setExamData("MW",response.body().getData().get(0).getMw(),Main_Screen.this);
                    ShareprefManager.setExamData("MAW",response.body().getData().get(0).getMaw(),Main_Screen.this);
                    ShareprefManager.setExamData("wallet",response.body().getWallet(),Main_Screen.this);
                    ShareprefManager.setExamData("telegram",response.body().getUrll(),Main_Screen.this);
                    // Debug log lines only; they write the same values that are saved, and
                    // removing them changes no stored data.
                    Log.d("logo11",""+response.body().getData().get(0).getMbt());
                    Log.d("logo22",""+response.body().getData().get(0).getMabt());
                    ShareprefManager.setExamData("MD",response.body().getData().get(0).getMd(),Main_Screen.this);
                    ShareprefManager.setExamData("MDA",response.body().getData().get(0).getMad(),Main_Screen.this);
                    Log.d("logo1",""+response.body().getData().get(0).getMt());
                    Log.d("logo2",""+response.body().getData().get(0).getMat());
                    ShareprefManager.setExamData("MT",response.body().getData().get(0).getMt(),Main_Screen.this);
                    ShareprefManager.setExamData("MAT",response.body().getData().get(0).getMat(),Main_Screen.this);
                    ShareprefManager.setExamData("digit1",response.body().getDigit1(),Main_Screen.this);
                    ShareprefManager.setExamData("digit2",response.body().getDigit2(),Main_Screen.this);
                    ShareprefManager.setExamData("digit11",response.body().getDigit11(),Main_Screen.this);
                    ShareprefManager.setExamData("digit22",response.body().getDigit22(),Main_Screen.this);
                    ShareprefManager.setExamData("panna1",response.body().getPanna1(),Main_Screen.this);
                    ShareprefManager.setExamData("panna11",response.body().getPanna11(),Main_Screen.this);
                    ShareprefManager.setExamData("panna2",response.body().getPanna2(),Main_Screen.this);
                    ShareprefManager.setExamData("panna22",response.body().getPanna22(),Main_Screen.this);
                    ShareprefManager.setExamData("panna3",response.body().getPanna3(),Main_Screen.this);
                    ShareprefManager.setExamData("panna33",response.body().getPanna33(),Main_Screen.this);
                    ShareprefManager.setExamData("sangam1",response.body().getSangam1(),Main_Screen.this);
                    ShareprefManager.setExamData("sangam2",response.body().getSangam2(),Main_Screen.this);
                    ShareprefManager.setExamData("sangam11",response.body().getSangam11(),Main_Screen.this);
                    ShareprefManager.setExamData("sangam22",response.body().getSangam22(),Main_Screen.this);
                    ShareprefManager.setExamData("digit3",response.body().getDigit3(),Main_Screen.this);
                    ShareprefManager.setExamData("howtoplay",response.body().getHowtoplay(),Main_Screen.this);
                    ShareprefManager.setExamData("digit4",response.body().getDigit4(),Main_Screen.this);
                    ShareprefManager.setExamData("digit5",response.body().getDigit5(),Main_Screen.this);
                    ShareprefManager.setExamData("digit33",response.body().getDigit33(),Main_Screen.this);
                    ShareprefManager.setExamData("digit44",response.body().getDigit44(),Main_Screen.this);
                    ShareprefManager.setExamData("digit55",response.body().getDigit55(),Main_Screen.this);
                    ShareprefManager.setExamData("star1",response.body().getStar1(),Main_Screen.this);
                    ShareprefManager.setExamData("star11",response.body().getStar11(),Main_Screen.this);
                    ShareprefManager.setExamData("star2",response.body().getStar2(),Main_Screen.this);
                    ShareprefManager.setExamData("star22",response.body().getStar22(),Main_Screen.this);
                    ShareprefManager.setExamData("star3",response.body().getStar3(),Main_Screen.this);
                    ShareprefManager.setExamData("star33",response.body().getStar33(),Main_Screen.this);
                    ShareprefManager.setExamData("star4",response.body().getStar4(),Main_Screen.this);
                    ShareprefManager.setExamData("star44",response.body().getStar44(),Main_Screen.this);
                    ShareprefManager.setExamData("htp",response.body().getHtp(),Main_Screen.this);
                    ShareprefManager.setExamData("call2",response.body().getCall2(),Main_Screen.this);
                    ShareprefManager.setExamData("call",response.body().getCall(),Main_Screen.this);
                    ShareprefManager.setExamData("email",response.body().getEmail(),Main_Screen.this);
                    ShareprefManager.setExamData("whatsapp",response.body().getWhatsapp(),Main_Screen.this);
                    ShareprefManager.setExamData("name",response.body().getName(),Main_Screen.this);
                    // The first entry of getPayment() supplies the four withdrawal keys: getAhn()
                    // to wpaytm, getUpi() to wphone, getAn() to wgoogle and getIfsc() to wbank.
                    ShareprefManager.setExamData("wpaytm",response.body().getPayment().get(0).getAhn(),Main_Screen.this);
                    ShareprefManager.setExamData("wphone",response.body().getPayment().get(0).getUpi(),Main_Screen.this);
                    ShareprefManager.setExamData("wgoogle",response.body().getPayment().get(0).getAn(),Main_Screen.this);
                    ShareprefManager.setExamData("wbank",response.body().getPayment().get(0).getIfsc(),Main_Screen.this);


                    // The overlay is hidden only after all the writes above have run.
                    progress.setVisibility(View.GONE);
                    // A new slider adapter is built from getSlider() on each successful load and
                    // replaces the old one before auto-cycling starts.
                    SliderAdapter adapters = new SliderAdapter(Main_Screen.this, response.body().getSlider());
                    // set the auto cycle direction
                    sliderView.setAutoCycleDirection(0);

                    sliderView.setSliderAdapter(adapters);
                    // to set intervals between animations.
                    sliderView.setScrollTimeInSec(3);
                    sliderView.setAutoCycle(true);

                    // to start autocycle below method is used.
                    sliderView.startAutoCycle();

                }else {
                    // Only the overlay is hidden here; accountState, the saved values and the
                    // listeners keep whatever the previous successful load set.
                    progress.setVisibility(View.GONE);
                }
                // Disable loading indicator
                pullToRefresh.setRefreshing(false);


            }

            // Runs on network errors or when the response cannot be converted; nothing is shown to
            // the user and the screen keeps its previous content.
            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // Disable loading indicator
                pullToRefresh.setRefreshing(false);
                progress.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Returns the enabled flag rather than just presence, so an installed but disabled app counts
     * as not installed. getApplicationInfo throws NameNotFoundException for an unknown package,
     * and on Android 11 and later also for packages hidden by package visibility rules, so such a
     * package also reads as missing.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            return appInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Tries "HH:mm:ss", then "HH:mm", then "hh:mm a", and returns the first successful parse; for
     * example "21:30" fails the first pattern and matches the second. The result carries only a
     * time, so its date fields take SimpleDateFormat's defaults. Null input or no matching pattern
     * gives null.
     */
    private Date parseTime(String timeStr) {
        if (timeStr == null) return null;
        String[] formats = {"HH:mm:ss", "HH:mm", "hh:mm a"};
        for (String format : formats) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                return sdf.parse(timeStr.trim());
            } catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * Formats today's date as yyyy-MM-dd in the device's default time zone and returns the last
     * game in list order whose result is non-blank and whose result_date equals that string. Order
     * in the list decides the pick, not result time, and a "---" result is not excluded here; null
     * or empty input, or no match, gives null.
     */
    private DashboardGame getLatestResultGame(java.util.List<DashboardGame> gameList) {
        if (gameList == null || gameList.isEmpty()) return null;
        
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        DashboardGame latestGame = null;
        
        for (DashboardGame game : gameList) {
            if (game == null) continue;
            String result = game.getResult();
            String resultDate = game.getResult_date();
            
            if (result == null || result.trim().isEmpty()) continue;
            
            if (resultDate != null && !resultDate.trim().isEmpty() && resultDate.equals(today)) {
                latestGame = game;
            }
        }
        return latestGame;
    }
}
