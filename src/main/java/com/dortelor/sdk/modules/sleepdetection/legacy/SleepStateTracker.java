/*
 * Each accepted screen or charging event follows a fixed order. First, the previous activity time
 * is promoted to lastSleepingTime if more than three hours have passed. Next, shouldRunWakeupCheck
 * decides whether scheduleWakeup starts a check. Last, the event time becomes lastUserActivity.
 * Check results arrive through onWakeupDetected and onNoWakeup, which clear the running flag and
 * reset or extend the failure history. An unplug is held for three seconds through
 * UnpluggedCallback, and a replug inside that delay drops screen events for a minute through
 * FalsePositiveExpiryCallback. All state is kept in Preferences as strings and restored by start.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import android.text.format.DateUtils;

import com.dortelor.sdk.util.DateTimeUtils;
import com.dortelor.sdk.util.Preferences;
import com.dortelor.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks screen and charging events to estimate when the user fell asleep, and asks the
 * WakeupCallback to start a wakeup check after a long inactive stretch. Call setPreferences and
 * setScheduler before start or any event. Times are epoch milliseconds, and -1 means unknown.
 */
final class SleepStateTracker implements SleepStateListener {
    /**
     * 3 hours.
     */
    private static final long USER_INACTIVITY_THRESHOLD = 10800000L;
    /**
     * 24 hours in milliseconds; bounds how long after a sleep start a later wakeup still counts in
     * hasWokenUpToday.
     */
    private static final long MAX_WAKEUP_LOOKBACK_DURATION = 86400000L;
    /**
     * Time of the last accepted screen or charging event, or -1 until one is seen or restored;
     * package-private so UnpluggedCallback can set it.
     */
    long lastUserActivity = -1L;
    /**
     * Start of the last gap of more than three hours without activity, as set by
     * updateLastSleepingTime and persisted under lastSleepingTime.
     */
    private long lastSleepingTime = -1L;
    /**
     * Stop time of the last detected wakeup; compared with lastSleepingTime to tell whether the
     * current sleep already ended.
     */
    private long lastWakeup = -1L;
    /**
     * ISO strings of failed checks, persisted joined with a bar; start drops entries not dated
     * today.
     */
    private ArrayList<String> failedWakeups = new ArrayList<>();
    /**
     * Ranges built from failed check timestamps and persisted as timestamps only; an activity time
     * inside one is not promoted to a sleep start.
     */
    private ArrayList<FailedWakeupRange> failedWakeupRanges = new ArrayList<>();
    private WakeupCallback wakeupCallback;
    SleepDetectionLogger logger = new SleepDetectionLogger();
    private WakeupScheduler scheduler;
    private Preferences preferences;
    /**
     * 0 means unplugged; every nonzero value is treated alike as plugged in.
     */
    int chargingState = 0;
    private boolean wakeupServiceRunning = false;
    /**
     * True while an unplug waits out the 3-second delay; screen events are dropped meanwhile, and
     * a replug counts as a false positive.
     */
    private boolean checkingFalsePositive = false;
    /**
     * Set for 60 seconds after a false positive and cleared by FalsePositiveExpiryCallback; screen
     * events are dropped while it is true.
     */
    boolean ignoreAfterFalsePositive = false;
    /**
     * Kept as single instances so that cancelFalsePositiveCheck cancels the same object that was
     * scheduled.
     */
    private DelayedCallback unpluggedCallback = new UnpluggedCallback(this);
    private DelayedCallback falsePositiveExpiryCallback = new FalsePositiveExpiryCallback(this);

    public SleepStateTracker() {
    }

