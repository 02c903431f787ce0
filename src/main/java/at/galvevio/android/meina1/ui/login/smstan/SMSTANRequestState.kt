package at.galvevio.android.meina1.ui.login.smstan

/** Where the request for an SMS TAN stands, as the TAN dialog shows it. */
sealed class SMSTANRequestState {
    object RequestInProgress : SMSTANRequestState()

    class RequestSuccessful(val destinationMsisdn: String) : SMSTANRequestState()

    class RequestFailed(val localizedMessage: String) : SMSTANRequestState()

    /** No more TANs may be sent to [msisdn] before [timeoutUntil] (epoch milliseconds). */
    class RequestRateLimited(val msisdn: String, val timeoutUntil: Long) : SMSTANRequestState()
}
