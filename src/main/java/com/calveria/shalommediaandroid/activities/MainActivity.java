/*
 * Hosts one content area and a sliding side menu, swapping fragments into
 * activity_main_content_fragment under back-stack names that onBackPressed reads to choose between
 * going home, popping or exiting. onCreate registers with the event bus, binds views, builds the
 * menu rows and loads the home fragment; each row tap reaches onLayClick, which maps the row's
 * title to a fragment or opens the sign-up form. Bus handlers hide or restore the chrome and set
 * orientation for full-screen playback, and they cache refresh events that getMessage re-posts on
 * request. Reminder lists come from NotificationDbHelper, with past entries deleted and the bell
 * icon coloured by what is left. onDestroy unregisters from the bus and stops the media player
 * service.
 */
package com.calveria.shalommediaandroid.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.androidquery.callback.AjaxCallback;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.SaveCallback;
import com.calveria.shalommediaandroid.MainFragmentSeparate;
import com.calveria.shalommediaandroid.R;
import com.calveria.shalommediaandroid.SideMenuBaseAdapter;
import com.calveria.shalommediaandroid.SideMenuListData;
import com.calveria.shalommediaandroid.adapter.NotificationMenuAdapter;
import com.calveria.shalommediaandroid.events.BusProvider;
import com.calveria.shalommediaandroid.events.LiveHomeTvEvent;
import com.calveria.shalommediaandroid.events.MainActivityEvent;
import com.calveria.shalommediaandroid.events.RefreshShowsEvent;
import com.calveria.shalommediaandroid.events.RefreshVideosEvent;
import com.calveria.shalommediaandroid.events.RotateScreenEvent;
import com.calveria.shalommediaandroid.events.ShowAllEvent;
import com.calveria.shalommediaandroid.fragments.Listen_Main;
import com.calveria.shalommediaandroid.fragments.LiveAmericaTvFragment;
import com.calveria.shalommediaandroid.fragments.LiveEuropeTvFragment;
import com.calveria.shalommediaandroid.fragments.LiveIndiaTvFragment;
import com.calveria.shalommediaandroid.fragments.Publication_Main;
import com.calveria.shalommediaandroid.fragments.Schedule_Main;
import com.calveria.shalommediaandroid.fragments.Shows_Main;
import com.calveria.shalommediaandroid.fragments.WebFragment;
import com.calveria.shalommediaandroid.models.Notification;
import com.calveria.shalommediaandroid.models.SignUp;
import com.calveria.shalommediaandroid.service.MyMediaPlayerService;
import com.calveria.shalommediaandroid.services.ShalomMediaService;
import com.calveria.shalommediaandroid.storage.FontManager;
import com.calveria.shalommediaandroid.storage.NotificationDbHelper;
import com.calveria.shalommediaandroid.storage.ScheduleResourceStorage;
import com.calveria.shalommediaandroid.utils.Constants;
import com.calveria.shalommediaandroid.utils.LogUtils;
import com.calveria.shalommediaandroid.utils.ToastHandler;
import com.calveria.shalommediaandroid.utils.WrappingSlidingPaneLayout;
import com.squareup.otto.Subscribe;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * onItemClick forwards to onMenuItemClick, which indexes menutitles by the clicked position.
 */
public class MainActivity extends FragmentActivity implements AdapterView.OnItemClickListener{
    /**
     * Filled in onCreate, in menutitles order, after it has been handed to SideMenuBaseAdapter.
     */
    private List<SideMenuListData> rowItems;
    @InjectView(R.id.fb_share)
    ImageView fbShare;
    @InjectView(R.id.twitter_share)
    ImageView twitterShare;

    @InjectView(R.id.whatsapp_share)
    ImageView whatsappShare;


    @InjectView(R.id.instagram_share)
    ImageView instagramShare;

    @InjectView(R.id.menu_llay)
    LinearLayout menu_llay;
    @InjectView(R.id.side_menu1)
    RelativeLayout menuButton;
    @InjectView(R.id.main)
    RelativeLayout mainlogo;
    @InjectView(R.id.left_pane)
    LinearLayout menuframe;
    @InjectView(R.id.sign_frame)
    RelativeLayout sign_frame;
    @InjectView(R.id.close_imv)
    ImageView close_imv;
    @InjectView(R.id.email_edt)
    EditText email_edt;
    @InjectView(R.id.sign_up_txv)
    TextView sign_up_txv;

