package com.calveria.shalommediaandroid.utils;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;

/**
 * The side menu's sliding pane, inflated from activity_main.
 */
public class WrappingSlidingPaneLayout extends SlidingPaneLayout {

    public WrappingSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
