// Stand-in for the old support library's VelocityTrackerCompat (com.android.support is not served), which slidinguppanel 3.4.0 calls: hands on to VelocityTracker.
package android.support.v4.view;

import android.view.VelocityTracker;

/**
 * The per-pointer velocities of {@link VelocityTracker}, in the static form that slidinguppanel calls.
 */
public final class VelocityTrackerCompat {
    private VelocityTrackerCompat() {
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