    @Override
    public final void start() {
        this.logger.logEvent("Initializing SensoryService");
        // Stored values go through parseLong and parseInt, so a non-numeric stored string makes
        // start throw NumberFormatException.
        this.lastUserActivity = Long.parseLong(this.preferences.getString("lastUserActivity", "-1"));
        this.lastSleepingTime = Long.parseLong(this.preferences.getString("lastSleepingTime", "-1"));
        ArrayList<String> wakeups = new ArrayList<>();
        String savedFailedWakeups = this.preferences.getString("failedwakeups", null);
        if (savedFailedWakeups != null) {
            // The bar is escaped because split takes a regular expression. A stored empty string
            // yields one empty entry, which removeStaleFailedWakeups then drops as shorter than 7
            // characters.
            Collections.addAll(wakeups, savedFailedWakeups.split("\\|"));
        }

        this.failedWakeups = wakeups;
        this.failedWakeupRanges = this.loadFailedWakeupRanges();
        this.chargingState = Integer.parseInt(this.preferences.getString("lastChargingState", "0"));
        this.lastWakeup = Long.parseLong(this.preferences.getString("lastWakeup", "-1"));
        this.logger.logInit("lastTimeUserWasActive", DateTimeUtils.formatIso(this.lastUserActivity));
        this.logger.logInit("lastSleepingTime", DateTimeUtils.formatIso(this.lastSleepingTime));
        this.logger.logInit("lastWakeup", DateTimeUtils.formatIso(this.lastWakeup));
        this.logger.logInit("failedWakeups", StringUtils.join(this.failedWakeups, ","));
        this.logger.logInit("currentChargingState", Integer.toString(this.chargingState));
        // Runs after the INIT lines, so the logged list shows the entries before pruning.
        this.removeStaleFailedWakeups();
    }

