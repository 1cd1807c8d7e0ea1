/*
 * Describes one downloadable title that Gson reads from JSON and Realm stores as a RealmObject
 * keyed on id. SerializedName maps each field except filePath to its JSON key; for example,
 * publishedAt comes from published_at. Plain getters and setters sit beside the public fields.
 */
package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Title extends RealmObject {
    /**
     * Realm treats id as the primary key. Storing a second Title with the same id through an
     * update-style copy replaces the stored row instead of adding one, while a plain insert of an
     * existing id throws.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("index")
    public String index;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * A missing status key leaves the int at 0, as it does for id.
     */
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("published_at")
    public String publishedAt;

    @Expose
    @SerializedName("icon_path")
    public String iconPath;

    @Expose
    @SerializedName("download_url")
    public String downloadUrl;

    @Expose
    @SerializedName("file_name")
    public String fileName;

    /**
     * Exposed but not named, so Gson reads and writes it under the key filePath.
     */
    @Expose
    public String filePath;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Title(){}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "Title{" +
                "id=" + id +
                ", index='" + index + '\'' +
                ", title='" + title + '\'' +
                ", status=" + status +
                ", publishedAt='" + publishedAt + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
