/*
 * Answers every broadcast it receives by reading the current payload count from the store and
 * sending it back as a local broadcast with an integer "count" extra.
 */
package com.dortelor.sdk.modules.submission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class PayloadCountReceiver extends BroadcastReceiver {
    final PayloadStore store;

    PayloadCountReceiver(PayloadStore payloadStore) {
        this.store = payloadStore;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The reply goes through LocalBroadcastManager, so only receivers registered in this
        // process see it.
        Intent response = new Intent("com.dortelor.PayloadStore.NUM_PAYLOADS_RESPONSE_ACTION");
        response.putExtra("count", store.getPayloadCount());
        LocalBroadcastManager.getInstance(context).sendBroadcast(response);
    }
}
