package com.calveria.shalommediaandroid.utils;

public class Constants {
    /**
     * true from launch until the first menu choice.
     */
    public static boolean app_first_time = true;
}
