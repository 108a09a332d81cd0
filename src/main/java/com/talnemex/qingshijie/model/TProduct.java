/*
 * Holds a product behind getters only: texts (name, intro, content, html), media (image,
 * movie_url, changeImg), a money price, a points price, stock and several Integer flags. It is
 * nested in the Serializable DiscoverProductVo and TGroupProduct, so any field added here must
 * also be Serializable to keep those holders serializable.
 */
package com.talnemex.qingshijie.model;

import java.io.Serializable;
import java.util.List;

/**
 * A product.
 */
public class TProduct implements Serializable {
    private Integer id;
    private String name;
    private String image;
    private String content;
    private String intro;
    private String html;
    private String movie_url;
    /**
     * price and integral are boxed and may be null, so check them before unboxing for display or
     * arithmetic.
     */
    private Double price;
    private Integer integral;
    private Integer storage;
    private Integer spec_used;
    private Integer is_integral;
    private Integer is_virtual;
    private Integer product_classify;
    private String active_detail;
    /**
     * Declared as the List interface, so whether it serializes depends on the runtime list type
     * and on TProductImg itself.
     */
    private List<TProductImg> changeImg;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getIntro() {
        return intro;
    }

    public String getHtml() {
        return html;
    }

    public String getMovie_url() {
        return movie_url;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getIntegral() {
        return integral;
    }

    public Integer getStorage() {
        return storage;
    }

    public Integer getSpec_used() {
        return spec_used;
    }

    public Integer getIs_integral() {
        return is_integral;
    }

    public Integer getIs_virtual() {
        return is_virtual;
    }

    public Integer getProduct_classify() {
        return product_classify;
    }

    public String getActive_detail() {
        return active_detail;
    }

    public List<TProductImg> getChangeImg() {
        return changeImg;
    }
}
