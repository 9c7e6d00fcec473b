package com.calveria.shalommediaandroid.events;

import com.calveria.shalommediaandroid.storage.ScheduleResourceStorage;

import java.util.ArrayList;

/**
 * The schedule was loaded: one storage per day.
 */
public class SchduleEvent {
    public ArrayList<ScheduleResourceStorage> schedStorageList;

    public SchduleEvent(ArrayList<ScheduleResourceStorage> schedStorageList) {
        this.schedStorageList = schedStorageList;
    }
}
