/*
 * Drives the app's three screens under Robolectric against the bundled channel data, checking what
 * each screen lists and shows and how it calls the ad object. Each test builds a fresh
 * FirstListActivity. The tap helper clicks a row and then builds, by hand, the activity that the
 * click's intent names, so screens are chained without a real back stack. Ad behaviour is checked
 * through the log lines that the StartAppAd stub writes under its tag. Timing is checked by moving
 * the main looper's clock forward explicitly.
 */
package com.quarinix.hungarytv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinix.hungarytv.model.Alphabet;
import com.quarinix.hungarytv.model.Channel;
import com.quarinix.hungarytv.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * setup() drives create, start, resume and visible, so the returned activity is already
     * resumed.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T tap(Activity activity, int listId, int position, Class<T> next) {
        ((ListView) activity.findViewById(listId)).performItemClick(null, position, position);
        // getNextStartedActivity removes the intent that the click recorded, so each tap sees only
        // the activity it started itself.
        return open(next, shadowOf(activity).getNextStartedActivity());
    }

    private static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Asks the adapter for a fresh row view instead of reading an on-screen child, so rows
        // outside the visible area can be read too.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> rows(Activity activity, int listId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ListView) activity.findViewById(listId)).getCount(); i++) {
            // Every row layout must contain a title_text view; a row without one throws a
            // NullPointerException here.
            rows.add(((TextView) row(activity, listId, i).findViewById(R.id.title_text)).getText().toString());
        }
        return rows;
    }

    private static List<String> adCalls() {
        List<String> calls = new ArrayList<>();
        // The stub logs each message as "<call> for <activity simple name>", so a message names
        // both the call and the screen that made it.
        ShadowLog.getLogsForTag("StartAppAd").forEach(item -> calls.add(item.msg));
        return calls;
    }

    private static int colour(Activity activity, int position) {
        // The row background must be a ColorDrawable, or this cast throws.
        return ((ColorDrawable) row(activity, R.id.first_list, position).findViewById(R.id.item_rl).getBackground()).getColor();
    }

    @Test
    public void startListsTheTenGroupsInAlternatingColours() {
        FirstListActivity first = open(FirstListActivity.class, new Intent());
        List<String> rows = rows(first, R.id.first_list);
        // These ten groups come from the bundled data in this order. Position 7 is the S-T group
        // that the later tests tap.
        assertEquals(Arrays.asList("Channels 0-9", "Channels A-B-C", "Channels D-E-F", "Channels G-H-I", "Channels J-K-L",
                "Channels M-N-O", "Channels P-Q-R", "Channels S-T", "Channels U-V-W", "Channels X-Y-Z"), rows);
        // Row 0 takes colorItemBg1 and row 1 takes colorItemBg2, which is the alternation the test
        // name describes.
        assertEquals(first.getColor(R.color.colorItemBg1), colour(first, 0));
        assertEquals(first.getColor(R.color.colorItemBg2), colour(first, 1));
    }

    @Test
    public void tappingAGroupListsJustItsChannels() {
        SecondListActivity second = tap(open(FirstListActivity.class, new Intent()), R.id.first_list, 7, SecondListActivity.class);
        // Tapping S-T leaves exactly these two titles from the asset data.
        assertEquals(Arrays.asList("Spektrum", "TV2"), rows(second, R.id.second_list));
        // The group screen enables the up arrow, which the up/back test then clicks.
        assertTrue((second.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void tappingAChannelShowsItsFirstSatelliteEntry() {
        SecondListActivity second = tap(open(FirstListActivity.class, new Intent()), R.id.first_list, 7, SecondListActivity.class);
        // Row 1 of the S-T group is TV2, as the previous test shows.
        DetailActivity detail = tap(second, R.id.second_list, 1, DetailActivity.class);
        assertEquals("TV2", detail.getSupportActionBar().getTitle());
        // Each id is checked against the expected text at the same index, so both arrays must stay
        // in the same order.
        int[] ids = {R.id.position_txt, R.id.satellite_txt, R.id.beam_eirp_txt, R.id.frequency_txt, R.id.system_txt,
                R.id.sr_fec_txt, R.id.encription_txt, R.id.packages_txt, R.id.lang_txt};
        String[] expected = {"4.0°W", "Amos 3", "Europe / 50 dBW", "10722 H", "DVB-S2", "30000 3/4", "Conax", "Digi TV", "Hungarian"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) detail.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void upAndBackCloseTheGroupAndDetailScreens() {
        // Runs the same steps twice: first closing each screen through the action bar home item,
        // then through the back key.
        for (boolean up : new boolean[]{true, false}) {
            SecondListActivity second = tap(open(FirstListActivity.class, new Intent()), R.id.first_list, 1, SecondListActivity.class);
            // The array is built before the loop runs, so the detail screen is opened while the
            // group screen is still live. The detail screen is then closed first and the group
            // screen second.
            for (AppCompatActivity screen : new AppCompatActivity[]{tap(second, R.id.second_list, 0, DetailActivity.class), second}) {
                // Clearing the log makes get(0) below this screen's onBackPressed, proving the
                // back press reaches the ad object before anything else is logged.
                ShadowLog.clear();
                if (up) {
                    shadowOf(screen).clickMenuItem(android.R.id.home);
                } else {
                    screen.onBackPressed();
                    assertEquals("onBackPressed for " + screen.getClass().getSimpleName(), adCalls().get(0));
                }
                // isFinishing only shows that finish() was requested; nothing here destroys the
                // activity.
                assertTrue(screen.isFinishing());
            }
        }
    }

    // Arguments are read left to right: the clock is read before the screen opens.
    private static <T extends Activity> T assertAdAbout180msAfterOpening(long opened, T screen) {
        String name = screen.getClass().getSimpleName();
        // onResume is forwarded during setup, before any delay has passed.
        assertTrue(adCalls().contains("onResume for " + name));
        // Moves the clock to 170 ms after opening. For example, opened at 1000 and a current time
        // of 1005 gives idleFor(165), which reaches 1170.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(opened + 170 - SystemClock.uptimeMillis()));
        assertFalse(adCalls().contains("showAd for " + name));
        // Another 20 ms reaches 190 ms after opening. The ad must therefore be shown between 170
        // and 190 ms, and showAd must come just before loadAd as the last two calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<String> calls = adCalls();
        assertEquals(Arrays.asList("showAd for " + name, "loadAd for " + name), calls.subList(calls.size() - 2, calls.size()));
        return screen;
    }

    @Test
    public void eachScreenForwardsItsLifecycleAndShowsThenLoadsAnAdAbout180msAfterItOpens() {
        // The log is not cleared between the three screens. The helper reads only the tail, and
        // each message carries its own screen's class name.
        FirstListActivity first = assertAdAbout180msAfterOpening(SystemClock.uptimeMillis(), open(FirstListActivity.class, new Intent()));
        SecondListActivity second = assertAdAbout180msAfterOpening(SystemClock.uptimeMillis(),
                tap(first, R.id.first_list, 1, SecondListActivity.class));
        assertAdAbout180msAfterOpening(SystemClock.uptimeMillis(), tap(second, R.id.second_list, 0, DetailActivity.class));
        // A separate first screen is built and paused; no looper time passes, so its onPause is
        // the newest log entry.
        Robolectric.buildActivity(FirstListActivity.class).setup().pause();
        assertEquals("onPause for FirstListActivity", adCalls().get(adCalls().size() - 1));
    }

    /**
     * Opens the group screen directly with hand-made extras under the keys SecondListActivity
     * reads, without going through the first screen.
     */
    private static SecondListActivity group(ArrayList<Channel> channels, String... letters) {
        return open(SecondListActivity.class, new Intent().putExtra("Channels", channels)
                .putExtra("AlphabetModel", new Alphabet("Channels", letters)));
    }

    @Test
    public void aGroupKeepsTitlesStartingWithItsLettersInEitherCaseAndSaysWhenNoneDo() {
        // Gson reads this single-quoted JSON leniently; every satellites field stays null because
        // no entry has that key.
        ArrayList<Channel> channels = Utils.parseJson("[{'title':'sport1'},{'title':'TV2'},{'title':'ATV'},{'title':'1 Music'}]");
        // "S" and "t" keep sport1 and TV2, so letter matching ignores case in both directions; ATV
        // and 1 Music are dropped.
        SecondListActivity some = group(channels, "S", "t");
        assertEquals(Arrays.asList("sport1", "TV2"), rows(some, R.id.second_list));
        assertEquals(View.INVISIBLE, some.findViewById(R.id.info_text).getVisibility());
        // No title starts with X, Y or Z, so the list is empty and the info text becomes visible.
        SecondListActivity none = group(channels, "X", "Y", "Z");
        assertEquals(0, none.<ListView>findViewById(R.id.second_list).getCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.info_text).getVisibility());
    }

    @Test
    public void parseJsonGivesChannelsAndTheirSatelliteFields() {
        // Satellite keys that an entry lacks stay null, and the empty satellites array of M1 gives
        // an empty list.
        ArrayList<Channel> channels = Utils.parseJson("[{'title':'Duna','satellites':[{'beam_eirp':'Europe','sr_fec':'27500 5/6'},"
                + "{'position':'9.0°E'}]},{'title':'M1','satellites':[]}]");
        assertEquals("M1", channels.get(1).getTitle());
        assertEquals("Europe", channels.get(0).getSatellites().get(0).getBeam_eirp());
        assertEquals("27500 5/6", channels.get(0).getSatellites().get(0).getSr_fec());
        assertEquals("9.0°E", channels.get(0).getSatellites().get(1).getPosition());
    }
}
