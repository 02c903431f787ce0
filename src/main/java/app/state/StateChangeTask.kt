/*
 * A runnable that forwards one state-machine state to a lifecycle listener: active and inactive
 * call their callbacks, heartbeat reports a remote-deactivation error, and other states do
 * nothing.
 */
package app.state

import com.tm.statemachine.LifecycleListener
import com.tm.statemachine.StateMachine
import com.ixvoza.netperform.NetPerformStateListener

class StateChangeTask(@JvmField val state: StateMachine.State, @JvmField val listener: LifecycleListener):Runnable{

    override fun run() {
        when(state){
            StateMachine.State.ACTIVE->listener.stateListener.onActive()
            StateMachine.State.INACTIVE->listener.stateListener.onInactive()
            StateMachine.State.HEARTBEAT->listener.stateListener.onError(NetPerformStateListener.Error.DEACTIVATED_REMOTELY)
            else->{

            }
        }
    }

}
