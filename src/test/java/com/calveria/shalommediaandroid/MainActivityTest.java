/*
 * Drives MainActivity under Robolectric with AppHost's helpers. Each test launches the activity,
 * taps menu rows or views, settles the sliding pane, and then checks the content screen, pane
 * state, orientation, toasts and started intents. The sign-up test talks to the live backend and
 * uses purge and refuse on the SignUp class to force a failed save before a good one. Bus tests
 * post through BusProvider's shared instance. Where a test must count reposts, it registers this
 * object as a subscriber and unregisters it before asserting. AppHost's install sets
 * app_first_time before every test.
 */
package com.calveria.shalommediaandroid;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calveria.shalommediaandroid.activities.MainActivity;
import com.calveria.shalommediaandroid.events.BusProvider;
import com.calveria.shalommediaandroid.events.LiveHomeTvEvent;
import com.calveria.shalommediaandroid.events.MainActivityEvent;
import com.calveria.shalommediaandroid.events.RefreshShowsEvent;
import com.calveria.shalommediaandroid.events.RotateScreenEvent;
import com.calveria.shalommediaandroid.events.ShowAllEvent;
import com.calveria.shalommediaandroid.models.Notification;
import com.calveria.shalommediaandroid.service.MyMediaPlayerService;
import com.calveria.shalommediaandroid.services.ShalomMediaService;
import com.calveria.shalommediaandroid.storage.NotificationDbHelper;
import com.calveria.shalommediaandroid.utils.Constants;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHost {
    static final int PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * What screen() returns for the home content: fragment class MainFragmentSeparate under the
     * back stack name MainFragment.
     */
    static final String HOME = "MainFragmentSeparate:MainFragment";
    /**
     * Counts RefreshShowsEvents delivered to this object, but only while a test has it registered
     * on the bus.
     */
    int reposted;

    /**
     * Otto calls this for each RefreshShowsEvent posted while this object is registered.
     */
    @Subscribe
    public void onRefreshShows(RefreshShowsEvent event) {
        reposted++;
    }

    @Test
    public void startShowsHomeAndMenuAndStartsSchedule() {
        launch();
        assertEquals(HOME, screen());
        // Launching leaves exactly one back stack entry, the home screen.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // Eleven menu rows, each followed by a separator, make 22 children; this is why row()
        // reads child 2 * position.
        assertEquals(22, ((LinearLayout) view(R.id.menu_llay)).getChildCount());
        assertEquals("Shalom America", menuTitles().get(0));
        assertEquals("Reminders", menuTitles().get(6));
        // The getBoolean default is true, so this passes only if launching stored signup as false.
        assertFalse(activity.getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE).getBoolean("signup", true));
        // The first service the launch starts is the schedule action of ShalomMediaService.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ShalomMediaService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.calveria.shalommediaandroid.services.action.schedule", service.getAction());
    }

    @Test
    public void menuOpensClosesAndHoldsPortraitUntilTheFirstChoice() {
        launch();
        assertEquals(PORTRAIT, activity.getRequestedOrientation());
        // The test forces landscape so the next assertion shows that opening the menu sets
        // portrait again.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        tap(R.id.side_menu1);
        assertTrue(paneOpen());
        assertEquals(PORTRAIT, activity.getRequestedOrientation());
        // Tapping the Reminders header expands its list in place without closing the pane, and
        // app_first_time stays true.
        row(6).findViewById(R.id.notifymain).performClick();
        assertEquals(View.VISIBLE, row(6).findViewById(R.id.expandlist).getVisibility());
        assertTrue(Constants.app_first_time);
        // Choosing a real row, here Shows, closes the pane and clears app_first_time.
        tapRow(3);
        assertFalse(paneOpen());
        assertFalse(Constants.app_first_time);
        tap(R.id.side_menu1);
        assertTrue(paneOpen());
        tap(R.id.side_menu1);
        assertFalse(paneOpen());
    }

    @Test
    @Config(qualifiers = "en-rIN")
    public void indiaViewersGetTheIndiaOrderAndTheIndiaChannelAtHome() {
        launch();
        assertEquals("[Shalom India, Shalom America, Shalom Europe, Shows, Listen, Schedule, Reminders, Prayer Request, "
                + "Shalom Times, Sunday Shalom, Sign Up for Updates]", menuTitles().toString());
        assertEquals("http://live.example/india.m3u8", shadowOf((android.widget.VideoView) view(R.id.live_video)).getVideoURIString());
        // In the India order, row 1 is Shalom America.
        tapRow(1);
        assertEquals("LiveAmericaTvFragment:LiveAmericaTv", screen());
        assertEquals("http://live.example/america.m3u8", shadowOf((android.widget.VideoView) view(R.id.live_video)).getVideoURIString());
    }

    @Test
    public void menuRowsAndItemClicksOpenTheirScreens() {
        launch();
        String[] screens = {HOME, "LiveIndiaTvFragment:LiveIndiaTv", "LiveEuropeTvFragment:LiveEuropeTv", "Shows_Main:ShowsMain",
                "Listen_Main:ListenMain", "Schedule_Main:ScheduleMain", null, "WebFragment:Webview https://www.prayers.example/contact/prayer",
                "WebFragment:Webview http://www.times.example/", "WebFragment:Webview http://www.sunday.example"};
        // Each position is tried two ways: an even way taps the row and an odd way calls
        // onItemClick directly. For example, way 7 gives position 3 through onItemClick and
        // expects Shows_Main.
        for (int way = 0; way < 20; way++) {
            int position = way / 2;
            // Position 6 is Reminders, which expands in place instead of opening a screen, so it
            // has no expected screen.
            if (screens[position] == null) {
                continue;
            }
            tap(R.id.side_menu1);
            if (way % 2 == 0) {
                tapRow(position);
            } else {
                activity.onItemClick(null, null, position, position);
                settle();
            }
            // For web screens, the last loaded URL is appended so the expected string checks both
            // the fragment and the page.
            String url = screen().startsWith("Web") ? " " + shadowOf((WebView) view(R.id.web_view)).getLastLoadedUrl() : "";
            assertEquals(screens[position], screen() + url);
            assertFalse(paneOpen());
        }
        tap(R.id.main_logo_layout);
        assertEquals(HOME, screen());
        // Nine screened positions chosen twice each give 18 entries. The launch entry and the logo
        // tap bring the total to 20, so every choice pushes an entry, even a repeat of home.
        assertEquals(20, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void signUpChecksTheAddressAndSavesItOnce() throws Exception {
        // Starts with no SignUp records, so the address is new to the backend.
        purge("SignUp");
        launch();
        tapRow(10);
        EditText email = (EditText) view(R.id.email_edt);
        assertEquals(View.VISIBLE, view(R.id.sign_frame).getVisibility());
        // Pairs of input and expected error: blank text gives " Enter Email" and a malformed
        // address gives " Enter Valid  Email". The loop steps by two.
        String[] inputs = {"  ", " Enter Email", "someone@", " Enter Valid  Email"};
        for (int i = 0; i < inputs.length; i += 2) {
            email.setText(inputs[i]);
            view(R.id.sign_up_txv).performClick();
            assertEquals(inputs[i + 1], email.getError().toString());
        }
        SharedPreferences preferences = activity.getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE);
        // With create refused, the save fails. The frame stays open and the signup flag stays
        // false.
        refuse("SignUp", "create");
        email.setText("new@shalom.example");
        // Clearing the error first lets idleUntil wait for the error from this attempt, not an old
        // one.
        email.setError(null);
        view(R.id.sign_up_txv).performClick();
        idleUntil(() -> email.getError() != null);
        assertEquals(View.VISIBLE, view(R.id.sign_frame).getVisibility());
        assertFalse(preferences.getBoolean("signup", true));
        // purge also grants every operation again, so this time the save goes through.
        purge("SignUp");
        email.setError(null);
        view(R.id.sign_up_txv).performClick();
        idleUntil(() -> view(R.id.sign_frame).getVisibility() == View.GONE);
        // The where clause is URL-encoded JSON that matches mailID. The saved record carries
        // deviceType ANDROID.
        assertTrue(admin("GET", "classes/SignUp?where=%7B%22mailID%22:%22new@shalom.example%22%7D", null).contains("\"deviceType\":\"ANDROID\""));
        assertTrue(preferences.getBoolean("signup", false));

        // Once signup is stored as true, opening the form again and submitting gives the
        // already-subscribed error with no idling.
        tapRow(10);
        view(R.id.sign_up_txv).performClick();
        assertEquals(" You are subscribed already ", email.getError().toString());
        view(R.id.close_imv).performClick();
        assertEquals(View.GONE, view(R.id.sign_frame).getVisibility());
    }

    @Test
    public void shareSendsTheLinkToInstalledApps() {
        launch();
        view(R.id.fb_share).performClick();
        // Facebook sharing opens FacebookActivity, and the link travels in its extras.
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        assertTrue(facebook.getExtras().toString().contains("https://goo.gl/Lmu87q"));

        int[] buttons = {R.id.twitter_share, R.id.whatsapp_share, R.id.instagram_share};
        // Display names are at 0 to 2 and package names at 3 to 5, so apps[i + 3] is the package
        // for apps[i].
        String[] apps = {"Twitter", "WhatsApp", "Instagram", "com.twitter.android", "com.whatsapp", "com.instagram.android"};
        for (int i = 0; i < 3; i++) {
            view(buttons[i]).performClick();
            // With the package absent, the button shows a not-installed toast instead of sharing.
            assertEquals(apps[i] + " not Installed", ShadowToast.getTextOfLatestToast());
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i + 3];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = apps[i + 3];
            shadowOf(app.getPackageManager()).installPackage(info);
            view(buttons[i]).performClick();
            // The started activity is a chooser; EXTRA_INTENT holds the share intent aimed at that
            // package.
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(apps[i + 3], share.getPackage());
            assertEquals("https://goo.gl/Lmu87q", share.getStringExtra(Intent.EXTRA_TEXT));
            // Instagram, at i == 2, also gets the share image as a stream and has the link copied
            // to the clipboard.
            if (i == 2) {
                assertEquals(Uri.parse("android.resource://com.calveria.shalommediaandroid/" + R.mipmap.ic_share_image), share.getParcelableExtra(Intent.EXTRA_STREAM));
                assertEquals("https://goo.gl/Lmu87q", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
            }
        }
    }

    /**
     * Builds a reminder fromNow milliseconds ahead; a negative value puts it in the past.
     */
    static Notification reminder(String name, long fromNow) {
        Notification notification = new Notification();
        notification.setName(name);
        notification.setTime(new Date(System.currentTimeMillis() + fromNow));
        return notification;
    }

    @Test
    public void remindersListTheUpcomingOnesAndDropThePast() {
        launch();
        View reminders = row(6).findViewById(R.id.notifymain);
        ListView list = (ListView) row(6).findViewById(R.id.expandlist);
        reminders.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // With no stored reminders, the list shows a single "No Reminder" placeholder and the bell
        // is black.
        assertEquals("No Reminder", ((Notification) list.getAdapter().getItem(0)).getName());
        assertEquals(R.mipmap.ic_bell_black, bell());

        NotificationDbHelper db = new NotificationDbHelper(activity);
        // "Now_" is due at the moment of insertion, so it is already past when the list reloads.
        // Only "Soon_" should survive.
        db.addNotification(reminder("Now_", 0));
        db.addNotification(reminder("Past_", -60000));
        db.addNotification(reminder("Soon_", 60000));
        // A second click on the header collapses the list and reloads it. The past entries are
        // dropped from both the list and the database.
        reminders.performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Soon_", ((Notification) list.getAdapter().getItem(0)).getName());
        assertEquals(R.mipmap.ic_bell_red, bell());
        assertEquals(1, db.getAllNotifications().size());

        // With no reminders left, the bell turns black again.
        db.deleteWhere("Soon_");
        view(R.id.notifymain).performClick();
        // The reminders list opened from the main bar sits as the third child of main's parent,
        // separate from the menu row's list.
        ListView own = (ListView) ((ViewGroup) view(R.id.main).getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, own.getVisibility());
        assertEquals(0, own.getAdapter().getCount());
        assertEquals(R.mipmap.ic_bell_black, bell());
    }

    @Test
    public void backClosesMenuReturnsHomeAndExitsOnASecondPressWithinFiveSeconds() {
        launch();
        // Opens Schedule so the first back press has a screen to leave.
        tapRow(5);
        activity.onBackPressed();
        idle();
        assertEquals(HOME, screen());
        // Only a ShowAllEvent named "AllShows" opens the shows screen. It opens under a null back
        // stack name, and "other" changes nothing.
        BusProvider.getInstance().post(new ShowAllEvent("other"));
        BusProvider.getInstance().post(new ShowAllEvent("AllShows"));
        idle();
        assertEquals("Shows_Main:null", screen());
        activity.onBackPressed();
        assertEquals(HOME, screen());

        tap(R.id.side_menu1);
        // With the pane open, back closes it instead of leaving.
        activity.onBackPressed();
        settle();
        assertFalse(paneOpen());
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Waiting past the five-second window means the next press only warns again, and the press
        // after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void busEventsSwitchBarsAndOrientationAndRepostARefreshOnce() {
        launch();
        Object[] events = {new MainActivityEvent(true), new MainActivityEvent(false), new LiveHomeTvEvent(true), new LiveHomeTvEvent(false)};
        for (int i = 0; i < 4; i++) {
            // Even indexes pair a fullscreen rotation with a true event, giving landscape with
            // main and left_pane gone. Odd indexes give portrait with both visible.
            boolean fullscreen = i % 2 == 0;
            BusProvider.getInstance().post(new RotateScreenEvent(fullscreen));
            BusProvider.getInstance().post(events[i]);
            assertEquals(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : PORTRAIT, activity.getRequestedOrientation());
            assertEquals(fullscreen ? View.GONE : View.VISIBLE, view(R.id.main).getVisibility());
            assertEquals(fullscreen ? View.GONE : View.VISIBLE, view(R.id.left_pane).getVisibility());
        }

        BusProvider.getInstance().register(this);
        // This direct post counts once because the test is registered.
        BusProvider.getInstance().post(new RefreshShowsEvent());
        for (int i = 0; i < 2; i++) {
            // The string "shows_event" is posted twice. A total of 2 means the activity reposted a
            // RefreshShowsEvent for only one of them.
            BusProvider.getInstance().post("shows_event");
            idle();
        }
        BusProvider.getInstance().unregister(this);
        assertEquals(2, reposted);
    }

    @Test
    public void destroyUnregistersAndStopsThePlayer() {
        launch();
        controller.pause().stop().destroy();
        // Cleared so AppHost's uninstall does not destroy the activity a second time.
        controller = null;
        assertEquals(MyMediaPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // After destroy the activity is off the bus, so a fullscreen event leaves main visible.
        BusProvider.getInstance().post(new MainActivityEvent(true));
        assertEquals(View.VISIBLE, view(R.id.main).getVisibility());
    }
}
