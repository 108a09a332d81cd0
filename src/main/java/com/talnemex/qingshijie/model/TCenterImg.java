package com.talnemex.qingshijie.model;

/**
 * The picture of the mine screen.
 */
public class TCenterImg {
    private String image;

    public String getImage() {
        return image;
    }
}