    @Override
    public final void setScheduler(WakeupScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onScreenOn(long timestampMillis) {
        this.logger.logInput(timestampMillis, "handleScreenOn");
        this.logger.logEvent("ACTION_SCREEN_ON detected");
        // Either flag drops the event entirely, so lastUserActivity keeps its old value.
        if (this.checkingFalsePositive) {
            this.logger.logEvent("Ignoring SCREEN_ON event because mIsCheckingFalsePositiveChargingStateChanges");
        } else if (this.ignoreAfterFalsePositive) {
            this.logger.logEvent("Ignoring SCREEN_ON event because mIgnoreAfterFalsePositiveChargingStateChange");
        } else {
            // Order matters because both calls must see the previous lastUserActivity. For
            // example, last activity at 23:00 and a screen-on at 07:00 give an 8-hour gap, so
            // 23:00 becomes lastSleepingTime. Only after that is 07:00 stored as the new activity
            // time.
            this.updateLastSleepingTime(timestampMillis);
            this.scheduleWakeupIfInactive(timestampMillis);
            this.lastUserActivity = timestampMillis;
            this.saveLastUserActivity(this.lastUserActivity);
        }
    }

    /**
     * Promotes lastUserActivity to lastSleepingTime when the gap to timestampMillis exceeds three
     * hours, unless that activity time lies in a failed wakeup range. It neither changes
     * lastUserActivity nor schedules anything.
     */
    final void updateLastSleepingTime(long timestampMillis) {
        // The gap must be strictly longer than three hours, so exactly 10800000 ms does not count.
        // A lastUserActivity of -1 or 0 is skipped as unknown.
        if (timestampMillis - this.lastUserActivity > USER_INACTIVITY_THRESHOLD && this.lastUserActivity > 0L) {
            long lastUserActivity = this.lastUserActivity;
            boolean isWithinFailedWakeupRange = false;
            Iterator<FailedWakeupRange> rangeIterator = this.failedWakeupRanges.iterator();

            while(rangeIterator.hasNext()) {
                FailedWakeupRange range = rangeIterator.next();
                // Both bounds are inclusive, and the first matching range is enough.
                if (lastUserActivity >= range.begin && lastUserActivity <= range.end) {
                    isWithinFailedWakeupRange = true;
                    break;
                }
            }

            // Inside a range the earlier sleep start stays, so activity around a failed check does
            // not restart the night.
            if (!isWithinFailedWakeupRange) {
                this.lastSleepingTime = this.lastUserActivity;
                this.preferences.putString("lastSleepingTime", Long.toString(this.lastSleepingTime));
            }

        }
    }

    @Override
    public final void onScreenOff(long timestampMillis) {
        // Handled exactly like screen on, so turning the screen off also counts as activity.
        this.logger.logInput(timestampMillis, "handleScreenOff");
        this.logger.logEvent("ACTION_SCREEN_OFF detected");
        if (this.checkingFalsePositive) {
            this.logger.logEvent("Ignoring SCREEN_OFF event because mIsCheckingFalsePositiveChargingStateChanges");
        } else if (this.ignoreAfterFalsePositive) {
            this.logger.logEvent("Ignoring SCREEN_OFF event because mIgnoreAfterFalsePositiveChargingStateChange");
        } else {
            this.updateLastSleepingTime(timestampMillis);
            this.scheduleWakeupIfInactive(timestampMillis);
            this.lastUserActivity = timestampMillis;
            this.saveLastUserActivity(this.lastUserActivity);
        }
    }

    private void scheduleWakeupIfInactive(long timestampMillis) {
        if (shouldRunWakeupCheck(timestampMillis)) {
            this.logger.logEvent("detected the user has been inactive for at least " + USER_INACTIVITY_THRESHOLD + " milliseconds, schedule wakeup check");
            // Trigger type 1 marks a screen event; onPluggedChanged and UnpluggedCallback pass 2,
            // and checkFailedWakeupCount passes 3.
            this.scheduleWakeup(timestampMillis, 1);
        } else {
            this.logger.logEvent("user activity not relevant for initiating wakeup check");
        }

    }

    @Override
    public final void onPluggedChanged(int currentChargingState, long timestampMillis) {
        this.logger.logInput(timestampMillis, "handleChargingState", Integer.toString(currentChargingState));
        // Runs for every charging input, before the unplug delay or false-positive handling can
        // return early.
        this.updateLastSleepingTime(timestampMillis);
        boolean chargingStateChanged;
        if (currentChargingState == 0) {
            this.logger.logEvent("battery currently unplugged");
            // An unplug from a nonzero state is deferred. Unplugged while already 0 falls through
            // and just stores 0 again.
            chargingStateChanged = this.chargingState != 0;
            if (chargingStateChanged) {
                // An unplug is only accepted once it has not been reverted within the delay
                this.logger.logEvent("detected unplugged charging state change, checking for false positives first");
                this.checkingFalsePositive = true;
                // Returns before chargingState is updated; UnpluggedCallback stores the 0 once the
                // delay passes without a replug.
                this.scheduler.schedule(this.unpluggedCallback, 3000L);
                return;
            }
        } else {
            this.logger.logEvent("battery currently plugged in");
            if (this.checkingFalsePositive) {
                this.logger.logEvent("Battery plugged back in while mIsCheckingFalsePositiveChargingStateChanges, so we have a false positive");
                // The return below also skips the store at the end, so chargingState keeps its
                // previous plugged value.
                this.cancelFalsePositiveCheck();
                this.ignoreAfterFalsePositive = true;
                this.scheduler.schedule(this.falsePositiveExpiryCallback, 60000L);
                return;
            }

            // Only a change from 0 counts. Moving between nonzero values such as 1 to 2 is not a
            // change, but the new value is still stored below.
            chargingStateChanged = this.chargingState == 0;
            if (chargingStateChanged) {
                this.logger.logEvent("detected plugged charging state change");
            }
        }

        if (chargingStateChanged) {
            this.updateLastSleepingTime(timestampMillis);
            if (this.shouldRunWakeupCheck(timestampMillis)) {
                this.logger.logEvent("detected battery state change while the user has been inactive for at least " + USER_INACTIVITY_THRESHOLD + " milliseconds, schedule wakeup check");
                this.scheduleWakeup(timestampMillis, 2);
            } else {
                this.logger.logEvent("Battery state change not relevant for wakeup detection");
            }

            this.logger.logEvent("logging useractivity because charging state changed");
            // Set after the check so that shouldRunWakeupCheck saw the gap before this event.
            this.lastUserActivity = timestampMillis;
            this.saveLastUserActivity(this.lastUserActivity);
        }

        this.chargingState = currentChargingState;
        this.saveChargingState(this.chargingState);
    }

    /**
     * Used on a replug during the delay and by UnpluggedCallback when it fires.
     */
    final void cancelFalsePositiveCheck() {
        this.checkingFalsePositive = false;
        this.scheduler.cancel(this.unpluggedCallback);
    }

    @Override
    public final void onNoWakeup(long timestampMs, long stopTime) {
        this.logger.logInput(stopTime, "handleNotDetectedWakeup", Long.toString(timestampMs));
        this.logger.logEvent("received ACTION_NO_WAKEUP from WakeupService");
        if (timestampMs > 0L) {
            // The same failure is stored twice: as an ISO string for counting and sleep-time
            // adjustment, and as a range for updateLastSleepingTime.
            this.failedWakeups.add(DateTimeUtils.formatIso(new Date(timestampMs)));
            this.saveFailedWakeups(this.failedWakeups);
            this.failedWakeupRanges.add(new FailedWakeupRange(timestampMs));
            this.saveFailedWakeupRanges(this.failedWakeupRanges);
        }

        this.wakeupServiceRunning = false;
        // May start another check at once with trigger type 3, which sets the running flag again.
        this.checkFailedWakeupCount(stopTime);
    }

    @Override
    public final void onWakeupDetected(long stopTime) {
        this.logger.logInput(stopTime, "handleDetectedWakeup");
        this.logger.logEvent("received ACTION_WAKEUP from WakeupService");
        this.failedWakeups.clear();
        this.failedWakeupRanges.clear();
        this.saveFailedWakeupRanges(this.failedWakeupRanges);
        this.saveFailedWakeups(this.failedWakeups);
        this.wakeupServiceRunning = false;
        this.lastWakeup = stopTime;
        this.preferences.putString("lastWakeup", Long.toString(this.lastWakeup));
    }

    /**
     * Sets the running flag before the callback. Only onWakeupDetected and onNoWakeup
     * clear it, so no second check starts in between.
     */
    void scheduleWakeup(long currentTime, int triggerType) {
        this.wakeupServiceRunning = true;
        long sleepTime = this.lastSleepingTime;
        long adjustedSleepTime;
        // Example: sleep at 23:00 and now 07:00 give an 8-hour timeFrame, so maxDate is 03:00,
        // halfway through the night.
        long timeFrame = currentTime - sleepTime;
        float timeframeModification = 0.5F;
        long maxDate = (long)(sleepTime + timeFrame * timeframeModification);
        long slept = sleepTime;
        Iterator<String> wakeupIterator = this.failedWakeups.iterator();

        // Move the sleep time forward to failed wakeups that lie before the cutoff date
        while(wakeupIterator.hasNext()) {
            String wakeupString = wakeupIterator.next();
            Date wakeupDate = DateTimeUtils.parseIso(wakeupString);

            // Each entry is compared with the already adjusted value, so slept ends at the latest
            // failure strictly between the sleep start and maxDate. With failures at 01:00, 02:00
            // and 05:00 it becomes 02:00. Unparseable entries leave it unchanged.
            adjustedSleepTime = slept;
            if (wakeupDate != null) {
                long wakeupDateLong = wakeupDate.getTime();
                if (wakeupDateLong > slept && wakeupDateLong < maxDate) {
                    this.logger.logEvent("Adjusting sleeptime from " + DateTimeUtils.formatIso(this.lastSleepingTime) + " to " + DateTimeUtils.formatIso(timeFrame) + " with cutoff date " + DateTimeUtils.formatIso(maxDate));
                    adjustedSleepTime = wakeupDateLong;
                }
            }

            slept = adjustedSleepTime;
        }

        if (this.wakeupCallback != null) {
            // slept is the adjusted sleep start passed to the listener together with the trigger
            // type.
            this.wakeupCallback.onWakeupTrigger(triggerType, slept);
        }

    }

    /**
     * Logs every input, then returns true only if all of these hold: isValidTimeForWakeupChecks
     * allows now, no check is running, and the sleep start is known, more than three hours old and
     * newer than the last wakeup, with no wakeup after it within 24 hours.
     */
    final boolean shouldRunWakeupCheck(long now) {
        this.logger.logEvent("shouldRunWakeupService() ??");
        this.logger.logEvent("    time: " + now + " | " + DateTimeUtils.formatIso(now));
        this.logger.logEvent("    lastTimeUserWasActive: " + this.lastUserActivity + " | " + DateTimeUtils.formatIso(this.lastUserActivity));
        this.logger.logEvent("    isWakeupServiceRunning: " + this.wakeupServiceRunning);
        this.logger.logEvent("    mLastSleepingTime: " + this.lastSleepingTime + " | " + DateTimeUtils.formatIso(this.lastSleepingTime));
        this.logger.logEvent("    lastWakeup: " + DateTimeUtils.formatIso(this.lastWakeup));
        this.logger.logEvent("    USER_INACTIVITY_THRESHOLD: 10800000");
        this.logger.logEvent("    isValidTimeForWakeupChecks: " + WakeupService.isValidTimeForWakeupChecks(now));
        this.logger.logEvent("    mFailedWakeupTimestamps.size(): " + this.failedWakeups.size());
        Iterator<String> timestampIterator = this.failedWakeups.iterator();

        while(timestampIterator.hasNext()) {
            String failedWakeupTimestamp = timestampIterator.next();
            this.logger.logEvent("        failed wakeup: " + failedWakeupTimestamp);
        }
        boolean validTime = WakeupService.isValidTimeForWakeupChecks(now);
        // Example: sleep at 23:00, last wakeup the previous morning, now 06:00. The 7-hour gap
        // exceeds three hours and the sleep start is newer, so this is true and hasWokenUpToday is
        // false.
        boolean userSleepingForALongTime = this.lastSleepingTime > 0L && now - this.lastSleepingTime > USER_INACTIVITY_THRESHOLD && this.lastSleepingTime > this.lastWakeup;
        boolean hasWokenUpToday = this.lastWakeup > this.lastSleepingTime && now - this.lastSleepingTime < MAX_WAKEUP_LOOKBACK_DURATION;
        this.logger.logEvent("    userSleepingForALongTime: " + userSleepingForALongTime);
        this.logger.logEvent("    hasWokenUpToday: " + hasWokenUpToday);
        return validTime && !this.wakeupServiceRunning && userSleepingForALongTime && !hasWokenUpToday;
    }

    /**
     * Keeps only failed wakeups that DateUtils.isToday places on the current day in the device
     * time zone. Entries under 7 characters are removed, while longer ones that fail to parse
     * stay.
     */
    private void removeStaleFailedWakeups() {
        if (this.failedWakeups.size() > 0) {
            ArrayList<String> outdatedWakeups = new ArrayList<>();
            Iterator<String> wakeupIterator = this.failedWakeups.iterator();

            while(wakeupIterator.hasNext()) {
                String string = wakeupIterator.next();
                if (string.length() < 7) {
                    outdatedWakeups.add(string);
                } else {
                    Date date = DateTimeUtils.parseIso(string);
                    if (date != null && !DateUtils.isToday(date.getTime())) {
                        outdatedWakeups.add(string);
                    }
                }
            }

            this.logger.logEvent("removing " + outdatedWakeups.size() + " stale failed wakeups");
            if (outdatedWakeups.size() > 0) {
                // Removal happens after the scan because removing while iterating would throw
                // ConcurrentModificationException. A duplicate string is listed once per
                // occurrence, so each copy is removed.
                Iterator<String> outdatedIterator = outdatedWakeups.iterator();

                while(outdatedIterator.hasNext()) {
                    String oldWakeup = outdatedIterator.next();
                    this.logger.logEvent("removing wakeup: " + oldWakeup);
                    boolean result = this.failedWakeups.remove(oldWakeup);
                    this.logger.logEvent("result from remove: " + result);
                }
            }

            this.logger.logEvent("After removal " + this.failedWakeups.size() + " failedWakeups left");
            // Saved even when nothing was removed.
            this.saveFailedWakeups(this.failedWakeups);
        }

    }

    /**
     * Triggers a type 3 check when at least three failed wakeups are newer than 30 minutes
     * (1800000 ms) before now. For example, at 06:00, failures at 05:35, 05:45 and 05:55 trigger
     * it, and one at 05:20 does not count.
     */
    private void checkFailedWakeupCount(long now) {
        this.logger.logEvent("checkFailedWakeupCount()");
        // Checked first because fewer than three entries can never reach three recent ones.
        if (this.failedWakeups.size() >= 3) {
            this.logger.logEvent("doing wakeupcount analysis");
            long recentThreshold = now - 1800000L;
            int failedWakeupCount = 0;

            for (String wakeup : this.failedWakeups) {
                Date wakeupDate = DateTimeUtils.parseIso(wakeup);
                // Strictly newer, so a failure exactly 30 minutes old is not counted; unparseable
                // entries are skipped.
                if (wakeupDate != null && wakeupDate.getTime() > recentThreshold) {
                    ++failedWakeupCount;
                }
            }

            if (failedWakeupCount >= 3) {
                this.logger.logEvent("found multiple recent failed wakeups, triggering wakeup based on that");
                this.scheduleWakeup(now, 3);
            } else {
                this.logger.logEvent("not enough failed wakeups for triggering a real wakeup");
            }
        } else {
            this.logger.logEvent("not enough failed wakeups for wakeupcount analysis");
        }
    }

    @Override
    public final void addTriggerListener(WakeupCallback callback) {
        // Only one listener is kept, and a later call replaces the earlier one.
        this.wakeupCallback = callback;
    }

    private void saveFailedWakeups(ArrayList<String> wakeups) {
        // The separator must match the split in start.
        String joined = StringUtils.join(wakeups, "|");
        this.preferences.putString("failedwakeups", joined);
    }

    private void saveFailedWakeupRanges(ArrayList<FailedWakeupRange> ranges) {
        // Only each range's timestamp is written; loadFailedWakeupRanges rebuilds the range from
        // it on the next start.
        List<String> rangeValues = new ArrayList<>();
        Iterator<FailedWakeupRange> rangeIterator = ranges.iterator();

        while(rangeIterator.hasNext()) {
            FailedWakeupRange range = rangeIterator.next();
            rangeValues.add(String.valueOf(range.timestamp));
        }

        String joined = StringUtils.join(rangeValues, ",");
        this.preferences.putString("failedwakeupranges", joined);
    }

    private ArrayList<FailedWakeupRange> loadFailedWakeupRanges() {
        ArrayList<FailedWakeupRange> ranges = new ArrayList<>();
        String rangesString = this.preferences.getString("failedwakeupranges", null);
        if (rangesString != null) {
            String[] rangeStrings = rangesString.split(",");
            int count = rangeStrings.length;

            for(int index = 0; index < count; ++index) {
                String rangeString = rangeStrings[index];

                // An entry that is not a valid long is skipped on its own, and the rest still
                // load.
                try {
                    long timestamp = Long.parseLong(rangeString);
                    ranges.add(new FailedWakeupRange(timestamp));
                } catch (NumberFormatException ignored) {
                }
            }
        }

        return ranges;
    }

    /**
     * Both save methods are package-private because UnpluggedCallback persists the values it
     * changes.
     */
    final void saveLastUserActivity(long lastTimeUserWasActive) {
        this.preferences.putString("lastUserActivity", Long.toString(lastTimeUserWasActive));
    }

    void saveChargingState(int currentChargingState) {
        this.preferences.putString("lastChargingState", Integer.toString(currentChargingState));
    }
}
