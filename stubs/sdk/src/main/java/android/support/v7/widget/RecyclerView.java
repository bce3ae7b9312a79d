// Stand-in for the old support library's RecyclerView (com.android.support is not served): slidinguppanel 3.4.0 only tests a view against it; the app's lists are androidx RecyclerViews, which never match.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The type that slidinguppanel's ScrollableViewHelper checks a scrollable view against, with the members it then reads.
 */
public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public abstract Adapter getAdapter();

    public abstract LayoutManager getLayoutManager();

    public abstract int getChildLayoutPosition(View child);

    /**
     * The list's items.
     */
    public abstract static class Adapter {
        public abstract int getItemCount();
    }

    /**
     * Places the items; items have no decorations here.
     */
    public abstract static class LayoutManager {
        public int getDecoratedTop(View child) {
            return child.getTop();
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom();
        }

        public int getDecoratedMeasuredHeight(View child) {
            return child.getMeasuredHeight();
        }
    }
}