    SideMenuBaseAdapter adapter;
    public MainFragmentSeparate mainFragmentSeparate;
    public TabHost tabHost;
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Holds the "signup" flag: it defaults to false the first time and the sign-up form rewrites
     * it.
     */
    SharedPreferences sharedpreferences;
    /**
     * Bell image in the activity layout; setNotificationList and ReminderHolder.setReminderList
     * both swap its drawable between red and black.
     */
    ImageView bellIcon;
    ReminderHolder reminderHolder;
    public NotificationMenuAdapter notify_adapter;
    ListView expndlistview;
    /**
     * Wraps the side menu and the content; menuButton, the pane listener, callfragment and
     * onBackPressed all open or close it.
     */
    private WrappingSlidingPaneLayout mSlidingPaneLayout;
    TextView notifymain;
    /**
     * The order is chosen in onCreate by country. Both click paths index this array by row
     * position, so reordering it changes what each row opens.
     */
    String[] menutitles;
    /**
     * True while the side pane is closed. menuButton toggles on it, and the pane listener updates
     * it when the pane is swiped open or shut.
     */
    boolean showingFirst = true;
    /**
     * True while the list under notifymain is hidden; each tap flips the flag together with the
     * list's visibility.
     */
    boolean showingReminders = true;
    int color = Color.parseColor("#FFBD38");
    int black = Color.parseColor("#000000");
    public static int appopen_landscape = 0;
    ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Set by the first back press at an exit point and cleared 5000 ms later, so a second press
     * inside that window finishes the activity.
     */
    boolean onceBackpressed = false;
    TypedArray menuIcons;
    ArrayList<Notification> notify_list = new ArrayList<>();
    int count = 0;
    NotificationDbHelper notificationDbHelper;
    @InjectView(R.id.main_logo_layout)
    RelativeLayout hmimgLayout;
    /**
     * Last fragment placed by a menu choice or by ShowAllEvent; callfragment and the home routing
     * in onBackPressed do not update it.
     */
    public Fragment frgmnt;
    /**
     * Latest refresh events received from the bus, held until getMessage asks for a re-post; null
     * when none is pending.
     */
    RefreshShowsEvent refreshShowsEvent;
    RefreshVideosEvent refreshVideosEvent;
    // getMessage's re-post comes back to this activity's own handlers, which must not store it again.
    Object repostedEvent;
    ScheduleResourceStorage scheduleResourceStorage = null;
    public ArrayList<ScheduleResourceStorage> sclist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       // Logs the digests of the app's signing certificates before anything else is set up.
       keyhash();


