/*
 * Loads the Myriad Pro typeface from the app's assets, reading the asset again on every call.
 */
package com.calveria.shalommediaandroid.storage;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces from the app's font assets.
 */
public class FontManager {
    /**
     * A path relative to the assets folder.
     */
    private static final String MYRIAD_TITLE = "fonts/MyriadPro-Regular.ttf";
    private Context context;

    public FontManager(Context context) {
        this.context = context;
    }

    public Typeface getMyriadTitle() {
        return Typeface.createFromAsset(context.getAssets(), MYRIAD_TITLE);
    }
}
