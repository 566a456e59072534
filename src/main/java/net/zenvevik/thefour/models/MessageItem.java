/*
 * Chat message parsed by Gson and passed between components as a Parcelable, with three type
 * string constants for general, participant and juror messages. The avatar URL is derived from the
 * stored Facebook id. Equality uses name, avatar URL and content, so two messages with different
 * ids but the same sender and text are equal.
 */
package net.zenvevik.thefour.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
public class MessageItem implements Parcelable {
    public static final String GENERAL_TYPE = "general";
    public static final String PARTICIPANT_TYPE = "participant";
    public static final String JUROR_TYPE = "juror";

    public static final Parcelable.Creator<MessageItem> CREATOR = new Parcelable.Creator<MessageItem>() {
        @Override
        public MessageItem createFromParcel(Parcel in) {
            return new MessageItem(in);
        }

        @Override
        public MessageItem[] newArray(int size) {
            return new MessageItem[size];
        }
    };

    @SerializedName("id") private long id;
    @SerializedName("fb_user_name") @Getter private String name;
    @SerializedName("text") @Getter private String content;
    @SerializedName("fb_user_id") private String facebookId;
    @SerializedName("created") @Getter private Date date;

    /**
     * Reads id, name, content and facebookId in writeToParcel's order; date is not carried in the
     * parcel.
     */
    protected MessageItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        content = in.readString();
        facebookId = in.readString();
    }

    /**
     * Formats a Graph picture address for facebookId at a fixed 500 by 500 size; a null id is
     * written as the text null.
     */
    public String getAvatarUrl() {
        return String.format("https://graph.facebook.com/%s/picture?width=%d&height=%d", facebookId, 500, 500);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(facebookId);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MessageItem) {
            MessageItem message = (MessageItem) o;
            // Calls equals on the argument's name and content, so those must be non-null.
            return message.getName().equals(getName())
                    && message.getAvatarUrl().equals(getAvatarUrl())
                    && message.getContent().equals(getContent());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, keeping equal messages in the same
        // hash bucket.
        return Objects.hash(getName(), getAvatarUrl(), getContent());
    }
}
