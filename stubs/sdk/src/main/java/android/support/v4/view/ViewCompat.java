// Stand-in for the old support library's ViewCompat (com.android.support is not served), the members slidinguppanel 3.4.0 calls: hands on to View.
package android.support.v4.view;

import android.view.View;

/**
 * The {@link View} methods that slidinguppanel calls through the support library.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
