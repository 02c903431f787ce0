package at.galvevio.android.meina1.mwc.service.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;


/**
 * All settings of the user (SETTINGS-GET-ALL).
 */
public class SettingsListData extends ServiceData {
}
