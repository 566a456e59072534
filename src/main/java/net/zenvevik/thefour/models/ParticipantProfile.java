/*
 * Extends ParticipantItem with profile fields mapped from the description, images, messages and
 * articles JSON keys, plus sms_name. Its description, messages and articles fields hide the
 * parent's fields of the same names, so the parent's code reads different fields than these
 * getters return. Images here holds PictureItem rather than the parent's GalleryItem list.
 */
package net.zenvevik.thefour.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class ParticipantProfile extends ParticipantItem implements Parcelable {
    public static final Parcelable.Creator<ParticipantProfile> CREATOR = new Parcelable.Creator<ParticipantProfile>() {
        @Override
        public ParticipantProfile createFromParcel(Parcel in) {
            return new ParticipantProfile(in);
        }

        @Override
        public ParticipantProfile[] newArray(int size) {
            return new ParticipantProfile[size];
        }
    };

    @SerializedName("description")
    @Getter
    protected String description;
    @SerializedName("images")
    @Getter
    @Setter
    protected List<PictureItem> pictures;

    @SerializedName("sms_name")
    @Getter
    protected String smsName;

    @SerializedName("messages")
    @Getter
    @Setter
    protected List<MessageItem> messages;

    @SerializedName("articles")
    @Getter
    protected List<ArticleItem> articles;

    public ParticipantProfile() {
    }

    /**
     * Sets only this class's description, pictures and messages; inherited fields keep their
     * defaults.
     */
    public ParticipantProfile(String description, List<PictureItem> pictures, List<MessageItem> messages) {
        this.pictures = pictures;
        this.description = description;
        this.messages = messages;
    }

    protected ParticipantProfile(Parcel in) {
        // The parent's fields are read first because writeToParcel writes them first; the five
        // fields below follow in the same order.
        super(in);
        description = in.readString();
        pictures = in.createTypedArrayList(PictureItem.CREATOR);
        smsName = in.readString();
        messages = in.createTypedArrayList(MessageItem.CREATOR);
        articles = in.createTypedArrayList(ArticleItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
        dest.writeTypedList(pictures);
        dest.writeString(smsName);
        dest.writeTypedList(messages);
        dest.writeTypedList(articles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints only this class's fields, not inherited ones such as id or name, after a leading
     * newline.
     */
    @Override
    public String toString() {
        return "\nParticipantProfile{"
                + "description='" + description + '\''
                + ", pictures=" + pictures
                + ", smsName='" + smsName + '\''
                + ", messages=" + messages
                + ", articles=" + articles
                + '}';
    }
}
