package com.parse;

/**
 * Parse keeps its set-up in statics; clearing it lets the next test's Application initialize it.
 */
public class ParseReset {

    public static void reset() {
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
