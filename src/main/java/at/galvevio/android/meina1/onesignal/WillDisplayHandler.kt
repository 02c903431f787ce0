package at.galvevio.android.meina1.onesignal

import b9.j
import b9.m_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.x0_2

class WillDisplayHandler(val pushController: PushController) : j {

    override fun onWillDisplay(event: m_2) {
        // A new scope on the main dispatcher for each event, tied to no lifecycle, so the reload
        // can outlive this call.
        CoroutineScope(Dispatchers.Main + x0_2()).launch {
            PushControllerOnWillDisplayLambda(pushController).invoke()
        }
    }
}
