/*
 * Carries the path string of one uploaded picture, read through its only getter.
 */
package com.talnemex.qingshijie.model;

/**
 * An uploaded picture.
 */
public class TUploadImage {
    private String path;

    public String getPath() {
        return path;
    }
}
