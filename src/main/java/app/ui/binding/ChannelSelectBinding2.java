/*
 * Binds the channel_select layout, whose ConstraintLayout root holds four ChannelButton views, two
 * Guideline views, a header TextView and an included toolbar layout. bind looks up each child by
 * id in a fixed order, turns the include into a nested ToolbarBinding2, and only then builds the
 * instance. Both inflate overloads inflate the layout and call bind. The first id that is not
 * found ends the lookups and is reported by resource name in a NullPointerException.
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

import io.cyvenor.tada.driver.ui.wallet.ChannelButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelSelectBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChannelButton abaPayButton;

  @NonNull
  public final ChannelButton cardButton;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final TextView headerText;

  /**
   * Nested binding for the included toolbar layout rather than a View; the toolbar's own children
   * are reached through this object's fields.
   */
  @NonNull
  public final ToolbarBinding2 includeToolbar;

  @NonNull
  public final ChannelButton pipayButton;

  @NonNull
  public final ChannelButton wingButton;

  private ChannelSelectBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ChannelButton abaPayButton, @NonNull ChannelButton cardButton,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull TextView headerText,
      @NonNull ToolbarBinding2 includeToolbar, @NonNull ChannelButton pipayButton,
      @NonNull ChannelButton wingButton) {
    this.rootView = rootView;
    this.abaPayButton = abaPayButton;
    this.cardButton = cardButton;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.headerText = headerText;
    this.includeToolbar = includeToolbar;
    this.pipayButton = pipayButton;
    this.wingButton = wingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSelectBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSelectBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSelectBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.aba_pay_button;
      ChannelButton abaPayButton = ViewBindings.findChildViewById(rootView, id);
      if (abaPayButton == null) {
        break missingId;
      }

      id = R.id.card_button;
      ChannelButton cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.gl_end;
      // Guidelines are looked up like any other child, so a layout without gl_end or gl_start
      // fails to bind even though they draw nothing.
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include is found as a plain View by its include id; if it is absent, id still names
      // include_toolbar when the failure message is built.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the include root was found and before the last two buttons are checked, so
      // the toolbar binding is built before those lookups.
      ToolbarBinding2 binding_includeToolbar = ToolbarBinding2.bind(includeToolbar);

      id = R.id.pipay_button;
      ChannelButton pipayButton = ViewBindings.findChildViewById(rootView, id);
      if (pipayButton == null) {
        break missingId;
      }

      id = R.id.wing_button;
      ChannelButton wingButton = ViewBindings.findChildViewById(rootView, id);
      if (wingButton == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind was given a root of
      // any other type.
      return new ChannelSelectBinding2((ConstraintLayout) rootView, abaPayButton, cardButton,
          glEnd, glStart, headerText, binding_includeToolbar, pipayButton, wingButton);
    }
    // id holds the lookup that failed; for example, when every view up to header_text exists but
    // the include is absent, the message carries the resource name of include_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
