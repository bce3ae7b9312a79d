/*
 * Binds a row layout: a root ConstraintLayout holding an inner container, an underline, a badge
 * icon, a text view inside a text box, and a ReceivingSimpleToggleButton. bind resolves the six
 * child views one by one in a fixed order and builds the binding only when all are present. The
 * first absent view aborts with a NullPointerException naming its resource. The root is exposed
 * twice, through getRoot() and as itemContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.ReceivingSimpleToggleButton;

public final class ReceivingToggleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View innerContainer;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final View itemUnderLine;

  @NonNull
  public final AppCompatImageView newBadgeIcon;

  @NonNull
  public final TextView singleText;

  @NonNull
  public final ConstraintLayout textBox;

  @NonNull
  public final ReceivingSimpleToggleButton toggleView;

  private ReceivingToggleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View innerContainer, @NonNull ConstraintLayout itemContainer,
      @NonNull View itemUnderLine, @NonNull AppCompatImageView newBadgeIcon,
      @NonNull TextView singleText, @NonNull ConstraintLayout textBox,
      @NonNull ReceivingSimpleToggleButton toggleView) {
    this.rootView = rootView;
    this.innerContainer = innerContainer;
    this.itemContainer = itemContainer;
    this.itemUnderLine = itemUnderLine;
    this.newBadgeIcon = newBadgeIcon;
    this.singleText = singleText;
    this.textBox = textBox;
    this.toggleView = toggleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivingToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivingToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand if requested, so bind always receives the row root;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131558591, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivingToggleItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path below, with id
    // left holding the id that failed.
    missingId: {
      id = R.id.inner_container;
      View innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only below the root, so the root cast to
      // ConstraintLayout serves as itemContainer.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.item_under_line;
      View itemUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderLine == null) {
        break missingId;
      }

      id = R.id.new_badge_icon;
      AppCompatImageView newBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (newBadgeIcon == null) {
        break missingId;
      }

      id = R.id.single_text;
      TextView singleText = ViewBindings.findChildViewById(rootView, id);
      if (singleText == null) {
        break missingId;
      }

      id = R.id.text_box;
      // If the view with this id is some other type, assigning the result of the generic lookup to
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.toggle_view;
      ReceivingSimpleToggleButton toggleView = ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      // The root argument and itemContainer are the same object.
      return new ReceivingToggleItemBinding((ConstraintLayout) rootView, innerContainer,
          itemContainer, itemUnderLine, newBadgeIcon, singleText, textBox, toggleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
