/*
 * Juror profile filled by Gson from JSON or built by its constructor, and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order: id, name, imageUrl, description, team, pictures, messages, coverUrl, articles. The lists
 * go through the CREATORs of ParticipantItem, PictureItem, MessageItem and NewsItem, so those
 * types must stay Parcelable.
 */
package net.zenvevik.thefour.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

public class JurorProfile implements Parcelable {
    /**
     * Android rebuilds instances through CREATOR, which delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<JurorProfile> CREATOR = new Parcelable.Creator<JurorProfile>() {
        @Override
        public JurorProfile createFromParcel(Parcel in) {
            return new JurorProfile(in);
        }

        @Override
        public JurorProfile[] newArray(int size) {
            return new JurorProfile[size];
        }
    };

    @SerializedName("id")
    @Getter
    private long id;

    @SerializedName("name")
    @Getter
    private String name;

    @SerializedName("image")
    @Getter
    private String imageUrl;
    @SerializedName("team")
    @Getter
    protected List<ParticipantItem> team;

    @SerializedName("images")
    @Getter
    protected List<PictureItem> pictures;

    @SerializedName("cover")
    @Getter
    protected String coverUrl;

    @SerializedName("description")
    @Getter
    protected String description;
    @SerializedName("messages")
    @Getter
    protected List<MessageItem> messages;
    @SerializedName("articles")
    @Getter
    protected List<NewsItem> articles;

    public JurorProfile() {
    }

    /**
     * Articles is not a parameter and stays null here; coverUrl is the fourth argument but is
     * assigned after team and pictures.
     */
    public JurorProfile(long id, String name, String imageUrl, String coverUrl, String description, List<ParticipantItem> team, List<PictureItem> pictures, List<MessageItem> messages) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.team = team;
        this.pictures = pictures;
        this.coverUrl = coverUrl;
        this.description = description;
        this.messages = messages;
    }

    /**
     * Reads in exactly the order writeToParcel writes, because adding or moving a field on only
     * one side shifts every later read.
     */
    protected JurorProfile(Parcel in) {
        id = in.readLong();
        name = in.readString();
        imageUrl = in.readString();
        description = in.readString();
        // A list written as null by writeTypedList comes back as null rather than empty.
        team = in.createTypedArrayList(ParticipantItem.CREATOR);
        pictures = in.createTypedArrayList(PictureItem.CREATOR);
        messages = in.createTypedArrayList(MessageItem.CREATOR);
        coverUrl = in.readString();
        articles = in.createTypedArrayList(NewsItem.CREATOR);
    }

    /**
     * Messages is the only field with a setter.
     */
    public void setMessages(List<MessageItem> messages) {
        this.messages = messages;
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
        dest.writeString(description);
        dest.writeTypedList(team);
        dest.writeTypedList(pictures);
        dest.writeTypedList(messages);
        dest.writeString(coverUrl);
        dest.writeTypedList(articles);
    }
}
