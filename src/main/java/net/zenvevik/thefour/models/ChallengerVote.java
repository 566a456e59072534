/*
 * Gson-mapped vote reply whose int error code decides the outcome: 0 means success and 1 means the
 * user already voted.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class ChallengerVote {
    @SerializedName("is_success") @Getter private Boolean success;
    @SerializedName("error") @Getter private int error;

    /**
     * Judged by the error code alone, not by the is_success field.
     */
    public boolean isSuccessful() {
        return error == 0;
    }

    public boolean alreadyVoted() {
        return error == 1;
    }
}
