package com.calveria.shalommediaandroid.events;

/**
 * A list of ShalomMediaService was loaded.
 */
public class DataLoadedNotifyEvent {
}
