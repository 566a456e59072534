package net.zenvevik.thefour.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A picture of an album, article or juror; passed as a Parcelable.
 */
@NoArgsConstructor
public class PictureItem implements Parcelable {
    public static final Parcelable.Creator<PictureItem> CREATOR = new Parcelable.Creator<PictureItem>() {
        @Override
        public PictureItem createFromParcel(Parcel in) {
            return new PictureItem(in);
        }

        @Override
        public PictureItem[] newArray(int size) {
            return new PictureItem[size];
        }
    };
    @SerializedName("url") @Getter @Setter private String imageUrl;
    /**
     * Not in the JSON: set from the parent album's id after parsing.
     */
    @Getter @Setter private long albumId;

    protected PictureItem(Parcel in) {
        imageUrl = in.readString();
        albumId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeLong(albumId);
    }
}
