/*
 * Binds the export_report layout. inflate builds the tree, and bind finds eight widget IDs plus an
 * included toolbar, wrapping the toolbar's view in its own ToolbarBinding before storing it. All
 * null lookups share one failure path that throws NullPointerException naming the first absent ID,
 * so a returned instance has every field set. The include_toolbar view itself is not kept; only
 * the nested binding is.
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
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

public final class ExportReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final MvlLabelEditText emailAddressEditText;

  @NonNull
  public final MvlPrimaryButton exportButton;

  /**
   * Holds a nested binding rather than a View, built by ToolbarBinding.bind on the view found
   * under include_toolbar. The toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView labelPeriod;

  /**
   * Typed as TextView, so bind accepts any TextView subclass under monthly_export_date_picker.
   */
  @NonNull
  public final TextView monthlyExportDatePicker;

  @NonNull
  public final MvlPrimaryButton shareButton;

  @NonNull
  public final ImageView spinnerArrowImage;

  @NonNull
  public final TextView titleText;

  private ExportReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
      @NonNull MvlLabelEditText emailAddressEditText, @NonNull MvlPrimaryButton exportButton,
      @NonNull ToolbarBinding includeToolbar, @NonNull TextView labelPeriod,
      @NonNull TextView monthlyExportDatePicker, @NonNull MvlPrimaryButton shareButton,
      @NonNull ImageView spinnerArrowImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descText = descText;
    this.emailAddressEditText = emailAddressEditText;
    this.exportButton = exportButton;
    this.includeToolbar = includeToolbar;
    this.labelPeriod = labelPeriod;
    this.monthlyExportDatePicker = monthlyExportDatePicker;
    this.shareButton = shareButton;
    this.spinnerArrowImage = spinnerArrowImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned. When attachToParent is true, a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.export_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.emailAddress_editText;
      MvlLabelEditText emailAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEditText == null) {
        break missingId;
      }

      id = R.id.exportButton;
      MvlPrimaryButton exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      // The included layout is found by its include ID like any other child. It is then handed to
      // ToolbarBinding.bind before the remaining lookups run.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates as it is. It does not pass through the
      // missingId exit below, which handles only null lookups in this method.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.labelPeriod;
      TextView labelPeriod = ViewBindings.findChildViewById(rootView, id);
      if (labelPeriod == null) {
        break missingId;
      }

      id = R.id.monthly_export_date_picker;
      TextView monthlyExportDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (monthlyExportDatePicker == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MvlPrimaryButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.spinnerArrow_image;
      ImageView spinnerArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerArrowImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The include_toolbar View is dropped here. Only its binding is passed on, in the position
      // the constructor expects after exportButton.
      return new ExportReportBinding((ConstraintLayout) rootView, descText, emailAddressEditText,
          exportButton, binding_includeToolbar, labelPeriod, monthlyExportDatePicker, shareButton,
          spinnerArrowImage, titleText);
    }
    // For example, if labelPeriod is absent, id still holds R.id.labelPeriod, and the message ends
    // with its resource name id/labelPeriod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
