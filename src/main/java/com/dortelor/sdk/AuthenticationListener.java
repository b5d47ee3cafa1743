/*
 * Reports how authentication ended; a failure carries a message.
 */
package com.dortelor.sdk;

public interface AuthenticationListener {
    void onAuthenticationSucceeded();
    void onAuthenticationFailed(String errorMessage);
}
