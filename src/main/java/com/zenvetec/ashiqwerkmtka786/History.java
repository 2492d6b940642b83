/*
 * Loads the user's records once, in onCreate, by posting the stored USERNAME and TOKEN, the
 * subdomain string resource and kind() to the history call, then fills the list with a
 * WalletHistoryAdapter when the answer's status is true. Subclasses change only title() and
 * kind(), which onCreate calls before the request, so both must work from the intent or storage
 * alone. The callback runs on the main thread, as RetrofitClient arranges, so it may touch views
 * directly.
 */
package com.zenvetec.ashiqwerkmtka786;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.ashiqwerkmtka786.Adapter.WalletHistoryAdapter;
import com.zenvetec.ashiqwerkmtka786.api.RetrofitClient;
import com.zenvetec.ashiqwerkmtka786.api.api;
import com.zenvetec.ashiqwerkmtka786.model.Basic_SendData;
import com.zenvetec.ashiqwerkmtka786.model.HistoryResponse;
import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's records from the server, of the kind named by the "types" extra, titled by the
 * "type" extra. WithdrawStatement and Wallet are this screen for other kinds.
 */
public class History extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        TextView title = findViewById(R.id.title);
        title.setText(title());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        api apis = RetrofitClient.getRetrofit().create(api.class);
        Call<HistoryResponse> call = apis.HISTORY(new Basic_SendData(ShareprefManager.getExamData("USERNAME", this),
                ShareprefManager.getExamData("TOKEN", this), getString(R.string.subdomain), kind()));
        call.enqueue(new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                // A missing body, as Retrofit gives for an HTTP error status, and a false status
                // both end in a toast, and the list then stays empty.
                if (response.body() != null && response.body().isStatus()) {
                    recyclerView.setAdapter(new WalletHistoryAdapter(History.this, response.body().getData()));
                } else {
                    Toast.makeText(History.this, response.body() == null ? "Something went wrong!" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                // Reached when no usable answer arrived at all, such as a network error or a body
                // Gson could not read; the toast says no connection in every such case.
                Toast.makeText(History.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    String title() {
        return getIntent().getStringExtra("type");
    }

    /** The kind of records asked of the server. */
    String kind() {
        return getIntent().getStringExtra("types");
    }
}
