/*
 * Holds a voice-call limit: call direction, threshold, offset and a flags holder. parseVoiceLimit
 * fills the flags holder from the "tf" and "tn" keys. A threshold of zero counts as exceeded, and
 * reset clears only the offset.
 */
package com.tm.datalimit;

import com.tm.x.CdrFlags;

public class VoiceLimit extends Limit {

    public CallDirection callDirection;
    public long limit;
    public long offset;
    /**
     * Created here and never replaced. The parser only sets its two flag fields.
     */
    public final CdrFlags callCounter;

    public VoiceLimit() {
        super(Type.VOICE);

        this.callDirection = CallDirection.MO;
        this.callCounter = new CdrFlags();
        // user configured threshold
        this.limit = -1;
        this.offset = 0;
    }

    @Override
    public final boolean isExceeded() {
        return this.limit == 0;
    }

    @Override
    public final void reset() {
        this.offset = 0;
    }

    public enum CallDirection {
        MO,
        MT,
        SUMOF
    }
}
