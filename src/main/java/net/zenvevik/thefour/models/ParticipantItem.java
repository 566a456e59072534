/*
 * Participant record parsed by Gson and passed as a Parcelable, holding profile data, article,
 * video, image and message lists, duel state and two vote counters. Vote type picks the counter:
 * for redeem, getVote and voted read redeemVote, and otherwise they read vote. The parcel carries
 * only id, name, imageUrl, coverUrl, theFour, vote, description, messages, voteType and
 * redeemVote, in that order, and ParticipantProfile appends its own fields after these.
 */
package net.zenvevik.thefour.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class ParticipantItem implements Parcelable {
    public static final String GENERAL_TYPE = "participant";
    public static final String VOTE_TYPE = "vote_type";
    public static final String VOTE_TYPE_CHALLENGER = "challenger";
    public static final String VOTE_TYPE_REDEEM = "redeem";

    public static final Parcelable.Creator<ParticipantItem> CREATOR = new Parcelable.Creator<ParticipantItem>() {
        @Override
        public ParticipantItem createFromParcel(Parcel in) {
            return new ParticipantItem(in);
        }

        @Override
        public ParticipantItem[] newArray(int size) {
            return new ParticipantItem[size];
        }
    };
    @SerializedName("id") @Getter @Setter private long id;
    @SerializedName("name") @Getter @Setter private String name;
    @SerializedName("image") @Getter @Setter private String imageUrl;
    @SerializedName("cover") @Getter @Setter private String coverUrl;
    @SerializedName("articles") @Getter @Setter private List<ArticleItem> articles;
    @SerializedName("videos") @Getter @Setter private List<ArticleItem> videos;
    @SerializedName("images") @Getter @Setter private List<GalleryItem> images;
    @SerializedName("description") @Getter @Setter private String description;
    @SerializedName("thefour") @Getter @Setter private boolean theFour;
    @SerializedName("vote_end") @Getter @Setter private Date voteEnd;
    @SerializedName("messages") @Getter @Setter private List<MessageItem> messages;
    /**
     * Has no Lombok getter; the hand-written getVote chooses between this and redeemVote.
     */
    @SerializedName("vote") @Setter private int vote;
    @SerializedName("vote_type") @Getter @Setter private String voteType;
    @SerializedName("redeem_vote") @Getter @Setter private int redeemVote;

    /**
     * Articles, videos, images and voteEnd are not in the parcel and come back null.
     */
    protected ParticipantItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        imageUrl = in.readString();
        coverUrl = in.readString();
        // Boolean is stored as a byte, 1 for true, matching writeToParcel.
        theFour = in.readByte() != 0;
        vote = in.readInt();
        description = in.readString();
        messages = in.createTypedArrayList(MessageItem.CREATOR);
        voteType = in.readString();
        redeemVote = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(coverUrl);
        dest.writeByte((byte) (theFour ? 1 : 0));
        dest.writeInt(vote);
        dest.writeString(description);
        dest.writeTypedList(messages);
        dest.writeString(voteType);
        dest.writeInt(redeemVote);
    }

    /**
     * With voteType redeem, redeemVote 0 and vote 5 this gives false, while voteType challenger
     * with vote 5 gives true; voteType must be non-null.
     */
    public boolean voted() {
        return voteType.equals(VOTE_TYPE_REDEEM) ? redeemVote != 0 : vote != 0;
    }

    public boolean isRedeemVoted() {
        return redeemVote != 0;
    }

    /**
     * Same rule as voted: voteType redeem with redeemVote 3 returns 3, and any other type returns
     * vote.
     */
    public int getVote() {
        return voteType.equals(VOTE_TYPE_REDEEM) ? redeemVote : vote;
    }
}
