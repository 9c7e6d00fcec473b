/*
 * Tests ShalomMediaService's actions against the live backend by catching every bus event and
 * checking the static lists and schedule storage the service fills. Before each test the default
 * zone becomes Sydney and the five backend classes are purged. Afterwards the listener is
 * unregistered and the saved zone is restored. Programs are stored as New York wall times in the
 * SERVER pattern and expected back in the device zone in the PHONE pattern, so any conversion slip
 * shows up as a wrong day or time.
 */
package com.calveria.shalommediaandroid;

import com.calveria.shalommediaandroid.events.BusProvider;
import com.calveria.shalommediaandroid.events.DataLoadedNotifyEvent;
import com.calveria.shalommediaandroid.events.RefreshNotifyEvent;
import com.calveria.shalommediaandroid.events.RefreshShowsEvent;
import com.calveria.shalommediaandroid.events.RefreshVideosEvent;
import com.calveria.shalommediaandroid.events.SchduleEvent;
import com.calveria.shalommediaandroid.services.ShalomMediaService;
import com.calveria.shalommediaandroid.storage.ScheduleResourceStorage;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShalomMediaServiceTest extends AppHost {
    static final ZoneId DEVICE = ZoneId.of("Australia/Sydney");
    static final ZoneId NEW_YORK = ZoneId.of("America/New_York");
    /**
     * The backend's start times have minute resolution; the phone's strings add seconds.
     */
    static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");
    static final DateTimeFormatter PHONE = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    /**
     * Every event posted while this object is registered, in arrival order.
     */
    final List<Object> events = new ArrayList<>();
    /**
     * Read when the test object is built, before listen changes the default, so stopListening can
     * restore it.
     */
    TimeZone zone = TimeZone.getDefault();

    /**
     * The bus hands every event to a handler of Object.
     */
    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @Before
    public void listen() throws Exception {
        // One side of New York and Sydney is always on daylight saving time.
        TimeZone.setDefault(TimeZone.getTimeZone(DEVICE));
        BusProvider.getInstance().register(this);
        for (String className : new String[]{"ShalomTVSchedule", "ShowsNew", "ShalomVideos", "ShalomBanner", "BibleVerses"}) {
            purge(className);
        }
    }

    @After
    public void stopListening() {
        BusProvider.getInstance().unregister(this);
        TimeZone.setDefault(zone);
    }

    long count(Class<?> type) {
        // Counts the caught events that are instances of type, subclasses included.
        return events.stream().filter(type::isInstance).count();
    }

    /**
     * Converts the local instant to New York wall time before storing it. For example, noon in
     * Sydney is stored as a New York time on the previous calendar day.
     */
    static void addProgram(String title, ZonedDateTime local, String country) throws Exception {
        admin("POST", "classes/ShalomTVSchedule", "{\"ProgramTitle\":\"" + title + "\",\"StartTime\":\""
                + local.withZoneSameInstant(NEW_YORK).format(SERVER) + "\",\"ProgramCountry\":\"" + country + "\"}");
    }

    static List<String> programs(ScheduleResourceStorage day) {
        List<String> programs = new ArrayList<>();
        for (int i = 0; i < day.getCount(); i++) {
            // One entry per stored program as "title|start". Sorting makes the comparison
            // independent of the order the backend returns.
            programs.add(day.getProgramTitle(i) + "|" + day.getStartTime(i));
        }
        Collections.sort(programs);
        return programs;
    }

    static String program(String title, ZonedDateTime local) {
        String start = local.format(PHONE);
        // The expected entry: the title is suffixed with "_" and the start, and the start follows
        // the bar.
        return title + "_" + start + "|" + start;
    }

    void runSchedule() throws InterruptedException {
        // Clearing first means the count of 1 refers to this run's SchduleEvent, not an earlier
        // one.
        events.clear();
        ShalomMediaService.startActionSchedule(app);
        runServices();
        idleUntil(() -> count(SchduleEvent.class) == 1);
    }

    @Test
    public void scheduleLoadsThreeDaysInsideTheirBoundsForTheCountry() throws Exception {
        ZonedDateTime now = ZonedDateTime.now(DEVICE);
        // Within ten seconds of a half-hour boundary, the test waits 11 seconds so its todayStart
        // matches the one the service computes.
        if (now.getMinute() % 30 == 29 && now.getSecond() > 50) {
            Thread.sleep(11000);
            now = ZonedDateTime.now(DEVICE);
        }
        // Floors now to the half hour; for example, 14:47 becomes 14:30.
        ZonedDateTime todayStart = now.truncatedTo(ChronoUnit.MINUTES).withMinute(now.getMinute() < 30 ? 0 : 30);
        ZonedDateTime[] midnight = new ZonedDateTime[4];
        for (int day = 0; day < 4; day++) {
            midnight[day] = now.toLocalDate().plusDays(day).atStartOfDay(DEVICE);
        }
        ZonedDateTime todayEnd = midnight[0].with(LocalTime.of(23, 30));
        // The bounds today run from todayStart to 23:30. Before and TooLate fall one minute
        // outside them, and Later falls on the fourth day, which is not loaded.
        addProgram("Before", todayStart.minusMinutes(1), "US");
        addProgram("Now", todayStart, "US");
        addProgram("Late", todayEnd, "US");
        addProgram("TooLate", todayEnd.plusMinutes(1), "US");
        addProgram("Midnight", midnight[1], "US");
        addProgram("Noon", midnight[1].plusHours(12), "US");
        // Same slot as Noon but for India, so it is left out while the country is US.
        addProgram("IndiaNoon", midnight[1].plusHours(12), "India");
        addProgram("DayEnd", midnight[2].with(LocalTime.of(23, 30)), "US");
        addProgram("Later", midnight[3], "US");

        runSchedule();
        ArrayList<ScheduleResourceStorage> days = ((SchduleEvent) events.get(0)).schedStorageList;
        // The event carries the service's own static list, not a separate copy.
        assertSame(ShalomMediaService.schedStorageList, days);
        assertEquals(3, days.size());
        List<String> today = Arrays.asList(program("Late", todayEnd), program("Now", todayStart));
        Collections.sort(today);
        assertEquals(today, programs(days.get(0)));
        assertEquals(Arrays.asList(program("Midnight", midnight[1]), program("Noon", midnight[1].plusHours(12))), programs(days.get(1)));
        assertEquals(Arrays.asList(program("DayEnd", midnight[2].with(LocalTime.of(23, 30)))), programs(days.get(2)));

        // The mixed-case code still selects the India program for day 1.
        ShalomMediaService.COUNTRY_LOCATION = "iN";
        runSchedule();
        assertEquals(Arrays.asList(program("IndiaNoon", midnight[1].plusHours(12))), programs(ShalomMediaService.schedStorageList.get(1)));
    }

    @Test
    public void failedScheduleQueryMarksEachDay() throws Exception {
        refuse("ShalomTVSchedule", "find");
        runSchedule();
        for (ScheduleResourceStorage day : ShalomMediaService.schedStorageList) {
            // Each loaded day is flagged with the general-exception message and holds no programs.
            assertTrue(day.isError);
            assertEquals("Error no: x6- General Exception", day.errorString);
            assertEquals(0, day.getCount());
        }
    }

    @Test
    public void scheduleTodayWritesSlotZero() throws Exception {
        runSchedule();
        // The program is an hour ahead, floored to the hour, and stored after the first run, so
        // only the today action can pick it up.
        addProgram("Now", ZonedDateTime.now(DEVICE).plusHours(1).truncatedTo(ChronoUnit.HOURS), "US");
        ShalomMediaService.startActionScheduleToday(app);
        runServices();
        idleUntil(() -> count(SchduleEvent.class) == 2);
        // The today action replaces slot 0 only; the list keeps three days and day 1 stays empty.
        assertEquals(3, ShalomMediaService.schedStorageList.size());
        assertEquals(0, ShalomMediaService.schedStorageList.get(1).getCount());
        assertTrue(ShalomMediaService.schedStorageList.get(0).getProgramTitle(0).startsWith("Now_"));
    }

    @Test
    public void listsLoadFromTheirClasses() throws Exception {
        admin("POST", "classes/ShowsNew", "{\"Title\":\"Show\"}");
        admin("POST", "classes/ShalomVideos", "{\"Title\":\"Video\"}");
        admin("POST", "classes/ShalomBanner", "{}");
        admin("POST", "classes/BibleVerses", "{\"Verse\":\"John 1:1\"}");
        ShalomMediaService.startActionShows(app);
        ShalomMediaService.startActionVideos(app);
        ShalomMediaService.startActionBanners(app);
        ShalomMediaService.startActionBible(app);
        runServices();
        // Each of the four loads posts a DataLoadedNotifyEvent, and the videos load also posts a
        // RefreshVideosEvent.
        idleUntil(() -> count(DataLoadedNotifyEvent.class) == 4 && count(RefreshVideosEvent.class) == 1);
        assertEquals("Show", ShalomMediaService.showsNewslist.get(0).getTitle());
        assertEquals("Video", ShalomMediaService.shalomVideoslist.get(0).getTitle());
        assertEquals(1, ShalomMediaService.shalomBannersList.size());
        assertEquals("John 1:1", ShalomMediaService.bibleVerseslist.get(0).getVerse());

        events.clear();
        ShalomMediaService.startActionRefreshPrograms(app);
        runServices();
        // Refreshing programs posts three refresh and three loaded events. Each list still holds
        // one item, so the lists are refilled, not appended to.
        idleUntil(() -> count(RefreshNotifyEvent.class) == 3 && count(DataLoadedNotifyEvent.class) == 3);
        assertEquals(1, ShalomMediaService.showsNewslist.size());
        assertEquals(1, ShalomMediaService.shalomVideoslist.size());
        assertEquals(1, ShalomMediaService.shalomBannersList.size());
    }

    @Test
    public void failedLoadsPostNothingButTheVideosRefresh() throws Exception {
        for (String className : new String[]{"ShowsNew", "ShalomVideos", "ShalomBanner", "BibleVerses"}) {
            refuse(className, "find");
        }
        ShalomMediaService.startActionShows(app);
        ShalomMediaService.startActionBanners(app);
        ShalomMediaService.startActionBible(app);
        ShalomMediaService.startActionRefreshPrograms(app);
        ShalomMediaService.startActionVideos(app);
        runServices();
        idleUntil(() -> count(RefreshVideosEvent.class) == 1);
        // The extra second and idle give any late failure callbacks time to post before the events
        // are counted.
        Thread.sleep(1000);
        idle();
        assertEquals(1, events.size());
        // The single event is the videos refresh, which carries no exception even though its find
        // was refused.
        assertNull(((RefreshVideosEvent) events.get(0)).exception);
    }

    @Test
    public void refreshShowsAndVideosCarryTheFailure() throws Exception {
        admin("POST", "classes/ShowsNew", "{\"Title\":\"Show\"}");
        ShalomMediaService.startActionRefreshShows(app);
        ShalomMediaService.startActionRefreshVideos(app);
        runServices();
        idleUntil(() -> events.size() == 2);
        // A successful refresh posts a RefreshShowsEvent with no exception and fills
        // showsNewslist.
        assertNull(((RefreshShowsEvent) events.stream().filter(RefreshShowsEvent.class::isInstance).findFirst().get()).exception);
        assertEquals("Show", ShalomMediaService.showsNewslist.get(0).getTitle());

        events.clear();
        refuse("ShowsNew", "find");
        refuse("ShalomVideos", "find");
        ShalomMediaService.startActionRefreshShows(app);
        ShalomMediaService.startActionRefreshVideos(app);
        runServices();
        idleUntil(() -> events.size() == 2);
        for (Object event : events) {
            // With find refused, both refresh events carry the failure.
            assertNotNull(event instanceof RefreshShowsEvent ? ((RefreshShowsEvent) event).exception : ((RefreshVideosEvent) event).exception);
        }
        // The failed shows refresh leaves showsNewslist empty.
        assertEquals(0, ShalomMediaService.showsNewslist.size());
    }
}
