/*
 * Gson-mapped homepage payload with news, photo gallery and video lists, featured challenger
 * uploads, a live flag and link, a message, a timestamp string, a show status code and an
 * aplay_active flag. Getters and setters exist for each field.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class HomepageData {
    @SerializedName("timestamp") @Getter @Setter private String timestamp;
    /**
     * The JSON keys stiri, foto and video differ from the field names news, gallery and videos, so
     * renaming a field keeps its mapping only through these annotations.
     */
    @SerializedName("stiri") @Getter @Setter private List<NewsItem> news;
    @SerializedName("foto") @Getter @Setter private List<GalleryItem> gallery;
    @SerializedName("video") @Getter @Setter private List<ArticleItem> videos;
    @SerializedName("is_live") @Getter @Setter private boolean live;
    @SerializedName("message") @Getter @Setter private String message;
    @SerializedName("featured_uploads") @Getter @Setter private List<ChallengerUpload> featuredUploads;
    @SerializedName("live_link") @Getter @Setter private String liveLink;
    @SerializedName("aplay_active") @Getter @Setter private boolean antenaPlayActive;
    @SerializedName("show_status") @Getter @Setter private int showStatus;
}
