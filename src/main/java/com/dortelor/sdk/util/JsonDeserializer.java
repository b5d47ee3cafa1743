/*
 * Builds a JsonParsable from text by creating an instance through its no-argument constructor and
 * letting fromJson fill it. Reflection failures become a JSONException that carries only the
 * exception's simple class name.
 */
package com.dortelor.sdk.util;

import android.support.annotation.NonNull;

import org.json.JSONException;

public final class JsonDeserializer {
    public static <T extends JsonParsable> T fromJson(@NonNull String json, @NonNull Class<T> clazz) throws JSONException {
        try {
            T instance = clazz.newInstance();
            instance.fromJson(json);
            return instance;
        } catch (IllegalAccessException e) {
            throw new JSONException(e.getClass().getSimpleName());
        } catch (InstantiationException e) {
            throw new JSONException(e.getClass().getSimpleName());
        }
    }
}
