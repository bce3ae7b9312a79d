/*
 * Wraps the ETA button layout, whose root is itself the button container, and exposes that root
 * and a text container child. inflate builds the tree and defers to bind. bind requires only
 * text_container and throws naming it when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EtaButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind assigns the cast root to both, so getRoot() and
   * etaButton are interchangeable.
   */
  @NonNull
  public final ConstraintLayout etaButton;

  @NonNull
  public final LinearLayout textContainer;

  private EtaButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout etaButton, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.etaButton = etaButton;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EtaButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EtaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and requesting it with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.eta_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EtaButtonBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // There is no id lookup here: the root is taken as the button itself, so a root that is not
      // a ConstraintLayout fails at this cast before any child is checked.
      ConstraintLayout etaButton = (ConstraintLayout) rootView;

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new EtaButtonBinding((ConstraintLayout) rootView, etaButton, textContainer);
    }
    // Only text_container can fail, so on this path id always names it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
