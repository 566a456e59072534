/*
 * Holds an album that Gson fills through the serialized names, together with its picture list, and
 * copies it across a Parcel field by field. Writing and reading must keep the same sequence: id,
 * title, image URL, date time, then the typed picture list.
 */
package net.zenvevik.thefour.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Picture album from JSON (GsonAdapterFactory gives its pictures the album id); passed as a
 * Parcelable with its pictures.
 */
@AllArgsConstructor
@NoArgsConstructor
public class AlbumItem implements Parcelable {
    /**
     * Lets the platform rebuild albums from a Parcel through the protected constructor, and
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<AlbumItem> CREATOR = new Parcelable.Creator<AlbumItem>() {
        @Override
        public AlbumItem createFromParcel(Parcel in) {
            return new AlbumItem(in);
        }

        @Override
        public AlbumItem[] newArray(int size) {
            return new AlbumItem[size];
        }
    };
    /**
     * Lombok's all-arguments constructor takes the fields in this declared order: id, title,
     * imageUrl, date, pictures. The static CREATOR is not a parameter.
     */
    @SerializedName("id") @Getter @Setter private long id;
    @SerializedName("title") @Getter private String title;
    @SerializedName("image") @Getter @Setter private String imageUrl;
    @SerializedName("updated") @Getter private Date date;
    @SerializedName("images") @Getter @Setter private List<PictureItem> pictures;

    /**
     * Reads in writeToParcel order; the date travels as its time, -1 for null.
     */
    protected AlbumItem(Parcel in) {
        id = in.readLong();
        title = in.readString();
        imageUrl = in.readString();
        long time = in.readLong();
        date = time == -1 ? null : new Date(time);
        // A null list written by writeTypedList comes back as null here; each picture is rebuilt
        // through PictureItem.CREATOR.
        pictures = in.createTypedArrayList(PictureItem.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeLong(date == null ? -1 : date.getTime());
        dest.writeTypedList(pictures);
    }
}
