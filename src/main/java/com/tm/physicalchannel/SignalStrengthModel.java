/*
 * Keeps, per network label, a logistic-weighted total and a plain total of seconds spent at signal
 * levels, plus new samples waiting to be stored. recalculate rebuilds both totals from database
 * counts at construction and every 2 hours. accumulateSample adds each closed SignalSnapshot to
 * the totals and to a per-label histogram. As a CleanupTask, isEligible turns the histograms into
 * SignalRecord rows, apply writes them to the SignalStrength table after pruning old rows, and
 * finish drops them.
 */
package com.tm.physicalchannel;

import android.database.sqlite.SQLiteDatabase;

import com.tm.cell.DeviceUtils;
import com.tm.ims.Schedulers;
import com.tm.log.SdkCore;
import com.tm.util.CleanupTask;
import com.tm.util.ConnTestDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Weights the sampled signal level durations per network type by the function 1/(1+exp(a*x+b)).
 */
public class SignalStrengthModel implements CleanupTask {
    public static SignalStrengthModel instance;

    /**
     * SignalRecord rows built by isEligible, written by apply and cleared by finish.
     */
    public final ArrayList pending = new ArrayList<>();

    /**
     * Maps each label to a DailySignalStats loaded from the database by recalculate.
     */
    @SuppressWarnings("PMD.SingularField")
    public final HashMap countsByNetwork;

    /**
     * Histograms of samples since the last recalculate or isEligible, keyed by label; isEligible
     * turns them into records and clears them.
     */
    public final HashMap statsByNetwork;

    /**
     * Maps each label to total seconds; recalculate replaces the whole map.
     */
    public HashMap sums;

    /**
     * Maps each label to weighted seconds; recalculate replaces the whole map.
     */
    public HashMap weights;

    /**
     * b coefficient per label in 1/(1+exp(a*level+b)).
     */
    public final HashMap offsets;

    /**
     * a coefficient per label; with a negative a the weight rises toward 1 as the level rises.
     * Only labels present here and in offsets are taken by accumulateSample.
     */
    public final HashMap slopes = new HashMap<>(5);

    public static SignalStrengthModel getInstance() {
        // The first call builds the instance, which reads the database and starts the 2-hour
        // schedule.
        if (instance == null) {
            instance = new SignalStrengthModel();
        }

        return instance;
    }

    /**
     * Initializes the coefficients and schedules the recalculation every 2 hours.
     */
    private SignalStrengthModel() {
        slopes.put("mobile GSM", -0.20);
        slopes.put("mobile LTE", -0.17);
        slopes.put("wifi GSM", -0.20);
        slopes.put("wifi LTE", -0.17);
        // "off" has zero coefficients and is always given weight 0 where weights are computed.
        slopes.put("off", 0.0);

        offsets = new HashMap<>(5);
        offsets.put("mobile GSM", -19.0);
        offsets.put("mobile LTE", -18.0);
        offsets.put("wifi GSM", -19.0);
        offsets.put("wifi LTE", -18.0);
        offsets.put("off", 0.0);

        countsByNetwork = new HashMap<>(3);
        statsByNetwork = new HashMap<>(3);

        // Initialize the weights
        recalculate();

        // Schedule repetitive weights recalculation
        final Runnable recalculate = this::recalculate;
        // The first run happens in the constructor above; this schedule repeats it every 2 hours.
        Schedulers.getEventScheduler().scheduleRepeating(recalculate, 2, TimeUnit.HOURS);
    }

    /**
     * Reloads the counts of the last 2 days and recomputes the weights and sums.
     */
    public final void recalculate() {
        // Clears the pending histograms as well, so samples not yet taken by isEligible are
        // dropped.
        countsByNetwork.clear();
        statsByNetwork.clear();
        ConnTestDb db = SdkCore.instance.database;

        try {
            long timeInLong = DeviceUtils.getCurrentTimeMillis() - 172800000L;
            db.loadCounts(countsByNetwork, timeInLong);
        } catch (Exception e) {
            // A load failure is logged and the maps stay empty, which gives all-zero totals below.
            SdkCore.logException(e);
        }

        // New maps replace the old ones, discarding weight added by accumulateSample since the
        // last run.
        weights = new HashMap<>(5);

        weights.put("mobile GSM", (double) 0);
        weights.put("mobile LTE", (double) 0);
        weights.put("wifi GSM", (double) 0);
        weights.put("wifi LTE", (double) 0);
        weights.put("off", (double) 0);

        sums = new HashMap<>(5);

        sums.put("mobile GSM", (double) 0);
        sums.put("mobile LTE", (double) 0);
        sums.put("wifi GSM", (double) 0);
        sums.put("wifi LTE", (double) 0);
        sums.put("off", (double) 0);

        if (!countsByNetwork.isEmpty()) {
            Set<String> networks = countsByNetwork.keySet();

            if (networks != null) {
                for (String n : networks) {
                    double a = (double) slopes.get(n);
                    double b = (double) offsets.get(n);

                    double networksWeight = 0;
                    double networksSum = 0;
                    Set<Integer> levels = ((DailySignalStats) countsByNetwork.get(n)).histogram.keySet();
                    double w;

                    if (levels != null) {
                        for (Integer l : levels) {
                            double count = (int) ((DailySignalStats) countsByNetwork.get(n)).histogram.get(l);

                            // The plain sum counts every second, including those of the "off"
                            // label.
                            networksSum += count;

                            if (n.equals("off")) {
                                w = 0;
                            } else {
                                // Example for mobile LTE at level -100: a*l+b = 17-18 = -1,
                                // 1/(1+e^-1) ≈ 0.731, so 60 seconds weigh about 43.9.
                                w = count * (1 / (1 + Math.exp(a * l + b)));
                            }

                            networksWeight += w;
                        }
                    }

                    weights.put(n, networksWeight);
                    sums.put(n, networksSum);
                }
            }
        }
    }

