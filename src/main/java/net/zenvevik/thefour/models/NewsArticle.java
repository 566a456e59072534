/*
 * NewsItem extended with an article body, a picture list and a VideoInfo that has no
 * SerializedName and can be set after parsing.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class NewsArticle extends NewsItem {
    @SerializedName("content")
    @Getter
    private String content;
    @SerializedName("images")
    @Getter
    private List<PictureItem> pictures;

    @Setter @Getter private VideoInfo video;

    /**
     * Passes id, title, imageUrl and date to NewsItem; video stays null.
     */
    public NewsArticle(long id, String title, String imageUrl, Date date, String content, List<PictureItem> pictures) {
        super(id, title, imageUrl, date);
        this.content = content;
        this.pictures = pictures;
    }
}
