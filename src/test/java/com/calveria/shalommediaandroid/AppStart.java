package com.calveria.shalommediaandroid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -Pstart test, with the backend up): launches the app as its host does
 * and prints what the screen shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppHost {

    @Test
    public void start() {
        launch();
        runServices();
        idle();

        System.out.println("== Menu: " + menuTitles());
        System.out.println("== Content (screen:back stack name): " + screen());
        System.out.println("== Visible texts:");
        printTexts(activity.getWindow().getDecorView());
    }

    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
