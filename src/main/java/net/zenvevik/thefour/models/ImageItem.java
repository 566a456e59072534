package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * One picture of a GalleryItem.
 */
public class ImageItem {
    @SerializedName("url") @Getter private String url;
}
