package com.smart.english.app.model;

/**
 * A file to fetch with DownloadManager: a chapter zip saved under folderName, or a page's media
 * of type 0 (image) or 1 (audio).
 */
public class Download {

    private String uri;
    private String folderName;
    private int type;

    public Download(String uri, String folderName) {
        this.uri = uri;
        this.folderName = folderName;
    }

    public Download(String uri, int type) {
        this.uri = uri;
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getType() {
        return type;
    }
}
