/*
 * Runs when the application process is created and initialises the SDK with app credentials read
 * from the appId and appSecret preferences in config.xml.
 */
package com.dortelor.plugin;

import android.app.Application;

import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.config.SdkConfig;

import org.apache.cordova.ConfigXmlParser;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // get SDK credentials from config.xml
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);

        // A preference missing from config.xml yields null, which is passed on to AppCredentials
        // unchanged.
        String appId = parser.getPreferences().getString("appId", null);
        String appSecret = parser.getPreferences().getString("appSecret", null);

        SdkConfig config = new SdkConfig(new SdkConfig.AppCredentials(appId, appSecret));
        Sdk sdk =  Sdk.getInstance(this);
        sdk.init(config);
    }
}
