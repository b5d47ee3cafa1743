/*
 * Background service that, for each handled intent, takes a DeviceInfo snapshot from the SDK's
 * deviceInfo module and passes it straight to the submission module's detection submitter; the
 * logger is created once per service instance in the constructor.
 */
package com.dortelor.sdk.modules.deviceinfo;

import android.content.Intent;

import com.dortelor.core.model.thrift.DeviceInfo;
import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.housekeeping.WakeLockIntentService;
import com.dortelor.sdk.modules.logging.Logger;

public class DeviceInfoService extends WakeLockIntentService {
    private final Logger log;

    public DeviceInfoService() {
        super(DeviceInfoService.class.getSimpleName());
        log = Sdk.getInstance(this).modules().logging.loggerFactory.createLogger("DeviceInfoService");
    }

    @Override
    public final void doWork(Intent intent) {
        log.info("Starting");
        DeviceInfo deviceInfo = Sdk.getInstance(this).modules().deviceInfo.getDeviceInfo();
        // Submission runs synchronously inside doWork, so an exception from the submitter
        // propagates out of doWork.
        Sdk.getInstance(this).modules().submission.detectionSubmitter.submit(deviceInfo);
    }
}
