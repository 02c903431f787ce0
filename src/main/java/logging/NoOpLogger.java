/*
 * TaggedLogger implementation that discards every message at all four levels.
 */
package logging;

public final class NoOpLogger implements TaggedLogger {
    @Override public void d(String tag, String msg) {}
    @Override public void i(String tag, String msg) {}
    @Override public void w(String tag, String msg) {}
    @Override public void e(String tag, String msg) {}
}
