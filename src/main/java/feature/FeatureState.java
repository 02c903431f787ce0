/*
 * Holds a new FeatureStore and an enabled flag that the constructor always sets to true.
 */
package feature;

public final class FeatureState {
    public final FeatureStore store = new FeatureStore();
    public final boolean enabled;

    public FeatureState() {
        enabled = true;
    }
}
