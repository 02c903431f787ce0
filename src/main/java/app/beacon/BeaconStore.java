/*
 * Stores beacon entries in an SQLite table and caps how many it keeps. saveAndTrim inserts each
 * entry through BeaconDatabaseHelper. If any insert returned true, it deletes every row beyond the
 * newest maxStoredBeacons by timestamp and logs how many rows were dropped.
 */
package app.beacon;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.IOException;
import java.util.ArrayList;

public final class BeaconStore {
    public final PathBuilder pathBuilder;
    public final SQLiteDatabase database;
    public final int maxStoredBeacons;
    public final String tableName;

    public BeaconStore(BeaconDatabaseHelper helper, String tableName, PathBuilder pathBuilder, int maxStoredBeacons) {
        this.pathBuilder = pathBuilder;
        this.database = helper.getWritableDatabase();
        this.maxStoredBeacons = maxStoredBeacons;
        this.tableName = tableName;
    }

    /**
     * Does nothing for an empty list. Every element must be a BeaconEntry, or the cast throws and
     * the later entries are not inserted.
     */
    public final void saveAndTrim(ArrayList beacons) throws IOException {
        if (!beacons.isEmpty()) {
            boolean modified = false;

            for (Object obj : beacons) {
                BeaconEntry entry = (BeaconEntry) obj;
                if (BeaconDatabaseHelper.insert(this.database, this.tableName, entry)) {
                    modified = true;
                }
            }

            // The delete runs only when at least one insert returned true; otherwise the table is
            // left as it is.
            if (modified) {
                int version = BeaconDatabaseHelper.VERSION;

                SQLiteDatabase db = this.database;
                String tableName = this.tableName;
                // Keep only the newest maxStoredBeacons rows
                String sql = kotlin.reflect.jvm.internal.impl.builtins.a_2.a("DELETE FROM ", tableName, " WHERE ROWID IN (SELECT ROWID FROM ", tableName, " ORDER BY timestamp DESC LIMIT -1 OFFSET ").append(this.maxStoredBeacons).append(")").toString();

                SQLiteStatement statement = db.compileStatement(sql);
                int deletedRows = statement.executeUpdateDelete();
                statement.close();

                ADLog.log(1, "Dropped %d old beacons from db.", deletedRows);
            }

            if (beacons.isEmpty()) {
                return;
            }
        }
    }
}
