/*
 * Schedules and cancels AlarmRequests through the system AlarmManager and remembers each
 * PendingIntent it scheduled, so cancelAll can cancel them without the caller holding the
 * requests. schedule picks the alarm call from the request's recurring flag and the API level.
 * cancel drops one intent from both the system and the set, and cancelAll walks the set and then
 * empties it. The set lives only in this object, so alarms scheduled by another instance, or
 * before the process restarted, are not reached by cancelAll.
 */
package com.dortelor.sdk.modules.housekeeping;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.dortelor.sdk.modules.logging.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class AndroidAlarmScheduler implements AlarmScheduler {
    private final Context context;
    private final Logger logger;
    private final Set<PendingIntent> scheduledIntents;

    AndroidAlarmScheduler(Context context, Logger logger) {
        this.scheduledIntents = new HashSet<>();
        this.context = context;
        this.logger = logger;
    }

    @Override
    public void schedule(AlarmRequest alarm) {
        logger.info("Scheduling alarm " + alarm);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarm.recurring) {
            // Repeating alarms use RTC, which does not wake the device, and inexact timing so the
            // system may batch them; the first trigger is now plus initialDelayMillis.
            alarmManager.setInexactRepeating(AlarmManager.RTC,
                    System.currentTimeMillis() + alarm.initialDelayMillis,
                    alarm.intervalMillis,
                    alarm.pendingIntent);
        } else {
            // setExact exists from KitKat on; before KitKat, plain set already fired at the
            // requested time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + alarm.delayMillis,
                        alarm.pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + alarm.delayMillis,
                        alarm.pendingIntent);
            }
        }
        // The set is a HashSet, so scheduling an equal PendingIntent twice keeps one entry, just
        // as the system replaces an alarm that has an equal intent.
        scheduledIntents.add(alarm.pendingIntent);
    }

    @Override
    public void cancel(AlarmRequest alarm) {
        logger.info("Cancelling alarm " + alarm);
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarm.pendingIntent);
        scheduledIntents.remove(alarm.pendingIntent);
    }

    @Override
    public void cancelAll() {
        logger.info("Cancelling scheduled alarms");
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Iterator<PendingIntent> iterator = scheduledIntents.iterator();
        while (iterator.hasNext()) {
            alarmManager.cancel(iterator.next());
        }
        // The set is cleared after the loop rather than inside it, so the iterator stays valid
        // while it walks.
        scheduledIntents.clear();
    }
}
