/*
 * Base type for usage limits. It holds their identity, the SIM subscription, the roaming scope,
 * the evaluation period and the warning and limit flags. Subclasses supply isExceeded and reset.
 * getEndTime derives the inclusive last millisecond of the current window from startTime, period
 * and days, and both the reset logic and the JSON "numday" value depend on it.
 */
package com.tm.datalimit;

import android.telephony.SubscriptionManager;

import java.util.Calendar;
import java.util.Random;

public abstract class Limit {

    public final Type owner;
    // initialize with a random identifier
    public long id = new Random().nextLong();
    public int subId = SubscriptionManager.INVALID_SUBSCRIPTION_ID;
    public Roaming roaming = Roaming.NON_ROAMING;
    public Period2 period = Period2.MONTH;
    public long startTime;
    public int days;
    /**
     * With -1 the percentage warning stays off, because LimitManager.checkPercentLimit requires
     * warnPercent > 0.
     */
    public int warnPercent = -1;
    public boolean warnReached = false;
    public boolean limitReached = false;

    /**
     * Creates and initializes the limit.
     * (id = random long, others as configured)
     */
    public Limit(final Type owner) {
        super();

        this.owner = owner;
    }

    public abstract boolean isExceeded();

    public abstract void reset();

    /**
     * The result is the end of the window's last day in the default time zone. For example, start
     * 10 Mar gives MONTH 9 Apr 23:59:59.999, WEEK 16 Mar 23:59:59.999, and NUMBER_OF_DAYS with
     * days=3 gives 12 Mar 23:59:59.999.
     */
    public final long getEndTime() {
        final Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(startTime);

        if (period == Period2.MONTH) {
            endDate.add(Calendar.MONTH, 1);
            // Stepping back one day after adding a month makes the month inclusive. 31 Jan plus
            // one month is clamped by Calendar to 28/29 Feb, then becomes 27/28 Feb.
            endDate.add(Calendar.DAY_OF_YEAR, -1);
        } else if (period == Period2.WEEK) {
            endDate.add(Calendar.DAY_OF_YEAR, (7 - 1));
        } else {
            // Any period other than MONTH or WEEK, DISABLED included, uses days. With days=0 the
            // end falls on the day before startTime.
            endDate.add(Calendar.DAY_OF_YEAR, days - 1);
        }

        // adjust to 23:59 of configured day to end
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);
        endDate.set(Calendar.MILLISECOND, 999);

        return endDate.getTimeInMillis();
    }

    public enum Type {
        DATA,
        VOICE,
    }

    public enum Roaming {
        TOTAL,
        NON_ROAMING,
        ROAMING
    }

    /**
     * If and how often the limit should be evaluated.
     */
    public enum Period2 {
        NUMBER_OF_DAYS,
        MONTH,
        WEEK,
        DISABLED
    }
}
