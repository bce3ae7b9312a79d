/*
 * Binds a PIN verification screen: a header, a labelPhone text, a PinView input, a continue
 * button, a retry row with tvRetry and tvRetryCount texts, a report row with an image and text,
 * and an included toolbar. inflate builds the tree from a layout resource and calls bind. bind
 * resolves eleven children in order and wraps the included toolbar's root in its own
 * ToolbarBinding. The first id not found ends binding with a NullPointerException naming it.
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

import com.chaos.view.PinView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class PinVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlPrimaryButton continueButton;

  @NonNull
  public final TextView header;

  /**
   * A nested binding rather than a View, so the toolbar's own views are reached through this
   * object's fields.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final PinView pinView;

  /**
   * Typed as LinearLayout, not as a Button, so anything that reacts to taps on it has to be set up
   * by callers.
   */
  @NonNull
  public final LinearLayout reportButton;

  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final TextView reportText;

  /**
   * Like reportButton, this field is typed as a LinearLayout, so its click behaviour comes from
   * callers.
   */
  @NonNull
  public final LinearLayout retryButton;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvRetryCount;

  /**
   * Private; bind is the only caller, and it passes the already built ToolbarBinding instead of
   * the raw included view.
   */
  private PinVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlPrimaryButton continueButton, @NonNull TextView header,
      @NonNull ToolbarBinding includeToolbar, @NonNull TextView labelPhone,
      @NonNull PinView pinView, @NonNull LinearLayout reportButton,
      @NonNull ImageView reportImage, @NonNull TextView reportText,
      @NonNull LinearLayout retryButton, @NonNull TextView tvRetry, @NonNull TextView tvRetryCount) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.header = header;
    this.includeToolbar = includeToolbar;
    this.labelPhone = labelPhone;
    this.pinView = pinView;
    this.reportButton = reportButton;
    this.reportImage = reportImage;
    this.reportText = reportText;
    this.retryButton = retryButton;
    this.tvRetry = tvRetry;
    this.tvRetryCount = tvRetryCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params, and addView attaches the root
    // afterwards. A caller that sets attachToParent to true must supply a non-null parent.
    View root = inflater.inflate(2131558503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven lookups writes `id` before searching, so a break always reports the
    // earliest missing view in this order, starting with continueButton and ending with
    // tvRetryCount.
    missingId: {
      id = R.id.continueButton;
      MvlPrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Found as a plain View because its typed views are resolved by ToolbarBinding.bind on the
      // next step.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, and before labelPhone and the later ids are looked up. Any
      // exception thrown inside ToolbarBinding.bind propagates from here, and the remaining checks
      // never run.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.labelPhone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.pinView;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.reportButton;
      LinearLayout reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.reportImage;
      ImageView reportImage = ViewBindings.findChildViewById(rootView, id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.id.reportText;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      LinearLayout retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvRetryCount;
      TextView tvRetryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every lookup has succeeded.
      return new PinVerifyBinding((ConstraintLayout) rootView, continueButton, header,
          binding_includeToolbar, labelPhone, pinView, reportButton, reportImage, reportText,
          retryButton, tvRetry, tvRetryCount);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
