package at.galvevio.android.meina1.mwc.service.maps;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * A service a shop may offer; only enabled ones are shown.
 */
public class ShopServiceData extends ServiceData {
    private String name;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
