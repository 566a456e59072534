package net.zenvevik.app.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A destination: a path, the params the target screen receives and flag bits for the handlers.
 * The put methods and addFlags return this NavSpec, so it is built in one chain.
 */
public class NavSpec implements Parcelable {

    private final String path;
    private final Bundle params;
    private int flags;

    private NavSpec(String path, Bundle params, int flags) {
        this.path = path;
        this.params = params;
        this.flags = flags;
    }

    public static NavSpec create(String path) {
        return new NavSpec(path, new Bundle(), 0);
    }

    public String getPath() {
        return path;
    }

    /**
     * Never null.
     */
    public Bundle getParams() {
        return params;
    }

    public NavSpec addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public NavSpec putParcelable(String key, Parcelable value) {
        params.putParcelable(key, value);
        return this;
    }

    public NavSpec putString(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public NavSpec putLong(String key, long value) {
        params.putLong(key, value);
        return this;
    }

    public NavSpec putBoolean(String key, boolean value) {
        params.putBoolean(key, value);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeBundle(params);
        dest.writeInt(this.flags);
    }

    /**
     * The params are read with this class's loader, so the app's Parcelables in them unmarshal.
     */
    public static final Creator<NavSpec> CREATOR = new Creator<NavSpec>() {
        @Override
        public NavSpec createFromParcel(Parcel source) {
            return new NavSpec(source.readString(), source.readBundle(NavSpec.class.getClassLoader()), source.readInt());
        }

        @Override
        public NavSpec[] newArray(int size) {
            return new NavSpec[size];
        }
    };
}
