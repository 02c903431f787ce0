/*
 * Extends a cost part with a number of calls and its preformatted text.
 */
package at.galvevio.android.meina1.mwc.service.cci;

public class CciVoicePartData extends CciPartData {

    /**
     * Primitive int, so an unset call count reads as 0.
     */
    private int calls;
    private String callsFormatted;

    public int getCalls() {
        return calls;
    }

    public String getCallsFormatted() {
        return callsFormatted;
    }

    public void setCalls(int calls) {
        this.calls = calls;
    }

    public void setCallsFormatted(String callsFormatted) {
        this.callsFormatted = callsFormatted;
    }
}
