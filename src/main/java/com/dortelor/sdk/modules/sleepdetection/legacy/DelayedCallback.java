/*
 * Base for scheduled callbacks; subclasses receive the fire time through onFire.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

abstract class DelayedCallback implements Runnable {

    public abstract void onFire(long time);
    @Override
    public final void run() {}
}
