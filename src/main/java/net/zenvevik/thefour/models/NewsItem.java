/*
 * Holds a news entry that Gson fills and copies it across a Parcel in a fixed sequence: id, title,
 * image URL, date time, share URL. The protected Parcel constructor must read in that same
 * sequence. Fields that a subclass adds are not covered by these two methods.
 */
package net.zenvevik.thefour.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * News list entry from JSON, passed as a Parcelable and extended by NewsArticle.
 */
@NoArgsConstructor
public class NewsItem implements Parcelable {
    /**
     * Always builds a NewsItem, so unparcelling through this creator gives the base type.
     */
    public static final Parcelable.Creator<NewsItem> CREATOR = new Parcelable.Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel in) {
            return new NewsItem(in);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };
    @SerializedName("id") @Getter private long id;
    @SerializedName("title") @Getter private String title;
    @SerializedName("image") @Getter private String imageUrl;
    @SerializedName("updated") @Getter private Date date;
    @SerializedName("url") @Getter private String shareUrl;

    /**
     * Takes no share URL, so shareUrl stays null, and such an item parcels a null string for it.
     */
    public NewsItem(long id, String title, String imageUrl, Date date) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.date = date;
    }

    /**
     * Reads in writeToParcel order; the date travels as its time, -1 for null.
     */
    protected NewsItem(Parcel in) {
        id = in.readLong();
        title = in.readString();
        imageUrl = in.readString();
        long time = in.readLong();
        date = time == -1 ? null : new Date(time);
        // Read last because writeToParcel writes it last, after the date.
        shareUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Nothing written needs special handling such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeLong(date == null ? -1 : date.getTime());
        dest.writeString(shareUrl);
    }
}
