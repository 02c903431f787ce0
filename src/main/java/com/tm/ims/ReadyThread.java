package com.tm.ims;

import android.os.HandlerThread;

import java.util.concurrent.Semaphore;

/**
 * Handler thread that signals once its looper is prepared.
 */
public final class ReadyThread extends HandlerThread {

    public final Semaphore readySignal; // Semaphore used to signal thread is ready to accept messages

    public ReadyThread(Semaphore readySignal) {
        super("NPEventThread", 0);
        this.readySignal = readySignal;
    }

    @Override
    public final void onLooperPrepared() {
        // Releases one permit once the looper exists, so a thread blocked acquiring the semaphore
        // can start posting messages.
        readySignal.release();
    }

}
