/*
 * Version check reply saying whether the app is the latest version and giving a download link; it
 * can be built directly as well as by Gson.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class VersionCheckData {
    @SerializedName("is_latest") @Getter private boolean latest;
    @SerializedName("download") @Getter private String downloadLink;

    public VersionCheckData(boolean latest, String downloadLink) {
        this.latest = latest;
        this.downloadLink = downloadLink;
    }
}
