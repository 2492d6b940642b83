/*
 * Drives the list adapters through real RecyclerViews and checks what their rows show and do.
 * Markets are built relative to the current clock with fromNow, so every case lands inside or
 * outside its window whatever hour the tests run. Rows and clicks are read back through AppTest's
 * helpers. Data comes from Gson parsing short JSON text, the same path the app's models take from
 * the server.
 */
package com.zenvetec.ashiqwerkmtka786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvetec.ashiqwerkmtka786.Adapter.GReferal;
import com.zenvetec.ashiqwerkmtka786.Adapter.GameResult;
import com.zenvetec.ashiqwerkmtka786.Adapter.Referal;
import com.zenvetec.ashiqwerkmtka786.Adapter.WalletHistoryAdapter;
import com.zenvetec.ashiqwerkmtka786.model.DashboardGame;
import com.zenvetec.ashiqwerkmtka786.model.DashboardGameResult;
import com.zenvetec.ashiqwerkmtka786.model.PaymentResponseData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The market, chart and wallet lists' rules. */
public class AdaptersTest extends AppTest {
    /**
     * Lenient enough to read the single-quoted, unquoted-key JSON that the tests write.
     */
    private static final Gson GSON = new Gson();

    /** A clock time this many minutes from now, as "HH:mm". */
    private static String fromNow(int minutes) {
        Calendar now = Calendar.getInstance();
        // floorMod keeps the result in 0..1439 for negative offsets and past midnight too. At
        // 00:20, fromNow(-60) gives -40, which floorMod turns into 1400, or "23:20", where % would
        // give -40. At 23:30, fromNow(60) gives 1470, which becomes 30, or "00:30".
        int time = Math.floorMod(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + minutes, 1440);
        return String.format(Locale.ENGLISH, "%02d:%02d", time / 60, time % 60);
    }

    private static DashboardGame market(String name, String open, String close) {
        // The name and times are pasted into the JSON text, so none may contain a single quote;
        // all other fields stay null.
        return GSON.fromJson("{game_name: '" + name + "', open_time: '" + open + "', close_time: '" + close + "'}", DashboardGame.class);
    }

