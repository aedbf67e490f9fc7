/*
 * Robolectric tests of MainActivity's drawer items, back handling and exit flow. Before building
 * the activity, each test sets up SdkInitProvider so the SDK's global state exists. The main
 * looper is advanced by hand with idle, and slide stands in for drawn frames so the drawer
 * animation finishes.
 */
package ix.proxy.vpnforgames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import free.vpn.master.proxy.hotspot.vpnforpubg.R;

import ix.proxy.vpnforgames.dialogs.ExitBottomSheet;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unified.vpn.sdk.SdkInitProvider;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndExitTest {

    private MainActivity main;

    @Before
    public void start() {
        // Must run before the activity is built: the provider's onCreate sets up the SDK state
        // that Android would otherwise create when the process starts.
        Robolectric.setupContentProvider(SdkInitProvider.class);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Advances the paused main looper's clock and runs any posted work that falls due in that
     * time. idle(0) runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Robolectric draws no frames: run the drawer's slide as drawing would, for a second. */
    private static void slide(DrawerLayout drawer) {
        // 60 steps of 16 ms come to 960 ms of looper time, with each computeScroll moving the
        // drawer as one drawn frame would.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerItemsShareGiveFeedbackAndOpenThePrivacyPolicy() {
        main.binding.shareApp.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the intent wrapped inside the chooser, not on the chooser
        // itself.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // Checked with startsWith, so any text after the share string does not fail the test.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.share_app_text)));

        main.binding.feedback.performClick();
        assertTrue(main.feedbackDialog.isShowing());

        main.binding.privacy.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        // checkActivities(true) makes later startActivity calls fail when no activity resolves the
        // intent, so the second privacy click takes the no-browser path.
        shadowOf(main.getApplication()).checkActivities(true);
        main.binding.privacy.performClick();
        // The expected text has a trailing space and must match the toast exactly.
        assertEquals("No Browser Found ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheDrawerThenTheExitSheetClosesTheApp() {
        DrawerLayout drawer = main.binding.drawerLayout;
        main.binding.content.menu.performClick();
        // Opening is animated, so the drawer reads as open only after the slide.
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.getOnBackPressedDispatcher().onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        main.getOnBackPressedDispatcher().onBackPressed();
        // idle(0) lets the exit sheet's fragment transaction run before the sheet is looked up by
        // its tag.
        idle(0);
        ExitBottomSheet sheet = (ExitBottomSheet) main.getSupportFragmentManager().findFragmentByTag("exit");
        sheet.binding.firstTextView.performClick();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitScreen.class.getName(), exit.getComponent().getClassName());

        ExitScreen screen = Robolectric.buildActivity(ExitScreen.class, exit).setup().get();
        // At 1500 ms the exit screen is still open, and by 2000 ms in all it is finishing, so its
        // close delay falls between the two.
        idle(1500);
        assertFalse(screen.isFinishing());
        idle(500);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anExitSheetRecreatedWithItsScreenCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        // Rebuilds the activity as a configuration change would, with the exit sheet showing.
        controller.recreate();
        idle(0);
        // The sheet that was restored with the recreated activity must be gone.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("exit"));
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        // Back after recreation still opens a new, visible exit sheet.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("exit").isVisible());
    }
}
