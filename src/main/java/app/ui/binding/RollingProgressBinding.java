/*
 * Binds the rolling_progress layout: two text views found by id, plus the root itself exposed a
 * second time as rollingLayout. bind checks the two ids in order and throws a NullPointerException
 * naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

@SuppressWarnings({
    "unused",
    "RedundantSuppression",
    "ConstantConditions"
})
public final class RollingProgressBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView progressTextView;

    @NonNull
    public final TextView rollingContentTitleText;

    // Not a child: bind assigns the root here, so this field and getRoot() always return the same
    // ConstraintLayout.
    @NonNull
    public final ConstraintLayout rollingLayout;

    private RollingProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView progressTextView, @NonNull TextView rollingContentTitleText,
            @NonNull ConstraintLayout rollingLayout) {
        this.rootView = rootView;
        this.progressTextView = progressTextView;
        this.rollingContentTitleText = rollingContentTitleText;
        this.rollingLayout = rollingLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RollingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RollingProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching waits for addView below, which requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rolling_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RollingProgressBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // id holds whichever view is being sought, so a missing rollingContentTitleText with
            // progressTextView present produces a message naming rollingContentTitleText.
            id = R.id.progressTextView;
            TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
            if (progressTextView == null) {
                break missingId;
            }

            id = R.id.rollingContentTitleText;
            TextView rollingContentTitleText = ViewBindings.findChildViewById(rootView, id);
            if (rollingContentTitleText == null) {
                break missingId;
            }

            // No lookup or null check here; the cast throws ClassCastException if the root is not
            // a ConstraintLayout, and it runs only after both text views were found.
            ConstraintLayout rollingLayout = (ConstraintLayout) rootView;

            return new RollingProgressBinding((ConstraintLayout) rootView, progressTextView,
                    rollingContentTitleText, rollingLayout);
        }
        // Reached only through a break, with id still naming the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
