package com.calveria.shalommediaandroid.events;

import com.parse.ParseException;

/**
 * A finished refresh: exception is null on success, else the query's failure.
 */
public class RefreshVideosEvent {
    public ParseException exception;

    public RefreshVideosEvent() {
    }

    public RefreshVideosEvent(ParseException exception) {
        this.exception = exception;
    }
}
