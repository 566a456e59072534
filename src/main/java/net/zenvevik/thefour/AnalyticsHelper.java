/*
 * Sends screen views and events to the Analytics tracker returned by App.getTracker. When no
 * tracker could be built, the Analytics send is silently skipped. trackEvent also logs the action
 * as an Answers custom event, and it does so even when the tracker is null.
 */
package net.zenvevik.thefour;

import android.content.Context;
import android.util.Pair;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHelper {

    public static void trackScreenName(Context context, String screenName) {
        // Delegates with a null parameter, so the screen view carries no extra field.
        trackScreenName(context, screenName, null);
    }

    public static void trackScreenName(Context context, String screenName, Pair<String, String> parameter) {
        Tracker t = App.getTracker(context);
        if (t != null) {
            t.setScreenName(screenName);
            HitBuilders.ScreenViewBuilder screenView = new HitBuilders.ScreenViewBuilder();
            // At most one extra custom field can be attached to a screen view.
            if (parameter != null) {
                screenView.set(parameter.first, parameter.second);
            }
            t.send(screenView.build());
        }
    }

    public static void trackEvent(Context context, String action) {
        Tracker t = App.getTracker(context);
        if (t != null) {
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(context.getString(R.string.label_analytics_event))
                    .setAction(action)
                    .build());
        }

        Answers.getInstance().logCustom(new CustomEvent(action));
    }
}
