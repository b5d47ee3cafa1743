/*
 * Bundles a where clause and the values bound to its placeholders, which PayloadStore passes
 * unchanged to its query and count calls.
 */
package com.dortelor.sdk.modules.submission;

/**
 * A where clause over the stored payloads and the arguments bound to its "?" placeholders.
 */
final class PayloadSelection {
    final String selection;
    final String[] selectionArgs;

    PayloadSelection(String selection, String[] selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }
}
