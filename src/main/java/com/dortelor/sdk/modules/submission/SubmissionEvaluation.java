/*
 * Outcomes of the evaluator's checks; PayloadSubmitter sends a payload only on SUCCESSFUL.
 */
package com.dortelor.sdk.modules.submission;

/**
 * The outcome of evaluating a payload for submission.
 */
enum SubmissionEvaluation {
    SUCCESSFUL,
    NETWORK_CONDITIONS_NOT_SUITABLE,
    /**
     * Realtime payloads are still waiting in the store, and this one must not overtake them.
     */
    CHRONOLOGY_VIOLATION
}
