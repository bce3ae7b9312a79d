/*
 * Ties the views of one inflated layout to typed fields, so callers reach them without further
 * lookups. Both inflate overloads inflate the layout and end in bind, and bind can also be called
 * on a view that is already inflated. bind looks up seven child views by id and builds the binding
 * only when all of them are found. The root must be a ConstraintLayout, because bind casts it, and
 * every field is final and set once in the private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class InfoFieldBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; the public fields are views found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmountTitle;

  @NonNull
  public final TextView tvTotalAvailable;

  private InfoFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull TextView contentText, @NonNull RecyclerView rvContent, @NonNull TextView titleText,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalAmountTitle,
      @NonNull TextView tvTotalAvailable) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.rvContent = rvContent;
    this.titleText = titleText;
    this.tvTitle = tvTitle;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
    this.tvTotalAvailable = tvTotalAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand when attachToParent is set, so bind
    // gets the layout's own root and not the parent that an attaching inflate returns.
    View root = inflater.inflate(2131558779, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFieldBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    // For example, if closeButton, contentText and rvContent are found but titleText is not, the
    // break skips the last three lookups and the constructor, and the message names the titleText
    // resource.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountTitle;
      TextView tvTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAvailable;
      TextView tvTotalAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAvailable == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; if the root is not a ConstraintLayout, the
      // cast throws ClassCastException.
      return new InfoFieldBinding((ConstraintLayout) rootView, closeButton, contentText, rvContent,
        titleText, tvTitle, tvTotalAmountTitle, tvTotalAvailable);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
