/*
 * Holds typed, non-null references to the views of the chat_message2 layout, so callers can reach
 * them without repeated ID lookups. Only bind creates instances, and both inflate overloads end in
 * bind after inflating. bind either returns a binding with every field set or throws, naming the
 * first ID it could not find. The root must be a RelativeLayout, since bind casts it to that type
 * and getRoot returns it as one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.custom.LoadingProgressBar;

/**
 * It represents a layout file at res/layout/chat_message2.xml.
 * <p>
 * Provides access to all views in that layout by their ID.
 *
 * @see ChatMessageBinding2#bind(View)
 * @see ChatMessageBinding2#getRoot()
 * @see ChatMessageBinding2#inflate(LayoutInflater)
 * @see ChatMessageBinding2#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ChatMessageBinding2 implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root view to RelativeLayout, so a
   * layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatDate;

  @NonNull
  public final LinearLayout chatDateLayout;

  @NonNull
  public final MaterialCardView chatMessageCard;

  @NonNull
  public final TextView chatTime;

  @NonNull
  public final ImageView failedIcon;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final LoadingProgressBar loadingIcon;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView readReceipt;

  /**
   * Private, so bind is the only way to build an instance, which is what makes the non-null
   * promise on every field hold.
   */
  private ChatMessageBinding2(@NonNull RelativeLayout rootView, @NonNull TextView chatDate,
      @NonNull LinearLayout chatDateLayout, @NonNull MaterialCardView chatMessageCard,
      @NonNull TextView chatTime, @NonNull ImageView failedIcon, @NonNull ImageView imageMessage,
      @NonNull LoadingProgressBar loadingIcon, @NonNull LinearLayout messageContainer,
      @NonNull TextView readReceipt) {
    this.rootView = rootView;
    this.chatDate = chatDate;
    this.chatDateLayout = chatDateLayout;
    this.chatMessageCard = chatMessageCard;
    this.chatTime = chatTime;
    this.failedIcon = failedIcon;
    this.imageMessage = imageMessage;
    this.loadingIcon = loadingIcon;
    this.messageContainer = messageContainer;
    this.readReceipt = readReceipt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned view is the layout root itself rather than the
    // parent, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.chat_message2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBinding2 bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the break leaves the labeled
    // block, id still holds the missing ID. Lookups run in the listed order and stop at the first
    // miss. For example, if chat_date, chat_date_layout and chat_message_card are found but
    // chat_time is not, id ends as R.id.chat_time and the five later IDs are never checked.
    int id;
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

      id = R.id.failed_icon;
      ImageView failedIcon = ViewBindings.findChildViewById(rootView, id);
      if (failedIcon == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      LoadingProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.readReceipt;
      TextView readReceipt = ViewBindings.findChildViewById(rootView, id);
      if (readReceipt == null) {
        break missingId;
      }

      return new ChatMessageBinding2((RelativeLayout) rootView, chatDate, chatDateLayout,
          chatMessageCard, chatTime, failedIcon, imageMessage, loadingIcon, messageContainer,
          readReceipt);
    }
    // Reached only through a break. getResourceName turns the ID into its full name, of the form
    // package:id/chat_time, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
