/*
 * Wraps the contract middleware service for kkw password checks, legal documents, the EECC link,
 * revoking a cancellation and refreshing subscription data. Each method gets ContractService
 * through getContractService, sends one request and reduces the response to a small result. Retry
 * info becomes a KkwRetryState whose attemptsLeft is maxAttempts minus nextAttempt. validate also
 * uses LoginController and SubscriberContext: it invalidates sessions, reloads subscription data
 * and writes it back only when it changed. Middleware errors reach the caller except where
 * revokeCancelSubscription and validate catch them.
 */
package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.mwc.service.ctr.ContractLegalDocsData
import android.os.SystemClock

import at.galvevio.android.meina1.app.controller.LoginController
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.ContractService
import at.galvevio.android.meina1.mwc.service.ctr.ContractCheckPasswordRequestData
import at.galvevio.android.meina1.mwc.service.ctr.ContractEeccRequestData
import at.galvevio.android.meina1.mwc.service.ctr.ContractLegalDocsRequestData
import at.galvevio.android.meina1.mwc.service.ctr.ContractSetHarmonizedPasswordRequestData
import at.galvevio.android.meina1.mwc.service.ctr.KkwStatusType
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.ContractRevokeCancelUserRequestData
import kkw.KkwCheckResult
import kkw.KkwRetryState
import logging.ErrorLogger
import app.subscription.SubscriberContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContractProvider : KoinComponent {

    /**
     * Koin resolves each dependency lazily on the first access to value, not when the provider is
     * built.
     */
    private val contractService: Lazy<ContractService> = inject()
    private val controller: Lazy<LoginController> = inject()
    private val subscriptionRepository: Lazy<SubscriberContext> = inject()

    suspend fun getEecc(billingAccountId: String): String? {
        return getContractService().getEecc(ContractEeccRequestData(null, billingAccountId)).pdfLink
    }

    /**
     * Returns the response's kkwError, and a retry state only when retry info is present.
     */
    suspend fun checkKkw(kkw: String): KkwCheckResult {
        val service = getContractService()
        val response = service.checkPassword(ContractCheckPasswordRequestData(kkw = kkw))
        return when {
            // When neither an error nor retry info comes back, the result has all fields null.
            response.kkwError == null && response.retryInfo == null -> return KkwCheckResult(null, KkwRetryState(null, null))
            else -> KkwCheckResult(
                response.kkwError,
                KkwRetryState(
                    retryIn = response.retryInfo?.nextRetryAt,
                    attemptsLeft = response.retryInfo?.let {
                        // For example, maxAttempts 5 and nextAttempt 2 give 3 attempts left.
                        it.maxAttempts - it.nextAttempt
                    }
                )
            )
        }
    }

    /**
     * Reports the retry state before any password is entered, using the same attempts-left
     * arithmetic as checkKkw.
     */
    suspend fun checkKkwStatus(): KkwRetryState {
        val service = getContractService()
        val response = service.checkInitialStatus()
        return when {
            // The null check in this branch guards the non-null assertions in the else branch.
            response.retryInfo == null -> KkwRetryState(null, null)
            else -> KkwRetryState(
                retryIn = response.retryInfo?.nextRetryAt,
                attemptsLeft = response.retryInfo!!.maxAttempts - response.retryInfo!!.nextAttempt
            )
        }
    }

    @Suppress("SpellCheckingInspection")
    suspend fun getLegalDocs(billingAccountId: String): List<ContractLegalDocsData.Document> {
        return getContractService().getLegalDocs(
            ContractLegalDocsRequestData(
                null,
                billingAccountId
            )
        ).documents
    }

    /**
     * Harmonization is needed only if at least one product is harmonizable and the current
     * kkwStatus is INDIVIDUAL or NONE.
     */
    suspend fun isKkwHarmonizationNeeded(): Boolean {
        val service = getContractService()
        val response = service.getPasswordsStatus()
        return when {
            !response.anyProductHarmonizable -> false
            response.kkwStatus != KkwStatusType.INDIVIDUAL && response.kkwStatus != KkwStatusType.NONE -> false
            else -> true
        }
    }

    /**
     * A null billing account id revokes through the request without arguments, and any other id
     * revokes through the per-user request for that account.
     */
    suspend fun revokeCancelSubscription(billingAccountId: String?) {
        try {
            when (billingAccountId) {
                null -> getContractService().revokeCancelSubscription()
                else -> getContractService().revokeCancelSubUser(
                    ContractRevokeCancelUserRequestData(billingAccountId, null)
                )
            }
        } catch (e: MiddlewareException) {
            e.printStackTrace()
            // Error code 739 is tolerated; every other error is rethrown.
            if (e.errorCode == 739)
                return
            else
                throw e
        }
    }

    /**
     * Returns only the response's kkwError, so the caller gets no other field of the response.
     */
    suspend fun setHarmonizedKkw(password: String): Int? {
        val service = getContractService()
        return service.setHarmonizedKkw(
            ContractSetHarmonizedPasswordRequestData(kkw = password)
        ).kkwError
    }

    /**
     * Sessions are invalidated first, then fresh data is fetched and compared with the cached
     * data. Any MiddlewareException thrown here is logged and not passed to the caller.
     */
    suspend fun validate() {
        try {
            controller.value.invalidateSessionsOnClientAndServer()

            val newMainSubscriberData = getContractService().getContractSubscriptions()
            val newSubscriptionData =
                try {
                    // A failure to load assocs does not abort the refresh; the data continues as
                    // null.
                    getContractService().getContractAssocs()
                } catch (e: MiddlewareException) {
                    null
                }

            val oldMainSubscriberData =
                subscriptionRepository.value.contractData
            val oldSubscriptionData =
                subscriptionRepository.value.assocsData

            // The cached data is only replaced when the subscriber or its set of subscriptions changed.
            val hasData = oldMainSubscriberData != null
                    && newMainSubscriberData != null
                    && oldMainSubscriberData.displayName == newMainSubscriberData.displayName
                    && try {
                // If building either subscriber map throws, hasData is false, so the cache is
                // overwritten with the new data.
                subscriptionRepository.value.buildSubscriberMap(
                    oldMainSubscriberData,
                    oldSubscriptionData
                ).keys == subscriptionRepository.value.buildSubscriberMap(
                    newMainSubscriberData,
                    newSubscriptionData
                ).keys
            } catch (e: MiddlewareException) {
                false
            }
            when {
                // When both the name and the key sets match, the existing cached data is kept
                // unchanged.
                hasData -> Unit
                else -> subscriptionRepository.value.setContractData(
                    newMainSubscriberData,
                    newSubscriptionData
                )
            }
        } catch (e: MiddlewareException) {
            e.localizedMessage
            ErrorLogger.d(e)
        }
        SystemClock.elapsedRealtime()
    }

    /**
     * Every service call in this class goes through here, so all of them share the one lazily
     * resolved instance.
     */
    fun getContractService(): ContractService = contractService.value
}