        // app_first_time starts the activity locked to portrait; the first menu choice sets it to
        // false, so later onCreate calls skip the lock while it stays false.
        if (Constants.app_first_time) {
            // Lock the orientation to portrait
            Log.d("Rotation", "MainActivity:oncreate:SCREEN_ORIENTATION_PORTRAIT");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // Caps the number of concurrent network requests of the ajax library at 8.
        AjaxCallback.setNetworkLimit(8);
        ShalomMediaService.startActionSchedule(getApplicationContext());
        // The layout must be set before ButterKnife.inject and the findViewById calls below,
        // because they all look up views in it.
        setContentView(R.layout.activity_main);
        // Pairs with unregister in onDestroy; the @Subscribe methods receive events only between
        // the two calls.
        BusProvider.getInstance().register(this);

        ButterKnife.inject(this);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The default is written only when the key is absent, so a true stored by an earlier
        // sign-up is not reset at start.
        if (!sharedpreferences.contains("signup")){
            editor.putBoolean("signup",false);
            editor.commit();
        }

        // These views come from the activity layout; ReminderHolder looks up views with the same
        // ids inside its own row. bellIcon must be assigned before the menu loop, because
        // setReminderList changes its drawable while the reminder row is built.
        expndlistview = (ListView)findViewById(R.id.expandlist);
        bellIcon = (ImageView)findViewById(R.id.bellIcon);
        notifymain = (TextView)findViewById(R.id.notifymain);
        notifymain.setTypeface(new FontManager(this).getMyriadTitle());
        mSlidingPaneLayout = (WrappingSlidingPaneLayout) findViewById(R.id.sliding_pane);
        mSlidingPaneLayout.setParallaxDistance(200);

        // A transparent fade colour leaves the content undimmed while the pane is open.
        mSlidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag decides the action. For example, after a swipe opens the pane,
                // onPanelOpened has already set the flag to false, so the next tap closes the
                // pane.
                if (showingFirst) {

                    mSlidingPaneLayout.openPane();
                    showingFirst = false;
                } else {

                    mSlidingPaneLayout.closePane();
                    showingFirst = true;
                }
            }
        });

        mSlidingPaneLayout.setPanelSlideListener(new WrappingSlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelOpened(View panel) {
                // While the menu is out, the activity is also locked to portrait.
                showingFirst = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onPanelClosed(View panel) {
                showingFirst = true;
            }
        });


        menuIcons = getResources().obtainTypedArray(R.array.icons);
        rowItems = new ArrayList<SideMenuListData>();
        // COUNTRY_LOCATION is matched ignoring case, so "IN" or "in" lists India first; any other
        // value puts America first. Row 0 always loads the home fragment in onLayClick, so the
        // channel listed first leads home instead of to its own fragment.
        if (ShalomMediaService.COUNTRY_LOCATION.toLowerCase().toString().equalsIgnoreCase("in"))
        {
            menutitles = new String[]{"Shalom India", "Shalom America", "Shalom Europe", "Shows", "Listen", "Schedule", "Reminders", "Prayer Request", "Shalom Times", "Sunday Shalom", "Sign Up for Updates"};
        }
        else
        {
            menutitles = new String[]{"Shalom America", "Shalom India", "Shalom Europe", "Shows", "Listen", "Schedule", "Reminders", "Prayer Request", "Shalom Times", "Sunday Shalom", "Sign Up for Updates"};
        }
        adapter = new SideMenuBaseAdapter(getApplicationContext(), rowItems);
        LayoutInflater inflate = LayoutInflater.from(this);
        // Each of the 11 titles adds one row and one separator, 22 views in all. Index 6 gets a
        // ReminderHolder with its own expandable list, and every other index gets a MenuHolder
        // whose tap runs onLayClick with that index. getResourceId returns -1 when the icons array
        // has no entry at i.
        for (int i = 0; i < menutitles.length; i++) {
            SideMenuListData items = new SideMenuListData(menutitles[i], menuIcons.getResourceId(i, -1));
            rowItems.add(items);
            if (i == 6){
                reminderHolder = new ReminderHolder(inflate,items,i);
                menu_llay.addView(reminderHolder.getView());
            }
            if (i != 6) {
                MenuHolder menuHolder = new MenuHolder(inflate, items, i);
                menu_llay.addView(menuHolder.getView());
            }
            SeparateHolder separatorHolder = new SeparateHolder(inflate);
            menu_llay.addView(separatorHolder.getView());
        }


        // Shows the home fragment first and records a "MainFragment" back-stack entry, which makes
        // the first back press an exit attempt.
        callfragment();

        // Tapping the logo returns home and adds another "MainFragment" entry each time.
        hmimgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callfragment();

            }
        });
        // setNotificationList and ReminderHolder.setReminderList both overwrite notify_list and
        // notify_adapter, so these fields refer to whichever list was loaded last.
        setNotificationList();
        // The list is reloaded from the database before its visibility is toggled, so it is
        // current whenever it is shown.
        notifymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                notify_adapter.notifyDataSetChanged();
                setNotificationList();

                if (showingReminders) {
                    expndlistview.setVisibility(View.VISIBLE);
                    showingReminders = false;
                } else {
                    expndlistview.setVisibility(View.GONE);
                    showingReminders = true;
                }

            }
        });

        // All four share buttons pass the same link; only the target differs.
        fbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickFacebook(v, "https://goo.gl/Lmu87q");
            }
        });

        twitterShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTwitter(v,"https://goo.gl/Lmu87q");
            }
        });

        whatsappShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickWhatsApp(v,"https://goo.gl/Lmu87q");
            }
        });

        instagramShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickInstagramApp(v,"https://goo.gl/Lmu87q");
            }
        });

    }
    /**
     * Shows the Facebook SDK share dialog with a fixed title, a fixed description and the given
     * link. When the dialog cannot show link content, nothing happens and no toast appears.
     */
    public void onClickFacebook(View view, String androidLink) {

        ShareDialog shareDialog = new ShareDialog(this);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            builder.setContentTitle("Shalom Media ")
                    .setContentDescription("Live TV: Shalom Television is a 24/7 Catholic charismatic channel, a spiritual feast reaching millions of homes across the globe. The app provides live streaming of Shalom India and Shalom America which telecasts programs for all ages, including inspiring talks by leaders of the Catholic charismatic renewal, daily Eucharist celebrations, interviews with the clergy, devotionals and Christian programs for the youth and kids.")
                    .setContentUrl(Uri.parse(androidLink));


            ShareLinkContent linkContent = builder.build();

            shareDialog.show(linkContent);
            ToastHandler.newInstance(this).showToast("Facebook Share");

        }
    }

    /**
     * Shares the link as plain text. setPackage limits the chooser to that one app, and the
     * package check that comes first decides whether the intent is started at all.
     */
    public void onClickWhatsApp(View view, String androidlink) {
        PackageManager pm = getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        try {
            //Check if package exists or not. If not then catch
            //block will be called
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_TEXT, androidlink);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "WhatsApp not Installed",
                    Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shares a bundled image, addressed by an android.resource URI built from the app package and
     * the mipmap id, with the link as text. The link is also copied to the clipboard, and the
     * toast announcing that appears before the chooser starts. A missing package gives only the
     * "not installed" toast.
     */
    public void onClickInstagramApp(View view,String androidlink ) {
        PackageManager pm = getPackageManager();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        try {
            pm.getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);
            Uri path = Uri.parse("android.resource://com.calveria.shalommediaandroid/" + R.mipmap.ic_share_image);
            shareIntent.setType("image/*");
            Toast.makeText(this,"Caption copied",Toast.LENGTH_SHORT).show();
            shareIntent.setPackage("com.instagram.android");

            shareIntent.putExtra(Intent.EXTRA_STREAM, path);

            shareIntent.putExtra(Intent.EXTRA_TEXT, androidlink);

            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(androidlink);

            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Instagram not Installed",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern as onClickWhatsApp: getPackageInfo throws before setPackage when the app is
     * absent, so no intent is started.
     */
    public void onClickTwitter(View view,String androidlink ){
        PackageManager pm = getPackageManager();

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            pm.getPackageInfo("com.twitter.android", PackageManager.GET_META_DATA);
            shareIntent.setPackage("com.twitter.android");
            shareIntent.putExtra(Intent.EXTRA_TEXT, androidlink);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Twitter not Installed",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads this package's signing certificates and logs a Base64 SHA digest of each one, one log
     * line per signature.
     */
    private void keyhash(){
        // Print out the key hash
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo("com.calveria.shalommediaandroid", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        for (Signature signature : info.signatures) {
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("SHA");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            md.update(signature.toByteArray());
            Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
        }
    }

    /**
     * Only the "allshows" message, in any case, opens Shows_Main. Its back-stack entry has a null
     * name, so onBackPressed pops it instead of routing home.
     */
    @Subscribe
    public void onShowAllEvent(ShowAllEvent showAllEvent) {
        if (showAllEvent.message.equalsIgnoreCase("allshows")) {
            frgmnt = new Shows_Main();
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack(null).commit();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
    @Override
    protected void onRestart() {
        super.onRestart();

    }


    /**
     * Reloads reminders from the database, deletes each one whose time is not in the future,
     * colours the bell red if any remain and black otherwise, and installs a new adapter. Example:
     * reminders stored for 09:00 and 18:00 and checked at 12:00 leave only 18:00, delete 09:00 by
     * name and turn the bell red. A null list skips the bell update and reaches the adapter as
     * null.
     */
    public void setNotificationList() {
        notificationDbHelper = new NotificationDbHelper(this);
        notify_list = notificationDbHelper.getAllNotifications();

        if (notify_list != null) {
            if (notify_list.size() <= 0) {
                bellIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_bell_black));
            } else {
                ArrayList<Notification> temp_notifylist = new ArrayList<>();

                for (Notification dbnotification : notify_list) {

                    if (compareNowTime(dbnotification.getTime())) {
                        temp_notifylist.add(dbnotification);
                    } else {

                        notificationDbHelper.deleteWhere(dbnotification.getName());

                    }

                }
                // The filtered copy replaces the database result, so the adapter shows only future
                // reminders.
                notify_list = temp_notifylist;
                if (notify_list.size() > 0) {
                    bellIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_bell_red));
                } else {
                    bellIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_bell_black));
                }
            }
        }
        notify_adapter = new NotificationMenuAdapter(this, notify_list);
        expndlistview.setAdapter(notify_adapter);
    }

    /**
     * Replaces the content with a new home fragment under the name "MainFragment", which
     * onBackPressed treats as the exit point, then closes the pane. mSlidingPaneLayout must
     * already be assigned, which is why onCreate calls this only after findViewById.
     */
    private void callfragment(){

        MainFragmentSeparate fragment = new MainFragmentSeparate();

        getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, fragment).addToBackStack("MainFragment").commit();
        mSlidingPaneLayout.closePane();
    }

    /**
     * true hides the logo bar and the menu frame for full-screen content; false shows them again
     * and locks portrait.
     */
    @Subscribe
    public void onMainActivityEvent(MainActivityEvent mainActivityEvent){
        if(mainActivityEvent.message)
        {
            Log.d("Rotation", "MainActivity:MainActivityEvent:true");
            mainlogo.setVisibility(View.GONE);
            menuframe.setVisibility(View.GONE);
        }
        else
        {
            Log.d("Rotation", "MainActivity:MainActivityEvent:false");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mainlogo.setVisibility(View.VISIBLE);
            menuframe.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as onMainActivityEvent, driven by the live TV event's flag.
     */
    @Subscribe
    public void onLiveHomeTvEvent(LiveHomeTvEvent liveHomeTvEvent){
        if(liveHomeTvEvent.message)
        {
            Log.d("Rotation", "MainActivity:LiveHomeTvEvent:true");
            mainlogo.setVisibility(View.GONE);
            menuframe.setVisibility(View.GONE);
        }
        else
        {
            Log.d("Rotation", "MainActivity:LiveHomeTvEvent:false");

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mainlogo.setVisibility(View.VISIBLE);
            menuframe.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests sensor orientation and then, at once, landscape for full screen or portrait
     * otherwise; the last request is the one in effect when the method returns.
     */
    @Subscribe
    public void onRotateScreenEvent(RotateScreenEvent rotateScreenEvent) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if(rotateScreenEvent.isfullscreen)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * An open pane is closed first. Otherwise the name of the top back-stack entry decides:
     * "MainFragment" starts the two-press exit, a listed content name pushes a new home fragment
     * instead of popping, and a null name is popped at once. An empty stack also uses the
     * two-press exit. Any other name leaves the stack as it is.
     */
    @Override
    public void onBackPressed() {

        if (mSlidingPaneLayout.isOpen()) {
            mSlidingPaneLayout.closePane();
        }
        else if ((getSupportFragmentManager().getBackStackEntryCount() > 0))
        {

            // The entry at count - 1 is the most recent one, and its name is whatever was passed
            // to addToBackStack.
            String name = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName();
            if(name!= null)
            {
                if(name.equals("MainFragment")) {
                    // The first press shows the toast and arms the flag, and the Handler clears
                    // the flag after 5000 ms. Example: presses at 0 s and 3 s exit; presses at 0 s
                    // and 6 s only show the toast twice.
                    if (!onceBackpressed) {

                        ToastHandler.newInstance(this).mustShowToast("" + getText(R.string.press_back_again_to_exit));
                        onceBackpressed = true;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onceBackpressed = false;
                            }
                        }, 5000);
                    }
                    else
                    {
                        finish();
                    }
                }
                else if(name.equals("LiveIndiaTv") || name.equals("LiveAmericaTv") || name.equals("LiveEuropeTv") ||  name.equals("ShowsMain") || name.equals("ListenMain") || name.equals("ScheduleMain") || name.equals("Webview") ||  name.equals("PublicationMain"))
                {
                    // Goes home without popping, so a "MainFragment" entry is stacked above the
                    // content entry, and the next back press becomes an exit attempt.
                    MainFragmentSeparate fragment = new MainFragmentSeparate();
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, fragment).addToBackStack("MainFragment").commit();
                }

            }
            else
            {
                // Unnamed entries, such as the one from onShowAllEvent, are removed at once.
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
        else
        {

            if (!onceBackpressed) {
                ToastHandler.newInstance(this).mustShowToast("" + getText(R.string.press_back_again_to_exit));
                onceBackpressed = true;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onceBackpressed = false;
                    }
                }, 5000);
            }
            else {
                finish();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onMenuItemClick(parent, view, position, id);
    }
    /**
     * Depends on the same country-based order of menutitles that onCreate built. Position 0 always
     * shows the home fragment; other positions lock portrait and switch on the title string, so a
     * title with no case does nothing except close the pane.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectedItem = menutitles[position];

        // Stops sensor rotation during the switch; positions other than 0 then set portrait
        // explicitly.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        if (position == 0) {
            if (!Constants.app_first_time) {
                Constants.app_first_time = false;
            }
            frgmnt = new MainFragmentSeparate();
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("MainFragment").commit();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            switch (selectedItem) {

                case "Shalom India": {
                    frgmnt = new LiveIndiaTvFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("LiveIndiaTv").commit();

                }
                break;
                case "Shalom America": {
                    frgmnt = new LiveAmericaTvFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("LiveAmericaTv").commit();

                }
                break;

                case "Shalom Europe": {
                    frgmnt = new LiveEuropeTvFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("LiveEuropeTv").commit();
                }
                break;
                case "Shows": {
                    frgmnt = new Shows_Main();
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("ShowsMain").commit();

                }
                break;
                case "Listen": {
                    frgmnt = new Listen_Main();
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("ListenMain").commit();

                }
                break;
                case "Schedule": {
                    frgmnt = new Schedule_Main();
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("ScheduleMain").commit();

                }
                break;
                case "Prayer Request": {
                    frgmnt = new WebFragment();

                    Bundle args = new Bundle();
                    String url = "https://www.prayers.example/contact/prayer";
                    args.putString("url", url);
                    frgmnt.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("Webview").commit();

                }
                break;
                case "Publication": {
                    frgmnt = new Publication_Main();
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("PublicationMain").commit();

                }
                break;
                case "Shalom Times": {
                    frgmnt = new WebFragment();
                    Bundle args = new Bundle();
                    String url = "http://www.times.example/";
                    args.putString("url", url);
                    frgmnt.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("Webview").commit();

                }
                break;
                case "Sunday Shalom": {
                    frgmnt = new WebFragment();
                    Bundle args = new Bundle();
                    String url = "http://www.sunday.example";
                    args.putString("url", url);
                    frgmnt.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("Webview").commit();
                }
                break;

                // Shows the sign-up overlay and attaches its two listeners. setOnClickListener
                // replaces any earlier listener, so choosing this item again does not stack
                // handlers.
                case "Sign Up for Updates": {
                    sign_frame.setVisibility(View.VISIBLE);

                    close_imv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard();
                            sign_frame.setVisibility(View.GONE);
                        }
                    });

                    sign_up_txv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // An empty field and an invalid address each set an error on the field
                            // and keep the form open. So do an address that is already stored and a
                            // failed save.
                            if (isNull(email_edt)) {
                                email_edt.requestFocus();
                                email_edt.setError(" Enter Email");
                            }
                            else if (Patterns.EMAIL_ADDRESS.matcher(email_edt.getText()).matches()) {

                                final SignUp signUp = new SignUp();
                                signUp.setMailID("" + email_edt.getText().toString());
                                signUp.setDeviceType("ANDROID");
                                // "signup" is set to true before the duplicate check. The save
                                // callback then replaces it with whether the save succeeded, while
                                // an address that is already registered leaves it true.
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putBoolean("signup",true);
                                editor.commit();
                                // isAlreadySignUp queries synchronously, so this click handler
                                // waits for the server's reply before it goes on.
                                if (!isAlreadySignUp(signUp)){
                                    hideKeyboard();
                                    // The overlay closes only when the save succeeds; on failure
                                    // the server's message is shown as the field error.
                                    signUp.saveInBackground(new SaveCallback() {
                                        @Override
                                        public void done(ParseException e) {

                                            if (e == null) {
                                                sign_frame.setVisibility(View.GONE);
                                            } else {
                                                email_edt.requestFocus();
                                                email_edt.setError(" " + e.getMessage());
                                            }
                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                            editor.putBoolean("signup", e == null);
                                            editor.commit();
                                        }
                                    });
                                }
                                else {
                                    email_edt.requestFocus();
                                    email_edt.setError(" You are subscribed already ");
                                }
                            }
                            else
                            {
                                email_edt.requestFocus();
                                email_edt.setError(" Enter Valid  Email");
                            }

                        }
                    });
                }
                break;
                default:
                    break;
            }
        }
        // Runs after every choice, including the sign-up overlay, and clears app_first_time.
        mSlidingPaneLayout.closePane();
        Constants.app_first_time = false;
    }
    /**
     * Returns true for a null field, null text or text that is empty after trimming. Example: "  "
     * trims to "" and gives true, while "a" gives false.
     */
    public Boolean isNull(EditText editText) {
        if (editText != null) {
            if (editText.getText() != null && !editText.getText().toString().trim().equalsIgnoreCase("")) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
    /**
     * Uses the window token of the focused view; with nothing focused, the keyboard is left as it
     * is.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Looks up SignUp objects whose mailID equals the given address using getFirst, which blocks
     * the calling thread. Any ParseException leaves the result null, so the method returns false
     * and the caller goes on to save; a match returns true.
     */
    public boolean isAlreadySignUp(SignUp signUp) {
        SignUp pAlreadySignUp = null;
        ParseQuery<SignUp> query =
                ParseQuery.getQuery(SignUp.class);

        query.whereEqualTo("mailID", signUp.getMailID());

        try {

            pAlreadySignUp = query.getFirst();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (pAlreadySignUp != null)
        {
            return true;
        } else {

            return false;
        }
    }
    /**
     * Returns true only for a non-null date strictly after now. compareTo gives -1, 0 or 1, and
     * any value below 1 means the date is now or earlier. Example: a reminder for 10:00 checked at
     * 10:05 compares as -1 and returns false, so the callers delete it.
     */
    boolean compareNowTime(Date schedule_date){

        Date now_date = new Date();

        if (schedule_date != null && !schedule_date.equals("")) {
            if(schedule_date.compareTo(now_date)<1){
                return false;
            }

        } else {
            return false;
        }

        return true;

    }

    /**
     * Keeps the latest event for a later re-post, unless the event is the one getMessage just
     * re-posted.
     */
    @Subscribe
    public void onRefreshShowsEvent(RefreshShowsEvent refreshShowsEvent){
        if (refreshShowsEvent != repostedEvent) {
            this.refreshShowsEvent = refreshShowsEvent;
        }
    }

    @Subscribe
    public void onRefreshVideosEvent(RefreshVideosEvent refreshVideosEvent) {
        if (refreshVideosEvent != repostedEvent) {
            this.refreshVideosEvent = refreshVideosEvent;
        }
    }

    /**
     * Handles plain String events from the bus. "videos_event" or "shows_event", in any case,
     * re-posts the matching cached event and clears the cache; other strings are ignored. Example:
     * RefreshVideosEvent E is cached; "videos_event" marks E, queues it and nulls the field; when
     * E comes back it matches repostedEvent and is not cached again, so a second "videos_event"
     * posts nothing.
     */
    @Subscribe
    public void getMessage(String event) {
        if (event.equalsIgnoreCase("videos_event")) {
            if (this.refreshVideosEvent != null) {
                repostedEvent = this.refreshVideosEvent;
                postEventOnMainThread(this.refreshVideosEvent);
            }
            this.refreshVideosEvent = null;
        } else if (event.equalsIgnoreCase("shows_event")) {
            if (this.refreshShowsEvent != null) {
                repostedEvent = this.refreshShowsEvent;
                postEventOnMainThread(this.refreshShowsEvent);
            }
            this.refreshShowsEvent = null;
        }
    }
    /**
     * Posts through a Handler on the main looper, so the event reaches subscribers on the main
     * thread after the current handler has returned.
     */
    void postEventOnMainThread(final Object event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(event);
            }
        });
    }

    /**
     * Stops MyMediaPlayerService along with the activity, so playback started from here does not
     * outlive it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);

        Intent service = new Intent(this, MyMediaPlayerService.class);
        stopService(service);
    }

    /**
     * One plain menu row: it inflates the item layout with no parent, shows the title in the
     * getMyriadTitle typeface and sends taps to onLayClick with the row's index. An error while
     * wiring the row is logged, and getView still returns the inflated view.
     */
    public  class MenuHolder {
        View view;
        private TextView tvTitle;
        int position;
        LinearLayout menu_item_llay;
        public MenuHolder(LayoutInflater inflate, SideMenuListData items, int position) {

            view = inflate.inflate(R.layout.layout_menulist_item, null);
            this.position = position;
            try
            {
                tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                tvTitle.setText(items.getTitle());
                tvTitle.setTypeface(new FontManager(MainActivity.this).getMyriadTitle());


                menu_item_llay = (LinearLayout)view.findViewById(R.id.menu_item_llay);

                menu_item_llay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLayClick(position);
                    }
                });
            }
            catch (Exception ex)
            {
                LogUtils.logD("container", " container JoinClassIconHolder exce "+ex.getMessage());
            }
        }

        /**
         * Routes in two steps: the title at position is mapped to a code from 0 to 10, and the
         * code picks the fragment. The code is not the row index. For example, with America listed
         * first, row 1 "Shalom India" gives code 0 and LiveIndiaTvFragment under "LiveIndiaTv",
         * and row 7 "Prayer Request" gives code 6 and a WebFragment with a "url" argument. Row 0
         * skips both switches; titles with no case give -1, which matches nothing.
         */
        private void onLayClick(int position)
        {
            try {
                int i = 0;
                String selectedItem = menutitles[position];
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                if (position == 0) {
                    if (!Constants.app_first_time) {
                        Constants.app_first_time = false;
                    }
                    frgmnt = new MainFragmentSeparate();
                    getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("MainFragment").commit();
                }


                else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    switch (selectedItem) {

                        case "Shalom India": {
                            i = 0;

                        }
                        break;
                        case "Shalom America": {
                            i = 1;

                        }
                        break;

                        case "Shalom Europe": {
                            i =2;
                        }
                        break;
                        case "Shows": {
                            i = 3;
                        }
                        break;
                        case "Listen": {
                            i = 4;
                        }
                        break;
                        case "Schedule": {
                            i = 5;
                        }
                        break;
                        case "Prayer Request": {
                            i = 6;
                        }
                        break;
                        case "Publication": {
                            i = 7;
                        }
                        break;
                        case "Shalom Times": {
                            i = 8 ;
                        }
                        break;
                        case "Sunday Shalom": {
                            i = 9;
                        }
                        break;

                        case "Sign Up for Updates": {
                            i = 10;
                        }
                        break;
                        default:
                            i=-1;
                            break;
                    }

                    switch (i) {

                        case 0: {
                            frgmnt = new LiveIndiaTvFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("LiveIndiaTv").commit();

                        }
                        break;
                        case 1: {
                            frgmnt = new LiveAmericaTvFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("LiveAmericaTv").commit();

                        }
                        break;

                        case 2: {
                            frgmnt = new LiveEuropeTvFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("LiveEuropeTv").commit();
                        }
                        break;
                        case 3: {
                            frgmnt = new Shows_Main();
                            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("ShowsMain").commit();

                        }
                        break;
                        case 4: {
                            frgmnt = new Listen_Main();
                            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("ListenMain").commit();

                        }
                        break;
                        case 5: {
                            frgmnt = new Schedule_Main();
                            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("ScheduleMain").commit();

                        }
                        break;
                        case 6: {
                            frgmnt = new WebFragment();
                            Bundle args = new Bundle();
                            String url = "https://www.prayers.example/contact/prayer";
                            args.putString("url", url);
                            frgmnt.setArguments(args);
                            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("Webview").commit();

                        }
                        break;
                        case 7: {
                            frgmnt = new Publication_Main();
                            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("PublicationMain").commit();

                        }
                        break;
                        case 8: {
                            frgmnt = new WebFragment();
                            Bundle args = new Bundle();
                            String url = "http://www.times.example/";
                            args.putString("url", url);
                            frgmnt.setArguments(args);
                            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("Webview").commit();

                        }
                        break;
                        case 9: {
                            frgmnt = new WebFragment();
                            Bundle args = new Bundle();
                            String url = "http://www.sunday.example";
                            args.putString("url", url);
                            frgmnt.setArguments(args);
                            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, frgmnt).addToBackStack("Webview").commit();
                        }
                        break;

                        // Same sign-up overlay and validation as in onMenuItemClick: listeners are
                        // replaced, not added, and "signup" ends as the result of the save.
                        case 10: {
                            sign_frame.setVisibility(View.VISIBLE);

                            close_imv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideKeyboard();
                                    sign_frame.setVisibility(View.GONE);
                                }
                            });

                            sign_up_txv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (isNull(email_edt)) {
                                        email_edt.requestFocus();
                                        email_edt.setError(" Enter Email");
                                    }
                                    else if (Patterns.EMAIL_ADDRESS.matcher(email_edt.getText()).matches()) {

                                        final SignUp signUp = new SignUp();
                                        signUp.setMailID("" + email_edt.getText().toString());
                                        signUp.setDeviceType("ANDROID");
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putBoolean("signup",true);
                                        editor.commit();
                                        if (!isAlreadySignUp(signUp)){
                                            hideKeyboard();
                                            signUp.saveInBackground(new SaveCallback() {
                                                @Override
                                                public void done(ParseException e) {

                                                    if (e == null) {
                                                        sign_frame.setVisibility(View.GONE);
                                                    } else {
                                                        email_edt.requestFocus();
                                                        email_edt.setError(" " + e.getMessage());
                                                    }

                                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                                    editor.putBoolean("signup", e == null);
                                                    editor.commit();
                                                }
                                            });
                                        }
                                        else {
                                            email_edt.requestFocus();
                                            email_edt.setError(" You are subscribed already ");
                                        }
                                    }
                                    else
                                    {
                                        email_edt.requestFocus();
                                        email_edt.setError(" Enter Valid  Email");
                                    }

                                }
                            });
                        }
                        break;
                        default:
                            break;
                    }
                }
                // Runs after every choice in this path too, so the pane closes even when only the
                // sign-up overlay opens.
                mSlidingPaneLayout.closePane();
                Constants.app_first_time = false;
            }
            catch (Exception ex)
            {
            }
        }
        public View getView() {
            return view;
        }
    }

    /**
     * Inflates the divider placed after each menu row.
     */
    public  class SeparateHolder {
        View view;
        LinearLayout menu_item_llay;
        int position;
        private TextView tvTitle;

        public SeparateHolder(LayoutInflater inflate) {
            view = inflate.inflate(R.layout.layout_view_item, null);
        }
        public View getView() {
            return view;
        }
    }

    /**
     * The Reminders row: a title that toggles its own expandable list of upcoming reminders,
     * filled by setReminderList. Its expndlistview is the list inside this row, separate from the
     * activity's field of the same name, and showingList tracks only this row's toggle.
     */
    public  class ReminderHolder {
        View view;
        private TextView tvTitle;
        private ImageView imgbellIcon;
        int position;
        LinearLayout menu_item_llay;
        public ListView expndlistview;
        boolean showingList = true;
        public ReminderHolder(LayoutInflater inflate, SideMenuListData items, int position) {

            view = inflate.inflate(R.layout.layout_reminder_item, null);
            this.position = position;
            try
            {
                tvTitle = (TextView) view.findViewById(R.id.notifymain);
                imgbellIcon = (ImageView)view.findViewById(R.id.bellIcon);
                expndlistview = (ListView)view.findViewById(R.id.expandlist);
                tvTitle.setText(items.getTitle());
                tvTitle.setTypeface(new FontManager(MainActivity.this).getMyriadTitle());
                // Loaded before the click listener is attached, so notify_adapter is already set
                // when the first tap calls notifyDataSetChanged.
                setReminderList();
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        notify_adapter.notifyDataSetChanged();
                        setReminderList();

                        if (showingList) {
                            expndlistview.setVisibility(View.VISIBLE);
                            showingList = false;
                        } else {
                            expndlistview.setVisibility(View.GONE);
                            showingList = true;
                        }
                    }
                });
            }
            catch (Exception ex)
            {
                LogUtils.logD("container", " container JoinClassIconHolder exce "+ex.getMessage());
            }
        }

        /**
         * Like setNotificationList, but an empty result gets one "No Reminder" entry stamped with
         * the current time, and the row's own bell is made visible. When the first entry of the
         * filtered list is named "No Reminder", the activity's bell stays black. The
         * activity-level notify_list and notify_adapter are overwritten each time.
         */
        public void setReminderList() {
            notificationDbHelper = new NotificationDbHelper(MainActivity.this);
            notify_list = notificationDbHelper.getAllNotifications();

            if (notify_list != null) {
                if (notify_list.size() <= 0) {
                    bellIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_bell_black));
                    imgbellIcon.setVisibility(View.VISIBLE);

                    // Placeholder entry shown when there are no reminders
                    Notification notification = new Notification();
                    notification.setName("No Reminder");
                    notification.setTime(Calendar.getInstance().getTime());
                    // Added to the list returned by getAllNotifications; this branch does not run
                    // the entry through the future-time filter.
                    notify_list.add(notification);

                } else {
                    ArrayList<Notification> temp_notifylist = new ArrayList<>();

                    for (Notification dbnotification : notify_list) {

                        if (compareNowTime(dbnotification.getTime())) {
                            temp_notifylist.add(dbnotification);
                        } else {

                            notificationDbHelper.deleteWhere(dbnotification.getName());

                        }

                    }
                    notify_list = temp_notifylist;
                    if (notify_list.size() > 0) {

                        // Only the first entry is checked, so a list that starts with a real
                        // reminder turns the bell red.
                        if (notify_list.get(0).getName().equalsIgnoreCase("No Reminder")) {
                            bellIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_bell_black));
                        }
                        else
                        {
                            bellIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_bell_red));
                        }
                    } else {
                        bellIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_bell_black));
                    }
                }
            }
            notify_adapter = new NotificationMenuAdapter(MainActivity.this, notify_list);
            expndlistview.setAdapter(notify_adapter);
        }

        public View getView() {
            return view;
        }
    }

}
