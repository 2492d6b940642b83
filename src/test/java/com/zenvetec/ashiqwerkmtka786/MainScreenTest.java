/*
 * Tests what Main_Screen shows from the dashboard answer. The backend builds each answer from its
 * data object at request time. Tests therefore change backend.data before calling dashboard(), or
 * before a refresh, to see the screen handle empty results, an empty notification or a new
 * version. Account status decides which wallet views appear, and the share and logout entries are
 * followed through the intents they start.
 */
package com.zenvetec.ashiqwerkmtka786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.ashiqwerkmtka786.storage.ShareprefManager;

import org.junit.Test;

public class MainScreenTest extends AppTest {

    @Test
    public void dashboardShowsBalanceMarqueeSortedMarketsAndLatestResult() throws Exception {
        Main_Screen main = dashboard(ACTIVE);
        // The balance is the user's wallet field from the data, prefixed with a rupee sign.
        assertEquals("₹ 1250", text(main, R.id.points));
        assertEquals("Withdrawals are paid between 7 AM and 12 PM.", text(main, R.id.mtext));
        RecyclerView markets = main.findViewById(R.id.recycler_view);
        // The expected order is by opening time, which is what the list is meant to follow.
        String[] byOpenTime = {"MORNING STAR", "DAY BAZAR", "KALYAN NIGHT", "MIDNIGHT KING"};
        for (int i = 0; i < byOpenTime.length; i++) {
            // Each row gets its own holder bound to one position, so only that market's name is
            // read.
            assertEquals(byOpenTime[i], text(row(markets, i), R.id.gamename1));
        }
        // The newest result with a full date and time; "---" and "23:59" (no seconds) don't count.
        assertEquals("DAY BAZAR", text(main, R.id.tv_title));
        assertEquals("560-1", text(main, R.id.tv_subtitle));
        // Main_Screen stores dashboard values in the preferences, where later screens read them.
        assertEquals("95", ShareprefManager.getExamData("digit11", main));
        assertEquals("https://t.me/ashiqwerk_demo", ShareprefManager.getExamData("telegram", main));
    }

    @Test
    public void noResultsAndNoNotificationShowPlaceholders() throws Exception {
        // Read by the backend on the next /dashboard call, so the dashboard built below sees an
        // empty notification and hides the marquee.
        backend.data.addProperty("notification", "");
        // With every result set to "---", no market has a dated result, so the tile keeps its
        // placeholder.
        backend.data.getAsJsonArray("game").forEach(game -> game.getAsJsonObject().addProperty("result", "---"));
        Main_Screen main = dashboard(ACTIVE);
        assertEquals(View.GONE, main.findViewById(R.id.mtext).getVisibility());
        assertEquals("Latest Result", text(main, R.id.tv_title));
        assertEquals("---", text(main, R.id.tv_subtitle));
        main.findViewById(R.id.bgMainmarket).performClick();
        // With no latest market, the tile opens nothing.
        assertNull(nextStarted());
    }

    @Test
    public void inactiveAccountHidesWalletAndOpensNeitherWalletNorAddPoint() throws Exception {
        Main_Screen main = dashboard(INACTIVE);
        // For the INACTIVE account these wallet-related views are hidden, and the two clicks below
        // start nothing.
        assertEquals(View.GONE, main.findViewById(R.id.extraa).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rules).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.points).getVisibility());
        assertNull(click(main, R.id.section3));
        assertNull(click(main, R.id.addmoney));
    }

    @Test
    public void updatePanelShowsOnlyForAnotherVersion() throws Exception {
        Main_Screen main = dashboard(ACTIVE);
        // The server's version equals the app's 1.0, so the update panel stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.updatediv).getVisibility());

        // The version the app compares against comes from the settings key panna33.
        backend.data.getAsJsonObject("settings").addProperty("panna33", "2.0");
        // Refresh starts a new Main_Screen rather than reloading in place, so the new screen
        // fetches the changed data.
        Main_Screen reloaded = open(click(main, R.id.refreshh), Main_Screen.class);
        await(() -> reloaded.findViewById(R.id.updatediv).getVisibility() == View.VISIBLE);
        assertEquals("Current Version is : 1.0", text(reloaded, R.id.updatetext1));
        assertEquals("New Version is : 2.0", text(reloaded, R.id.updatetext2));
        assertEquals("https://example.com/ashiqwerk.apk", click(reloaded, R.id.updatebutton).getDataString());
    }

    @Test
    public void shareSendsTheLinkAndLogoutClearsTheSession() throws Exception {
        Main_Screen main = dashboard(ACTIVE);
        // The click starts a chooser; the share intent itself is its EXTRA_INTENT.
        Intent share = click(main, R.id.section13).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/ashiqwerk.apk"));

        Intent login = click(main, R.id.section15);
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // After logout both keys read as empty, so the next Login starts at the number step.
        assertEquals("", ShareprefManager.getExamData("TOKEN", main));
        assertEquals("", ShareprefManager.getExamData("USERNAME", main));
    }
}
