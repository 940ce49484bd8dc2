package com.bravora.baby.model;

import java.io.Serializable;

public class SkinInfo implements Serializable {

    private final int id;
    private final String name;
    private final String title;
    private final String preview;
    private final String downloadUrl;

    public SkinInfo(int id, String name, String title, String preview, String downloadUrl) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.preview = preview;
        this.downloadUrl = downloadUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPreview() {
        return preview;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String toString() {
        return title;
    }
}
