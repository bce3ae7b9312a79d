/*
 * Holds typed references to the thirteen named child views of one chat message layout, plus its
 * ConstraintLayout root. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each id under the root in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. Only bind calls the private constructor, so a returned
 * instance has every field set to a found view. The fields are final, so a binding stays tied to
 * the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.cyvenor.tada.driver.R;

public final class ChatMessageBinding5 implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the very view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final LinearLayout messageContainer;

  @NonNull
  public final ConstraintLayout translateErrorBox;

  @NonNull
  public final ImageView translateErrorIcon;

  @NonNull
  public final TextView translateErrorText;

  @NonNull
  public final TextView translateMessageButton;

  @NonNull
  public final TextView translatedMessage;

  /**
   * Typed as a plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View translatedMessageLine;

  /**
   * Stores the views in the order bind passes them. Most of them share the TextView type, so
   * swapping two arguments would still compile but would wire the wrong view to a field.
   */
  private ChatMessageBinding5(@NonNull ConstraintLayout rootView, @NonNull TextView chatDate,
      @NonNull LinearLayout chatDateLayout, @NonNull TextView chatMessage,
      @NonNull MaterialCardView chatMessageCard, @NonNull TextView chatTime,
      @NonNull TextView editedText, @NonNull LinearLayout messageContainer,
      @NonNull ConstraintLayout translateErrorBox, @NonNull ImageView translateErrorIcon,
      @NonNull TextView translateErrorText, @NonNull TextView translateMessageButton,
      @NonNull TextView translatedMessage, @NonNull View translatedMessageLine) {
    this.rootView = rootView;
    this.chatDate = chatDate;
    this.chatDateLayout = chatDateLayout;
    this.chatMessage = chatMessage;
    this.chatMessageCard = chatMessageCard;
    this.chatTime = chatTime;
    this.editedText = editedText;
    this.messageContainer = messageContainer;
    this.translateErrorBox = translateErrorBox;
    this.translateErrorIcon = translateErrorIcon;
    this.translateErrorText = translateErrorText;
    this.translateMessageButton = translateMessageButton;
    this.translatedMessage = translatedMessage;
    this.translatedMessageLine = translatedMessageLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is asked for. With a non-null parent,
    // LayoutInflater still derives layout params from that parent. It also returns the new root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(2131558853, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBinding5 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this block early, skipping the return and landing on the throw with id
    // still holding the failed lookup. For example, if chat_message is absent, chat_date and
    // chat_date_layout have already passed, and id equals R.id.chat_message.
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

      id = R.id.chat_message;
      TextView chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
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

      id = R.id.edited_text;
      TextView editedText = ViewBindings.findChildViewById(rootView, id);
      if (editedText == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.translate_error_box;
      ConstraintLayout translateErrorBox = ViewBindings.findChildViewById(rootView, id);
      if (translateErrorBox == null) {
        break missingId;
      }

      id = R.id.translate_error_icon;
      ImageView translateErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (translateErrorIcon == null) {
        break missingId;
      }

      id = R.id.translate_error_text;
      TextView translateErrorText = ViewBindings.findChildViewById(rootView, id);
      if (translateErrorText == null) {
        break missingId;
      }

      id = R.id.translate_message_button;
      TextView translateMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (translateMessageButton == null) {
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

      // The root is cast only after all thirteen lookups pass. A missing child is therefore
      // reported before a root of the wrong type would raise ClassCastException.
      return new ChatMessageBinding5((ConstraintLayout) rootView, chatDate, chatDateLayout,
          chatMessage, chatMessageCard, chatTime, editedText, messageContainer, translateErrorBox,
          translateErrorIcon, translateErrorText, translateMessageButton, translatedMessage,
          translatedMessageLine);
    }
    // getResourceName yields package:type/entry text, so the message ends in a form like
    // id/chat_message rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
