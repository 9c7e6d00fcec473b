package com.calveria.shalommediaandroid.events;

import com.parse.ParseException;

/**
 * A finished refresh: exception is null on success, else the query's failure.
 */
public class RefreshShowsEvent {
    public ParseException exception;

    public RefreshShowsEvent() {
    }

    public RefreshShowsEvent(ParseException exception) {
        this.exception = exception;
    }
}
