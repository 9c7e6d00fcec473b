package com.calveria.shalommediaandroid.events;

/**
 * A list of ShalomMediaService was reloaded by the programs refresh.
 */
public class RefreshNotifyEvent {
}
