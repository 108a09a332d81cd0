package com.talnemex.qingshijie.model;

import java.util.List;

/**
 * The goods of a vip upgrade.
 */
public class VipGoodsMobileVo {
    private List<ProductVo> productVoList;

    public List<ProductVo> getProductVoList() {
        return productVoList;
    }
}
