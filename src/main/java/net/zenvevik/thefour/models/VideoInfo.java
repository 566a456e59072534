package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A playable stream, read from an article's videos array. Equal by guid, so a freshly built one
 * matches the playing one.
 */
@NoArgsConstructor
@EqualsAndHashCode(of = "guid")
public class VideoInfo {
    @SerializedName("guid") @Getter @Setter private String guid;
    @SerializedName("title") @Getter @Setter private String title;
    @SerializedName("url") @Getter @Setter private String url;
    @SerializedName("source") @Setter private String source;
    /**
     * 2 plays guid in the YouTube app; any other value plays url.
     */
    @SerializedName("type") @Getter private int videoType;

    public VideoInfo(String guid, String title, String url, String source) {
        this.guid = guid;
        this.title = title;
        this.url = url;
        this.source = source;
    }
}
