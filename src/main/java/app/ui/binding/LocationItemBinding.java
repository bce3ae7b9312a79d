/*
 * Gives typed access to the four child views of the location_item layout. inflate builds the tree
 * and passes the root to bind, which looks up each id and throws if one is absent. Otherwise bind
 * wraps the views and the ConstraintLayout root in a new instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class LocationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final View locationPathLine;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView targetPointIcon;

    private LocationItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView addressText,
            @NonNull View locationPathLine,
            @NonNull TextView nameText,
            @NonNull ImageView targetPointIcon
    ) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.locationPathLine = locationPathLine;
        this.nameText = nameText;
        this.targetPointIcon = targetPointIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since attaching calls parent.addView.
     * With attachToRoot false, parent only supplies layout parameters for the root.
     */
    @NonNull
    public static LocationItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.location_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup, so a failed check leaves it naming the missing
            // view. The ids are tried in the order address_text, location_path_line, name_text,
            // target_point_icon, and the first absent one is reported.
            id = R.id.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.location_path_line;
            View locationPathLine = ViewBindings.findChildViewById(rootView, id);
            if (locationPathLine == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.target_point_icon;
            ImageView targetPointIcon = ViewBindings.findChildViewById(rootView, id);
            if (targetPointIcon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException after
            // all lookups have succeeded.
            return new LocationItemBinding((ConstraintLayout) rootView, addressText, locationPathLine,
                    nameText, targetPointIcon);
        }
        // Reached only by a break from the block; getResourceName converts the int id into its
        // qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
