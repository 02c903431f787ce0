package at.galvevio.android.meina1.ui.login.smstan

/** The outcome of sending the typed TAN, or of sending a new one, as the TAN dialog shows it. */
sealed class SMSTANResultState {
    class SendSMSTANSucceeded(val destinationMsisdn: String) : SMSTANResultState()

    class SendSMSTANFailed(val localizedMessage: String) : SMSTANResultState()

    object SMSTANResent : SMSTANResultState()
}
