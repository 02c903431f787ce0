package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.AMIService
import org.koin.core.component.KoinComponent
import subscriber.Subscriber

open class AMIProvider : KoinComponent {

    enum class Status {
        YES, NO, UNKNOWN
    }

    protected val service: AMIService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AmiServiceProvider(this))

    /**
     * Status of the logged-in user's AMI flag.
     */
    @Throws(MiddlewareException::class)
    suspend fun getAmiStatus(flag: String): Status = fetchAmiStatus(flag, false, null)

    /**
     * Status of an AMI flag, for one product when productRelated is set.
     */
    @Throws(MiddlewareException::class)
    suspend fun fetchAmiStatus(flag: String, productRelated: Boolean, subscriber: Subscriber?): Status {
        val ret = service.getAMIStatus(flag, productRelated, subscriber)

        // Matching ignores case, and any status other than yes or no, including empty, becomes
        // UNKNOWN.
        return if (ret.status.lowercase() == "yes")
            Status.YES
        else if (ret.status.lowercase() == "no")
            Status.NO
        else
            Status.UNKNOWN
    }
}
