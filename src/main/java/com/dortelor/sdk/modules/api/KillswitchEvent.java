/*
 * Empty marker posted on the event bus when a killswitch redirect is seen.
 */
package com.dortelor.sdk.modules.api;

public final class KillswitchEvent {

    public KillswitchEvent() {
    }
}
