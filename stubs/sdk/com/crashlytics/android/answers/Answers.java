// Stand-in for the Answers SDK: it records what it is given and sends nothing.
package com.crashlytics.android.answers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every logged event, oldest first, in a list that can be read and cleared.
 */
public class Answers {

    private static final Answers INSTANCE = new Answers();

    private final List<CustomEvent> events = new CopyOnWriteArrayList<>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }

    public List<CustomEvent> getEvents() {
        return events;
    }
}
