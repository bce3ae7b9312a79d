/*
 * Binds a prompt layout with a title, a description and two buttons inside an inner
 * ConstraintLayout, all under a ConstraintLayout root. inflate creates the tree and passes its
 * root to bind. bind resolves five children by id in a fixed order and reuses the root itself as a
 * sixth field. It throws an exception naming the first id it fails to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExtensionPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton extendButton;

  @NonNull
  public final TextView extensionDesc;

  @NonNull
  public final ConstraintLayout extensionLayout;

  @NonNull
  public final TextView extensionTitle;

  /**
   * Holds the same object as rootView, because bind assigns the root here, so this field and
   * getRoot are interchangeable.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton skipButton;

  private ExtensionPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton extendButton, @NonNull TextView extensionDesc,
      @NonNull ConstraintLayout extensionLayout, @NonNull TextView extensionTitle,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton skipButton) {
    this.rootView = rootView;
    this.extendButton = extendButton;
    this.extensionDesc = extensionDesc;
    this.extensionLayout = extensionLayout;
    this.extensionTitle = extensionTitle;
    this.rootLayout = rootLayout;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtensionPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtensionPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root, which is what
    // bind needs; passing true would return the parent instead. Attaching is done by hand
    // afterwards.
    View root = inflater.inflate(2131558846, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtensionPromptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported. If both extendButton and skipButton are
    // absent, the message names extendButton, because it is checked first.
    missingId: {
      id = R.id.extendButton;
      AppCompatButton extendButton = ViewBindings.findChildViewById(rootView, id);
      if (extendButton == null) {
        break missingId;
      }

      id = R.id.extensionDesc;
      TextView extensionDesc = ViewBindings.findChildViewById(rootView, id);
      if (extensionDesc == null) {
        break missingId;
      }

      id = R.id.extensionLayout;
      ConstraintLayout extensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (extensionLayout == null) {
        break missingId;
      }

      id = R.id.extensionTitle;
      TextView extensionTitle = ViewBindings.findChildViewById(rootView, id);
      if (extensionTitle == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root view itself. This cast does not update
      // id, so a root of another class fails with ClassCastException rather than with the
      // missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.skipButton;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new ExtensionPromptBinding((ConstraintLayout) rootView, extendButton, extensionDesc,
          extensionLayout, extensionTitle, rootLayout, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
