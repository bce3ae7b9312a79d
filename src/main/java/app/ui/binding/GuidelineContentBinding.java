/*
 * Binds a layout that shows guideline text: a title, a content text, a labelTada text, a plain
 * view, and a glCenter Guideline that other views can be constrained against. inflate creates the
 * tree from a layout resource and calls bind. bind resolves five children in order and either
 * returns a binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class GuidelineContentBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView content;

   /**
    * A ConstraintLayout Guideline is a positioning aid for constraints rather than visible
    * content. It is still required here, so removing it from the layout makes bind fail.
    */
   @NonNull
   public final Guideline glCenter;

   @NonNull
   public final TextView labelTada;

   @NonNull
   public final TextView title;

   /**
    * Typed only as View, so callers get just the base View API from this field.
    */
   @NonNull
   public final View view;

   private GuidelineContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
         @NonNull Guideline glCenter, @NonNull TextView labelTada, @NonNull TextView title,
         @NonNull View view) {
      this.rootView = rootView;
      this.content = content;
      this.glCenter = glCenter;
      this.labelTada = labelTada;
      this.title = title;
      this.view = view;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static GuidelineContentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static GuidelineContentBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with the parent for layout params only. Attaching is left to addView, which needs
      // parent to be non-null when attachToParent is true.
      View root = inflater.inflate(2131558741, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static GuidelineContentBinding bind(@NonNull View rootView) {
      int id;
      // The order is content, glCenter, labelTada, title, view. `id` is set before each search, so
      // a missing labelTada is reported even if title and view are missing too.
      missingId: {
        id = R.id.content;
        TextView content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
          break missingId;
        }

        id = R.id.glCenter;
        Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
        if (glCenter == null) {
          break missingId;
        }

        id = R.id.labelTada;
        TextView labelTada = ViewBindings.findChildViewById(rootView, id);
        if (labelTada == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = R.id.view;
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
          break missingId;
        }

        // The root must be a ConstraintLayout or this cast throws; the lookups above do not check
        // the root's type.
        return new GuidelineContentBinding((ConstraintLayout) rootView, content, glCenter, labelTada,
            title, view);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
