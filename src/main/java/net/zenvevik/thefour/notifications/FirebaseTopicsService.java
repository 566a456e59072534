/*
 * Keeps two Firebase Cloud Messaging topic subscriptions, show and vote, in step with flags saved
 * in Storage. Each toggle first writes its flag under the matching KEY_ constant, then subscribes
 * to or unsubscribes from the matching topic.
 */
package net.zenvevik.thefour.notifications;

import com.google.firebase.messaging.FirebaseMessaging;

import net.zenvevik.thefour.storage.Storage;

public class FirebaseTopicsService {

    public static final String KEY_CHANNEL_SHOW = "KEY_CHANNEL_SHOW";
    public static final String KEY_CHANNEL_VOTE = "KEY_CHANNEL_VOTE";
    /**
     * The CHANNEL_ values are the topic names sent to Firebase; the KEY_ values are only Storage
     * keys.
     */
    public static final String CHANNEL_VOTE = "vot";
    public static final String CHANNEL_SHOW = "emisiune";

    private final FirebaseMessaging firebaseMessaging;
    private final Storage storage;

    public FirebaseTopicsService(Storage storage) {
        this.storage = storage;
        // getInstance relies on the default Firebase app being initialised before this constructor
        // runs.
        this.firebaseMessaging = FirebaseMessaging.getInstance();
    }

    public void toggleShowSubscription(boolean checked) {
        if (checked) {
            storage.setBool(KEY_CHANNEL_SHOW, true);
            firebaseMessaging.subscribeToTopic(CHANNEL_SHOW);
        } else {
            storage.setBool(KEY_CHANNEL_SHOW, false);
            firebaseMessaging.unsubscribeFromTopic(CHANNEL_SHOW);
        }
    }

    public void toggleVoteSubscription(boolean checked) {
        if (checked) {
            storage.setBool(KEY_CHANNEL_VOTE, true);
            firebaseMessaging.subscribeToTopic(CHANNEL_VOTE);
        } else {
            storage.setBool(KEY_CHANNEL_VOTE, false);
            firebaseMessaging.unsubscribeFromTopic(CHANNEL_VOTE);
        }
    }

}
