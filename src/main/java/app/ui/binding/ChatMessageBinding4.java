/*
 * Holds direct references to the thirteen views of a chat message row layout, so callers read
 * fields instead of searching by ID. A caller either inflates the layout through one of the
 * inflate overloads, which hand the new tree to bind, or passes an already inflated tree straight
 * to bind. bind looks up each required child in a fixed order. It either builds the holder or
 * throws naming the first child it could not find. Once built, the holder keeps only final
 * references and does no further lookups.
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
import io.cyvenor.tada.driver.ui.custom.LoadingProgressBar;

public final class ChatMessageBinding4 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's View return type
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatDate;

  @NonNull
  public final LinearLayout chatDateLayout;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final MaterialCardView chatMessageCard;

  @NonNull
  public final TextView chatTime;

  @NonNull
  public final TextView editedText;

  @NonNull
  public final ImageView failedIcon;

  @NonNull
  public final LoadingProgressBar loadingIcon;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView readReceipt;

  @NonNull
  public final TextView translatedMessage;

  /**
   * Typed as plain View, so only View methods such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View translatedMessageLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself just stores them.
   */
  private ChatMessageBinding4(@NonNull RelativeLayout rootView, @NonNull TextView chatDate,
      @NonNull LinearLayout chatDateLayout, @NonNull TextView chatMessage,
      @NonNull MaterialCardView chatMessageCard, @NonNull TextView chatTime,
      @NonNull TextView editedText, @NonNull ImageView failedIcon,
      @NonNull LoadingProgressBar loadingIcon, @NonNull LinearLayout messageContainer,
      @NonNull TextView readReceipt, @NonNull TextView translatedMessage,
      @NonNull View translatedMessageLine) {
    this.rootView = rootView;
    this.chatDate = chatDate;
    this.chatDateLayout = chatDateLayout;
    this.chatMessage = chatMessage;
    this.chatMessageCard = chatMessageCard;
    this.chatTime = chatTime;
    this.editedText = editedText;
    this.failedIcon = failedIcon;
    this.loadingIcon = loadingIcon;
    this.messageContainer = messageContainer;
    this.readReceipt = readReceipt;
    this.translatedMessage = translatedMessage;
    this.translatedMessageLine = translatedMessageLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until
   * something adds it to one.
   */
  @NonNull
  public static ChatMessageBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent still supplies layout parameters for
   * the root while attaching happens only through addView under this method's flag. Passing true
   * requires a non-null parent.
   */
  @NonNull
  public static ChatMessageBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout; a root of another type
   * fails at the cast in the return with ClassCastException.
   */
  @NonNull
  public static ChatMessageBinding4 bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a run in which
    // every lookup succeeds reaches the return.
    missingId: {
      id = R.id.chatDate;
      // findChildViewById searches the children of rootView, and its result is cast to the
      // declared local type, so a view with the right ID but a different class fails with
      // ClassCastException instead of the missing-view error.
      TextView chatDate = ViewBindings.findChildViewById(rootView, id);
      if (chatDate == null) {
        break missingId;
      }

      id = R.id.chatDateLayout;
      LinearLayout chatDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatDateLayout == null) {
        break missingId;
      }

      id = R.id.chatMessage;
      TextView chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.chatMessageCard;
      MaterialCardView chatMessageCard = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageCard == null) {
        break missingId;
      }

      id = R.id.chatTime;
      TextView chatTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTime == null) {
        break missingId;
      }

      id = R.id.editedText;
      TextView editedText = ViewBindings.findChildViewById(rootView, id);
      if (editedText == null) {
        break missingId;
      }

      id = R.id.failedIcon;
      ImageView failedIcon = ViewBindings.findChildViewById(rootView, id);
      if (failedIcon == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      LoadingProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.read_receipt;
      TextView readReceipt = ViewBindings.findChildViewById(rootView, id);
      if (readReceipt == null) {
        break missingId;
      }

      id = R.id.translated_message;
      TextView translatedMessage = ViewBindings.findChildViewById(rootView, id);
      if (translatedMessage == null) {
        break missingId;
      }

      id = R.id.translated_message_line;
      View translatedMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (translatedMessageLine == null) {
        break missingId;
      }

      // Arguments are positional and six of them are TextViews, so their order must match the
      // constructor exactly; a swap would still compile but put the wrong view in a field.
      return new ChatMessageBinding4((RelativeLayout) rootView, chatDate, chatDateLayout,
          chatMessage, chatMessageCard, chatTime, editedText, failedIcon, loadingIcon,
          messageContainer, readReceipt, translatedMessage, translatedMessageLine);
    }
    // getResourceName turns the numeric ID into a readable name. For example, if only chatTime is
    // absent, id still holds R.id.chatTime from the failing step, and the message ends with a name
    // of the form package:id/chatTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
