package com.calveria.shalommediaandroid;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.shalommediaandroid.activities.MainActivity;
import com.calveria.shalommediaandroid.services.ShalomMediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHost {

    static List<String> menuTitles(MainActivity activity) {
        LinearLayout menu = (LinearLayout) activity.findViewById(R.id.menu_llay);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i += 2) {
            TextView title = (TextView) menu.getChildAt(i).findViewById(i == 12 ? R.id.notifymain : R.id.tvTitle);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void startShowsHomeAndMenuAndStartsSchedule() {
        MainActivity activity = launch();

        assertEquals("MainFragment", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        assertEquals(MainFragmentSeparate.class, activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_fragment).getClass());
        assertEquals(22, ((LinearLayout) activity.findViewById(R.id.menu_llay)).getChildCount());
        List<String> titles = menuTitles(activity);
        assertEquals("Shalom America", titles.get(0));
        assertEquals("Reminders", titles.get(6));
        assertEquals(11, titles.size());
        assertFalse(activity.getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE).getBoolean("signup", true));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ShalomMediaService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.calveria.shalommediaandroid.services.action.schedule", service.getAction());
    }
}
