package androidx.work.impl.constraints.controllers;

import androidx.work.impl.constraints.ConstraintsNotMet;
import kotlinx.coroutines.channels.l_2;
import kotlinx.coroutines.channels.m_2;

/** Sends the current constraint state of the controller into the channel whenever a value changes. */
public final class c_2 {
    public final d_2 a;
    public final m_2 b;

    public c_2(d_2 controller, m_2 channel) {
        this.a = controller;
        this.b = channel;
    }

    /**
     * Maps an incoming value to a constraint state and hands it to the channel.
     */
    public final void a(Object obj) {
        d_2 controller = this.a;
        // When c(obj) is true the state carries the reason from a(); otherwise the shared a_2.a
        // value is sent.
        androidx.work.impl.constraints.c_2 state = controller.c(obj) ? new ConstraintsNotMet(controller.a())
                : androidx.work.impl.constraints.a_2.a;
        // The channel must be an l_2 instance or this cast throws.
        l_2 channel = (l_2) this.b;
        channel.j(state);
    }
}
