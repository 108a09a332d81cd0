// Stand-in for PictureSelector's LocalMedia: a picked image. Nothing is cropped or compressed
// here, so the picked file is its own cut and there is no compressed file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }
}
