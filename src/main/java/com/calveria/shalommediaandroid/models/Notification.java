package com.calveria.shalommediaandroid.models;

import java.util.Date;

/**
 * A reminder: the program's title key and its start time.
 */
public class Notification {
    private String name;
    private Date time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
