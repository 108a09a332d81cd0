/*
 * Holds only the image string of a signed contract.
 */
package com.talnemex.qingshijie.model;

/**
 * A signed contract.
 */
public class TContractUser {
    private String image;

    public String getImage() {
        return image;
    }
}
