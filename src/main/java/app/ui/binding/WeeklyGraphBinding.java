/*
 * Gives typed access to the views of an inflated weekly graph screen. These are a date control, an
 * empty-state text, a scroll view, a list, and seven bar views each paired with a text label, one
 * pair per weekday. inflate builds the tree from a layout resource and passes its root to bind,
 * which looks up all twenty required children by id and throws at the first one it cannot find.
 * The constructor then stores them in final fields in the same order bind found them, so the
 * object never changes after creation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.GraphBarView;
import io.cyvenor.tada.driver.ui.component.HistoryDateControlView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/*on below line we are creating a class for weekly graph binding and implementing
 * view binding with it.*/
public final class WeeklyGraphBinding implements ViewBinding {
    /*on below line we are creating a variable for our weekly
     * graph constraint layout,text view,graph bar view and recycler view.*/
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from a child with id content, which is distinct from rootView; both are
     * ConstraintLayouts, so they are easy to confuse.
     */
    @NonNull
    public final ConstraintLayout content;

    /**
     * Its specific type is enforced by the cast in bind, so the layout must declare this class
     * under date_control_view.
     */
    @NonNull
    public final HistoryDateControlView dateControlView;

    @NonNull
    public final TextView emptyText;

    /**
     * The fourteen day fields come in GraphBarView and TextView pairs, one pair per weekday from
     * Monday to Sunday, each found by its own id such as friday_graph and friday_label.
     */
    @NonNull
    public final GraphBarView fridayGraph;

    @NonNull
    public final TextView fridayLabel;

    /**
     * A container that, like every other view here, is looked up anywhere beneath the root's
     * children, so views nested inside it are still found by their own ids.
     */
    @NonNull
    public final ConstraintLayout graphBarLayout;

    @NonNull
    public final GraphBarView mondayGraph;

    @NonNull
    public final TextView mondayLabel;

    @NonNull
    public final GraphBarView saturdayGraph;

    @NonNull
    public final TextView saturdayLabel;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final GraphBarView sundayGraph;

    @NonNull
    public final TextView sundayLabel;

    @NonNull
    public final GraphBarView thursdayGraph;

    @NonNull
    public final TextView thursdayLabel;

    @NonNull
    public final GraphBarView tuesdayGraph;

    @NonNull
    public final TextView tuesdayLabel;

    @NonNull
    public final GraphBarView wednesdayGraph;

    @NonNull
    public final TextView wednesdayLabel;

    @NonNull
    public final RecyclerView weeklyRecyclerView;

