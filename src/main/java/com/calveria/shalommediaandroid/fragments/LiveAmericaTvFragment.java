/*
 * The India live player with the America stream. Only the string resource differs.
 */
package com.calveria.shalommediaandroid.fragments;

import com.calveria.shalommediaandroid.R;

/**
 * Shalom America live.
 */
public class LiveAmericaTvFragment extends LiveIndiaTvFragment {

    @Override
    protected int getStreamUrl() {
        return R.string.live_america_url;
    }
}
