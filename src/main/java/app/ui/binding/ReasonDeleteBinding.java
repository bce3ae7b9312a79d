/*
 * Binds a screen for entering a deletion reason: an app bar, an included toolbar, a scroll view, a
 * title, a message, a reason EditText, a character count text and a submit button. inflate creates
 * the tree from a layout resource and passes its root to bind. bind resolves eight children in
 * order, wrapping the included toolbar's root in its own ToolbarBinding. It returns a binding with
 * final references, or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlSecondaryButton;

public final class ReasonDeleteBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final MvlAppBarLayout appBarLayout;

   /**
    * Only a reference to the text view. Nothing in this binding links it to reasonEdit, so
    * updating the count as the text changes is left to callers.
    */
   @NonNull
   public final TextView characterCountText;

   @NonNull
   public final ScrollView deleteScrollView;

   /**
    * A nested binding, so the toolbar's own views are reached through this object rather than as
    * separate fields here.
    */
   @NonNull
   public final ToolbarBinding includeToolbar;

   @NonNull
   public final TextView message;

   /**
    * An EditText, so callers read the entered reason through its text and can attach listeners to
    * it.
    */
   @NonNull
   public final EditText reasonEdit;

   @NonNull
   public final MvlSecondaryButton submitButton;

   @NonNull
   public final TextView title;

   /**
    * Private, so every instance comes from bind, after each view has passed its null check.
    */
   private ReasonDeleteBinding(@NonNull ConstraintLayout rootView,
         @NonNull MvlAppBarLayout appBarLayout, @NonNull TextView characterCountText,
         @NonNull ScrollView deleteScrollView, @NonNull ToolbarBinding includeToolbar,
         @NonNull TextView message, @NonNull EditText reasonEdit,
         @NonNull MvlSecondaryButton submitButton, @NonNull TextView title) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.characterCountText = characterCountText;
      this.deleteScrollView = deleteScrollView;
      this.includeToolbar = includeToolbar;
      this.message = message;
      this.reasonEdit = reasonEdit;
      this.submitButton = submitButton;
      this.title = title;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ReasonDeleteBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ReasonDeleteBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater gets the parent only for layout params. Attaching is done by addView, which
      // requires a non-null parent when attachToParent is true.
      View root = inflater.inflate(2131558447, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ReasonDeleteBinding bind(@NonNull View rootView) {
      int id;
      // The lookups run in field order, from appBarLayout to title, and `id` is set before each
      // one. For example, if message were missing, its id is reported and reasonEdit, submitButton
      // and title are never searched.
      missingId: {
        id = R.id.appBarLayout;
        MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
          break missingId;
        }

        id = R.id.characterCountText;
        TextView characterCountText = ViewBindings.findChildViewById(rootView, id);
        if (characterCountText == null) {
          break missingId;
        }

        id = R.id.deleteScrollView;
        ScrollView deleteScrollView = ViewBindings.findChildViewById(rootView, id);
        if (deleteScrollView == null) {
          break missingId;
        }

        id = R.id.includeToolbar;
        // Looked up as a plain View; its typed views are resolved by the nested binding just
        // below.
        View includeToolbar = ViewBindings.findChildViewById(rootView, id);
        if (includeToolbar == null) {
          break missingId;
        }
        // Runs only after the null check. Any exception thrown inside ToolbarBinding.bind
        // propagates from here, before message and the remaining ids are checked.
        ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

        id = R.id.message;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
          break missingId;
        }

        id = R.id.reasonEdit;
        EditText reasonEdit = ViewBindings.findChildViewById(rootView, id);
        if (reasonEdit == null) {
          break missingId;
        }

        id = R.id.submitButton;
        MvlSecondaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // The root must be a ConstraintLayout, or this cast throws even though all the lookups
        // succeeded.
        return new ReasonDeleteBinding((ConstraintLayout) rootView, appBarLayout, characterCountText,
            deleteScrollView, binding_includeToolbar, message, reasonEdit, submitButton, title);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