    /*on below line we are creating a constructor for
     * weekly graph binding and initializing all root variable*/
    private WeeklyGraphBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content,
            @NonNull HistoryDateControlView dateControlView,
            @NonNull TextView emptyText,
            @NonNull GraphBarView fridayGraph,
            @NonNull TextView fridayLabel,
            @NonNull ConstraintLayout graphBarLayout,
            @NonNull GraphBarView mondayGraph,
            @NonNull TextView mondayLabel,
            @NonNull GraphBarView saturdayGraph,
            @NonNull TextView saturdayLabel,
            @NonNull NestedScrollView scrollView,
            @NonNull GraphBarView sundayGraph,
            @NonNull TextView sundayLabel,
            @NonNull GraphBarView thursdayGraph,
            @NonNull TextView thursdayLabel,
            @NonNull GraphBarView tuesdayGraph,
            @NonNull TextView tuesdayLabel,
            @NonNull GraphBarView wednesdayGraph,
            @NonNull TextView wednesdayLabel,
            @NonNull RecyclerView weeklyRecyclerView) {
        // Parameters follow bind's lookup order; since many share a type, swapping two TextView or
        // GraphBarView arguments would still compile but attach labels or bars to the wrong day.
        this.rootView = rootView;
        this.content = content;
        this.dateControlView = dateControlView;
        this.emptyText = emptyText;
        this.fridayGraph = fridayGraph;
        this.fridayLabel = fridayLabel;
        this.graphBarLayout = graphBarLayout;
        this.mondayGraph = mondayGraph;
        this.mondayLabel = mondayLabel;
        this.saturdayGraph = saturdayGraph;
        this.saturdayLabel = saturdayLabel;
        this.scrollView = scrollView;
        this.sundayGraph = sundayGraph;
        this.sundayLabel = sundayLabel;
        this.thursdayGraph = thursdayGraph;
        this.thursdayLabel = thursdayLabel;
        this.tuesdayGraph = tuesdayGraph;
        this.tuesdayLabel = tuesdayLabel;
        this.wednesdayGraph = wednesdayGraph;
        this.wednesdayLabel = wednesdayLabel;
        this.weeklyRecyclerView = weeklyRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeeklyGraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeeklyGraphBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the root is added to parent only afterwards when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(2131558714, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeeklyGraphBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup leaves this labeled block through break, skipping the return and
        // reaching the throw with id set to the view that was missing.
        missingId:
        {
            // Ids are checked in alphabetical order of their names; if both monday_label and
            // sunday_graph were missing, the exception would name monday_label because it is tried
            // first and nothing after it runs.
            id = R.id.content;
            // ViewBindings.findChildViewById searches the subtree of each direct child of the root
            // in child order and never matches the root itself; a root that is not a ViewGroup
            // yields null for every id, so binding fails at content.
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.date_control_view;
            // A view found under this id but of another class throws ClassCastException here
            // instead of the missing-view message.
            HistoryDateControlView dateControlView = (HistoryDateControlView) ViewBindings.findChildViewById(rootView, id);
            if (dateControlView == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.friday_graph;
            GraphBarView fridayGraph = (GraphBarView) ViewBindings.findChildViewById(rootView, id);
            if (fridayGraph == null) {
                break missingId;
            }

            id = R.id.friday_label;
            TextView fridayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fridayLabel == null) {
                break missingId;
            }

            id = R.id.graph_bar_layout;
            ConstraintLayout graphBarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (graphBarLayout == null) {
                break missingId;
            }

            // The bar and the label for a day are separate lookups, so a layout with a bar but no
            // label still fails.
            id = R.id.monday_graph;
            GraphBarView mondayGraph = (GraphBarView) ViewBindings.findChildViewById(rootView, id);
            if (mondayGraph == null) {
                break missingId;
            }

            id = R.id.monday_label;
            TextView mondayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mondayLabel == null) {
                break missingId;
            }

            id = R.id.saturday_graph;
            GraphBarView saturdayGraph = (GraphBarView) ViewBindings.findChildViewById(rootView, id);
            if (saturdayGraph == null) {
                break missingId;
            }

            id = R.id.saturday_label;
            TextView saturdayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saturdayLabel == null) {
                break missingId;
            }

            // Required like every other view; its absence fails binding even when all the day
            // views exist.
            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sunday_graph;
            GraphBarView sundayGraph = (GraphBarView) ViewBindings.findChildViewById(rootView, id);
            if (sundayGraph == null) {
                break missingId;
            }

            id = R.id.sunday_label;
            TextView sundayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sundayLabel == null) {
                break missingId;
            }

            id = R.id.thursday_graph;
            GraphBarView thursdayGraph = (GraphBarView) ViewBindings.findChildViewById(rootView, id);
            if (thursdayGraph == null) {
                break missingId;
            }

            id = R.id.thursday_label;
            TextView thursdayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thursdayLabel == null) {
                break missingId;
            }

            id = R.id.tuesday_graph;
            GraphBarView tuesdayGraph = (GraphBarView) ViewBindings.findChildViewById(rootView, id);
            if (tuesdayGraph == null) {
                break missingId;
            }

            id = R.id.tuesday_label;
            TextView tuesdayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tuesdayLabel == null) {
                break missingId;
            }

            id = R.id.wednesday_graph;
            GraphBarView wednesdayGraph = (GraphBarView) ViewBindings.findChildViewById(rootView, id);
            if (wednesdayGraph == null) {
                break missingId;
            }

            id = R.id.wednesday_label;
            TextView wednesdayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wednesdayLabel == null) {
                break missingId;
            }

            // This is the last check; control reaches the constructor call only when all twenty
            // lookups succeed.
            id = R.id.weekly_recycler_view;
            RecyclerView weeklyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (weeklyRecyclerView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a lookup, so it must be that type; the
            // twenty found views follow in constructor order.
            return new WeeklyGraphBinding((ConstraintLayout) rootView, content, dateControlView,
                    emptyText, fridayGraph, fridayLabel, graphBarLayout, mondayGraph, mondayLabel,
                    saturdayGraph, saturdayLabel, scrollView, sundayGraph, sundayLabel,
                    thursdayGraph, thursdayLabel, tuesdayGraph, tuesdayLabel, wednesdayGraph,
                    wednesdayLabel, weeklyRecyclerView);
        }
        // getResourceName turns the id into its resource name so the message names the view, for
        // example weekly_recycler_view when the list is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
