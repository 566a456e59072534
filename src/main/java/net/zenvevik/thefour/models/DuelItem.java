/*
 * Gson-mapped duel record linking a challenger id and a four id with the vote deadline, the int
 * vote and its vote type; every field has a getter and setter.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

public class DuelItem {
    @SerializedName("challenger_id") @Getter @Setter private long challengerId;
    @SerializedName("four_id") @Getter @Setter private long fourId;
    @SerializedName("vote_end") @Getter @Setter private Date voteEnd;
    @SerializedName("vote") @Getter @Setter private int vote;
    @SerializedName("vote_type") @Getter @Setter private String voteType;
}
