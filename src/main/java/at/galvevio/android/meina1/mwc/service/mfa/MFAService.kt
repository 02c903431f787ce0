/*
 * Stores and reads the MFA setup as a JSON string under one settings key, gated by a remote-config
 * flag. registerMFA turns a registration into a payload with a bitmask of protected methods, and
 * deregisterMFA blanks the key. getMFASettings maps a non-blank stored value back into a
 * registration. The settings provider and remote config are injected through Koin.
 */
package at.galvevio.android.meina1.mwc.service.mfa

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.service.settings.SettingsKeyNotFoundException
import at.galvevio.android.meina1.providers.common.SettingsProvider
import at.galvevio.android.meina1.util.MeinA1RemoteConfig

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import logging.ErrorLogger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MFAService() : KoinComponent {
    private val mfaSettingsKey = "#MeinA1-APP/mfa"

	private val remoteConfig: MeinA1RemoteConfig by inject()

	private val settingsProvider: SettingsProvider by inject()


    /**
     * Writes an empty value, which getMFASettings reads back as no registration.
     */
    @Throws(MiddlewareException::class)
    suspend fun deregisterMFA() {
		settingsProvider.setSetting(mfaSettingsKey , "")
    }

    suspend fun getMFASettings(): MFARegistration? {
        // While the remote flag is off, the stored value is not read at all.
        if (!checkMFAAvailability()) {
            return null
        }

        val mapper = ObjectMapper()
        mapper.registerKotlinModule()

        try {
            val result = settingsProvider.getSetting(mfaSettingsKey)
            val value = result.value
            if (value.isNullOrBlank()) {
                return null
            }

            // Read the stored data as an SMS-TAN registration first;
            // if that fails, fall back to an unknown MFA registration, or null if that fails too.
            return try {
                val payload = mapper.readValue<SMSTANMFASettingPayload>(value)
                MFARegistration.SMSTANRequired(
                    protectedLoginMethods = payload.getProtectedLoginMethods(),
					 msisdn = payload.getMSISDN(),

                )
            } catch (_: Exception) {
                try {
                    val payload = mapper.readValue<SMSTANMFASettingPayload>(value)
                    MFARegistration.UnknownMFA(
                        protectedLoginMethods = payload.getProtectedLoginMethods()
                    )
                } catch (_: Exception) {
                    null
                }
            }
        } catch (s: SettingsKeyNotFoundException) {
			s.message
			ErrorLogger.log(s)
            return null
        }
    }

    @Throws(MiddlewareException::class, JsonProcessingException::class)
    suspend fun registerMFA(registration: MFARegistration) {
        val mapper = ObjectMapper()
        mapper.registerKotlinModule()

        var serialized: String
        serialized = when (registration) {
            is MFARegistration.SMSTANRequired -> {
                // p is the sum of the methods' bit values, and a Set holds no duplicates, so this
                // equals a bitwise OR; both methods give 1 + 2 = 3.
                mapper.writeValueAsString(
                    SMSTANMFASettingPayload(
                        SMSTANMFASetting(
                            msisdnSMSTAN = registration.msisdn
                        ),
                        p = registration.protectedMethods.fold(0) { a, b -> a + b.value }
                    )
                )
            }

            is MFARegistration.UnknownMFA -> {
                // UnknownMFA is stored as an empty setting.
               ""
            }
        }
        // An UnknownMFA writes an empty string here, so getMFASettings later returns null for it
        // rather than an UnknownMFA.
        settingsProvider.setSetting(mfaSettingsKey, serialized)
    }

    /**
     * Reads the local_mfa_enabled flag; getMFASettings returns null while it is false.
     */
    fun checkMFAAvailability(): Boolean {
        return remoteConfig.getBoolean("local_mfa_enabled")
    }

    companion object {
        private val TAG: String = "MFAService"
    }

}
