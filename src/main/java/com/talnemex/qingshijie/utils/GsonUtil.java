/*
 * Holds one Gson instance, created at class load and shared by every getGson caller.
 */
package com.talnemex.qingshijie.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

}
