/*
 * Shows the notifications the caller passed as a serialized list under the list extra, each row
 * drawn by NotificationsAdapter beneath a fixed title; it makes no request of its own.
 */
package com.zenvetec.ashiqwerkmtka786;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.ashiqwerkmtka786.Adapter.NotificationsAdapter;
import com.zenvetec.ashiqwerkmtka786.model.PaymentResponseData;

import java.util.List;

/**
 * The dashboard's notifications, as the dashboard hands them on.
 */
public class TransferPoint extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        TextView title = findViewById(R.id.title);
        title.setText("Notifications");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The unchecked cast needs a Serializable list of PaymentResponseData under "list";
        // whatever the extra holds goes to the adapter unchanged.
        List<PaymentResponseData> list = (List<PaymentResponseData>) getIntent().getSerializableExtra("list");
        recyclerView.setAdapter(new NotificationsAdapter(this, list));
    }
}
