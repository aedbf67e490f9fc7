/*
 * Keeps its own back stack of ActivityControllers. start pushes each new activity, or empties the
 * stack first for FLAG_ACTIVITY_CLEAR_TASK. settle advances the looper in 100 ms steps, pushes any
 * activity the app started, and pops finished ones while resuming the one beneath. print renders
 * the top screen and writes it out only when it differs from the last output held in shown, and
 * tracks notifications the same way. Commands act on the top activity, looking in a showing dialog
 * first, and every command except wait is followed by two seconds of settling.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: runs the app in Robolectric as Android would. It creates the manifest's
 * content providers as Android does at process start, launches the launcher activity, lets the main
 * looper run with its posted delays, follows each activity the app starts or finishes, and prints each
 * screen (activity, the texts it shows, dialogs, toasts, notifications).
 * Commands on standard input act as the user: tap ID, type ID TEXT, back, wait SECONDS, quit.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The last element is the top, visible activity; an empty stack means the app has closed.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The last printed screen and notification text, kept so unchanged output is not printed again
     * on every step.
     */
    private String shown = "";
    private String notifications = "";

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Lists the manifest's providers through GET_PROVIDERS and creates each one with its own
        // ProviderInfo.
        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "ix.proxy.vpnforgames.activity.Splash");
        start(launch);
        settle(15);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until end of input or quit; the split limit of 3 keeps spaces inside type's text,
        // so type search_field new york gives the id search_field and the text new york.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] cmd = line.trim().split(" ", 3);
            System.out.println("> " + line.trim());
            // A tap or type with no id, or with an id not on this screen, is reported rather than
            // throwing.
            if ((cmd[0].equals("tap") || cmd[0].equals("type")) && (cmd.length < 2 || find(cmd[1]) == null)) {
                System.out.println("-- no such view on this screen");
            } else if (cmd[0].equals("tap")) {
                find(cmd[1]).performClick();
            } else if (cmd[0].equals("type")) {
                ((EditText) find(cmd[1])).setText(cmd.length > 2 ? cmd[2] : "");
            } else if (cmd[0].equals("back")) {
                // A showing dialog takes the back press first, as it would on a device.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    top().getOnBackPressedDispatcher().onBackPressed();
                }
            } else if (cmd[0].equals("wait")) {
                // wait settles for its own number of seconds and skips the usual two-second
                // settle.
                settle(Integer.parseInt(cmd[1]));
                continue;
            }
            settle(2);
        }
    }

    private androidx.activity.ComponentActivity top() {
        return (androidx.activity.ComponentActivity) stack.get(stack.size() - 1).get();
    }

    private View find(String id) {
        Activity activity = top();
        // Resolves the name as an id resource in the app package, searches a showing dialog first,
        // then falls back to the activity.
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(res) : null;
        return view != null ? view : activity.findViewById(res);
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // CLEAR_TASK destroys every stacked activity from the top down; otherwise the current top
        // is only paused and stopped, as when another activity covers it.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
        } else if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        // setup runs create, start, resume and visible, so the new activity is in front before
        // print reads it.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        print();
    }

    /** Runs the main looper for the given seconds of app time, following activities as they come and go. */
    private void settle(int seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Takes seconds times 10 steps of 100 ms, so settle(15) is 150 steps: 15 s of looper time
        // and at least 3 s of real sleep.
        for (int step = 0; step < seconds * 10; step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only one started intent is taken per step; any other waits for a later step.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
            }
            // Pops every finishing activity and restarts and resumes each one that becomes the
            // top.
            while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (!stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            }
            if (stack.isEmpty()) {
                // Settling stops early once no activity is left.
                System.out.println("== the app closed");
                return;
            }
            print();
        }
    }

    private void print() {
        Activity activity = stack.get(stack.size() - 1).get();
        StringBuilder out = new StringBuilder("== screen " + activity.getClass().getName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getLatestToast() != null) {
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        // Prints only when the screen text changed since the last print.
        if (!out.toString().equals(shown)) {
            shown = out.toString();
            System.out.print(shown);
        }
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder posted = new StringBuilder();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            posted.append("-- notification [").append(n.getChannelId()).append("] ")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        if (!posted.toString().equals(notifications)) {
            notifications = posted.toString();
            // When notifications clear after some were shown, a no-notification line is printed
            // instead.
            System.out.print(notifications.isEmpty() ? "-- no notification\n" : notifications);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view and all its children are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                // Only positive ids are looked up; an id made at run time throws
                // NotFoundException, which is caught so the text prints without a name.
                id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            } catch (android.content.res.Resources.NotFoundException generated) {
                // an id made at run time has no name
            }
            // Each line reads as two spaces, the id name and colon when known, then the text, such
            // as status: Connected.
            out.append("  ").append(id.isEmpty() ? "" : id + ": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
