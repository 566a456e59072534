/*
 * Holds the signed-in Facebook profile, caching each field in memory and backing it with Storage.
 * Each getter loads its field lazily from Storage while the cached value is null. populate writes
 * all fields to Storage and memory, clear nulls them in both, and each then notifies every
 * registered listener.
 */
package net.zenvevik.thefour.storage;

import java.util.HashSet;
import java.util.Set;

public class User {

    public static final String BASE_AVATAR_URL = "https://graph.facebook.com/%s/picture?width=%d&height=%d";

    private static final String KEY_FACEBOOK_ID = "KEY_FACEBOOK_ID";
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_COVER = "KEY_COVER";
    private static final String KEY_EMAIL = "KEY_EMAIL";
    private static final String KEY_LOGGED_IN = "KEY_LOGGED_IN";

    private final Storage storage;
    /**
     * A set, so adding the same listener twice registers it once; call order is unspecified.
     */
    private final Set<UserInfoChangedListener> listeners;

    private String facebookId;
    private String name;
    private String cover;
    private String email;
    /**
     * Boxed so that null means the flag has not yet been read from Storage.
     */
    private Boolean loggedIn;

    public User(Storage storage) {
        this.storage = storage;
        this.listeners = new HashSet<>();
    }

    public void addListener(UserInfoChangedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(UserInfoChangedListener listener) {
        listeners.remove(listener);
    }

    private void dispatchChanged() {
        for (UserInfoChangedListener listener : listeners) {
            listener.onUserInfoChanged();
        }
    }

    public boolean isLoggedIn() {
        if (loggedIn == null) {
            loggedIn = storage.get(KEY_LOGGED_IN, false);
        }
        return loggedIn;
    }

    public String getName() {
        if (name == null) {
            // A field stored as null stays null in memory, so each call reads Storage again.
            name = storage.get(KEY_NAME, null);
        }
        return name;
    }

    public String getCover() {
        if (cover == null) {
            cover = storage.get(KEY_COVER, null);
        }
        return cover;
    }


    public String getFacebookId() {
        if (facebookId == null) {
            facebookId = storage.get(KEY_FACEBOOK_ID, null);
        }
        return facebookId;
    }

    public String getEmail() {
        if (email == null) {
            email = storage.get(KEY_EMAIL, null);
        }
        return email;
    }

    public String getAvatarUrl() {
        if (!isLoggedIn())
            return null;

        // Fills the Facebook id and 500 for both width and height into BASE_AVATAR_URL; when
        // logged out the result is null.
        return String.format(BASE_AVATAR_URL, getFacebookId(), 500, 500);
    }

    public void clear() {
        facebookId = name = cover = email = null;
        loggedIn = false;

        storage.setBool(KEY_LOGGED_IN, false);
        // Passing null to setString removes each key, so later getters find nothing and return
        // null.
        storage.setString(KEY_NAME, null);
        storage.setString(KEY_FACEBOOK_ID, null);
        storage.setString(KEY_COVER, null);
        storage.setString(KEY_EMAIL, null);

        dispatchChanged();
    }

    public void populate(String facebookId, String name, String cover, String email) {
        // Storage is written before the in-memory fields, and listeners are told only after both
        // are set.
        storage.setString(KEY_FACEBOOK_ID, facebookId);
        storage.setString(KEY_NAME, name);
        storage.setString(KEY_COVER, cover);
        storage.setString(KEY_EMAIL, email);
        storage.setBool(KEY_LOGGED_IN, true);

        this.facebookId = facebookId;
        this.name = name;
        this.cover = cover;
        this.email = email;
        this.loggedIn = true;

        dispatchChanged();
    }

    public interface UserInfoChangedListener {
        void onUserInfoChanged();
    }
}
