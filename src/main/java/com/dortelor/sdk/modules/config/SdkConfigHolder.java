/*
 * Holds one replaceable SdkConfig reference; modules keep the holder, so setConfig changes what
 * they read on their next getConfig.
 */
package com.dortelor.sdk.modules.config;

/**
 * Holder for the current {@link SdkConfig}.
 */
public final class SdkConfigHolder {

    private SdkConfig config;

    public SdkConfigHolder(SdkConfig config) {
        this.config = config;
    }

    public final SdkConfig getConfig() {
        return config;
    }

    public final void setConfig(SdkConfig config) {
        this.config = config;
    }
}
