package com.talnemex.qingshijie;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name made of the Getui service prefix plus this package name.
         */
        public static final String qingshijie="getui.permission.GetuiService.com.leco.qingshijie";
    }
}
