/*
 * Turns a JSON string into UTF-8 bytes and then into Base64 on a single line, the text
 * getJSONString posts as its data field.
 */
package com.valnevia.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The API request: Gson serialises this object, the caller adds method_name and its parameters.
 */
public class API {

    public static String toBase64(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
