/*
 * Runs once per process, before any screen opens. It registers the ParseObject subclasses,
 * connects Parse, starts the Facebook SDK and records the device locale's country code.
 */
package com.calveria.shalommediaandroid;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.parse.Parse;
import com.parse.ParseObject;
import com.calveria.shalommediaandroid.models.BibleVerses;
import com.calveria.shalommediaandroid.models.ShalomBanner;
import com.calveria.shalommediaandroid.models.ShalomVideos;
import com.calveria.shalommediaandroid.models.ShowsNew;
import com.calveria.shalommediaandroid.models.SignUp;
import com.calveria.shalommediaandroid.services.ShalomMediaService;

/**
 * Joins the app to its backend (Parse, from the settings in res/values) and to the Facebook SDK,
 * and tells the screens the viewer's country.
 */
public class ShalomMediaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Subclasses are registered before Parse.initialize, so queries return typed objects such
        // as ShowsNew rather than plain ParseObject.
        ParseObject.registerSubclass(SignUp.class);
        ParseObject.registerSubclass(ShowsNew.class);
        ParseObject.registerSubclass(ShalomVideos.class);
        ParseObject.registerSubclass(ShalomBanner.class);
        ParseObject.registerSubclass(BibleVerses.class);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .server(getString(R.string.parse_server_url))
                .build());

        FacebookSdk.sdkInitialize(getApplicationContext());

        // Stores the current locale's country code, which may be empty. MainFragmentSeparate later
        // compares it with "in" to choose a stream.
        ShalomMediaService.COUNTRY_LOCATION = getResources().getConfiguration().locale.getCountry();
    }
}
