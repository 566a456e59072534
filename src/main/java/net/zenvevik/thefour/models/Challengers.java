/*
 * Gson wrapper that unpacks the JSON challengers array into a list of ChallengerUpload items.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

public class Challengers {
    @SerializedName("challengers")
    @Getter
    List<ChallengerUpload> videos;
}
