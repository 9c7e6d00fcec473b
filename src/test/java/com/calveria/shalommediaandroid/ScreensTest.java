/*
 * Checks the content screens against the live backend and Robolectric's media shadows. Tests seed
 * backend classes with admin calls, launch, run the started ShalomMediaService intents on the test
 * thread, then idle until lists fill. Failure paths are provoked by refusing find on a class, and
 * the test expects either a toast or an error row. Listen playback is followed into
 * MyMediaPlayerService by building that service from its started intent and reading its private
 * player by reflection.
 */
package com.calveria.shalommediaandroid;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calveria.shalommediaandroid.fragments.Publication_Main;
import com.calveria.shalommediaandroid.models.Notification;
import com.calveria.shalommediaandroid.service.MyMediaPlayerService;
import com.calveria.shalommediaandroid.services.ShalomMediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppHost {

    @Test
    public void homeAndLiveChannelsPlayAndToggleFullscreen() {
        launch();
        // In the default locale the first three rows are America, India and Europe, in that order.
        String[] channels = {"america", "india", "europe"};
        for (int position = 0; position < 3; position++) {
            tapRow(position);
            VideoView video = (VideoView) view(R.id.live_video);
            assertEquals("http://live.example/" + channels[position] + ".m3u8", shadowOf(video).getVideoURIString());
            assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
            // Two clicks on the video: the first hides main and left_pane in landscape, and the
            // second restores them in portrait.
            for (int visibility : new int[]{View.GONE, View.VISIBLE}) {
                video.performClick();
                assertEquals(visibility, view(R.id.main).getVisibility());
                assertEquals(visibility, view(R.id.left_pane).getVisibility());
                assertEquals(visibility == View.GONE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                        activity.getRequestedOrientation());
            }
        }
        tapRow(0);
        // The home screen's show-all link opens Shows_Main under a null back stack name.
        tap(R.id.show_all_txv);
        assertEquals("Shows_Main:null", screen());
    }

    @Test
    public void showsListTheBackendAndToastAFailedRefresh() throws Exception {
        // Both lists are emptied, then seeded with one record each, so each list view should hold
        // exactly one row.
        purge("ShowsNew");
        purge("ShalomVideos");
        admin("POST", "classes/ShowsNew", "{\"Title\":\"Show A\"}");
        admin("POST", "classes/ShalomVideos", "{\"Title\":\"Video A\"}");
        launch();
        tapRow(3);
        // The shows screen starts service intents that run only when runServices executes them.
        runServices();
        ListView shows = (ListView) view(R.id.shows_list);
        ListView videos = (ListView) view(R.id.videos_list);
        idleUntil(() -> shows.getCount() == 1 && videos.getCount() == 1);
        assertEquals("Show A", shows.getItemAtPosition(0));
        assertEquals("Video A", videos.getItemAtPosition(0));

        // With find refused, reopening the screen reports the backend's error as a toast.
        refuse("ShowsNew", "find");
        tapRow(3);
        runServices();
        idleUntil(() -> "Permission denied".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scheduleListsProgramsAndFailedDaysAndATapSavesAReminder() throws Exception {
        purge("ShalomTVSchedule");
        // Noon tomorrow in the device zone; addProgram stores it in New York wall time.
        ZonedDateTime noon = LocalDate.now().plusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault());
        ShalomMediaServiceTest.addProgram("Talk", noon, "US");
        launch();
        runServices();
        tapRow(5);
        ListView list = (ListView) view(R.id.schedule_list);
        String start = noon.format(ShalomMediaServiceTest.PHONE);
        // A row reads the title, two spaces, then the start in the PHONE pattern.
        assertEquals("Talk  " + start, list.getItemAtPosition(0));
        // Tapping a program saves a reminder named title_start, which then shows in the Reminders
        // list and turns the bell red.
        list.performItemClick(null, 0, 0);
        row(6).findViewById(R.id.notifymain).performClick();
        ListView reminders = (ListView) row(6).findViewById(R.id.expandlist);
        assertEquals("Talk_" + start, ((Notification) reminders.getItemAtPosition(0)).getName());
        assertEquals(R.mipmap.ic_bell_red, bell());

        refuse("ShalomTVSchedule", "find");
        // Reruns the schedule with find refused. The same list view grows to three rows, and the
        // last one carries the error text.
        ShalomMediaService.startActionSchedule(app);
        runServices();
        idle();
        assertEquals(3, list.getCount());
        assertEquals("Error no: x6- General Exception", list.getItemAtPosition(2));
    }

    @Test
    public void listenPlaysAndStopsTheStream() throws Exception {
        // Registers the stream with a 60-second duration so the shadow player can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://radio.example/listen.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        launch();
        runServices();
        tapRow(4);
        TextView play = (TextView) view(R.id.play_txv);
        play.performClick();
        assertEquals("Stop", play.getText().toString());
        // Tapping play only starts the service, so the test builds it from that intent and
        // delivers a start command by hand.
        ServiceController<MyMediaPlayerService> service =
                Robolectric.buildService(MyMediaPlayerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle();
        // mediaPlayer is private, so reflection reads the service's player.
        Field field = MyMediaPlayerService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(service.get());
        assertTrue(player.isPlaying());

        play.performClick();
        assertEquals("Play", play.getText().toString());
        assertEquals(MyMediaPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Destroying the service takes its player to the END state.
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void publicationListsTheVerses() throws Exception {
        purge("BibleVerses");
        admin("POST", "classes/BibleVerses", "{\"Verse\":\"John 3:16\"}");
        launch();
        // Publication has no menu row, so its fragment is committed directly under the
        // PublicationMain back stack name.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, new Publication_Main())
                .addToBackStack("PublicationMain").commit();
        // Idling runs the pending commit before the services the fragment started are executed.
        idle();
        runServices();
        ListView verses = (ListView) view(R.id.verses_list);
        idleUntil(() -> verses.getCount() == 1);
        assertEquals("John 3:16", verses.getItemAtPosition(0));
        // Back pops the publication entry and returns home.
        activity.onBackPressed();
        idle();
        assertEquals("MainFragmentSeparate:MainFragment", screen());
    }
}
