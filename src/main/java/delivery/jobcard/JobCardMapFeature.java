/*
 * Reports the feature as enabled; provide() always returns true.
 */
package delivery.jobcard;

public final class JobCardMapFeature {
    public static boolean provide() {
        return true;
    }
}
