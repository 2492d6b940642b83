/*
 * Shows one market's chart, taking the title from the gamename extra and the rows from a
 * serialized list extra, which goes with the ins extra to the GameResult adapter.
 */
package com.zenvetec.ashiqwerkmtka786;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.ashiqwerkmtka786.Adapter.GameResult;
import com.zenvetec.ashiqwerkmtka786.model.DashboardGameResult;

import java.util.List;

/**
 * A market's chart: its name and result rows, as the market list hands them on.
 */
public class Chart extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("gamename"));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The cast is unchecked; it relies on the caller putting a Serializable list of
        // DashboardGameResult under "list", which that class's Serializable makes possible.
        List<DashboardGameResult> list = (List<DashboardGameResult>) getIntent().getSerializableExtra("list");
        recyclerView.setAdapter(new GameResult(this, list, getIntent().getStringExtra("ins")));
    }
}
