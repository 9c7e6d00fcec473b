/*
 * Carries a text payload. MainFragmentSeparate posts it with "allshows".
 */
package com.calveria.shalommediaandroid.events;

public class ShowAllEvent {
    public String message;

    public ShowAllEvent(String message) {
        this.message = message;
    }
}
