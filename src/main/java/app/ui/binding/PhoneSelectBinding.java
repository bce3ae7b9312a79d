/*
 * Gives typed access to two guidelines, an image, a text view and a RecyclerView inside a
 * ConstraintLayout root. inflate builds the tree and forwards it to bind. bind resolves each child
 * by id in declaration order and builds the instance only when every lookup succeeds. A missing
 * view stops the lookups at that point and raises a NullPointerException naming its resource.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class PhoneSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a View subclass, so it is found by id like any other child. It positions other
   * views and draws nothing itself.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView imgCloseWalletTopUpAlert;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView phoneList;

  private PhoneSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull ImageView imgCloseWalletTopUpAlert,
      @NonNull TextView nameText, @NonNull RecyclerView phoneList) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.imgCloseWalletTopUpAlert = imgCloseWalletTopUpAlert;
    this.nameText = nameText;
    this.phoneList = phoneList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Passing true for attachToParent with
    // a null parent throws in addView.
    View root = inflater.inflate(2131558621, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guidelines are checked first, so a layout missing glEnd reports that id before any
      // later view is looked at.
      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.imgCloseWalletTopUpAlert;
      ImageView imgCloseWalletTopUpAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseWalletTopUpAlert == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneList;
      // If phoneList has a different class, the inferred cast throws ClassCastException rather
      // than reaching this null check.
      RecyclerView phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      // glEnd and glStart share a type, so their order here must match the constructor's or the
      // two would be silently swapped.
      return new PhoneSelectBinding((ConstraintLayout) rootView, glEnd, glStart,
          imgCloseWalletTopUpAlert, nameText, phoneList);
    }
    // getResourceName needs id to be a defined resource. It turns, for example, R.id.nameText into
    // a name ending in id/nameText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