    private static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(app());
        list.setLayoutManager(new LinearLayoutManager(app()));
        list.setAdapter(adapter);
        return list;
    }

    /** The row of the market with this name. */
    private static View market(RecyclerView markets, String name) {
        for (int i = 0; i < markets.getAdapter().getItemCount(); i++) {
            View row = row(markets, i);
            if (text(row, R.id.gamename1).equals(name)) return row;
        }
        // If no row has the name, the test fails with the name as its message.
        throw new AssertionError(name);
    }

    @Test
    public void referalMarksMarketsOpenOrClosedByTheClock() {
        // The first market's open time cannot be read as a clock time. The last one closes before
        // it opens, so its window wraps midnight: opening at now+2h and closing at now+1h, it
        // covers now.
        RecyclerView markets = list(new Referal(app(), new ArrayList<>(Arrays.asList(
                market("NO TIME", "soon", fromNow(60)),
                market("OPEN", fromNow(-60), fromNow(60)),
                market("CLOSED", fromNow(60), fromNow(120)),
                market("PAST MIDNIGHT", fromNow(120), fromNow(60))))));
        // The unreadable market, given first, is expected last of the four rows.
        assertEquals("NO TIME", text(row(markets, 3), R.id.gamename1));
        assertEquals("CLOSE", text(market(markets, "NO TIME"), R.id.ava));
        assertEquals("OPEN", text(market(markets, "PAST MIDNIGHT"), R.id.ava));

        View open = market(markets, "OPEN");
        assertEquals("OPEN", text(open, R.id.ava));
        // An open market shows play and hides its close control; a closed one does the reverse,
        // and tapping its close control only shows a toast.
        assertEquals(View.GONE, open.findViewById(R.id.close).getVisibility());
        open.findViewById(R.id.play).performClick();
        // Tapping play starts the next screen with the market's name as gamename.
        assertEquals("OPEN", nextStarted().getStringExtra("gamename"));

        View closed = market(markets, "CLOSED");
        assertEquals("CLOSE", text(closed, R.id.ava));
        assertEquals(View.GONE, closed.findViewById(R.id.play).getVisibility());
        closed.findViewById(R.id.close).performClick();
        assertEquals("Market Close!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void referalReadsTwelveHourTimesWithTheirMarker() {
        RecyclerView markets = list(new Referal(app(), new ArrayList<>(Arrays.asList(
                market("NIGHT", "9:00 PM", "11:00 PM"), market("NOON", "12:00", "13:00")))));
        // NOON comes ahead of NIGHT only if 9:00 PM is read as 21:00; read without its marker it
        // would be 09:00 and come first.
        assertEquals("NOON", text(row(markets, 0), R.id.gamename1));
    }

    @Test
    public void gReferalPlayChecksTheRowsOwnWindowAtTheTap() {
        RecyclerView markets = list(new GReferal(app(), Arrays.asList(
                market("SHORT", fromNow(-60), fromNow(60)), market("LONG", fromNow(-180), fromNow(180)))));
        View shortRow = row(markets, 0);
        // Binding the second row after the first makes sure the tap below reads the short row's
        // own times, not those of the last row bound.
        row(markets, 1);
        TimeZone zone = TimeZone.getDefault();
        try {
            // Two hours on, by the device's clock: the short window has closed, the long one has not.
            TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + 7_200_000, "later"));
            shortRow.findViewById(R.id.play).performClick();
        } finally {
            // Restores the zone even if the click throws, so later tests see the real clock.
            TimeZone.setDefault(zone);
        }
        // With the clock two hours on, SHORT (now−1h to now+1h) has closed, so the tap is refused,
        // while LONG would still be open.
        assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnData() {
        RecyclerView games = list(new GReferal(app(), Arrays.asList(GSON.fromJson(
                "[{result: '147-2', result2: '8-369', open_time: '09:00', close_time: '11:00'},"
                + "{result: '', result2: '', open_time: '09:00', close_time: '11:00'}]", DashboardGame[].class))));
        // The expected texts are the second market's empty results, not the first market's 147-2
        // and 8-369.
        View game = row(games, 0, 1);
        assertEquals("", text(game, R.id.result1));
        assertEquals("", text(game, R.id.result2));

        PaymentResponseData[] records = GSON.fromJson(
                "[{remark: 'won', date: '1'}, {remark: 'paid', date: 'd'}]", PaymentResponseData[].class);
        View record = row(list(new WalletHistoryAdapter(app(), Arrays.asList(records))), 0, 1);
        // The second record is not a winning one, so its date stays visible and no icon sits left
        // of its remark, whatever the first record set.
        assertEquals(View.VISIBLE, record.findViewById(R.id.date).getVisibility());
        assertNull(((TextView) record.findViewById(R.id.remark)).getCompoundDrawables()[0]);
    }

    @Test
    public void gReferalShowsPlayOnlyInsideTheWindow() {
        RecyclerView markets = list(new GReferal(app(), Arrays.asList(
                market("OPEN", fromNow(-60), fromNow(60)), market("CLOSED", fromNow(60), fromNow(120)))));
        View open = row(markets, 0);
        assertEquals(View.VISIBLE, open.findViewById(R.id.play).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.pause).getVisibility());
        View closed = row(markets, 1);
        assertEquals(View.GONE, closed.findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.pause).getVisibility());
        open.findViewById(R.id.play).performClick();
        assertEquals(GameFinal.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void walletRowsSignAmountsByModeAndMarkWinners() {
        PaymentResponseData[] records = GSON.fromJson("["
                + "{mode: 'withdraw', remark: 'a', amount: '5', date: 'd'}, {mode: 'deposit', remark: 'b', amount: '5', date: 'd'},"
                + "{mode: 'bid', remark: 'c', amount: '5', date: 'd'}, {mode: 'credit', remark: 'bouns', amount: '5', date: 'd'},"
                + "{mode: 'winning', remark: 'e', amount: '5', date: '1'}]", PaymentResponseData[].class);
        RecyclerView rows = list(new WalletHistoryAdapter(app(), Arrays.asList(records)));
        // withdraw and bid lower the balance and get a minus, deposit and credit get a plus, and a
        // winning amount gets no sign.
        String[] amounts = {"- ₹ 5", "+ ₹ 5", "- ₹ 5", "+ ₹ 5", "₹ 5"};
        for (int i = 0; i < amounts.length; i++) {
            assertEquals(amounts[i], text(row(rows, i), R.id.amount));
        }
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.date).getVisibility());
        assertNull(((TextView) row(rows, 0).findViewById(R.id.remark)).getCompoundDrawables()[0]);
        View winner = row(rows, 4);
        // A winning record hides its date and puts an icon to the left of its remark, the only row
        // where a left drawable appears.
        assertEquals(View.GONE, winner.findViewById(R.id.date).getVisibility());
        assertNotNull(((TextView) winner.findViewById(R.id.remark)).getCompoundDrawables()[0]);
    }

    @Test
    public void chartRowShowsDigitsOnlyWithTheSecondPart() {
        List<DashboardGameResult> results = Arrays.asList(GSON.fromJson(
                "[{date: 'a', one: '5', two: '8'}, {date: 'b', one: '2', two: ''}]", DashboardGameResult[].class));
        // The third argument is the ins extra that Chart passes on.
        RecyclerView rows = list(new GameResult(app(), results, "1"));
        // The first row joins its parts, 5 and 8, into 58; with an empty second part, the digit
        // text stays empty.
        assertEquals("58", text(row(rows, 0), R.id.digit));
        assertEquals("", text(row(rows, 1), R.id.digit));
    }
}
