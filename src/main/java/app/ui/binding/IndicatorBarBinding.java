/*
 * Binds the indicator_bar layout, whose root is a LinearLayout, unlike the ConstraintLayout roots
 * elsewhere. The root holds an ImageView and a spacer view. inflate creates the tree and bind
 * resolves both children by ID. A missing child makes bind throw with that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class IndicatorBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bar;

  @NonNull
  public final View margin;

  private IndicatorBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView bar,
      @NonNull View margin) {
    this.rootView = rootView;
    this.bar = bar;
    this.margin = margin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; it is added to parent afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.indicator_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorBarBinding bind(@NonNull View rootView) {
    // bar is looked up before margin, so a tree that lacks both reports bar.
    int id;
    missingId: {
      id = R.id.bar;
      ImageView bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.margin;
      // margin is typed only as View, so a view of any class with this ID is accepted.
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new IndicatorBarBinding((LinearLayout) rootView, bar, margin);
    }
    // This line is reached only through a break from the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
