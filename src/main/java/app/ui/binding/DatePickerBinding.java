/*
 * Maps an inflated layout tree to typed, final references for five required child views under a
 * ConstraintLayout root: two RecyclerViews, a text view, a LinearLayout and a SwipeRefreshLayout.
 * Both inflate overloads end in bind. bind finds each view by id and throws a NullPointerException
 * naming the first one absent, so any instance it returns has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

@SuppressWarnings({
    "unused",
    "RedundantSuppression",
    "ConstantConditions"
})
public final class DatePickerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView datePickerRecyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout refreshContainer;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView waitingRecyclerView;

    // Private, so bind is the only way to build an instance and its null checks always run first.
    private DatePickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView datePickerRecyclerView, @NonNull TextView emptyText,
            @NonNull LinearLayout refreshContainer, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull RecyclerView waitingRecyclerView) {
        this.rootView = rootView;
        this.datePickerRecyclerView = datePickerRecyclerView;
        this.emptyText = emptyText;
        this.refreshContainer = refreshContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.waitingRecyclerView = waitingRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to derive layout params from, so the root's
        // layout attributes in the XML are not applied until the view is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only to build layout params of its type, and
        // attaching happens through addView afterwards. A true attachToParent with a null parent
        // fails at addView, so callers must pair true with a real parent.
        View root = inflater.inflate(R.layout.item_rooling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // Each id is stored before its lookup so that at a break it names the view just
            // missed. For example, if empty_text is absent, id holds R.id.empty_text and the views
            // from refresh_container onward are never searched.
            id = R.id.datePickerRecyclerView;
            RecyclerView datePickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (datePickerRecyclerView == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.refresh_container;
            LinearLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
            if (refreshContainer == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.waitingRecyclerView;
            RecyclerView waitingRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (waitingRecyclerView == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so a root that is not a ConstraintLayout
            // makes bind throw ClassCastException instead.
            return new DatePickerBinding((ConstraintLayout) rootView, datePickerRecyclerView,
                    emptyText, refreshContainer, swipeRefreshLayout, waitingRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
