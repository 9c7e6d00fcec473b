/*
 * Carries whether the live player is now fullscreen. LiveIndiaTvFragment posts it on every tap.
 */
package com.calveria.shalommediaandroid.events;

public class RotateScreenEvent {
    public boolean isfullscreen;

    public RotateScreenEvent(boolean isfullscreen) {
        this.isfullscreen = isfullscreen;
    }
}
