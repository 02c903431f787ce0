/*
 * A two-method contract for objects that can be started and stopped.
 */
package at.galvevio.android.meina1.util;

public interface Startable {
    void start();
    void stop();
}
