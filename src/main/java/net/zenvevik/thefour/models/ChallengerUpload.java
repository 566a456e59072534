package net.zenvevik.thefour.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A challenger's uploaded video with the current user's vote; passed as a Parcelable.
 */
@NoArgsConstructor
public class ChallengerUpload implements Parcelable {
    public static final Parcelable.Creator<ChallengerUpload> CREATOR = new Parcelable.Creator<ChallengerUpload>() {
        @Override
        public ChallengerUpload createFromParcel(Parcel in) {
            return new ChallengerUpload(in);
        }

        @Override
        public ChallengerUpload[] newArray(int size) {
            return new ChallengerUpload[size];
        }
    };
    /**
     * Boxed: callers test it for null.
     */
    @SerializedName("id") @Getter @Setter private Long id;
    @SerializedName("name") @Getter @Setter private String name;
    @SerializedName("thumbnail_url") @Getter private String thumbnailUrl;
    @SerializedName("video_url") @Getter private String videoUrl;
    /**
     * A Facebook graph picture URL; the owner's id is read from between ".com/" and "/picture".
     */
    @SerializedName("avatar_url") @Getter private String avatarUrl;
    /**
     * The current user's rating, 1 to 4; 0 when not voted.
     */
    @SerializedName("vote") @Getter private int vote;
    @SerializedName("voted") @Getter private boolean voted;

    protected ChallengerUpload(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        thumbnailUrl = in.readString();
        videoUrl = in.readString();
        avatarUrl = in.readString();
        vote = in.readInt();
        voted = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(thumbnailUrl);
        dest.writeString(videoUrl);
        dest.writeString(avatarUrl);
        dest.writeInt(vote);
        dest.writeByte((byte) (voted ? 1 : 0));
    }
}
