package androidx.work.impl.constraints;

import model.WorkItem;

/** Receives the constraint state reported for a work item. */
public interface e_2 {
    /**
     * Receives the work item together with each state passed in for it.
     */
    void a(WorkItem workItem, c_2 state);
}
