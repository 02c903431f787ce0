package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber

import at.galvevio.android.meina1.ui.widget.AutoLoginCallState
import at.galvevio.android.meina1.ui.widget.CallNumberWidgetCallbacks

/**
 * The callbacks a PhoneNumberInputView or CallNumberWidget of the call-number dialogs holds: they
 * lead the input's checks and its Done action to the fragment's dialogs.
 */
class AutologinCallNumberCallbacks(val fragment: AutologinCallNumberFragment) : AutoLoginCallState,
    CallNumberWidgetCallbacks
