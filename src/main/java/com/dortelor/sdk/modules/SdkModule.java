package com.dortelor.sdk.modules;

import com.dortelor.sdk.modules.housekeeping.AlarmRequest;
import com.dortelor.sdk.modules.housekeeping.HousekeepingTask;
import com.dortelor.sdk.modules.housekeeping.Schedulable;
import com.dortelor.sdk.modules.housekeeping.StartStoppable;

import java.util.Collections;
import java.util.List;

/**
 * A single SDK module. It has hooks for the tasks, receivers, jobs, workers and permissions
 * it needs.
 */
public abstract class SdkModule {

    /**
     * Get the list of {@link Schedulable}s that this module defines.
     *
     * @return The module's list of {@link Schedulable}s. Defaults to an empty list.
     */
    public List<Schedulable> getTasks() {
        // The defaults return the shared immutable empty list, so callers must not add to it.
        // Subclasses override a hook only when they contribute entries.
        return Collections.emptyList();
    }

    /**
     * Get the list of {@link StartStoppable}s that this module defines.
     *
     * @return The module's list of {@link StartStoppable}s. Defaults to an empty list.
     */
    public List<StartStoppable> getReceivers() {
        // Receivers come from this hook and tasks from getTasks; a module may supply either list,
        // both, or neither.
        return Collections.emptyList();
    }

    /**
     * Get a list of {@link HousekeepingTask}s for this module.
     *
     * @return The module's list of {@link HousekeepingTask}s. Defaults to an empty list.
     */
    public List<HousekeepingTask> getJobs() {
        return Collections.emptyList();
    }

    /**
     * Get the list of {@link AlarmRequest}s for this module.
     *
     * @return The list of AlarmRequests. Defaults to an empty list.
     */
    public List<AlarmRequest> getWorkers() {
        return Collections.emptyList();
    }

    /**
     * Get the list of Android permissions required for this module.
     *
     * @return The module's list of permissions. Defaults to an empty list.
     */
    public List<String> getPermissions() {
        // Entries are permission name strings, either Android manifest constants or fully
        // qualified names such as the activity recognition permission.
        return Collections.emptyList();
    }

    /**
     * Whether or not this module is absolutely critical for the SDK to function properly. For
     * instance, the authentication module.
     *
     * @return Whether this module is critical for the SDK to operate.
     */
    public abstract boolean isCritical();
}
