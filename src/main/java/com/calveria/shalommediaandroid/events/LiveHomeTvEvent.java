package com.calveria.shalommediaandroid.events;

/**
 * true: the player went fullscreen; false: it left fullscreen.
 */
public class LiveHomeTvEvent {
    public boolean message;

    public LiveHomeTvEvent(boolean message) {
        this.message = message;
    }
}
