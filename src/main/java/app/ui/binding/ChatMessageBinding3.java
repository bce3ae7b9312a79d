/*
 * Holds typed references to six child views of a message row with a RelativeLayout root: two text
 * views, two linear layouts, a material card and an image view. inflate builds the tree from a
 * layout resource and passes it to bind. bind looks the children up in a fixed order and
 * constructs the holder only when all of them are present; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.cyvenor.tada.driver.R;

public final class ChatMessageBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView chatDate;

  @NonNull
  public final LinearLayout chatDateLayout;

  @NonNull
  public final MaterialCardView chatMessageCard;

  @NonNull
  public final TextView chatTime;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final LinearLayout messageContainer;

  /**
   * Reached only from bind, so every field is non-null on a built instance.
   */
  private ChatMessageBinding3(@NonNull RelativeLayout rootView, @NonNull TextView chatDate,
      @NonNull LinearLayout chatDateLayout, @NonNull MaterialCardView chatMessageCard,
      @NonNull TextView chatTime, @NonNull ImageView imageMessage,
      @NonNull LinearLayout messageContainer) {
    this.root = rootView;
    this.chatDate = chatDate;
    this.chatDateLayout = chatDateLayout;
    this.chatMessageCard = chatMessageCard;
    this.chatTime = chatTime;
    this.imageMessage = imageMessage;
    this.messageContainer = messageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMessageBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added with
    // parent.addView after inflation. When it is false, the caller gets a detached view that still
    // carries layout params built for parent.
    View root = inflater.inflate(2131558851, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBinding3 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id. If both chat_time and image_message were absent, only chat_time would be named in the
    // error.
    missingId: {
      id = R.id.chat_date;
      TextView chatDate = ViewBindings.findChildViewById(rootView, id);
      if (chatDate == null) {
        break missingId;
      }

      id = R.id.chat_date_layout;
      LinearLayout chatDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDateLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_card;
      MaterialCardView chatMessageCard = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageCard == null) {
        break missingId;
      }

      id = R.id.chat_time;
      TextView chatTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTime == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a RelativeLayout.
      return new ChatMessageBinding3((RelativeLayout) rootView, chatDate, chatDateLayout,
          chatMessageCard, chatTime, imageMessage, messageContainer);
    }
    // getResourceName turns the numeric id into its resource name, such as one ending in
    // id/chat_date, so the message points at a layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
