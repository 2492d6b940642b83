/*
 * Shows a help screen built from values saved earlier in shared preferences: game rates, minimum
 * deposit and withdrawal, and contact details. Three cards act on those contact values. One opens
 * a WhatsApp chat with a prefilled message, one places a phone call, and one opens the saved
 * Telegram link. The back arrow returns to the main screen.
 */
package com.zenvetec.ashiqwerkmtka786;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class help extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(help.this, Main_Screen.class);
                // CLEAR_TOP reuses a Main_Screen already in the back stack and closes the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // All four values are read once here and captured by the click listeners below. Changes
        // saved while this screen is open show only after it is created again.
        String whatsapp = ShareprefManager.getExamData("whatsapp", help.this);
        String callvalue = ShareprefManager.getExamData("call2", help.this);
        String username = ShareprefManager.getExamData("USERNAME", help.this);
        String telegram = ShareprefManager.getExamData("telegram", help.this);


        TextView jodiRate = findViewById(R.id.jodi_rate);
        TextView harufRate = findViewById(R.id.haruf_rate);
        TextView pannaRate = findViewById(R.id.panna_rate);
        TextView minDeposit = findViewById(R.id.min_deposit);
        TextView minWithdrawal = findViewById(R.id.min_withdrawal);
        TextView maxWithdrawal = findViewById(R.id.max_withdrawal);
        TextView withdrawalTime = findViewById(R.id.withdrawal_time);

        String digit1 = ShareprefManager.getExamData("digit1", this);
        String digit11 = ShareprefManager.getExamData("digit11", this);
        // Each rate line joins a pair of stored values with a dash. For example, "10" and "950"
        // show as "10-950" followed by the currency word.
        jodiRate.setText(digit1 +"-"+ digit11 +" रुपये");
        String digit2 = ShareprefManager.getExamData("digit2", this);
        String digit22 = ShareprefManager.getExamData("digit22", this);
        harufRate.setText(digit2 +"-"+ digit22 +" रुपये");
        String panna1 = ShareprefManager.getExamData("panna1", this);
        String panna11 = ShareprefManager.getExamData("panna11", this);
        pannaRate.setText(panna1 + "-" + panna11 +" रुपये");

        String md = ShareprefManager.getExamData("MD", this);
        minDeposit.setText(md +" रुपये");
        String mw = ShareprefManager.getExamData("MW", this);
        minWithdrawal.setText(mw +" रुपये");
        maxWithdrawal.setText("5 लाख रुपये");
        withdrawalTime.setText("सुबह 7:00 AM से दिन के 12:00 PM तक");




        CardView whatsappscreen = findViewById(R.id.whatsappscreen);

        whatsappscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The message carries the stored username and is URL-encoded so spaces and
                    // symbols survive in the query string.
                    String message = "Hii My No is "+username;
                    Uri uri = Uri
                            .parse("https://api.whatsapp.com/send?phone="
                                    + whatsapp
                                    + "&text="
                                    + URLEncoder.encode(message,
                                    "UTF-8"));

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager packageManager = getPackageManager();

                    // The standard WhatsApp package is used when it is installed and enabled;
                    // otherwise the intent targets the business package.
                    if (isAppInstalled("com.whatsapp", packageManager)) {
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    } else {
                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        });


        CardView callscreen = findViewById(R.id.callscreen);
        callscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent (Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:" + callvalue));
                // ACTION_CALL dials right away and needs the CALL_PHONE permission at runtime.
                if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                    startActivity(i);
                }else{
                    // This tap only asks for the permission with request code 1. The call happens
                    // on a later tap, once the permission is granted.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE} , 1);
                }
            }
        });


        CardView telescreen = findViewById(R.id.telescreen);
        telescreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored telegram value is opened as a URI by whichever app handles it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(telegram));
                startActivity(browserIntent);
            }
        });




    }


    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            // An app that is installed but disabled also counts as not installed.
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
