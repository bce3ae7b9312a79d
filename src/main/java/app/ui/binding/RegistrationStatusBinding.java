/*
 * Binds a screen layout built from a toolbar include, a RadioGroup, two RadioButtons, a spinner, a
 * date picker, two ComposeViews, several text and image sections, a save button, and the
 * ConstraintLayout Groups and Barrier that lay them out. inflate builds the tree from its layout
 * and hands it to bind. bind looks up all twenty-seven children in alphabetical order of their ID
 * names. The toolbar include is wrapped in its own nested binding. The first lookup that fails
 * ends bind with an exception naming that ID; otherwise the holder is built with every reference
 * in place.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

public final class RegistrationStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView shows nothing until content is set on it; this holder only supplies the
   * reference.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  /**
   * Setting this Group's visibility applies it to every view the Group references, and the layout
   * decides which views those are.
   */
  @NonNull
  public final Group enabledGroup;

  /**
   * Holds a nested binding for the included toolbar layout rather than a View, so the toolbar's
   * children are reached through this object's fields.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RegistrationDatePicker originalRegistrationDateBtn;

  @NonNull
  public final RadioButton ownedRadioBtn;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final RadioButton rentedRadioBtn;

  @NonNull
  public final MvlPrimaryButton saveButton;

  @NonNull
  public final TextView screenTitleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectedStatusText;

  @NonNull
  public final RadioGroup statusRadioGroup;

  @NonNull
  public final RegistrationSpinner statusSpinner;

  @NonNull
  public final LinearLayout subDescLayout;

  /**
   * A second Group, bound the same way as enabledGroup; the layout decides which views each one
   * covers.
   */
  @NonNull
  public final Group subEnabledGroup;

  @NonNull
  public final LinearLayout subImageButton;

  @NonNull
  public final TextView subImageTitle;

  @NonNull
  public final LinearLayout subSampleImageLayout;

  @NonNull
  public final TextView tabHereTextView;

  @NonNull
  public final LinearLayout uploadDescLayout;

  @NonNull
  public final LinearLayout vehicleLogCardDescLayout;

  @NonNull
  public final LinearLayout vehicleLogCardImageButton;

  @NonNull
  public final TextView vehicleLogCardImageTitle;

  @NonNull
  public final LinearLayout vehicleLogCardSampleImageLayout;

  /**
   * A Barrier places itself at the edge of the views it references, so it is held here only as a
   * reference, and its position comes from the layout.
   */
  @NonNull
  public final Barrier vehicleStatusTypeBarrier;

  /**
   * Unlike the root-aliasing fields of single-row layouts, wrapper is found by a child lookup, so
   * it is a descendant and not the root itself.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Private; only bind calls it, after every lookup has succeeded, and it stores each argument
   * unchanged.
   */
  private RegistrationStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout descriptionLayout,
      @NonNull Group enabledGroup, @NonNull ToolbarBinding includeToolbar,
      @NonNull RegistrationDatePicker originalRegistrationDateBtn,
      @NonNull RadioButton ownedRadioBtn, @NonNull ComposeView remarksView,
      @NonNull RadioButton rentedRadioBtn, @NonNull MvlPrimaryButton saveButton,
      @NonNull TextView screenTitleText, @NonNull ScrollView scrollView,
      @NonNull TextView selectedStatusText, @NonNull RadioGroup statusRadioGroup,
      @NonNull RegistrationSpinner statusSpinner, @NonNull LinearLayout subDescLayout,
      @NonNull Group subEnabledGroup, @NonNull LinearLayout subImageButton,
      @NonNull TextView subImageTitle, @NonNull LinearLayout subSampleImageLayout,
      @NonNull TextView tabHereTextView, @NonNull LinearLayout uploadDescLayout,
      @NonNull LinearLayout vehicleLogCardDescLayout,
      @NonNull LinearLayout vehicleLogCardImageButton,
      @NonNull TextView vehicleLogCardImageTitle,
      @NonNull LinearLayout vehicleLogCardSampleImageLayout,
      @NonNull Barrier vehicleStatusTypeBarrier, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.descriptionLayout = descriptionLayout;
    this.enabledGroup = enabledGroup;
    this.includeToolbar = includeToolbar;
    this.originalRegistrationDateBtn = originalRegistrationDateBtn;
    this.ownedRadioBtn = ownedRadioBtn;
    this.remarksView = remarksView;
    this.rentedRadioBtn = rentedRadioBtn;
    this.saveButton = saveButton;
    this.screenTitleText = screenTitleText;
    this.scrollView = scrollView;
    this.selectedStatusText = selectedStatusText;
    this.statusRadioGroup = statusRadioGroup;
    this.statusSpinner = statusSpinner;
    this.subDescLayout = subDescLayout;
    this.subEnabledGroup = subEnabledGroup;
    this.subImageButton = subImageButton;
    this.subImageTitle = subImageTitle;
    this.subSampleImageLayout = subSampleImageLayout;
    this.tabHereTextView = tabHereTextView;
    this.uploadDescLayout = uploadDescLayout;
    this.vehicleLogCardDescLayout = vehicleLogCardDescLayout;
    this.vehicleLogCardImageButton = vehicleLogCardImageButton;
    this.vehicleLogCardImageTitle = vehicleLogCardImageTitle;
    this.vehicleLogCardSampleImageLayout = vehicleLogCardSampleImageLayout;
    this.vehicleStatusTypeBarrier = vehicleStatusTypeBarrier;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches; addView then
    // attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lease_vehicle_status_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * SuppressLint only silences a lint check and has no effect at runtime.
   */
  @SuppressLint("MissingResourceType")
  @NonNull
  public static RegistrationStatusBinding bind(@NonNull View rootView) {
    // Always holds the ID of the step being checked, which the code after the labeled block turns
    // into the error message.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.description_layout;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.enabled_group;
      // Group and Barrier are ConstraintLayout helpers that are themselves Views, which is why the
      // same child search finds them.
      Group enabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (enabledGroup == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Looked up as a plain View because the included tree is bound by ToolbarBinding.bind on the
      // next line; a missing include is reported here under include_toolbar.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view; no break
      // follows this call, so nothing it reports goes through the message built below.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.original_registration_date_btn;
      // Custom view types are found the same way: the match is by ID, and the class is checked
      // only by the cast on assignment.
      RegistrationDatePicker originalRegistrationDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (originalRegistrationDateBtn == null) {
        break missingId;
      }

      id = R.id.owned_radio_btn;
      RadioButton ownedRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (ownedRadioBtn == null) {
        break missingId;
      }

      id = R.id.remarks_view;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.rented_radio_btn;
      RadioButton rentedRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (rentedRadioBtn == null) {
        break missingId;
      }

      id = R.id.save_button;
      MvlPrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.screen_title_text;
      TextView screenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (screenTitleText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selected_status_text;
      TextView selectedStatusText = ViewBindings.findChildViewById(rootView, id);
      if (selectedStatusText == null) {
        break missingId;
      }

      id = R.id.status_radio_group;
      RadioGroup statusRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusRadioGroup == null) {
        break missingId;
      }

      id = R.id.status_spinner;
      RegistrationSpinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statusSpinner == null) {
        break missingId;
      }

      id = R.id.sub_desc_layout;
      LinearLayout subDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (subDescLayout == null) {
        break missingId;
      }

      id = R.id.sub_enabled_group;
      Group subEnabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (subEnabledGroup == null) {
        break missingId;
      }

      id = R.id.sub_image_button;
      LinearLayout subImageButton = ViewBindings.findChildViewById(rootView, id);
      if (subImageButton == null) {
        break missingId;
      }

      id = R.id.sub_image_title;
      TextView subImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (subImageTitle == null) {
        break missingId;
      }

      id = R.id.sub_sample_image_layout;
      LinearLayout subSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (subSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.tab_here_text_view;
      TextView tabHereTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabHereTextView == null) {
        break missingId;
      }

      id = R.id.upload_desc_layout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_log_card_desc_layout;
      LinearLayout vehicleLogCardDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLogCardDescLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_log_card_image_button;
      LinearLayout vehicleLogCardImageButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLogCardImageButton == null) {
        break missingId;
      }

      id = R.id.vehicle_log_card_image_title;
      TextView vehicleLogCardImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLogCardImageTitle == null) {
        break missingId;
      }

      id = R.id.vehicle_log_card_sample_image_layout;
      LinearLayout vehicleLogCardSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLogCardSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_status_type_barrier;
      Barrier vehicleStatusTypeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vehicleStatusTypeBarrier == null) {
        break missingId;
      }

      id = R.id.wrapper;
      // The last lookup, and it only runs if all earlier ones succeeded. For example, if both
      // scroll_view and wrapper are absent, the message names scroll_view, and wrapper's absence
      // shows only once scroll_view is present.
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Arguments are positional, and many share a type (TextView, LinearLayout, ConstraintLayout,
      // Group, RadioButton, ComposeView), so the order must match the constructor exactly; a swap
      // would compile and put the wrong view in a field.
      return new RegistrationStatusBinding((ConstraintLayout) rootView, composeView,
          descriptionLayout, enabledGroup, binding_includeToolbar, originalRegistrationDateBtn,
          ownedRadioBtn, remarksView, rentedRadioBtn, saveButton, screenTitleText, scrollView,
          selectedStatusText, statusRadioGroup, statusSpinner, subDescLayout, subEnabledGroup,
          subImageButton, subImageTitle, subSampleImageLayout, tabHereTextView, uploadDescLayout,
          vehicleLogCardDescLayout, vehicleLogCardImageButton, vehicleLogCardImageTitle,
          vehicleLogCardSampleImageLayout, vehicleStatusTypeBarrier, wrapper);
    }
    // getResourceName turns the stored integer into a name of the form package:id/wrapper for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Whichever required view is absent, callers see this one exception type, and only the ID name
    // in its text tells the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
