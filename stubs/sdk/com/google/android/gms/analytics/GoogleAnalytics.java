// Stand-in for Google Analytics: it records what it is given and sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * One instance for the process; each newTracker call gives a new Tracker.
 */
public class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
