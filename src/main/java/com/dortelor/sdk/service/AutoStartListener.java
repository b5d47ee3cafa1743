/*
 * Off-the-grid callback that ContextService registers while it runs. On each report it re-reads
 * the autoStart setting and, if it is set, asks the service to start its non-persistent modules;
 * that call then applies its own off-the-grid check.
 */
package com.dortelor.sdk.service;

import com.dortelor.sdk.modules.offthegrid.OffTheGridListener;

final class AutoStartListener implements OffTheGridListener {
    final ContextService service;

    AutoStartListener(ContextService service) {
        this.service = service;
    }

    @Override
    public final void onOffTheGrid() {
        if (service.modules.sdkConfig.getConfig().isAutoStart()) {
            service.startNonPersistentModules();
        } else {
            service.logger.debug("Not starting non-persistent modules: autoStart=false");
        }
    }
}
