/*
 * When run, installs the given CrashReporter as the process-wide default handler, used by any
 * thread without its own uncaught exception handler.
 */
package com.tm.log;

public final class ExceptionHandlerTask implements Runnable {
    public final SdkCore monitor;
    public final CrashReporter handler;
    
    public ExceptionHandlerTask(final SdkCore monitor, final CrashReporter handler) {
        this.monitor = monitor;
        this.handler = handler;
    }
    
    @Override
    public final void run() {
        Thread.setDefaultUncaughtExceptionHandler(this.handler);
    }
}
