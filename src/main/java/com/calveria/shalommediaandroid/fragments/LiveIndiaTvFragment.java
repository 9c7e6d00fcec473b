/*
 * Plays a live stream in a VideoView and turns each tap on the player into fullscreen events on
 * the bus. Subclasses pick the stream by overriding getStreamUrl and the first event by overriding
 * postFullscreen. MainFragmentSeparate also calls playLive with its own layout.
 */
package com.calveria.shalommediaandroid.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.calveria.shalommediaandroid.R;
import com.calveria.shalommediaandroid.events.BusProvider;
import com.calveria.shalommediaandroid.events.LiveHomeTvEvent;
import com.calveria.shalommediaandroid.events.RotateScreenEvent;

/**
 * Shalom India live. A tap on the player toggles fullscreen.
 */
public class LiveIndiaTvFragment extends Fragment {
    /**
     * Starts out windowed and flips on every tap for the life of this fragment instance.
     */
    boolean fullscreen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_tv, container, false);
        playLive((VideoView) view.findViewById(R.id.live_video));
        return view;
    }

    /**
     * Starts the channel's stream in the player, whose taps switch fullscreen on and off.
     */
    protected void playLive(VideoView videoView) {
        // getStreamUrl returns a string resource id, not the address itself. The address is read
        // from resources here.
        videoView.setVideoURI(Uri.parse(getString(getStreamUrl())));
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before both posts, so the first tap sends true twice: once in the
                // overridable event and once in a RotateScreenEvent.
                fullscreen = !fullscreen;
                postFullscreen(fullscreen);
                BusProvider.getInstance().post(new RotateScreenEvent(fullscreen));
            }
        });
        // start may follow setVideoURI at once, because VideoView begins playback when the stream
        // is prepared.
        videoView.start();
    }

    protected int getStreamUrl() {
        return R.string.live_india_url;
    }

    protected void postFullscreen(boolean fullscreen) {
        BusProvider.getInstance().post(new LiveHomeTvEvent(fullscreen));
    }
}
