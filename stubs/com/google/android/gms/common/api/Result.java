// Stands in for Google Play services: the result a PendingResult delivers.
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
