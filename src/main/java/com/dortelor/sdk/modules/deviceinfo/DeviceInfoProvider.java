/*
 * Builds a Thrift DeviceInfo on each getDeviceInfo call from Build constants, ActivityManager,
 * PackageManager, SensorManager and FlavorConfig, then logs it at debug level. Nothing is cached
 * between calls. A sensor counts as present when SensorManager returns a default sensor of that
 * type. isCritical returns true unconditionally.
 */
package com.dortelor.sdk.modules.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;

import com.dortelor.core.model.thrift.DeviceInfo;
import com.dortelor.core.model.thrift.OS;
import com.dortelor.sdk.modules.SdkModule;
import com.dortelor.sdk.modules.configuration.FlavorConfig;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.logging.LoggerFactory;

/**
 * Describes the device, the app and the SDK to the API. Every call reads them afresh, so the
 * current flavor and app version are reported.
 */
public final class DeviceInfoProvider extends SdkModule {
    private final Context context;
    private final Logger logger;
    private final FlavorConfig flavorConfig;

    public DeviceInfoProvider(Context context, LoggerFactory loggerFactory,
                              FlavorConfig flavorConfig) {
        this.context = context;
        this.logger = loggerFactory.createLogger("DeviceInfoProvider");
        this.flavorConfig = flavorConfig;
    }

    public final DeviceInfo getDeviceInfo() {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryInfo fills memInfo in place. totalMem is read from it only on API 16 and up.
        am.getMemoryInfo(memInfo);
        PackageManager packageManager = context.getPackageManager();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // Memory is sent as a decimal string. Before JELLY_BEAN (API 16), where
        // MemoryInfo.totalMem does not exist, it is "-1". targetSdkVersion and SDK_INT are
        // narrowed to short, which holds Android API levels. The SDK version is the string literal
        // in this chain rather than a value read at runtime.
        DeviceInfo deviceInfo = new DeviceInfo()
                .setDeviceArchitecture(Build.CPU_ABI)
                .setDeviceId(Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID))
                .setDeviceManufacturer(Build.MANUFACTURER)
                .setDeviceMemory(String.valueOf(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? memInfo.totalMem : -1))
                .setDeviceModel(Build.MODEL)
                .setOs(OS.ANDROID)
                .setOsVersion(Build.VERSION.RELEASE)
                .setSdkFlavor(flavorConfig.getFlavor().apiString)
                .setSdkVersion("3.4.0")
                .setAppIdentifier(context.getPackageName())
                .setGpsPresent(packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS))
                .setAccelerometerPresent(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null)
                .setGyroscopePresent(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null)
                .setMotionSensorPresent(
                        sensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION) != null)
                .setTargetSdkVersion((short) context.getApplicationInfo().targetSdkVersion)
                .setOsVersionCode((short) Build.VERSION.SDK_INT);
        // The whole struct goes to the debug log, device ID included.
        logger.debug("Device info: " + deviceInfo);
        return deviceInfo;
    }

    @Override
    public final boolean isCritical() {
        return true;
    }
}
