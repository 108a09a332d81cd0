/*
 * Holds a discover article: title, summary, image, an html body and the products linked to it.
 * Each DiscoverProductVo is Serializable and wraps a TProduct, so the whole article can go into an
 * Intent extra.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;
import java.util.List;

/**
 * A discover article.
 */
public class TDiscoverArticle implements Serializable {
    private String main_title;
    private String content;
    private String image;
    private String html;
    private List<DiscoverProductVo> discoverProductVos;

    public String getMain_title() {
        return main_title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getHtml() {
        return html;
    }

    public List<DiscoverProductVo> getDiscoverProductVos() {
        return discoverProductVos;
    }
}
