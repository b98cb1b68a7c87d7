/*
 * Holds one share's title, description, image path, thumbnail bitmap and webpage URL. Each field
 * starts null and is read and written only through protected accessors, so code outside the
 * package reaches them only through a subclass. The thumbnail is kept by reference, not copied.
 */
package com.dravorio.api.share;

import android.graphics.Bitmap;

public class ShareContent {
    private String title;
    private String description;
    private String imagePath;
    private Bitmap thumbnail;
    private String webpageUrl;

    protected String getTitle() {
        return title;
    }

    protected void setThumbnail(Bitmap bitmap) {
        this.thumbnail = bitmap;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    protected String getDescription() {
        return description;
    }

    protected void setDescription(String description) {
        this.description = description;
    }

    protected String getImagePath() {
        return imagePath;
    }

    protected void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    protected Bitmap getThumbnail() {
        return thumbnail;
    }

    protected void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    protected String getWebpageUrl() {
        return webpageUrl;
    }
}
