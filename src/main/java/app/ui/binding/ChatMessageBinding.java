/*
 * Gives typed access to a LinearLayout-rooted layout that holds a date text, the LinearLayout
 * around it and a message text. Both inflate methods end in bind, which finds the three children
 * in order and throws with the name of the first absent one. The private constructor only stores
 * what bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class ChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatDate;

  @NonNull
  public final LinearLayout chatDateLayout;

  @NonNull
  public final TextView message;

  private ChatMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView chatDate,
      @NonNull LinearLayout chatDateLayout, @NonNull TextView message) {
    this.rootView = rootView;
    this.chatDate = chatDate;
    this.chatDateLayout = chatDateLayout;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root but is never attached to here; with
    // attachToParent true and a null parent, the addView call below throws.
    View root = inflater.inflate(2131558849, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // If chat_date is found but chat_date_layout is not, id still holds R.id.chat_date_layout when
    // the block is left, so that name goes into the exception message.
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

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException
      // after all three lookups succeed.
      return new ChatMessageBinding((LinearLayout) rootView, chatDate, chatDateLayout, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
