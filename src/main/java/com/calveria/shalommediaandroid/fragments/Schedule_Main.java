/*
 * Builds the schedule list from ScheduleResourceStorage days: first from the copy
 * ShalomMediaService already holds, then again on each SchduleEvent. Three parallel lists stay in
 * step: the adapter's text, the title key and the start time, so one row position indexes all
 * three. A tap turns a row's key and start time into a Notification and saves it through
 * NotificationDbHelper.
 */
package com.calveria.shalommediaandroid.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calveria.shalommediaandroid.R;
import com.calveria.shalommediaandroid.events.BusProvider;
import com.calveria.shalommediaandroid.events.SchduleEvent;
import com.calveria.shalommediaandroid.models.Notification;
import com.calveria.shalommediaandroid.services.ShalomMediaService;
import com.calveria.shalommediaandroid.storage.NotificationDbHelper;
import com.calveria.shalommediaandroid.storage.ScheduleResourceStorage;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The programs of the three schedule days with their local start times; a day that failed to
 * load shows its error text. A tap on a program saves it as a reminder at its start time.
 */
public class Schedule_Main extends Fragment implements AdapterView.OnItemClickListener {
    ArrayAdapter<String> adapter;
    /**
     * Parallel to the adapter rows. A null entry marks an error row, which cannot become a
     * reminder.
     */
    ArrayList<String> titleKeys = new ArrayList<>();
    ArrayList<String> startTimes = new ArrayList<>();
    /**
     * Must match the start-time text stored in ScheduleResourceStorage, seconds included. The
     * parse uses the device's default time zone.
     */
    SimpleDateFormat phoneDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ListView listView = (ListView) view.findViewById(R.id.schedule_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Shows whatever the service has already loaded, so the screen does not wait for the next
        // event.
        setScheduleList(ShalomMediaService.schedStorageList);
        BusProvider.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onSchduleEvent(SchduleEvent schduleEvent) {
        setScheduleList(schduleEvent.schedStorageList);
    }

    /**
     * One row per program, "title  start"; a failed day is one row with its error text and no
     * title key.
     */
    void setScheduleList(ArrayList<ScheduleResourceStorage> schedStorageList) {
        // All three lists are cleared together. Clearing only some would shift positions and pair
        // a tap with the wrong program.
        adapter.clear();
        titleKeys.clear();
        startTimes.clear();
        for (ScheduleResourceStorage schedStorage : schedStorageList) {
            if (schedStorage.isError) {
                addRow(schedStorage.errorString, null, null);
                continue;
            }
            for (int i = 0; i < schedStorage.getCount(); i++) {
                String titleKey = schedStorage.getProgramTitle(i);
                String startTime = schedStorage.getStartTime(i);
                // The display text drops everything from the last underscore on: a key
                // "Rosary_19:00" shows as "Rosary", two spaces, then the start time. The full key
                // is kept for the reminder.
                addRow(titleKey.substring(0, titleKey.lastIndexOf("_")) + "  " + startTime, titleKey, startTime);
            }
        }
    }

    /**
     * Every row goes through here, which keeps the three lists the same length.
     */
    private void addRow(String text, String titleKey, String startTime) {
        adapter.add(text);
        titleKeys.add(titleKey);
        startTimes.add(startTime);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Error rows have no key, so tapping them does nothing.
        if (titleKeys.get(position) == null) {
            return;
        }
        Notification notification = new Notification();
        notification.setName(titleKeys.get(position));
        try {
            // A start time that does not fit the pattern ends the tap and saves nothing.
            notification.setTime(phoneDateFormat.parse(startTimes.get(position)));
        } catch (ParseException e) {
            return;
        }
        // Saving the same title key again replaces the earlier reminder, because the name is the
        // table's primary key.
        new NotificationDbHelper(getActivity()).addNotification(notification);
    }
}
