/*
 * Idle listener that sends ACTIVATE to the state machine of the SdkCore instance each time the
 * idle state is entered; leaving it does nothing.
 */
package com.tm.log;

import com.tm.statemachine.StateMachine;
import com.tm.telephony.listener.IdleListener;

class ActivationCallback implements IdleListener {
    @Override
    public final void onIdleExit() {
    }
    
    @Override
    public final void onIdleEnter() {
        SdkCore.instance.stateMachine.handleEvent(StateMachine.EventType.ACTIVATE);
    }
}
