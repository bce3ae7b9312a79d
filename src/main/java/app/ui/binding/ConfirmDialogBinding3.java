/*
 * Gives typed access to the views of a confirmation dialog whose root is a ConstraintLayout: a
 * title, a message, a confirm button, a copy button, and the csCenterText, labelCsCenter and
 * csInfoGroup items. inflate builds the view tree from a layout resource and passes its root to
 * bind. bind looks up each child by id and then either builds a binding whose final fields never
 * change or throws a NullPointerException that names the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class ConfirmDialogBinding3 implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final MvlPrimaryButton confirmButton;

   @NonNull
   public final TextView copyButton;

   @NonNull
   public final TextView csCenterText;

   /**
    * A ConstraintLayout Group, so visibility set on it applies to every view it references in the
    * layout, not to a single view.
    */
   @NonNull
   public final Group csInfoGroup;

   @NonNull
   public final TextView labelCsCenter;

   @NonNull
   public final TextView message;

   @NonNull
   public final TextView title;

   /**
    * Private, so bind is the only way to get an instance, and every field has already passed a
    * null check by then.
    */
   private ConfirmDialogBinding3(@NonNull ConstraintLayout rootView, @NonNull MvlPrimaryButton confirmButton,
         @NonNull TextView copyButton, @NonNull TextView csCenterText, @NonNull Group csInfoGroup,
         @NonNull TextView labelCsCenter, @NonNull TextView message, @NonNull TextView title) {
      this.rootView = rootView;
      this.confirmButton = confirmButton;
      this.copyButton = copyButton;
      this.csCenterText = csCenterText;
      this.csInfoGroup = csInfoGroup;
      this.labelCsCenter = labelCsCenter;
      this.message = message;
      this.title = title;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent and false, so the inflated root gets no layout params from a parent
      // and stays detached until a caller adds it somewhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent goes to the inflater only so it can build matching layout params, with
      // attachment left to addView below. A caller that passes attachToParent true must therefore
      // also pass a non-null parent.
      View root = inflater.inflate(2131558563, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ConfirmDialogBinding3 bind(@NonNull View rootView) {
      int id;
      // Each step stores its id before searching, so after a break `id` holds the first missing
      // view. For example, if copyButton and title are both absent, copyButton's name is reported
      // and the later lookups never run.
      missingId: {
        id = R.id.confirmButton;
        MvlPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
          break missingId;
        }

        id = R.id.copyButton;
        TextView copyButton = ViewBindings.findChildViewById(rootView, id);
        if (copyButton == null) {
          break missingId;
        }

        id = R.id.csCenterText;
        TextView csCenterText = ViewBindings.findChildViewById(rootView, id);
        if (csCenterText == null) {
          break missingId;
        }

        id = R.id.csInfoGroup;
        Group csInfoGroup = ViewBindings.findChildViewById(rootView, id);
        if (csInfoGroup == null) {
          break missingId;
        }

        id = R.id.labelCsCenter;
        TextView labelCsCenter = ViewBindings.findChildViewById(rootView, id);
        if (labelCsCenter == null) {
          break missingId;
        }

        id = R.id.message;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // The cast needs the bound root to be a ConstraintLayout; any other root type fails here
        // with a ClassCastException even when all seven children were found.
        return new ConfirmDialogBinding3((ConstraintLayout) rootView, confirmButton, copyButton,
            csCenterText, csInfoGroup, labelCsCenter, message, title);
      }
      // getResourceName returns the full package:type/entry form, which makes the exception
      // message point at the exact missing id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
