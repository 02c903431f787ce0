/*
 * Logging contract with four level methods, each taking a tag and a message string.
 */
package logging;

public interface TaggedLogger {
    void d(String tag, String msg);
    void i(String tag, String msg);
    void w(String tag, String msg);
    void e(String tag, String msg);
}
