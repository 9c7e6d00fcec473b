/*
 * Shows two lists, show titles and video titles, filled from ShalomMediaService's static lists.
 * When its view is created it shows whatever is cached, registers on the bus, starts both
 * refreshes and posts two request strings. Each RefreshShowsEvent or RefreshVideosEvent then
 * either toasts the query's error or rebuilds its list.
 */
package com.calveria.shalommediaandroid.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calveria.shalommediaandroid.R;
import com.calveria.shalommediaandroid.events.BusProvider;
import com.calveria.shalommediaandroid.events.RefreshShowsEvent;
import com.calveria.shalommediaandroid.events.RefreshVideosEvent;
import com.calveria.shalommediaandroid.models.ShalomVideos;
import com.calveria.shalommediaandroid.models.ShowsNew;
import com.calveria.shalommediaandroid.services.ShalomMediaService;
import com.calveria.shalommediaandroid.utils.ToastHandler;
import com.squareup.otto.Subscribe;

/**
 * The shows and the videos of the backend, refreshed each time the screen opens. The
 * "shows_event" and "videos_event" strings ask MainActivity for a refresh that ended while the
 * screen was closed.
 */
public class Shows_Main extends Fragment {
    ArrayAdapter<String> showsAdapter;
    ArrayAdapter<String> videosAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shows, container, false);
        showsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        videosAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.shows_list)).setAdapter(showsAdapter);
        ((ListView) view.findViewById(R.id.videos_list)).setAdapter(videosAdapter);
        // Cached titles appear right away, before either refresh finishes.
        setShowsList();
        setVideosList();

        // Registering before the refreshes start lets their result events, posted later on the
        // main looper, reach this fragment.
        BusProvider.getInstance().register(this);
        ShalomMediaService.startActionRefreshShows(getActivity());
        ShalomMediaService.startActionRefreshVideos(getActivity());
        // Otto delivers a plain String to any subscriber that takes a String. This fragment
        // subscribes to none, so only other listeners react.
        BusProvider.getInstance().post("shows_event");
        BusProvider.getInstance().post("videos_event");
        return view;
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onRefreshShowsEvent(RefreshShowsEvent refreshShowsEvent) {
        // A failed refresh leaves the old titles on screen and shows the query's message in a
        // short toast.
        if (refreshShowsEvent.exception != null) {
            ToastHandler.newInstance(getActivity()).showToast(refreshShowsEvent.exception.getMessage());
        } else {
            setShowsList();
        }
    }

    @Subscribe
    public void onRefreshVideosEvent(RefreshVideosEvent refreshVideosEvent) {
        if (refreshVideosEvent.exception != null) {
            ToastHandler.newInstance(getActivity()).showToast(refreshVideosEvent.exception.getMessage());
        } else {
            setVideosList();
        }
    }

    void setShowsList() {
        // Rebuilt from scratch each time, so the rows match the static list exactly and keep its
        // order.
        showsAdapter.clear();
        for (ShowsNew show : ShalomMediaService.showsNewslist) {
            showsAdapter.add(show.getTitle());
        }
    }

    void setVideosList() {
        videosAdapter.clear();
        for (ShalomVideos video : ShalomMediaService.shalomVideoslist) {
            videosAdapter.add(video.getTitle());
        }
    }
}
