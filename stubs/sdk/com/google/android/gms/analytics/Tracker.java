// Stand-in for Google Analytics' Tracker: it records what it is given and sends nothing.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every hit sent, oldest first; each hit is a copy of the built map plus the screen name
 * set at the time, under "screenName".
 */
public class Tracker {

    private final List<Map<String, String>> hits = new CopyOnWriteArrayList<>();
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put("screenName", screenName);
        }
        hits.add(hit);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
