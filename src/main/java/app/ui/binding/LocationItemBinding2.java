package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/*on below line we are creating a class for Location item binding and implementing
 * view binding with it.*/
public final class LocationItemBinding2 implements ViewBinding {
    /*on below line we are creating a variable for our
     * Location item root layout,icon image view and text view.*/
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvLocation;

    /*on below line we are creating a constructor for
     * Location item binding and initializing all root variable*/
    private LocationItemBinding2(
            @NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvLocation = tvLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationItemBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false gives the root layout params from the
        // parent without adding it. This suits a RecyclerView adapter, which adds item views
        // itself.
        View root = inflater.inflate(2131558802, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationItemBinding2 bind(@NonNull View rootView) {
        // Holds the ID just looked up, so a break reports the first missing view.
        int id;
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new LocationItemBinding2((ConstraintLayout) rootView, ivIcon, tvLocation);
        }
        // Both views are required. A missing one gives this message with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
