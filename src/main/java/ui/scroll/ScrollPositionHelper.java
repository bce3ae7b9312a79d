/*
 * Estimates a scroll offset in pixels for three Android view kinds. The ScrollView result is
 * exact. The ListView and RecyclerView results assume every row is as tall as one on-screen row. A
 * null view, any other view type, a list with no children or a list without an adapter gives 0.
 */
package ui.scroll;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollPositionHelper {
    // Estimates how far the content is scrolled from its top when fromTop is set,
    // otherwise how much content is left below the visible area.
    public int getScrollableViewScrollPosition(View view, boolean fromTop) {
        if (view == null) {
            return 0;
        }
        if (view instanceof ScrollView) {
            if (fromTop) {
                return view.getScrollY();
            }
            ScrollView scrollView = (ScrollView) view;
            // Distance from the viewport's bottom to the child's bottom. For example, child bottom
            // 2000, height 800 and scrollY 500 give 700. The result is negative when the child is
            // shorter than the view.
            return scrollView.getChildAt(0).getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
        }
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            if (listView.getChildCount() > 0) {
                if (listView.getAdapter() == null) {
                    return 0;
                }
                if (fromTop) {
                    View firstChild = listView.getChildAt(0);
                    // For example, position 3, row height 100 and top −40 give 300 + 40 = 340.
                    return (listView.getFirstVisiblePosition() * firstChild.getHeight()) - firstChild.getTop();
                }
                View lastChild = listView.getChildAt(listView.getChildCount() - 1);
                // For example, 20 items, last visible position 9, row height 100, last child
                // bottom 1050 and list bottom 1000 give 10 × 100 + 50 = 1050.
                return ((listView.getAdapter().getCount() - listView.getLastVisiblePosition()) - 1) * lastChild.getHeight() + lastChild.getBottom() - listView.getBottom();
            }
        }
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (recyclerView.getAdapter() == null) {
                    return 0;
                }
                if (fromTop) {
                    View firstChild = recyclerView.getChildAt(0);
                    // Same estimate as for ListView, using decorated heights so item decorations
                    // count toward each row's height.
                    return (recyclerView.getChildLayoutPosition(firstChild) * layoutManager.getDecoratedMeasuredHeight(firstChild)) - layoutManager.getDecoratedTop(firstChild);
                }
                View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                return ((recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(lastChild) - 1) * layoutManager.getDecoratedMeasuredHeight(lastChild)) + layoutManager.getDecoratedBottom(lastChild) - recyclerView.getBottom();
            }
        }
        return 0;
    }
}
