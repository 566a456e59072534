/*
 * Holds a video entry with an id, a title and an image URL, filled by Gson and copied across a
 * Parcel in that same order on both sides.
 */
package net.zenvevik.thefour.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Video list entry from JSON, passed as a Parcelable and extended by VideoDetails.
 */
@AllArgsConstructor
@NoArgsConstructor
public class VideoItem implements Parcelable {
    /**
     * Creates plain VideoItem objects, never a subclass.
     */
    public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
    /**
     * Lombok's all-arguments constructor takes id, title and imageUrl in this declared order.
     */
    @SerializedName("id") @Getter @Setter private long id;
    @SerializedName("title") @Getter @Setter private String title;
    @SerializedName("image") @Getter @Setter private String imageUrl;

    /**
     * Reads back exactly what writeToParcel writes, in the same order; a field added to one side
     * must be added to the other.
     */
    protected VideoItem(Parcel in) {
        id = in.readLong();
        title = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
    }
}
