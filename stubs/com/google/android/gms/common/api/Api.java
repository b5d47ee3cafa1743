// Stands in for Google Play services: an API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

/**
 * Names an API for GoogleApiClient.Builder.addApi. The stand-in needs nothing more of it.
 */
public final class Api {
}
