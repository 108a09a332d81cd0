package com.talnemex.qingshijie.model;

/**
 * The group offer a popup points to.
 */
public class TGroupActive extends TGroupProductPro {
}
