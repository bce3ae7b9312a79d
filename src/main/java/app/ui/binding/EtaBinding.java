/*
 * Gives typed access to seven children of a layout whose root is a ScrollView. inflate creates the
 * hierarchy and passes its root to bind. bind looks up each child in a fixed order and returns an
 * instance only when all seven are found; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class EtaBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is not a looked-up child. It is the view passed to bind, and
   * it is exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout etaContainer;

  @NonNull
  public final TextView etaContentsText;

  @NonNull
  public final ImageView etaImage;

  @NonNull
  public final TextView etaTitleText;

  @NonNull
  public final TextView khEtaHeaderText;

  /**
   * This wrapper is a ConstraintLayout found under the ScrollView root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private EtaBinding(@NonNull ScrollView rootView, @NonNull ComposeView composeView,
      @NonNull LinearLayout etaContainer, @NonNull TextView etaContentsText,
      @NonNull ImageView etaImage, @NonNull TextView etaTitleText,
      @NonNull TextView khEtaHeaderText, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.etaContainer = etaContainer;
    this.etaContentsText = etaContentsText;
    this.etaImage = etaImage;
    this.etaTitleText = etaTitleText;
    this.khEtaHeaderText = khEtaHeaderText;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root has no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the next step so that inflate returns the new root rather than the
    // parent.
    View root = inflater.inflate(2131558473, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EtaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.composeView;
      // The lookups below run in a fixed order, and that order decides which id the error names
      // when several views are absent.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.eta_container;
      LinearLayout etaContainer = ViewBindings.findChildViewById(rootView, id);
      if (etaContainer == null) {
        break missingId;
      }

      id = R.id.eta_contents_text;
      TextView etaContentsText = ViewBindings.findChildViewById(rootView, id);
      if (etaContentsText == null) {
        break missingId;
      }

      id = R.id.eta_image;
      ImageView etaImage = ViewBindings.findChildViewById(rootView, id);
      if (etaImage == null) {
        break missingId;
      }

      id = R.id.eta_title_text;
      TextView etaTitleText = ViewBindings.findChildViewById(rootView, id);
      if (etaTitleText == null) {
        break missingId;
      }

      id = R.id.khEtaHeaderText;
      TextView khEtaHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (khEtaHeaderText == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView. Because the cast comes last, a root of
      // another class throws ClassCastException only after every lookup has succeeded.
      return new EtaBinding((ScrollView) rootView, composeView, etaContainer, etaContentsText,
          etaImage, etaTitleText, khEtaHeaderText, wrapper);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
