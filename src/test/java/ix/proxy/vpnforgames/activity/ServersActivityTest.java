/*
 * Tests the two-tab server picker against static ServerLists, which fillLists fills with three
 * servers and a VIP list holding one of them, plus empty AppState search texts. open builds the
 * activity with a from extra that picks the starting tab and then calls idle. idle alternates
 * looper draining with short real sleeps, so updates posted back from other threads get laid out.
 * list finds each tab's RecyclerView through the pager fragment tag f plus position, and names
 * reads the rows that are currently bound as children.
 */
package ix.proxy.vpnforgames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppState;
import free.vpn.master.proxy.hotspot.vpnforpubg.R;
import holders.ServerLists;
import valtavel.vpnmaster.vpnforgames.model.Servers;

/**
 * The servers screen with the lists that the main screen's locations callback fills.
 */
@RunWith(RobolectricTestRunner.class)
public class ServersActivityTest {

    @Before
    public void fillLists() {
        // The same Singapore object goes into both lists, so it appears in the all tab as well as
        // the VIP tab.
        Servers sg = new Servers("Singapore", "sg", "VIP Server");
        ServerLists.allList.clear();
        ServerLists.allList.addAll(Arrays.asList(new Servers("Germany", "de", "Free Server"), new Servers("France", "fr", "Free Server"), sg));
        ServerLists.vipList.clear();
        ServerLists.vipList.add(sg);
        // The search texts are static and shared, so a filter left by an earlier test is cleared
        // here.
        AppState.allSearchText.setValue("");
        AppState.vipSearchText.setValue("");
    }

    private static ServersActivity open(String from) {
        Context context = RuntimeEnvironment.getApplication();
        ServersActivity activity = Robolectric.buildActivity(ServersActivity.class,
                new Intent(context, ServersActivity.class).putExtra("from", from)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Twenty rounds of idle and a 10 ms sleep give about 200 ms of real time for background
        // work to post back; an interrupt fails the test.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static RecyclerView list(ServersActivity activity, int page) {
        return activity.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(R.id.recycler_view);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only bound child rows are read, so the lists must be short enough to fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void tabsListSearchFiltersAndChoosingStoresTheServer() {
        ServersActivity activity = open("all");
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("Germany", "France", "Singapore"), names(list(activity, 0)));

        // ANC matches only France, which contains anc in lower case, so the filter ignores case.
        activity.binding.searchField.setText("ANC");
        idle();
        assertEquals(Arrays.asList("France"), names(list(activity, 0)));

        // The VIP tab still lists Singapore, which does not contain ANC, so the filter typed on
        // the all tab does not reach it.
        activity.binding.vipTab.performClick();
        idle();
        assertEquals(Arrays.asList("Singapore"), names(list(activity, 1)));

        // Tapping a row stores the server's country, flag and type in the Storage preferences and
        // finishes the activity.
        list(activity, 1).getChildAt(0).performClick();
        assertEquals("Singapore", activity.getSharedPreferences("Storage", Context.MODE_PRIVATE).getString("Server_Country", null));
        assertEquals("sg", activity.getSharedPreferences("Storage", Context.MODE_PRIVATE).getString("Server_Flag", null));
        assertEquals("VIP Server", activity.getSharedPreferences("Storage", Context.MODE_PRIVATE).getString("Server_Type", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipOpensTheVipTabAndBackGoesToAllThenCloses() {
        ServersActivity activity = open("vip");
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("Singapore"), names(list(activity, 1)));
        // From the VIP tab, the first back returns to the all tab and keeps the activity open; the
        // second back finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChosenServerIsMarked() {
        open("all");
        // The choice made in the second instance is checked in a third, fresh instance, so the on
        // mark comes from the stored choice rather than from one activity's state.
        list(open("all"), 0).getChildAt(1).performClick();
        ImageView mark = list(open("all"), 0).getChildAt(1).findViewById(R.id.on_off);
        assertEquals(R.drawable.on, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void serversArrivingAfterAnEmptyTabReplaceItsEmptyText() {
        // The list is copied first because allList itself is cleared and refilled later.
        ArrayList<Servers> servers = new ArrayList<>(ServerLists.allList);
        ServerLists.allList.clear();
        ServersActivity activity = open("all");
        View empty = activity.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.empty_text);
        assertEquals(View.VISIBLE, empty.getVisibility());

        ServerLists.allList.addAll(servers);
        // Setting allLiveData tells the already open tab that the list changed, which hides the
        // empty text and shows the rows.
        ServerLists.allLiveData.setValue(ServerLists.allList);
        idle();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(Arrays.asList("Germany", "France", "Singapore"), names(list(activity, 0)));
    }
}
