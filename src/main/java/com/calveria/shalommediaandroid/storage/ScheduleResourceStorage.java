package com.calveria.shalommediaandroid.storage;

import java.util.ArrayList;

/**
 * One schedule day: per program, in slots 0..n, its title key "<title>_<local start>", its local
 * start time "yyyy/MM/dd HH:mm:ss" and its country. isError marks a day that failed to load.
 */
public class ScheduleResourceStorage {
    public boolean isError = false;
    public String errorString = "";
    private ArrayList<String> programTitles = new ArrayList<String>();
    private ArrayList<String> startTimes = new ArrayList<String>();
    private ArrayList<String> programCountries = new ArrayList<String>();

    public void addProgramTitle(String programTitle, int slot) {
        programTitles.add(slot, programTitle);
    }

    public void addStartTime(String startTime, int slot) {
        startTimes.add(slot, startTime);
    }

    public void addProgramCountry(String programCountry, int slot) {
        programCountries.add(slot, programCountry);
    }

    public int getCount() {
        return programTitles.size();
    }

    public String getProgramTitle(int slot) {
        return programTitles.get(slot);
    }

    public String getStartTime(int slot) {
        return startTimes.get(slot);
    }
}
