/*
 * The India live player with the Europe stream. Only the string resource differs.
 */
package com.calveria.shalommediaandroid.fragments;

import com.calveria.shalommediaandroid.R;

/**
 * Shalom Europe live.
 */
public class LiveEuropeTvFragment extends LiveIndiaTvFragment {

    @Override
    protected int getStreamUrl() {
        return R.string.live_europe_url;
    }
}
