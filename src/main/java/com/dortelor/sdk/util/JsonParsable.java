/*
 * Implemented by types that populate their own fields from a JSON string.
 */
package com.dortelor.sdk.util;

import org.json.JSONException;

public interface JsonParsable {
    void fromJson(String str) throws JSONException;
}
