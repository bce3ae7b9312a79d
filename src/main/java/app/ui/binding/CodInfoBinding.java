/*
 * Wraps the view tree of the cod_info layout in an object whose fields point straight at its
 * required children, so callers skip repeated id lookups and casts. Either inflate overload builds
 * the tree and hands its root to bind. bind finds each child by id, throws at the first one
 * absent, and otherwise calls the private constructor. Since only bind reaches that constructor,
 * every field of a returned instance has passed a null check.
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

/**
 * CodInfoBinding - View Binding class for R.layout.cod_info
 */
public final class CodInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codText;

  @NonNull
  public final TextView codTitleText;

  @NonNull
  public final TextView indexIcon;

  @NonNull
  public final TextView parcelIdText;

  @NonNull
  public final TextView parcelIdTitleText;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to the views it
   * references in the layout.
   */
  @NonNull
  public final Group totalCodGroup;

  private CodInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView codText,
      @NonNull TextView codTitleText, @NonNull TextView indexIcon, @NonNull TextView parcelIdText,
      @NonNull TextView parcelIdTitleText, @NonNull Group totalCodGroup) {
    this.rootView = rootView;
    this.codText = codText;
    this.codTitleText = codTitleText;
    this.indexIcon = indexIcon;
    this.parcelIdText = parcelIdText;
    this.parcelIdTitleText = parcelIdTitleText;
    this.totalCodGroup = totalCodGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read the root's layout params
    // against parent while leaving it detached, so the returned view is the layout's own root and
    // not parent. A true attachToParent with a null parent reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.cod_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodInfoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.codText;
      // The result type is inferred from this assignment, so a view that has this id but is not a
      // TextView fails here with ClassCastException, not with the missing-view error.
      TextView codText = ViewBindings.findChildViewById(rootView, id);
      if (codText == null) {
        break missingId;
      }

      id = R.id.codTitleText;
      TextView codTitleText = ViewBindings.findChildViewById(rootView, id);
      if (codTitleText == null) {
        break missingId;
      }

      id = R.id.indexIcon;
      TextView indexIcon = ViewBindings.findChildViewById(rootView, id);
      if (indexIcon == null) {
        break missingId;
      }

      id = R.id.parcelIdText;
      TextView parcelIdText = ViewBindings.findChildViewById(rootView, id);
      if (parcelIdText == null) {
        break missingId;
      }

      id = R.id.parcelIdTitleText;
      TextView parcelIdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (parcelIdTitleText == null) {
        break missingId;
      }

      id = R.id.totalCodGroup;
      Group totalCodGroup = ViewBindings.findChildViewById(rootView, id);
      if (totalCodGroup == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new CodInfoBinding((ConstraintLayout) rootView, codText, codTitleText, indexIcon,
          parcelIdText, parcelIdTitleText, totalCodGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
