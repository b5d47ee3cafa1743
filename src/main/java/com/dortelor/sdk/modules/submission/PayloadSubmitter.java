/*
 * Decides for each payload whether to send it now or keep it, and later sends what was kept.
 * submit asks the SubmissionEvaluator and the BandwidthQuota. A payload that may be sent goes to
 * upload, either directly or on the executor when its type is asynchronous. upload falls back to
 * storeIfSubmittable when the server refuses the payload or the call fails. submitPending, run by
 * PayloadSubmissionService, walks the PayloadStore for the types the network takes and deletes
 * each record the server accepts, so a stored payload stays until one upload of it succeeds.
 */
package com.dortelor.sdk.modules.submission;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.modules.api.PayloadUploader;
import com.dortelor.sdk.modules.housekeeping.BandwidthQuota;
import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.util.Optional;

import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Sends payloads when the evaluator and the bandwidth quota allow it, and keeps the others in the
 * store until submitPending sends them.
 */
public final class PayloadSubmitter {
    private final Logger logger;
    private final SubmissionEvaluator evaluator;
    private final PayloadStore store;
    private final BandwidthQuota bandwidthQuota;
    private final PayloadUploader uploader;
    private final PayloadSerializer serializer;
    private final ExecutorService executor;

    PayloadSubmitter(Logger logger, SubmissionEvaluator evaluator, PayloadStore store,
                     BandwidthQuota bandwidthQuota, PayloadUploader uploader,
                     PayloadSerializer serializer, ExecutorService executor) {
        this.logger = logger;
        this.evaluator = evaluator;
        this.store = store;
        this.bandwidthQuota = bandwidthQuota;
        this.uploader = uploader;
        this.serializer = serializer;
        this.executor = executor;
    }

    /**
     * Sends the payload now (on the executor if its type is asynchronous) when it may be sent,
     * else stores it unless it can only be sent in realtime.
     */
    final void submit(final Payload payload) {
        SubmissionEvaluation evaluation = evaluator.evaluate(payload);
        if (evaluation == SubmissionEvaluation.SUCCESSFUL && !bandwidthQuota.isQuotaExceeded()) {
            // The type comes from the serializer. An unknown type reaches isAsynchronous as null.
            if (evaluator.isAsynchronous(serializer.getType(payload).orNull())) {
                // On the executor the caller returns before the upload ends, and a refused payload
                // is then stored from the executor's thread, not the caller's.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        upload(payload);
                    }
                });
            } else {
                upload(payload);
            }
        } else {
            // This branch takes every evaluation other than SUCCESSFUL, and also SUCCESSFUL when
            // the quota is used up; in that case the log shows SUCCESSFUL as the reason.
            logger.debug("Not submitting %s now: %s", serializer.describe(payload).orNull(), evaluation);
            storeIfSubmittable(payload);
        }
    }

    /**
     * Sends the stored payloads of the types the network takes now, oldest first, and deletes
     * each one the server accepted. It stops when the bandwidth quota is used up.
     */
    public final void submitPending() {
        Optional<PayloadSelection> selection = evaluator.getPendingSelection();
        if (selection.isAbsent()) {
            logger.debug("No payload types can be submitted on the current network");
            return;
        }
        for (PayloadStore.StoredPayload storedPayload : store.query(selection.get())) {
            // The quota is checked before each upload, so one pass can stop part way through; the
            // records not yet sent stay in the store for the next pass.
            if (bandwidthQuota.isQuotaExceeded()) {
                return;
            }
            // A record that does not evaluate as SUCCESSFUL is skipped but not deleted, so a later
            // pass can try it again.
            if (evaluator.evaluateRecord(storedPayload) != SubmissionEvaluation.SUCCESSFUL) {
                continue;
            }
            try {
                Response response = uploader.uploadFile(storedPayload.file);
                if (response.isSuccessful()) {
                    // Only an accepted record is deleted. A refused one stays and is uploaded
                    // again on the next pass.
                    store.delete(storedPayload);
                } else {
                    logger.warn("Stored %s payload not accepted: %d", storedPayload.type, response.code());
                }
                // The body is closed on both branches. An IOException from uploadFile leaves no
                // response to close, and the loop goes on to the next record.
                response.body().close();
            } catch (IOException e) {
                logger.warn(e, "Error submitting stored %s payload", storedPayload.type);
            }
        }
    }

    /**
     * A payload the server didn't take is stored like one that couldn't be sent.
     */
    private void upload(Payload payload) {
        try {
            Response response = uploader.uploadPayload(payload);
            // The body is closed before the status is checked. The success flag and the code come
            // from the response already received, not from the body.
            response.body().close();
            if (response.isSuccessful()) {
                return;
            }
            logger.warn("Payload %s not accepted: %d", serializer.describe(payload).orNull(), response.code());
        } catch (IOException e) {
            logger.warn(e, "Error submitting payload %s", serializer.describe(payload).orNull());
        }
        // This is reached only after a refusal or an IOException. Whether the payload is kept or
        // dropped is up to evaluator.isSubmittable.
        storeIfSubmittable(payload);
    }

    private void storeIfSubmittable(Payload payload) {
        if (evaluator.isSubmittable(payload)) {
            store.store(payload);
        }
    }
}
