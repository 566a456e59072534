/*
 * Reads the JSON "error" code: 0 is success, 6 is alreadyVoted, and any nonzero code, 6 included,
 * counts as isError.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

public class VoteData {
    @SerializedName("error")
    private int response;

    public int getResponse() {
        return response;
    }

    public boolean isSuccessful() {
        return response == 0;
    }

    public boolean alreadyVoted() {
        return response == 6;
    }

    public boolean isError() {
        return !isSuccessful();
    }
}
