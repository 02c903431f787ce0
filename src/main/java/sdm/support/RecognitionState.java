/*
 * Holds mutable recognition fields; enabled starts true, the others start at their defaults.
 */
package sdm.support;

public final class RecognitionState {
    public int activityType;
    public boolean enabled = true;
    public boolean inProgress;
}
