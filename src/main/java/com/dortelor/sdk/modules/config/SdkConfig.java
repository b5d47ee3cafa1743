/*
 * Carries the settings an SDK instance is built with: app or user credentials, an optional
 * foreground notification, an optional GCM sender ID and an auto-start flag. Values are plain
 * mutable fields read back through getters, while the two credential types are immutable pairs.
 */
package com.dortelor.sdk.modules.config;

import android.app.Notification;

import com.dortelor.sdk.util.Optional;

public class SdkConfig {

    private AppCredentials mAppCredentials;
    private UserCredentials mUserCredentials;
    private boolean startForegrounded = false;
    /**
     * Stays null until enableStartForegrounded is called, which sets it together with the flag.
     */
    public Notification foregroundNotification;
    /**
     * Null until setGcmSenderId is called; GcmRegistrar skips registration while getGcmSenderId is
     * absent.
     */
    private String mGcmSenderId;
    private boolean autoStart = true;

    /**
     * Leaves both credential fields null; each of the other two constructors fills exactly one of
     * them.
     */
    public SdkConfig() {
    }

    public SdkConfig(AppCredentials appCredentials) {
        this.mAppCredentials = appCredentials;
    }

    public SdkConfig(UserCredentials userCredentials) {
        this.mUserCredentials = userCredentials;
    }

    public AppCredentials getAppCredentials() {
        return mAppCredentials;
    }

    public UserCredentials getUserCredentials() {
        return mUserCredentials;
    }

    public boolean isStartForegrounded() {
        return startForegrounded;
    }

    public void enableStartForegrounded(Notification notification) {
        startForegrounded = true;
        foregroundNotification = notification;
    }

    public Optional<String> getGcmSenderId() {
        // Wraps the field so a null sender ID reads as an absent Optional instead of null.
        return Optional.fromNullable(mGcmSenderId);
    }

    public void setGcmSenderId(String gcmSenderId) {
        this.mGcmSenderId = gcmSenderId;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public static class AppCredentials {
        public final String appId;
        public final String secret;

        public AppCredentials(String appId, String secret) {
            this.appId = appId;
            this.secret = secret;
        }
    }

    public static class UserCredentials {
        public final String username;
        public final String password;

        public UserCredentials(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }
}
