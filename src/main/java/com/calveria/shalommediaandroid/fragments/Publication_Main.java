/*
 * Lists Bible verse texts. When its view is created it registers on the bus and asks
 * ShalomMediaService to load the verses. Each later DataLoadedNotifyEvent refills the list from
 * the service's static bibleVerseslist.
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
import com.calveria.shalommediaandroid.events.DataLoadedNotifyEvent;
import com.calveria.shalommediaandroid.models.BibleVerses;
import com.calveria.shalommediaandroid.services.ShalomMediaService;
import com.squareup.otto.Subscribe;

/**
 * The Bible verses of the backend.
 */
public class Publication_Main extends Fragment {
    ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publication, container, false);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.verses_list)).setAdapter(adapter);
        // Registration comes before the load request, so the event that announces the loaded data
        // finds this fragment listening.
        BusProvider.getInstance().register(this);
        ShalomMediaService.startActionBible(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so no event reaches this adapter after its
        // view is gone.
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onDataLoadedNotifyEvent(DataLoadedNotifyEvent dataLoadedNotifyEvent) {
        // Clearing first makes repeated loads replace the rows instead of adding duplicates.
        adapter.clear();
        // The event carries no data, so any list load rebuilds the rows from the shared static
        // list.
        for (BibleVerses verse : ShalomMediaService.bibleVerseslist) {
            adapter.add(verse.getVerse());
        }
    }
}
