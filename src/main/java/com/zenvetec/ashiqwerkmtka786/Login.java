/*
 * Logs a user in with a phone number and a 4-digit OTP checked by a server, then opens
 * Main_Screen. onStart skips the whole flow when a TOKEN is already stored. onCreate does several
 * things: it runs a staggered intro animation, sets up a notification channel and topic, and
 * fetches the FCM instance token into token. It also fetches contact details that enable the
 * Telegram and WhatsApp buttons, and wires the send button. The button calls login twice: first
 * with an empty OTP to request one, which reveals the OTP card, then with the typed OTP, which on
 * success stores the session values. isRequestRunning keeps a second request from starting while
 * one is pending.
 */
package com.zenvetec.ashiqwerkmtka786;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.goodiebag.pinview.Pinview;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.ashiqwerkmtka786.api.RetrofitClient;
import com.zenvetec.ashiqwerkmtka786.api.api;
import com.zenvetec.ashiqwerkmtka786.model.LoginResponse;
import com.zenvetec.ashiqwerkmtka786.model.Login_SendData;
import com.zenvetec.ashiqwerkmtka786.model.RegistrationResponse;
import com.zenvetec.ashiqwerkmtka786.model.TransferSendData;
import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {
    CardView card_login1,card_login2;
    EditText num_input, num_input2, npassword, cpassword;
    AppCompatButton send_otp;
    EditText editText;
    RelativeLayout first, progressBar;
    CardView whatsapp;
    TextView resend_btn, change_num;
    Pinview otp;
    /**
     * token is filled asynchronously by the instance-id callback in onCreate and sent with every
     * login request; it stays null below API 26 or if login runs before that callback completes.
     */
    String verificationId,token;
    /**
     * Set in login just before the request is enqueued and cleared first thing in both callbacks;
     * the click handler and login both check it.
     */
    private boolean isRequestRunning = false;

    @Override
    protected void onStart() {
        super.onStart();
        FirebaseApp.initializeApp(getApplicationContext());
        // onStart also runs right after onCreate and on every return to this screen, so a saved
        // non-empty TOKEN forwards the user to Main_Screen at any of those points.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("TOKEN", Login.this))) {
            Intent intent = new Intent(Login.this, Main_Screen.class);
            // CLEAR_TASK together with NEW_TASK drops this activity from the back stack, so Back
            // from Main_Screen cannot return to the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }



    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; only the "Yes" button finishes the activity,
        // and because the dialog is not cancelable, tapping outside it does nothing.
        new AlertDialog.Builder(Login.this)
                .setMessage("Are You Sure You Want To Exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Login.this.finish();
                    }
                })
                .setNegativeButton("No", null)   //null listener will dismiss the dialog
                .show();

    }

    int i = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // onCreate runs before onStart, so Firebase is initialized here before the messaging and
        // instance-id calls further down use it.
        FirebaseApp.initializeApp(getApplicationContext());
        card_login2 = findViewById(R.id.card_login);
        card_login1=findViewById(R.id.card_login1);
        num_input = findViewById(R.id.num_input);
        num_input2 = findViewById(R.id.num_input2);
        send_otp = findViewById(R.id.send_otp_btn);
        whatsapp = findViewById(R.id.whastapps);
        otp = findViewById(R.id.otp_num);
        first = findViewById(R.id.first);
        progressBar = findViewById(R.id.progress);
        npassword = findViewById(R.id.npassword);
        cpassword = findViewById(R.id.cpassword);
        editText = findViewById(R.id.registernumber);
        // Kept as a local because it is used only inside the contact-info callback below, which
        // captures it.
        CardView telegram=findViewById(R.id.telegram);


        // Start animations
        startLoginAnimation();


        num_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ten characters is the exact length the send handler accepts, so the keyboard is
                // hidden as soon as a full number is typed; because this runs on every change,
                // edits made at length 10 also hide it.
                if (num_input.getText().toString().length() == 10) {
                    View view1 = getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager inputManager = (InputMethodManager) Login.this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            inputManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        num_input2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same idea for the OTP box: four characters matches the OTP length the send
                // handler requires.
                if (num_input2.getText().toString().length() == 4) {
                    View view1 = getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager inputManager = (InputMethodManager) Login.this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            inputManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });






        //FCM TOKEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26 (Oreo). The topic subscription and
            // token fetch are inside the same block, so on older devices token is never set.
            FirebaseMessaging.getInstance().subscribeToTopic("asoihk");
            // Create channel to show notifications.
            String channelId = "asoihk";
            String channelName = "asoihk";
            // The channel id, name and description all use the same string, and the topic
            // subscribed above uses it too.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("asoihk");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);

            }

            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            // A failed or empty result is only logged, and token keeps whatever
                            // value it already had.
                            if (!task.isSuccessful() || task.getResult() == null) {
                                if (task.getException() != null) {
                                    Log.d("device id is", task.getException().toString());
                                }
                            } else {
                                token = task.getResult().getToken();
                            }
                        }
                    });
        }


        // The request sends only the subdomain resource with empty placeholders. The Telegram and
        // WhatsApp buttons get click listeners only when the body is non-null and its status is
        // true; otherwise tapping them does nothing.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        Call<RegistrationResponse> call = apis.WHATSAPP(new TransferSendData("", "", getString(R.string.subdomain), "", ""));
        call.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, final Response<RegistrationResponse> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        telegram.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The URL is read from the captured response each time the button
                                // is tapped; an empty value makes the tap do nothing, with no
                                // message.
                                String telegramUrl = response.body().getTelegram();

                                if (!TextUtils.isEmpty(telegramUrl)) {
                                    try {
                                        Intent browserIntent = new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(telegramUrl)
                                        );
                                        startActivity(browserIntent);
                                    } catch (Exception e) {
                                        Toast.makeText(Login.this, "Unable to open Telegram", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });

                        whatsapp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The message field of this response holds the WhatsApp phone
                                    // number, not display text.
                                    String phoneNumber = response.body().getMessage();

                                    if (TextUtils.isEmpty(phoneNumber)) {
                                        Toast.makeText(Login.this, "WhatsApp number not available", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    String message = "Hii";

                                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + URLEncoder.encode(message, "UTF-8"));
                                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

                                    PackageManager pm = getPackageManager();

                                    // The regular WhatsApp app is preferred, then WhatsApp
                                    // Business; if neither is found, the unpinned intent lets the
                                    // system choose a handler, usually a browser.
                                    if (isAppInstalled("com.whatsapp", pm)) {
                                        sendIntent.setPackage("com.whatsapp");
                                        startActivity(sendIntent);
                                    } else if (isAppInstalled("com.whatsapp.w4b", pm)) {
                                        sendIntent.setPackage("com.whatsapp.w4b");
                                        startActivity(sendIntent);
                                    } else {
                                        // 🔁 WA / WA Business not installed → ask user
                                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    }

                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    Toast.makeText(Login.this, "Unable to open WhatsApp", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                // A failure only shows a toast; the buttons keep no listeners until the screen is
                // created again.
                Toast.makeText(Login.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });


        send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores taps while a login or OTP request is pending, so repeated taps cannot
                // send duplicate requests.
                if (isRequestRunning) return;

                String num = num_input.getText().toString().trim();
                String otpValue = num_input2.getText().toString().trim();

                if (num.isEmpty()) {
                    Toast.makeText(Login.this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                    return;
                }

                // trim removes only surrounding spaces, so an input such as "98765 4321" still
                // fails isDigitsOnly, and 9 or 11 digits fail the length check.
                if (num.length() != 10 || !TextUtils.isDigitsOnly(num)) {
                    Toast.makeText(Login.this, "Invalid Registered Number", Toast.LENGTH_SHORT).show();
                    return;
                }

                /* ================= OTP FLOW ================= */
                CardView otpview = findViewById(R.id.otpview);

                // Visibility of the OTP card is the only state showing which step the user is on:
                // hidden means request an OTP, visible means verify the typed one.
                if (otpview.getVisibility() == View.VISIBLE) {

                    if (otpValue.isEmpty()) {
                        Toast.makeText(Login.this, "Please Enter OTP", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (otpValue.length() != 4 || !TextUtils.isDigitsOnly(otpValue)) {
                        Toast.makeText(Login.this, "Please Enter Valid 4 Digit OTP", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    login(num, otpValue);

                } else {
                    /* ================= SEND OTP ================= */
                    login(num, "");
                }
            }
        });

    }

    private void login(String num, String otpValue) {

        // The flag is set before the call is enqueued, so a click arriving while the request runs
        // is rejected by the guard in the click handler.
        if (isRequestRunning) return;
        isRequestRunning = true;
        api apiService = RetrofitClient.getRetrofit().create(api.class);

        progressBar.setVisibility(View.VISIBLE);
        String subdomain = getString(R.string.subdomain);

        // The same endpoint serves both steps; an empty otpValue asks the server to send an OTP,
        // and a filled one asks it to verify.
        Call<LoginResponse> call = apiService.LOGIN_RESPONSE_CALL(
                new Login_SendData(num, otpValue, subdomain, token)
        );

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The flag is cleared before the finishing check, so it is reset even when the
                // response arrives after the screen has closed.
                isRequestRunning = false;
                // A response that arrives after the activity is finishing or destroyed is dropped
                // without touching its views.
                if (isFinishing() || isDestroyed()) return;
                // Retrofit gives a null body for non-2xx responses or an empty payload, and both
                // cases end with a generic error toast.
                if (response.body() == null) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(Login.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (response.body().isStatus()) {
                    /* ================= SEND OTP ================= */
                    if (TextUtils.isEmpty(otpValue)) {

                        // The number field is locked so the OTP that is verified belongs to the
                        // same number it was sent to.
                        num_input.setEnabled(false);
                        num_input.setClickable(false);

                        CardView otpview = findViewById(R.id.otpview);
                        num_input2.setText("");

                        TextView resetnumber = findViewById(R.id.resetnumber);
                        resetnumber.setVisibility(View.VISIBLE);
                        // The reset link takes the screen back to the first step: it re-enables
                        // and clears the number, hides the OTP card and restores the button label.
                        resetnumber.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                num_input.setEnabled(true);
                                num_input.setClickable(true);
                                num_input2.setText("");
                                otpview.setVisibility(View.GONE);
                                resetnumber.setVisibility(View.GONE);
                                num_input.setText("");
                                send_otp.setText("Send OTP");
                            }
                        });

                        // Showing the card switches the send button's next tap to the verify
                        // branch of the click handler.
                        otpview.setVisibility(View.VISIBLE);
                        Animation otpAnimation = AnimationUtils.loadAnimation(Login.this, R.anim.slide_up_fade_slow);
                        otpview.startAnimation(otpAnimation);

                        send_otp.setText("Verify OTP & Login");

                    } else {
                        /* ================= LOGIN SUCCESS ================= */
                        ShareprefManager.setExamData("TOKEN", response.body().getToken(), Login.this);
                        // USERNAME is read from the number field, which stays disabled during the
                        // OTP step, so it matches the number that was verified.
                        ShareprefManager.setExamData("USERNAME", num_input.getText().toString(), Login.this);
                        // The remaining fields copy account and payment details from the response
                        // into local storage for later screens.
                        ShareprefManager.setExamData("ACCOUNTSTATUS", response.body().getAccount(), Login.this);
                        ShareprefManager.setExamData("GPAY", response.body().getGpay(), Login.this);
                        ShareprefManager.setExamData("PHONEPE", response.body().getPhonepay(), Login.this);
                        ShareprefManager.setExamData("PAYTM", response.body().getPaytm(), Login.this);
                        ShareprefManager.setExamData("BANKNAME", response.body().getBankname(), Login.this);
                        ShareprefManager.setExamData("IFSC", response.body().getIfsc(), Login.this);
                        ShareprefManager.setExamData("ACCOUNT", response.body().getAccountno(), Login.this);

                        Intent intent = new Intent(Login.this, Main_Screen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    // The server's message is shown for both a sent OTP and a successful login.
                    Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    // A false status leaves the screen in its current step, so a rejected OTP
                    // keeps the OTP card open for another try.
                    Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                isRequestRunning = false;
                if (isFinishing() || isDestroyed()) return;
                progressBar.setVisibility(View.GONE);
                // Covers network errors and responses that cannot be parsed; the full error goes
                // to the log under LOGIN_API.
                Toast.makeText(Login.this, "Check Internet Connection ! Ask Your Administer", Toast.LENGTH_SHORT).show();
                Log.e("LOGIN_API", "Login request failed", t);
            }
        });
    }

    /**
     * Each of the six views is hidden at alpha 0 and then revealed at a fixed delay counted from
     * this call: 150, 750, 1100, 1400, 1650 and 2200 ms. The delays are not chained to the end of
     * the previous animation, so their effects may overlap.
     */
    private void startLoginAnimation() {

        // Find views
        View logo = findViewById(R.id.login_logo);
        View appName = findViewById(R.id.text);
        View welcomeText = findViewById(R.id.welcome_text);
        View subtitle = findViewById(R.id.login_subtitle);
        View loginCard = findViewById(R.id.part2);
        View safeText = findViewById(R.id.safe_text);


        // Set initial invisible state
        logo.setAlpha(0f);
        appName.setAlpha(0f);
        welcomeText.setAlpha(0f);
        subtitle.setAlpha(0f);
        loginCard.setAlpha(0f);
        safeText.setAlpha(0f);


        // Load animations
        final Animation logoAnimation =
                AnimationUtils.loadAnimation(this, R.anim.slide_up_fade);

        // The same animation resource is loaded once for each view, because every view needs its
        // own Animation object to track its progress separately.
        final Animation nameAnimation =
                AnimationUtils.loadAnimation(this, R.anim.slide_up_fade_slow);

        final Animation welcomeAnimation =
                AnimationUtils.loadAnimation(this, R.anim.slide_up_fade_slow);

        final Animation subtitleAnimation =
                AnimationUtils.loadAnimation(this, R.anim.fade_in);

        final Animation cardAnimation =
                AnimationUtils.loadAnimation(this, R.anim.slide_up_fade_slow);

        final Animation safeAnimation =
                AnimationUtils.loadAnimation(this, R.anim.fade_in);



        // Logo animation
        logo.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Alpha is set back to 1 before the animation starts because the animation's fade
                // is applied on top of the view's own alpha; left at 0, the view would stay
                // invisible.
                logo.setAlpha(1f);
                logo.startAnimation(logoAnimation);

            }
        }, 150);


        // App name animation
        appName.postDelayed(new Runnable() {
            @Override
            public void run() {

                appName.setAlpha(1f);
                appName.startAnimation(nameAnimation);

            }
        }, 750);


        // Welcome text
        welcomeText.postDelayed(new Runnable() {
            @Override
            public void run() {

                welcomeText.setAlpha(1f);
                welcomeText.startAnimation(welcomeAnimation);

            }
        }, 1100);


        // Subtitle
        subtitle.postDelayed(new Runnable() {
            @Override
            public void run() {

                subtitle.setAlpha(1f);
                subtitle.startAnimation(subtitleAnimation);

            }
        }, 1400);


        // Login card
        loginCard.postDelayed(new Runnable() {
            @Override
            public void run() {

                loginCard.setAlpha(1f);
                loginCard.startAnimation(cardAnimation);

            }
        }, 1650);


        // Security text
        safeText.postDelayed(new Runnable() {
            @Override
            public void run() {

                safeText.setAlpha(1f);
                safeText.startAnimation(safeAnimation);
            }
        }, 2200);    }

    /**
     * Returns true if the package manager finds the package and false if it throws
     * NameNotFoundException; any other exception goes to the caller's catch block.
     */
    private boolean isAppInstalled(String packageName, PackageManager pm) {
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
