/*
 * Runnable that calls persistQueue on the persister, which must be set before run.
 */
package app.beacon;

public final class PersistQueueTask implements Runnable {
    public BeaconPersister persister;

    @Override
    public final void run() {
        this.persister.persistQueue();
    }

    @Override
    public final String toString() {
        return "PersistQueueTask";
    }
}
