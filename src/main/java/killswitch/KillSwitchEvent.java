package killswitch;

import com.selravik.base.config.model.KillSwitchConfig;

/**
 * Posted when a new kill-switch configuration replaces the previous one.
 */
public class KillSwitchEvent {
    public final KillSwitchConfig previousService;
    public final KillSwitchConfig primaryService;

    public KillSwitchEvent(KillSwitchConfig previousService, KillSwitchConfig primaryService) {
        this.previousService = previousService;
        this.primaryService = primaryService;
    }
}
