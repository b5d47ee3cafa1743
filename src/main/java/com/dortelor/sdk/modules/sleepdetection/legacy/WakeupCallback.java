/*
 * Receives a wakeup trigger code together with the sleep start timestamp.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

interface WakeupCallback {

    void onWakeupTrigger(int trigger, long sleepTimestamp);
}
