package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.SettingsService

class SettingsServiceFactory : (qd.a_2, md.a_2) -> SettingsService {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): SettingsService = SettingsService()
}
