package androidx.work.impl.constraints;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import model.WorkItem;

/** Forwards each collected constraint state to the listener together with its work item. */
public final class h_2 implements FlowCollector {
    public final e_2 a;
    public final WorkItem b;

    public h_2(e_2 listener, WorkItem workItem) {
        this.a = listener;
        this.b = workItem;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast accepts only the constraint state type; any other emitted value throws
        // ClassCastException.
        this.a.a(this.b, (c_2) obj);
        // Returns Unit directly, so emit completes without suspending.
        return Unit.INSTANCE;
    }
}
