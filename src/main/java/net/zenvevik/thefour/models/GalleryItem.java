package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

/**
 * Photo gallery of the home page and of a participant. The id is a numeric string.
 */
public class GalleryItem {
    @SerializedName("id") @Getter private String id;
    @SerializedName("image") @Getter private String imageUrl;
    @SerializedName("images") @Getter private List<ImageItem> images;
}
