/*
 * Binds a list screen that has a title text, a guide text, a RecyclerView and an included toolbar.
 * inflate builds the tree from a layout resource and calls bind. bind finds the four children by
 * id, wraps the toolbar's root in its own ToolbarBinding, and either returns the binding or throws
 * a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class RecyclerListBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView guideText;

   /**
    * A nested binding, so the toolbar's views are reached through its fields rather than directly
    * from this class.
    */
   @NonNull
   public final ToolbarBinding includeToolbar;

   /**
    * Only the reference is held. Nothing in this binding sets an adapter or a layout manager, so
    * callers have to supply both before the list shows anything.
    */
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView titleText;

   private RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView guideText,
         @NonNull ToolbarBinding includeToolbar, @NonNull RecyclerView recyclerView,
         @NonNull TextView titleText) {
      this.rootView = rootView;
      this.guideText = guideText;
      this.includeToolbar = includeToolbar;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used for layout params only. addView attaches the view afterwards and needs
      // a non-null parent when attachToParent is true.
      View root = inflater.inflate(2131558564, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static RecyclerListBinding bind(@NonNull View rootView) {
      int id;
      // The order is guideText, includeToolbar, recyclerView, titleText. `id` is updated before
      // each search, so a break reports the earliest view that is missing.
      missingId: {
        id = R.id.guideText;
        TextView guideText = ViewBindings.findChildViewById(rootView, id);
        if (guideText == null) {
          break missingId;
        }

        id = R.id.includeToolbar;
        View includeToolbar = ViewBindings.findChildViewById(rootView, id);
        if (includeToolbar == null) {
          break missingId;
        }
        // Runs only once the included view is known to exist. If ToolbarBinding.bind throws, that
        // exception propagates before recyclerView and titleText are checked.
        ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        // The root must be a ConstraintLayout, or this cast throws a ClassCastException after the
        // lookups have all succeeded.
        return new RecyclerListBinding((ConstraintLayout) rootView, guideText,
            binding_includeToolbar, recyclerView, titleText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
