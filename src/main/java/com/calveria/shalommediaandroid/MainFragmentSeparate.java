/*
 * Reuses the live player of LiveIndiaTvFragment on the home layout and picks the stream by the
 * country code that ShalomMediaService holds. It adds a "Show all" link that posts a ShowAllEvent
 * on the bus. Fullscreen taps are reported as a MainActivityEvent rather than the parent's
 * LiveHomeTvEvent.
 */
package com.calveria.shalommediaandroid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.calveria.shalommediaandroid.events.BusProvider;
import com.calveria.shalommediaandroid.events.MainActivityEvent;
import com.calveria.shalommediaandroid.events.ShowAllEvent;
import com.calveria.shalommediaandroid.fragments.LiveIndiaTvFragment;
import com.calveria.shalommediaandroid.services.ShalomMediaService;

/**
 * Home: the viewer's own channel live (India for "in", else America) and "Show all" for the shows.
 */
public class MainFragmentSeparate extends LiveIndiaTvFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // The home layout needs a VideoView with id live_video, because playLive starts the stream
        // before the view is returned.
        playLive((VideoView) view.findViewById(R.id.live_video));
        view.findViewById(R.id.show_all_txv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getInstance().post(new ShowAllEvent("allshows"));
            }
        });
        return view;
    }

    @Override
    protected int getStreamUrl() {
        // The comparison ignores case, so "IN" and "in" both pick India. Any other code, for
        // example "US" or an empty one, gets the America stream.
        if (ShalomMediaService.COUNTRY_LOCATION.equalsIgnoreCase("in")) {
            return R.string.live_india_url;
        }
        return R.string.live_america_url;
    }

    @Override
    protected void postFullscreen(boolean fullscreen) {
        // On the home screen, the fullscreen flag goes out as MainActivityEvent instead of
        // LiveHomeTvEvent.
        BusProvider.getInstance().post(new MainActivityEvent(fullscreen));
    }
}
