package com.calveria.shalommediaandroid;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.shalommediaandroid.activities.MainActivity;
import com.calveria.shalommediaandroid.services.ShalomMediaService;
import com.calveria.shalommediaandroid.utils.Constants;
import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: installs the app as Android would (signed, permissions granted), launches
 * MainActivity, runs the service intents it starts and idles the main looper for the backend's
 * answers. The backend is backend/start.sh's Parse Server.
 */
public abstract class AppHost {
    protected static final String SERVER = "http://127.0.0.1:1337/parse/";
    protected Application app;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void install() {
        Constants.app_first_time = true;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // This device has no Google Play services, whose advertising id the Facebook SDK asks for.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("30820122300d06092a")};
    }

    @After
    public void uninstall() {
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            idle();
        } finally {
            ParseReset.reset();
        }
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    protected View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * The menu row at this position; a separator follows each row.
     */
    protected View row(int position) {
        return ((LinearLayout) view(R.id.menu_llay)).getChildAt(2 * position);
    }

    protected void tapRow(int position) {
        row(position).performClick();
        settle();
    }

    protected void tap(int id) {
        view(id).performClick();
        settle();
    }

    /**
     * Runs the sliding pane's animation, which Robolectric never draws.
     */
    protected void settle() {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view(R.id.sliding_pane).computeScroll();
        }
    }

    protected int bell() {
        return shadowOf(((android.widget.ImageView) view(R.id.bellIcon)).getDrawable()).getCreatedFromResId();
    }

    protected boolean paneOpen() {
        return ((SlidingPaneLayout) view(R.id.sliding_pane)).isOpen();
    }

    /**
     * The content screen and its back stack name, as "Screen:name".
     */
    protected String screen() {
        FragmentManager fm = activity.getSupportFragmentManager();
        String name = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
        return fm.findFragmentById(R.id.activity_main_content_fragment).getClass().getSimpleName() + ":" + name;
    }

    protected List<String> menuTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            titles.add(((TextView) row(i).findViewById(i == 6 ? R.id.notifymain : R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Runs each started ShalomMediaService intent on this thread, as its worker thread would.
     */
    protected void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(ShalomMediaService.class.getName())) {
                Robolectric.buildIntentService(ShalomMediaService.class, intent).create().handleIntent().destroy();
            }
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /**
     * A call to the backend's REST API with the master key, as its administrator would make.
     */
    protected static String admin(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Parse-Application-Id", "shalommedia");
        connection.setRequestProperty("X-Parse-Master-Key", System.getenv().getOrDefault("PARSE_MASTER_KEY", "shalommedia-master"));
        connection.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        byte[] answer = (connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()).readAllBytes();
        return new String(answer, StandardCharsets.UTF_8);
    }

    /**
     * Empties a backend class and lets clients do everything in it again.
     */
    protected static void purge(String className) throws Exception {
        admin("DELETE", "purge/" + className, null);
        refuse(className, "");
    }

    /**
     * Lets clients do everything in a backend class but the one operation named.
     */
    protected static void refuse(String className, String operation) throws Exception {
        String permissions = ("{\"classLevelPermissions\":{\"find\":*,\"get\":*,\"count\":*,\"create\":*,\"update\":*,\"delete\":*,"
                + "\"addField\":*,\"protectedFields\":{}}}").replace("\"" + operation + "\":*", "\"" + operation + "\":{}").replace("*", "{\"*\":true}");
        if (admin("PUT", "schemas/" + className, permissions).contains("does not exist")) {
            admin("POST", "schemas/" + className, permissions);
        }
    }
}
