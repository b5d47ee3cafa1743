// Stands in for Google Play services: Google Cloud Messaging registration.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

/**
 * Registration needs no server here: the token is made from the sender id and the package name.
 */
public final class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        // A new object on each call, unlike Play services' shared instance.
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    /**
     * @throws IOException where Play services fails to register; this one does not
     */
    public String register(String senderId) throws IOException {
        return senderId + ":" + context.getPackageName();
    }
}
