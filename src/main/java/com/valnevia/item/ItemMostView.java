/*
 * Holds one video's fields as plain strings with no checks, so any of them may be null; categoryId
 * and description can be set but not read back. DatabaseHelper fills one per favourite row, and
 * RelatedAdapter reads its name and duration.
 */
package com.valnevia.item;

/**
 * One video, as the API's get_single_video answer or the favourites table describes it.
 */
public class ItemMostView {

    /**
     * All fields start null; every value, counts and durations included, is kept as text exactly
     * as received.
     */
    private String id, categoryId, categoryName, videoUrl, videoId, videoName, duration, description, imageUrl, type, viewC;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getViewC() {
        return viewC;
    }

    public void setViewC(String viewC) {
        this.viewC = viewC;
    }
}
