/*
 * Holds typed references to the views of one layout: a ConstraintLayout root, two ChannelButton
 * views, two Guidelines, a header TextView and an included toolbar wrapped in its own
 * ToolbarBinding2. A caller either inflates the layout, which hands the new root to bind, or calls
 * bind on a view it already has. bind looks up each child by id in a fixed order and builds the
 * object only when every lookup succeeds, so every public field is non-null once an instance
 * exists.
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

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.wallet.ChannelButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChannelButton abaPayButton;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ToolbarBinding2 includeToolbar;

  @NonNull
  public final ChannelButton tadaWalletButton;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ChannelSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChannelButton abaPayButton, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull TextView headerText, @NonNull ToolbarBinding2 includeToolbar,
      @NonNull ChannelButton tadaWalletButton) {
    this.rootView = rootView;
    this.abaPayButton = abaPayButton;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.headerText = headerText;
    this.includeToolbar = includeToolbar;
    this.tadaWalletButton = tadaWalletButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters for the root while keeping it
    // detached; attaching is a separate step, so the order is inflate, then add when asked, then
    // bind.
    View root = inflater.inflate(2131558569, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSelectBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.abaPayButton;
      ChannelButton abaPayButton = ViewBindings.findChildViewById(rootView, id);
      if (abaPayButton == null) {
        break missingId;
      }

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

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Fetched as a plain View because it is handed straight to ToolbarBinding2.bind, which runs
      // before the last lookup below.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding2 binding_includeToolbar = ToolbarBinding2.bind(includeToolbar);

      id = R.id.tadaWalletButton;
      ChannelButton tadaWalletButton = ViewBindings.findChildViewById(rootView, id);
      if (tadaWalletButton == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ChannelSelectBinding((ConstraintLayout) rootView, abaPayButton, glEnd, glStart,
          headerText, binding_includeToolbar, tadaWalletButton);
    }
    // Reached only by a break, so id holds the first id whose lookup returned null; for example,
    // if abaPayButton is found but glEnd is not, the message names glEnd's resource and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
