package net.zenvevik.thefour.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Article or video entry of the home page and of a participant. The id is a numeric string.
 */
@NoArgsConstructor
public class ArticleItem implements Parcelable {
    public static final Parcelable.Creator<ArticleItem> CREATOR = new Parcelable.Creator<ArticleItem>() {
        @Override
        public ArticleItem createFromParcel(Parcel in) {
            return new ArticleItem(in);
        }

        @Override
        public ArticleItem[] newArray(int size) {
            return new ArticleItem[size];
        }
    };
    @SerializedName("id") @Getter private String id;
    @SerializedName("title") @Getter private String title;
    @SerializedName("image") @Getter private String imageUrl;
    @SerializedName("updated") @Getter private Date updated;

    /**
     * Reads in writeToParcel order; the date travels as its time, -1 for null.
     */
    protected ArticleItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        long time = in.readLong();
        updated = time == -1 ? null : new Date(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeLong(updated == null ? -1 : updated.getTime());
    }
}
