/*
 * Loads app content from a Parse backend into public static lists that other code reads, and tells
 * listeners through events posted on the main thread. Each static start method sends an intent
 * carrying one action, and onHandleIntent sends it to the matching handler. The video, show,
 * banner and Bible handlers empty their list and start an asynchronous query whose callback
 * refills the list and posts an event. The schedule handlers instead block on one query per day
 * and build a ScheduleResourceStorage through getScheduleDetails. That method needs dateFormatSets
 * to have run first, and it shares its error flags, row counter and current storage with
 * convertToLocalTime through instance fields.
 */
package com.calveria.shalommediaandroid.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.calveria.shalommediaandroid.events.DataLoadedNotifyEvent;
import com.calveria.shalommediaandroid.events.RefreshNotifyEvent;
import com.calveria.shalommediaandroid.events.RefreshShowsEvent;
import com.calveria.shalommediaandroid.events.RefreshVideosEvent;
import com.calveria.shalommediaandroid.events.SchduleEvent;
import com.calveria.shalommediaandroid.models.BibleVerses;
import com.calveria.shalommediaandroid.models.ShalomBanner;
import com.calveria.shalommediaandroid.models.ShalomVideos;
import com.calveria.shalommediaandroid.models.ShowsNew;
import com.calveria.shalommediaandroid.storage.ScheduleResourceStorage;
import com.calveria.shalommediaandroid.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class ShalomMediaService extends BaseIntentService
{


	private static final String ACTION_SCHEDULE = "com.calveria.shalommediaandroid.services.action.schedule";
	private static final String ACTION_SCHEDULE_TODAY = "com.calveria.shalommediaandroid.services.action.schedule.today";
	private static final String ACTION_PROGRAMS_REFRESH = "com.calveria.shalommediaandroid.services.action.program.refresh";
	private static final String ACTION_PROGRAMS_REFRESH_SHOWS = "com.calveria.shalommediaandroid.services.action.program.refresh.shows";
	private static final String ACTION_PROGRAMS_REFRESH_VIDEOS = "com.calveria.shalommediaandroid.services.action.program.refresh.videos";
	private static final String ACTION_VIDEOS = "com.calveria.shalommediaandroid.services.action.videos";
	private static final String ACTION_SHOWS = "com.calveria.shalommediaandroid.services.action.shows";
	private static final String ACTION_BANNERS = "com.calveria.shalommediaandroid.services.action.banners";
	private static final String ACTION_BIBLE = "com.calveria.shalommediaandroid.services.action.bible";




	private static final String EXTRA_PARAM1 = "com.calveria.shalommediaandroid.services.extra.PARAM1";
	private static final String EXTRA_PARAM2 = "com.calveria.shalommediaandroid.services.extra.PARAM2";


	/**
	 * Compared case-insensitively with "in" when the schedule query is built. With this default
	 * value the schedule is filtered to "US" unless other code assigns "in" in any letter case.
	 */
	public static String	COUNTRY_LOCATION ="com.calveria.shalommediaandroid.country.location";

	/**
	 * Set in onCreate, which runs on the main thread, so this handler posts to the main looper.
	 */
	private Handler mHandler;

	/**
	 * Shared result lists. Each handler clears its list before its query starts, so a reader sees
	 * an empty list until the callback refills it. A failed query leaves the list empty.
	 */
	public static ArrayList<ScheduleResourceStorage> schedStorageList = new ArrayList<ScheduleResourceStorage>(3);
	public static ArrayList<ShowsNew> showsNewslist = new ArrayList<ShowsNew>();
	public static ArrayList<ShalomVideos> shalomVideoslist = new ArrayList<ShalomVideos>();
	public static ArrayList<ShalomBanner> shalomBannersList = new ArrayList<ShalomBanner>();
	public static ArrayList<BibleVerses> bibleVerseslist= new ArrayList<BibleVerses>();



	/**
	 * Per-run schedule state. getScheduleDetails resets these fields, and convertToLocalTime
	 * writes into them, so the two must run on the same thread, one day at a time.
	 */
	Boolean isError=false;
	String errorString="";
	int     count = 0;
	SimpleDateFormat serverDateFormat;
	SimpleDateFormat phoneDateFormat;
	SimpleDateFormat checkDateFormat;
	List<ParseObject> programs;
	/**
	 * The storage being filled by the current getScheduleDetails call. convertToLocalTime flags it
	 * on a parse failure.
	 */
	ScheduleResourceStorage schedStorage;
	Calendar cal;

	/**
	 * Starts this service to load the schedule for the next three days. If
	 * the service is already performing a task this action will be queued.
	 */
	public static void startActionSchedule(Context context)
	{
		Intent intent = new Intent(context, ShalomMediaService.class);
		intent.setAction(ACTION_SCHEDULE);
		context.startService(intent);
	}

	/**
	 * Like the other starters, this only sets the action and passes no extras. A second request
	 * queues behind the running one.
	 */
	public static void startActionScheduleToday(Context context)
	{
		Intent intent = new Intent(context, ShalomMediaService.class);
		intent.setAction(ACTION_SCHEDULE_TODAY);
		context.startService(intent);
	}


	public static void startActionShows(Context context)
	{
		Intent intent = new Intent(context, ShalomMediaService.class);
		intent.setAction(ACTION_SHOWS);
		context.startService(intent);
	}

	public static void startActionRefreshPrograms(Context context)
	{
		Intent intent = new Intent(context, ShalomMediaService.class);
		intent.setAction(ACTION_PROGRAMS_REFRESH);
		context.startService(intent);
	}

	public static void startActionRefreshShows(Context context)
	{
		Intent intent = new Intent(context, ShalomMediaService.class);
		intent.setAction(ACTION_PROGRAMS_REFRESH_SHOWS);
		context.startService(intent);
	}

	public static void startActionRefreshVideos(Context context)
	{
		Intent intent = new Intent(context, ShalomMediaService.class);
		intent.setAction(ACTION_PROGRAMS_REFRESH_VIDEOS);
		context.startService(intent);
	}


	public static void startActionVideos(Context context)
	{
		Intent intent = new Intent(context, ShalomMediaService.class);
		intent.setAction(ACTION_VIDEOS);
		context.startService(intent);
	}

	public static void startActionBanners(Context context)
	{
		Intent intent = new Intent(context, ShalomMediaService.class);
		intent.setAction(ACTION_BANNERS);
		context.startService(intent);
	}

	public static void startActionBible(Context context)
	{
		Intent intent = new Intent(context, ShalomMediaService.class);
		intent.setAction(ACTION_BIBLE);
		context.startService(intent);
	}




	public ShalomMediaService()
	{
		super("ShalomMediaService");
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		mHandler = new Handler();
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		LogUtils.logD("jjj", "onHandleIntent ");
		// A null intent or an unknown action does nothing.
		if (intent != null)
		{
			final String action = intent.getAction();
			if (ACTION_SCHEDULE.equals(action))
			{
				handleActionSchedule();
			} else if (ACTION_SCHEDULE_TODAY.equals(action)) {
				handleActionScheduleToday();
			} else if (ACTION_SHOWS.equals(action))
			{
				handleActionShowsNew();
			} else if (ACTION_PROGRAMS_REFRESH.equals(action))
			{
				handleActionRefreshPrograms();
			} else if (ACTION_PROGRAMS_REFRESH_SHOWS.equals(action))
			{
				handleActionRefreshShowsNew();
			} else if (ACTION_PROGRAMS_REFRESH_VIDEOS.equals(action))
			{
				handleActionRefreshVideos();
			} else if (ACTION_VIDEOS.equals(action))
			{
				handleActionVideos();
			} else if (ACTION_BANNERS.equals(action))
			{
				handleActionBanners();
			} else if (ACTION_BIBLE.equals(action))
			{
				handleActionBible();
			}
		}
	}


	private void handleActionBible()
	{
		// The list is public and may have been set to null elsewhere, so it is recreated before
		// use.
		if (bibleVerseslist == null)
			bibleVerseslist = new ArrayList<BibleVerses>();

		bibleVerseslist.clear();

		{
			ParseQuery<BibleVerses> newQuery = ParseQuery.getQuery(BibleVerses.class);
			// Each content query returns at most 1000 rows. Rows beyond that are not loaded.
			newQuery.setLimit(1000);
			// findInBackground returns at once, so this handler ends before the list is filled. On
			// an error nothing is posted and the list stays empty.
			newQuery.findInBackground(new FindCallback<BibleVerses>()
			{
				@Override
				public void done(List<BibleVerses> bibleList, ParseException e)
				{
					if (e == null)
					{
						for (int i = 0; i < bibleList.size(); i++)
						{
							bibleVerseslist.add(bibleList.get(i));
						}
						DataLoadedNotifyEvent evt = new DataLoadedNotifyEvent();
						postEventOnMainThread(evt);
					}
				}
			});
		}
	}


	private void handleActionVideos()
	{
		if (shalomVideoslist == null)
			shalomVideoslist = new ArrayList<ShalomVideos>();

		shalomVideoslist.clear();




		{
			ParseQuery<ShalomVideos> newQuery = ParseQuery.getQuery(ShalomVideos.class);
			newQuery.setLimit(1000);
			newQuery.findInBackground(new FindCallback<ShalomVideos>()
			{
				@Override
				public void done(List<ShalomVideos> shalomVideosList, ParseException e)
				{
					if (e == null)
					{
						// This second clear means the list holds exactly this result, even if
						// something was added after the first clear.
						shalomVideoslist.clear();

						for (int i = 0; i < shalomVideosList.size(); i++)
						{
							shalomVideoslist.add(shalomVideosList.get(i));
						}

						DataLoadedNotifyEvent evt = new DataLoadedNotifyEvent();
						postEventOnMainThread(evt);
					}

					// Posted whether the query succeeded or failed. DataLoadedNotifyEvent above is
					// posted only on success.
					RefreshVideosEvent evt1 = new RefreshVideosEvent();
					postEventOnMainThread(evt1);
				}
			});
		}
	}


	private void handleActionRefreshVideos()
	{
		if (shalomVideoslist == null)
			shalomVideoslist = new ArrayList<ShalomVideos>();

		shalomVideoslist.clear();

		ParseQuery<ShalomVideos> newQuery = ParseQuery.getQuery(ShalomVideos.class);
		newQuery.setLimit(1000);
		newQuery.findInBackground(new FindCallback<ShalomVideos>()
		{
			@Override
			public void done(List<ShalomVideos> shalomVideosList, ParseException e)
			{
				if (e == null)
				{
					shalomVideoslist.clear();

					for (int i = 0; i < shalomVideosList.size(); i++)
					{
						shalomVideoslist.add(shalomVideosList.get(i));
					}

					RefreshVideosEvent evt = new RefreshVideosEvent();
					postEventOnMainThread(evt);

				} else
				{
					// On failure the event carries the exception, so listeners can tell a failed
					// refresh from a successful one.
					RefreshVideosEvent evt = new RefreshVideosEvent(e);
					postEventOnMainThread(evt);
				}
			}

		});
	}


	private void handleActionBanners()
	{
		if (shalomBannersList == null)
			shalomBannersList = new ArrayList<ShalomBanner>();

		shalomBannersList.clear();


		{
			ParseQuery<ShalomBanner> newQuery = ParseQuery.getQuery(ShalomBanner.class);
			newQuery.setLimit(1000);
			newQuery.findInBackground(new FindCallback<ShalomBanner>()
			{
				@Override
				public void done(List<ShalomBanner> shalomBannerList, ParseException e)
				{
					// On failure no event is posted, so listeners waiting for banners get no
					// signal.
					if (e == null)
					{
						shalomBannersList.clear();

						for (int i = 0; i < shalomBannerList.size(); i++)
						{
							shalomBannersList.add(shalomBannerList.get(i));
						}

						DataLoadedNotifyEvent evt = new DataLoadedNotifyEvent();
						postEventOnMainThread(evt);
					}

				}
			});
		}
	}



	private void handleActionShowsNew()
	{

		if (showsNewslist == null)
			showsNewslist = new ArrayList<ShowsNew>();

		showsNewslist.clear();

		{
			ParseQuery<ShowsNew> newQuery = ParseQuery.getQuery(ShowsNew.class);
			newQuery.setLimit(1000);
			newQuery.findInBackground(new FindCallback<ShowsNew>()
			{
				@Override
				public void done(List<ShowsNew> showsNews, ParseException e)
				{
					if (e == null)
					{
						showsNewslist.clear();

						for (int i = 0; i < showsNews.size(); i++)
						{
							showsNewslist.add(showsNews.get(i));
						}

						DataLoadedNotifyEvent evt = new DataLoadedNotifyEvent();
						postEventOnMainThread(evt);
					}
				}
			});
		}
	}

	private void handleActionRefreshShowsNew()
	{
		if (showsNewslist == null)
			showsNewslist = new ArrayList<ShowsNew>();

		showsNewslist.clear();

		ParseQuery<ShowsNew> newQuery = ParseQuery.getQuery(ShowsNew.class);
		newQuery.setLimit(1000);
		newQuery.findInBackground(new FindCallback<ShowsNew>()
		{
			@Override
			public void done(List<ShowsNew> showsNews, ParseException e)
			{
				if (e == null)
				{
					showsNewslist.clear();

					for (int i = 0; i < showsNews.size(); i++)
					{
						showsNewslist.add(showsNews.get(i));
					}

					// The refresh variants post RefreshShowsEvent in both outcomes, unlike
					// handleActionShowsNew, which posts only on success.
					RefreshShowsEvent evt = new RefreshShowsEvent();
					postEventOnMainThread(evt);

				} else
				{
					RefreshShowsEvent evt = new RefreshShowsEvent(e);
					postEventOnMainThread(evt);
				}
			}

		});
	}

	private void handleActionRefreshPrograms()
	{

		if (showsNewslist == null)
			showsNewslist = new ArrayList<ShowsNew>();

		showsNewslist.clear();

		// The three queries below run in parallel and finish in any order. Each success posts its
		// own RefreshNotifyEvent and DataLoadedNotifyEvent pair, so one call can post up to three
		// pairs. A listener cannot tell which list is ready.
		ParseQuery<ShowsNew> newQuery = ParseQuery.getQuery(ShowsNew.class);
		newQuery.setLimit(1000);
		newQuery.findInBackground(new FindCallback<ShowsNew>()
		{
			@Override
			public void done(List<ShowsNew> showsNews, ParseException e)
			{
				if (e == null)
				{
					showsNewslist.clear();

					for (int i = 0; i < showsNews.size(); i++)
					{
						showsNewslist.add(showsNews.get(i));
					}

					RefreshNotifyEvent evt = new RefreshNotifyEvent();
					postEventOnMainThread(evt);
					DataLoadedNotifyEvent evt2 = new DataLoadedNotifyEvent();
					postEventOnMainThread(evt2);
				}
			}

		});


		if (shalomVideoslist == null)
			shalomVideoslist = new ArrayList<ShalomVideos>();

		shalomVideoslist.clear();

		ParseQuery<ShalomVideos> newQuery1 = ParseQuery.getQuery(ShalomVideos.class);
		newQuery1.setLimit(1000);
		newQuery1.findInBackground(new FindCallback<ShalomVideos>()
		{
			@Override
			public void done(List<ShalomVideos> shalomVideosList, ParseException e)
			{
				if (e == null)
				{
					shalomVideoslist.clear();

					for (int i = 0; i < shalomVideosList.size(); i++)
					{
						shalomVideoslist.add(shalomVideosList.get(i));
					}

					RefreshNotifyEvent evt = new RefreshNotifyEvent();
					postEventOnMainThread(evt);
					DataLoadedNotifyEvent evt2 = new DataLoadedNotifyEvent();
					postEventOnMainThread(evt2);
				}
			}

		});

		if (shalomBannersList == null)
			shalomBannersList = new ArrayList<ShalomBanner>();

		shalomBannersList.clear();

		ParseQuery<ShalomBanner> newQuery2 = ParseQuery.getQuery(ShalomBanner.class);
		newQuery2.setLimit(1000);
		newQuery2.findInBackground(new FindCallback<ShalomBanner>()
		{
			@Override
			public void done(List<ShalomBanner> shalomBannerList, ParseException e)
			{
				if (e == null)
				{
					shalomBannersList.clear();

					for (int i = 0; i < shalomBannerList.size(); i++)
					{
						shalomBannersList.add(shalomBannerList.get(i));
					}

					RefreshNotifyEvent evt = new RefreshNotifyEvent();
					postEventOnMainThread(evt);
					DataLoadedNotifyEvent evt2 = new DataLoadedNotifyEvent();
					postEventOnMainThread(evt2);
				}
			}

		});





	}



	private void handleActionScheduleToday()
	{
		if (schedStorageList == null)
			schedStorageList = new ArrayList<ScheduleResourceStorage>(3);

		// The date formats must exist before getScheduleDetails and convertToLocalTime use them.
		dateFormatSets();
		// Runs once, for day offset 0 only. The event is posted even when the fetch failed,
		// because the error travels inside the storage.
		for (int i = 0; i < 1; i++)
		{
			ScheduleResourceStorage schedStorage = getScheduleDetails(i);
			if (schedStorage != null)
			{
				// The storage is appended only to an empty list and then written into slot 0, so
				// slot 0 holds the freshly fetched today and the other days stay.
				if (schedStorageList.isEmpty())
					schedStorageList.add(schedStorage);
				schedStorageList.set(i, schedStorage);
			}
			SchduleEvent schduleEvent = new SchduleEvent(schedStorageList) ;

			postEventOnMainThread(schduleEvent);
		}
	}

	private void handleActionSchedule()
	{
		// A new list replaces the old one, so readers holding the previous reference keep the old
		// three days.
		schedStorageList = new ArrayList<ScheduleResourceStorage>(3);

		dateFormatSets();
		for (int i = 0; i < 3; i++)
		{
			// getScheduleDetails always returns a storage, even on failure, so three entries are
			// added. The set call rewrites the element the add just put at index i.
			ScheduleResourceStorage schedStorage = getScheduleDetails(i);
			if (schedStorage != null)
			{
				schedStorageList.add(schedStorage);
				schedStorageList.set(i, schedStorage);
			}
			// Only one event is posted, after all three days are fetched.
			if (i == 2)
			{
				SchduleEvent schduleEvent = new SchduleEvent(schedStorageList) ;
				postEventOnMainThread(schduleEvent);
			}
		}
	}

	void dateFormatSets()
	{
		// Server times are read and written as New York wall-clock time with minute precision. The
		// zero-padded pattern makes string order match time order, which the StartTime range
		// filter in the query relies on.
		serverDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		serverDateFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
		// Uses the device's default time zone. This is the format of the local start times kept in
		// the storage.
		phoneDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		checkDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		checkDateFormat.setTimeZone(TimeZone.getTimeZone("EST"));
	}

	private String convertToLocalTime(String serverTime)
	{
		// If parsing fails, the date stays at the current moment, so the current time is returned
		// and the storage is flagged as an error.
		Date date = new Date();
		try
		{
			date = serverDateFormat.parse(serverTime);
		} catch (java.text.ParseException e)
		{
			isError = true;
			schedStorage.isError = isError;
			schedStorage.errorString = "date parse exception";

			e.printStackTrace();
		}
		// For example, with the device on India time, "18:00" New York daylight time becomes
		// "03:30:00" on the next day.
		String dateString = phoneDateFormat.format(date);
		return dateString;
	}

	private String convertToESTTime(String localTime)
	{
		Date date = new Date();
		try
		{
			date = phoneDateFormat.parse(localTime);
		} catch (java.text.ParseException e)
		{
			isError = true;
			schedStorage.isError = isError;
			schedStorage.errorString = "date parse exception";
			e.printStackTrace();
		}
		String dateString = serverDateFormat.format(date);
		return dateString;
	}

	private ScheduleResourceStorage getScheduleDetails(int position)
	{
		isError = false;
		errorString = "";
		count = 0;
		// A fresh storage per day, so the day's results never mix with the previous day's.
		schedStorage = new ScheduleResourceStorage();
		try
		{
			// Moves to the day at offset position from now, in the device's zone.
			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(Calendar.getInstance(Locale.getDefault()).getTimeZone());
			cal.add(Calendar.DATE, position);

			String EstBeforeDate = "";
			String EstAfterDate = "";

			// Later days start at local midnight. That moment is then formatted as New York time,
			// so a device on India time asks from 14:30 New York daylight time on the previous
			// calendar day.
			if (position != 0)
			{
				cal.set(Calendar.HOUR_OF_DAY, 00);
				cal.set(Calendar.MINUTE, 00);
				cal.set(Calendar.SECOND, 00);
				EstBeforeDate = serverDateFormat.format(cal.getTime());
			} else if (position == 0)
			{
				// today starts at the current half hour
				Calendar current = Calendar.getInstance(Locale.getDefault());

				// The minute is rounded down to a half hour, so 14:47 becomes 14:30 and 14:12
				// becomes 14:00. Seconds are zeroed, and the server pattern drops them anyway.
				if (current.get(Calendar.MINUTE) > 00 && current.get(Calendar.MINUTE) <= 29)
				{
					current.set(Calendar.MINUTE, 00);
				} else if (current.get(Calendar.MINUTE) > 30 && current.get(Calendar.MINUTE) <= 59)
				{
					current.set(Calendar.MINUTE, 30);
				}
				current.set(Calendar.SECOND, 00);
				EstBeforeDate = serverDateFormat.format(current.getTime());
			}

			// The end is 23:30 local on the same day, on a daylight-saving change day too.
			cal.set(Calendar.HOUR_OF_DAY, 00);
			cal.set(Calendar.MINUTE, 30);
			cal.set(Calendar.SECOND, 00);
			cal.set(Calendar.HOUR_OF_DAY, 23);
			EstAfterDate = serverDateFormat.format(cal.getTime());

			LogUtils.logD("service", "DATA_before:" + EstBeforeDate);
			LogUtils.logD("service", "DATA_after:" + EstAfterDate);

			// Blocks the thread running onHandleIntent until the schedule rows arrive, and returns
			// at most 2000 of them.
			ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("ShalomTVSchedule");
			query.setLimit(2000);

			// The calls to toLowerCase and toString do not change the outcome, because the
			// comparison already ignores case.
			if (COUNTRY_LOCATION.toLowerCase().toString().equalsIgnoreCase("in") )
			{
				query.whereEqualTo("ProgramCountry", "India");
			} else
			{
				query.whereEqualTo("ProgramCountry", "US");
			}

			query.orderByAscending("StartTime");
			// Both bounds are inclusive string comparisons on StartTime in the server format.
			query.whereLessThanOrEqualTo("StartTime", EstAfterDate);
			query.whereGreaterThanOrEqualTo("StartTime", EstBeforeDate);

			programs = query.find();

			for (ParseObject program : programs)
			{
				LogUtils.logD("com/ceino/shalomworld/service", "DATA:" + program.get("ProgramTitle"));
				String programTitle = (String) program.get("ProgramTitle");
				// The title is suffixed with its local start time, for example "Title_<date>
				// 03:30:00", so titles that repeat at different times stay distinct. Each row is
				// stored at index count in every column.
				schedStorage.addProgramTitle(programTitle + "_" + convertToLocalTime(program.getString("StartTime")), count);
				schedStorage.addStartTime(convertToLocalTime(program.getString("StartTime")), count);

				schedStorage.addProgramCountry(program.getString("ProgramCountry"), count);

				count++;
			}
			LogUtils.logD("com/ceino/shalomworld/service", "DATA_COUNT:" + count);
			LogUtils.logD("com/ceino/shalomworld/service", "download schedule finished");
		} catch (Exception e)
		{
			isError = true;
			errorString = "Error no: x" + "6" + "- General Exception";
			e.printStackTrace();
		}
		// These assignments overwrite the flags that convertToLocalTime set on the storage, using
		// the field values for this run.
		schedStorage.isError = isError;
		schedStorage.errorString = errorString;
		return schedStorage;
	}



	/**
	 * Posts the given runnable to the main-thread handler from a short-lived
	 * worker thread.
	 */
	private void runRunnable(final Runnable runnable)
	{
		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				mHandler.post(runnable);
			}
		};

		thread.start();
		thread.interrupt();
	}

}
