/*
 * Binds a ConstraintLayout screen holding a custom image-and-text button, an included toolbar and
 * four text views to typed fields. inflate builds the tree and calls bind. bind finds each child
 * by id, and for the include it wraps the found view in a nested ToolbarBinding. The first missing
 * id stops binding with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlImageAndTextButton;

public final class GoogleAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlImageAndTextButton btnGoogle;

  /**
   * A nested binding rather than a view; its root is the view bind finds under include_toolbar.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView labelGoogleAccount;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView textGoogleId;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so an instance exists only once bind has found every view and built the toolbar
   * binding.
   */
  private GoogleAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlImageAndTextButton btnGoogle, @NonNull ToolbarBinding includeToolbar,
      @NonNull TextView labelGoogleAccount, @NonNull TextView subText,
      @NonNull TextView textGoogleId, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.includeToolbar = includeToolbar;
    this.labelGoogleAccount = labelGoogleAccount;
    this.subText = subText;
    this.textGoogleId = textGoogleId;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root for bind rather than the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(2131558489, parent, false);
    if (attachToParent) {
      // Attaching, when asked for, happens here, so the parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_google;
      MvlImageAndTextButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Looked up as a plain View, because only the nested binding needs its concrete type.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the text views are checked. The order of possible failures is
      // btn_google, include_toolbar, anything ToolbarBinding.bind raises, then
      // label_google_account, sub_text, text_google_id and title_text.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.label_google_account;
      TextView labelGoogleAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelGoogleAccount == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text_google_id;
      TextView textGoogleId = ViewBindings.findChildViewById(rootView, id);
      if (textGoogleId == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new GoogleAccountBinding((ConstraintLayout) rootView, btnGoogle,
          binding_includeToolbar, labelGoogleAccount, subText, textGoogleId, titleText);
    }
    // Reached only through a break, with id holding the last id tried; the cast at the return is
    // not reached on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