    /**
     * Accumulates the weighted duration of a snapshot for its network type.
     */
    public final void accumulateSample(SignalSnapshot snapshot) {
        if ((snapshot != null) && (snapshot.connectionState != null)) {
            String netName = snapshot.networkLabel;

            if (slopes.containsKey(netName) && offsets.containsKey(netName)) {
                // Rounded the same way as in the collector: 5400 ms gives 5 seconds.
                int seconds = (int) Math.round((snapshot.endTime - snapshot.startTime) / 1000.0);

                int level = snapshot.connectionState.getLevel();

                double a = (double) slopes.get(netName);
                double b = (double) offsets.get(netName);

                Double w = (Double) weights.get(netName);

                if ((w != null) && !netName.equals("off")) {
                    // Same logistic weight as in recalculate; mobile GSM at level -90 gives a*l+b
                    // = 18-19 = -1, about 0.731 per second.
                    weights.put(netName, w + seconds * (1 / (1 + Math.exp(a * level + b))));
                }

                Double s = (Double) sums.get(netName);

                if (s != null) {
                    sums.put(netName, s + seconds);
                }

                DailySignalStats dailyData = (DailySignalStats) statsByNetwork.get(netName);

                if (dailyData == null) {
                    dailyData = new DailySignalStats();

                    // lastTime is set to 0; isEligible reads only levels and seconds.
                    dailyData.accumulate(level, seconds, 0);

                    statsByNetwork.put(netName, dailyData);
                } else {
                    dailyData.accumulate(level, seconds, 0);
                }
            }
        }
    }

    @Override
    public final boolean isEligible() {
        pending.clear();

        HashMap networks = statsByNetwork;

        Set<String> keys = networks.keySet();

        if (keys != null) {
            for (String key : keys) {
                // Ids are mobile GSM 1, mobile LTE 2, wifi GSM 3, wifi LTE 4; "off" and any other
                // label give 0.
                int netId = 0;

                switch (key) {
                    case "mobile GSM":
                        netId = 1;
                        break;
                    case "mobile LTE":
                        netId = 2;
                        break;
                    case "wifi GSM":
                        netId = 3;
                        break;
                    case "wifi LTE":
                        netId = 4;
                        break;
                    default:
                        break;
                }

                Set<Integer> levels = ((DailySignalStats) networks.get(key)).histogram.keySet();

                if (levels != null) {
                    for (Integer l : levels) {
                        int count = (int) ((DailySignalStats) networks.get(key)).histogram.get(l);
                        // Each row is stamped with the time of this call, not with the time of its
                        // samples.
                        long date = DeviceUtils.getCurrentTimeMillis();
                        SignalRecord r = new SignalRecord();

                        r.timestamp = date;
                        r.id = netId;
                        r.count = count;
                        r.strength = l;

                        pending.add(r);
                    }
                }
            }
        }

        // Clearing hands the histograms over to pending, so each sample becomes a row at most
        // once.
        networks.clear();

        // Always reports eligible, even with nothing pending; apply then does nothing.
        return true;
    }

    @Override
    public final void finish() {
        pending.clear();
    }

    @Override
    public final void apply(ConnTestDb db) {
        if (!pending.isEmpty()) {
            // Drop records older than 5 days
            try {
                SQLiteDatabase database = db.database;
                database.delete("SignalStrength", "date < ?",
                        new String[]{String.valueOf(DeviceUtils.getCurrentTimeMillis() - 432000000L)});
            } catch (Exception e) {
                SdkCore.logException(e);
            }

            try {
                // All inserts share one transaction; a failing row is logged and skipped while the
                // rest can still commit.
                db.database.beginTransaction();
                try {
                    for (SignalRecord r : (ArrayList<SignalRecord>) pending) {
                        try {
                            db.signalStrengthInsert.bindLong(1, r.timestamp);
                            db.signalStrengthInsert.bindLong(2, r.id);
                            db.signalStrengthInsert.bindLong(3, r.strength);
                            db.signalStrengthInsert.bindLong(4, r.count);
                            db.signalStrengthInsert.executeInsert();
                        } catch (Exception e) {
                            SdkCore.logException(e);
                        }
                    }
                    db.database.setTransactionSuccessful();
                } catch (Exception e) {
                    SdkCore.logException(e);
                } finally {
                    // Ends the transaction in every case; if setTransactionSuccessful was not
                    // reached, the inserts are rolled back.
                    db.database.endTransaction();
                }
            } catch (Exception e) {
                SdkCore.logException(e);
            }
        }
    }

}
