/*
 * VideoItem extended with a description, updated date, share URL and VideoInfo, all mapped from
 * JSON except the video.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class VideoDetails extends VideoItem {
    @SerializedName("description") @Getter @Setter private String description;
    @SerializedName("updated") @Getter @Setter private Date date;
    @SerializedName("url") @Getter private String shareUrl;

    @Getter
    @Setter
    private VideoInfo video;

    /**
     * Passes id, title and imageUrl to VideoItem and sets description, date and video; shareUrl
     * has no setter and stays null here, so only parsed instances carry it.
     */
    public VideoDetails(long id, String title, String imageUrl, String description, Date date, VideoInfo video) {
        super(id, title, imageUrl);
        this.description = description;
        this.date = date;
        this.video = video;
    }
}
