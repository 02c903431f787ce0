/*
 * Holds a call ticket (type, task id and init value) and stores it in preferences under three
 * CALL_TICKET_ keys, or clears them.
 */
package com.tm.autotest;

import com.tm.events.PreferencesWriter;

public  class CallTicket {

    public TicketType ticketType;
    public long taskId;
    public long taskInit;

    public static void save(final CallTicket ticket) {
        final PreferencesWriter store = new PreferencesWriter();
        if (ticket != null) {
            // The type is stored by ordinal, so reordering TicketType changes how stored tickets
            // read back.
            store.putInt("CALL_TICKET_TYPE",ticket.ticketType.ordinal());
            store.putLong("CALL_TICKET_TASK_ID",ticket.taskId);
            store.putLong("CALL_TICKET_TASK_INIT",ticket.taskInit);
        }
        else {
            // A null ticket removes all three keys.
            store.remove("CALL_TICKET_TASK_ID");
            store.remove("CALL_TICKET_TYPE");
            store.remove("CALL_TICKET_TASK_INIT");
        }
        store.applyChanges();
    }

    public CallTicket() {
        ticketType = TicketType.MANUAL;
        taskId = 0L;
        taskInit = 0L;
    }

    public enum TicketType {
        MANUAL(),
        AUTOMATIC();
    }
}
