/*
 * Restores persisted extended-metadata entries when run. It reads the cache file "ro_extmeta.dat",
 * splits it into named records through CacheFiles.parseRecords, and turns each record into a
 * PERSISTENT ExtMetaEntry appended to the store's list.
 */
package com.tm.util;

import com.tm.log.SdkCore;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class ExtMetaLoader implements Runnable {
    public final ExtMetaStore store;

    public ExtMetaLoader(ExtMetaStore extMetaStore) {
        this.store = extMetaStore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            byte[] data = CacheFiles.fileIo.readFileIfExists(SdkCore.instance.context, "ro_extmeta.dat");
            // A missing file (null) or an empty one adds no entries.
            if (data != null && data.length > 0) {
                HashMap<String, ByteArrayOutputStream> parseRecords = CacheFiles.parseRecords(data);
                if (parseRecords != null) {
                    for (Map.Entry<String, ByteArrayOutputStream> entry : parseRecords.entrySet()) {
                        // Each record has its own try, so an empty record or a send-mode byte
                        // outside SendMode.values() is logged and skipped without stopping the
                        // rest.
                        try {
                            ExtMetaEntry extMetaEntry = new ExtMetaEntry();
                            extMetaEntry.persistence = ExtMetaEntry.Persistence.PERSISTENT;
                            extMetaEntry.name = entry.getKey();
                            byte[] record = entry.getValue().toByteArray();
                            // first byte selects the send mode, the rest is the payload
                            extMetaEntry.sendMode = ExtMetaEntry.SendMode.values()[record[0]];
                            byte[] payload = new byte[(record.length - 1)];
                            System.arraycopy(record, 1, payload, 0, payload.length);
                            // The payload bytes are decoded with the platform default charset.
                            extMetaEntry.payload = new String(payload);
                            // Appends under ExtMetaStore.LOCK, so the add is serialized with any
                            // other code holding that lock.
                            synchronized (ExtMetaStore.LOCK) {
                                this.store.entries.add(extMetaEntry);
                                int length = extMetaEntry.name.length();
                            }
                        } catch (Exception e) {
                            SdkCore.logException(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }
}
