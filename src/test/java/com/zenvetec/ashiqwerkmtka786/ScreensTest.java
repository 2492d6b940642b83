/*
 * Tests the screens reached from the dashboard, each opened by following the intent that the real
 * click starts, so the extras they receive are the ones the app builds. Screens with lists fill
 * them only after their server call or stored data is handled, so list() waits for the adapter.
 * Some screens read values that Login or the dashboard stored earlier, which is why each test goes
 * through dashboard(ACTIVE) first.
 */
package com.zenvetec.ashiqwerkmtka786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The screens that the dashboard and its market list open, each from its caller. */
public class ScreensTest extends AppTest {

    /** The screen's list once its adapter is set. */
    private static RecyclerView list(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The adapter is set only once the data has arrived, so item counts read earlier would be
        // wrong.
        await(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void historyShowsBidAndWinningRecordsFromTheServer() throws Exception {
        Main_Screen main = dashboard(ACTIVE);
        // Both history entries open History; which records it asks for comes from the intent each
        // click builds.
        History bids = open(click(main, R.id.section8), History.class);
        RecyclerView rows = list(bids);
        assertEquals("Bid History", text(bids, R.id.title));
        // The backend returns only the user's records whose mode equals the requested type, or all
        // of them for "all", so one bid record is shown here.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Bid on MORNING STAR", text(row(rows, 0), R.id.remark));

        History wins = open(click(main, R.id.section7), History.class);
        assertEquals("Won on MORNING STAR", text(row(list(wins), 0), R.id.remark));
    }

    @Test
    public void historyShowsTheServersMessageForAnEndedSession() throws Exception {
        Main_Screen main = dashboard(ACTIVE);
        // A token the backend never issued maps to no number, so /history answers with the
        // session-expired message, which History shows as a toast.
        ShareprefManager.setExamData("TOKEN", "ended", main);
        open(click(main, R.id.section8), History.class);
        await(() -> "Session expired, login again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withdrawStatementShowsWithdrawals() throws Exception {
        WithdrawStatement statement = open(click(dashboard(ACTIVE), R.id.b2), WithdrawStatement.class);
        RecyclerView rows = list(statement);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Withdrawals are shown with a leading minus sign.
        assertEquals("- ₹ 600", text(row(rows, 0), R.id.amount));
    }

    @Test
    public void activeAccountOpensWalletAndAddPoint() throws Exception {
        Main_Screen main = dashboard(ACTIVE);
        Wallet wallet = open(click(main, R.id.section3), Wallet.class);
        // The title carries the balance the dashboard received.
        assertEquals("Wallet ₹ 1250", text(wallet, R.id.title));
        assertEquals(4, list(wallet).getAdapter().getItemCount());

        AddPoint addPoint = open(click(main, R.id.addmoney), AddPoint.class);
        // The deposit limits and UPI ids come from the backend's payment object, which the
        // dashboard answer wraps in a one-element array.
        assertEquals("Deposit: 200 - 100000 रुपये\nUPI: ashiq@paytm\nUPI: ashiq@okaxis\nUPI: ashiq@ybl\nUPI: ashiq@ibl",
                text(addPoint, R.id.body));
    }

    @Test
    public void withdrawPointShowsBalanceLimitsAndHours() throws Exception {
        Main_Screen main = dashboard(ACTIVE);
        WithdrawPoint withdraw = open(click(main, R.id.section33), WithdrawPoint.class);
        // Balance, limits and hours are combined into one text; the limits come from the dashboard
        // answer's one-element data array.
        assertEquals("Balance: ₹ 1250\nWithdrawal: 500 - 50000 रुपये\nTime: 07:00 - 12:00", text(withdraw, R.id.body));
        // The withdraw button is a second way into the same screen; open() checks that its intent
        // names WithdrawPoint.
        open(click(main, R.id.withdraw), WithdrawPoint.class);
    }

    @Test
    public void gameRatesShowRatesAndLimitsThatTheDashboardStored() throws Exception {
        Main_Screen main = dashboard(ACTIVE);
        Intent intent = click(main, R.id.section12);
        // The extra is the string "0", not an int.
        assertEquals("0", intent.getStringExtra("games"));
        GameRates rates = open(intent, GameRates.class);
        // These texts come from values the dashboard stored, not from a call made by GameRates.
        assertEquals("10-95 रुपये", text(rates, R.id.jodi_rate));
        assertEquals("10-9.5 रुपये", text(rates, R.id.haruf_rate));
        assertEquals("10-1400 रुपये", text(rates, R.id.panna_rate));
        assertEquals("200 रुपये", text(rates, R.id.min_deposit));
        assertEquals("500 रुपये", text(rates, R.id.min_withdrawal));
    }

    @Test
    public void helpCallCardAsksForPermissionThenDials() throws Exception {
        help help = open(click(dashboard(ACTIVE), R.id.b4), help.class);
        // Without CALL_PHONE the first click only asks for the permission.
        help.findViewById(R.id.callscreen).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(help).getLastRequestedPermission().requestedPermissions[0]);
        // Drops anything the first click may have started, so the next read gives the dialing
        // intent.
        nextStarted();

        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted, the click dials directly with ACTION_CALL rather than
        // opening the dialer.
        Intent call = click(help, R.id.callscreen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:919800000003", call.getDataString());
    }

    @Test
    public void transferPointShowsTheNotifications() throws Exception {
        TransferPoint notifications = open(click(dashboard(ACTIVE), R.id.rules), TransferPoint.class);
        RecyclerView rows = list(notifications);
        // TransferPoint lists the notifications array from the dashboard answer, two entries here.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Bonus", text(row(rows, 0), R.id.topic));
    }

    @Test
    public void profileShowsTheAccountThatLoginStored() throws Exception {
        profiles profile = open(click(dashboard(ACTIVE), R.id.section2), profiles.class);
        // Only the start and end of the text are checked; the middle holds the other payment
        // fields Login stored.
        assertTrue(text(profile, R.id.body).startsWith("Number: 9876543210\nGPay: 9876543210@okicici"));
        assertTrue(text(profile, R.id.body).endsWith("IFSC: SBIN0004321\nAccount: 30011223344"));
    }

    @Test
    public void howPlayShowsTheStoredText() throws Exception {
        HowPlay howPlay = open(click(dashboard(ACTIVE), R.id.howtoplay), HowPlay.class);
        assertTrue(text(howPlay, R.id.body).startsWith("Pick an open market"));
    }

    @Test
    public void marketChartShowsItsRows() throws Exception {
        RecyclerView markets = dashboard(ACTIVE).findViewById(R.id.recycler_view);
        // The chart button is in a market row whose listener was set by the adapter, so its intent
        // is read from the started queue rather than through click().
        row(markets, 0).findViewById(R.id.chart).performClick();
        Chart chart = open(nextStarted(), Chart.class);
        assertEquals("MORNING STAR", text(chart, R.id.title));
        RecyclerView rows = list(chart);
        // The second row, position 1, is checked so that row order is covered too.
        assertEquals("2026-12-13", text(row(rows, 1), R.id.date));
        assertEquals("28", text(row(rows, 1), R.id.digit));
    }

    @Test
    public void latestResultTileOpensItsMarket() throws Exception {
        // The tile opens the market of the latest result, DAY BAZAR, as the dashboard test finds
        // it.
        GameFinal game = open(click(dashboard(ACTIVE), R.id.bgMainmarket), GameFinal.class);
        assertEquals("DAY BAZAR\nडे बाज़ार", text(game, R.id.title));
        assertEquals("Open: 13:00\nClose: 15:00\nMax: 14:45\nBid: 10 - 5000 रुपये", text(game, R.id.body));
    }
}
