/*
 * Runs the app as an interactive console session under Robolectric. main runs the single test
 * through JUnitCore and exits with 0 or 1 depending on the result. The test keeps its own stack of
 * ActivityControllers, starting from the launcher intent. After each input line it either pushes
 * the activity the top screen started, or pops the top screen if it is finishing. print walks the
 * visible view tree and stores in the static list the last AdapterView it printed, which is what a
 * typed row number clicks.
 */
package com.quarinix.hungarytv;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as a device would: starts the launcher activity, prints each
 * screen, and takes a row number, "up" or "back" a line from standard input.
 * Started by `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The list that the screen printed last shows, for a row number to tap. */
    private static AdapterView<?> list;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        // Failures are printed here because JUnitCore run without a listener reports nothing by
        // itself.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Sends Log output, including the ad stub's lines, to the console.
        ShadowLog.stream = System.out;
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        screens.push(start(launcher));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            // Idling one second of simulated time runs posted work, such as the screens' delayed
            // ad calls, before the screen is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Activity activity = screens.peek().get();
            print(activity);
            String line = input.readLine();
            // End of input ends the session without closing the open screens.
            if (line == null) {
                return;
            }
            line = line.trim();
            if (line.equals("up")) {
                shadowOf(activity).clickMenuItem(android.R.id.home);
            } else if (line.equals("back")) {
                activity.onBackPressed();
            } else if (line.matches("\\d+")) {
                int position = Integer.parseInt(line);
                // Row numbers are ignored when no list was printed or when they are past its last
                // row.
                if (list != null && position < list.getAdapter().getCount()) {
                    // Unlike AppTest, this passes a real row view to the click.
                    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                }
            }
            // A started activity is checked before finishing, so a screen that both starts another
            // and finishes is handled as a start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                // Follows Android's order: pause the old screen, start the new one, then stop the
                // old screen.
                ActivityController<? extends Activity> below = screens.peek().pause();
                screens.push(start(started));
                below.stop();
            } else if (activity.isFinishing()) {
                screens.pop().pause().stop().destroy();
                // Popping the last screen ends the run.
                if (screens.isEmpty()) {
                    return;
                }
                // The screen beneath is restarted and resumed, so its onResume reaches the ad
                // object again.
                screens.peek().restart().resume();
            }
        }
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The intent must name its component explicitly; an implicit intent gives a null component
        // and a NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void print(Activity activity) {
        // Cleared first so that a screen without a list leaves no stale target for row numbers.
        list = null;
        // Every screen must be an AppCompatActivity with a support action bar, or this line
        // throws.
        System.out.println("== " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        print(activity.findViewById(android.R.id.content), "   ");
    }

    private static void print(View view, String indent) {
        // Hidden views are skipped together with all their children, so, for example, an invisible
        // info text is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before ViewGroup because an AdapterView is also a ViewGroup. Its rows are built
        // from the adapter and numbered from 0, and the last AdapterView printed becomes the tap
        // target.
        if (view instanceof AdapterView) {
            list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + i + ":");
                print(list.getAdapter().getView(i, null, list), indent + "   ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
    }
}
