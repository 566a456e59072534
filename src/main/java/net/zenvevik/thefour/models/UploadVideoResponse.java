/*
 * Gson-mapped upload reply: an int error code plus the ChallengerUpload under the upload key.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class UploadVideoResponse {
    @SerializedName("error")
    @Getter
    private int error;

    @SerializedName("upload")
    @Getter
    private ChallengerUpload challengerUpload;

}
