/*
 * Binds a one-child layout: a RelativeLayout root holding a single TextView found under
 * time_tag_text. inflate creates it from a hard-coded layout id and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class TimeTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView timeTagText;

  private TimeTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView timeTagText) {
    this.rootView = rootView;
    this.timeTagText = timeTagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added manually on request; passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(2131558715, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTagBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.time_tag_text;
      TextView timeTagText = ViewBindings.findChildViewById(rootView, id);
      if (timeTagText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, not ConstraintLayout as in the other bindings, so
      // binding a root of any other type throws ClassCastException.
      return new TimeTagBinding((RelativeLayout) rootView, timeTagText);
    }
    // time_tag_text is the only lookup, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
