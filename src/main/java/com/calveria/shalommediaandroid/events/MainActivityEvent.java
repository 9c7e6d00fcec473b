package com.calveria.shalommediaandroid.events;

/**
 * true: the player went fullscreen; false: it left fullscreen.
 */
public class MainActivityEvent {
    public boolean message;

    public MainActivityEvent(boolean message) {
        this.message = message;
    }
}
