/*
 * Holds typed references to a sound_item row under a ConstraintLayout root: a sound name text, a
 * check image, a plain inner container view and a guideline. inflate reads the layout and passes
 * its root to bind. bind looks up four children in order and returns a binding only if all exist;
 * otherwise it throws with the missing id's name. itemContainer and root refer to the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class SoundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View innerContainer;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvSound;

  private SoundItemBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideline,
      @NonNull View innerContainer, @NonNull ConstraintLayout itemContainer,
      @NonNull ImageView ivCheck, @NonNull TextView tvSound) {
    this.root = root;
    this.guideline = guideline;
    this.innerContainer = innerContainer;
    this.itemContainer = itemContainer;
    this.ivCheck = ivCheck;
    this.tvSound = tvSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.sound_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.inner_container;
      View innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      // Not a lookup: the root itself is taken as itemContainer. No id is set here, so a wrong
      // root type fails with ClassCastException rather than the missing-view error.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      return new SoundItemBinding((ConstraintLayout) rootView, guideline, innerContainer,
          itemContainer, ivCheck, tvSound);
    }
    // If iv_check is missing, id holds R.id.iv_check because the root step in between never
    // changes id, and tv_sound goes unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
