/*
 * Gson-mapped deep link payload: a type string, a participant id and name, and a user's name and
 * photo URL, all read-only through getters.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class DeepLinkItem {
    @SerializedName("type") @Getter private String type;

    @SerializedName("participant_id") @Getter private long participantId;
    @SerializedName("participant_name") @Getter private String participantName;
    @SerializedName("user_name") @Getter private String userName;
    @SerializedName("user_photo_url") @Getter private String userPhotoUrl;
}
