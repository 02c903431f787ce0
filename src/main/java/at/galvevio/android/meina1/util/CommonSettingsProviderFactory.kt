package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.ContractProvider

/**
 * Ignores both arguments; builds a new ContractProvider on every call.
 */
class CommonSettingsProviderFactory : Function2<qd.a_2, md.a_2, ContractProvider> {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): ContractProvider =
        ContractProvider()
}
