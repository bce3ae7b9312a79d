/*
 * Binds the channel_item layout to typed fields. An inflate overload, or bind on a view already
 * inflated, finds one icon and two texts under a ConstraintLayout root, and the instance keeps
 * them for as long as that view lives. Both inflate overloads end in bind, so every instance has
 * passed the same required-view checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final TextView channelSecondaryText;

  @NonNull
  public final TextView channelTitle;

  /**
   * Private, so bind is the only way to get an instance, and no field can be null.
   */
  private ChannelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView channelIcon,
      @NonNull TextView channelSecondaryText, @NonNull TextView channelTitle) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.channelSecondaryText = channelSecondaryText;
    this.channelTitle = channelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's own root, which is what bind needs, while the
    // parent still supplies layout params. When attachToParent is true, the parent must not be
    // null.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.channelIcon;
      // The search starts at the root's children, so a view anywhere below them is found, but the
      // root's own id never matches. If the root is not a ViewGroup, every lookup comes back
      // empty.
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channelSecondaryText;
      TextView channelSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (channelSecondaryText == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      return new ChannelItemBinding((ConstraintLayout) rootView, channelIcon, channelSecondaryText,
        channelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
