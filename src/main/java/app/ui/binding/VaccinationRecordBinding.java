/*
 * Collects references to the thirty-two required children of a scrolling ConstraintLayout screen.
 * These include the included toolbar, two ComposeViews, ConstraintLayout helpers and several
 * custom component classes. The inflate overloads create the tree and pass its root to bind, which
 * checks each id in alphabetical order of the resource names. It calls the private constructor
 * only when all are found, and the constructor's parameters follow that same order. The first
 * absent child ends the search and is named in a NullPointerException, so no partly filled binding
 * is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import io.cyvenor.tada.driver.ui.component.FieldHeader;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSpinner;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationDatePicker;

public final class VaccinationRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkRecordButton;

  @NonNull
  public final TextView checkRecordDescText;

  /**
   * This is one of five nested ConstraintLayouts held here, along with imageUploadGuideLayout,
   * statusLayout, unvaccinatedLayout and wrapper. Each is found by its own id and is never the
   * root.
   */
  @NonNull
  public final ConstraintLayout checkRecordLayout;

  /**
   * First of two ComposeView children; remarksView is the other. Each is matched only by its own
   * id.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView csCenterText;

  @NonNull
  public final TextView csEmailText;

  /**
   * A ConstraintLayout Group helper. The field points at the helper, whose visibility the layout
   * applies to the views it references, not at those views themselves.
   */
  @NonNull
  public final Group documentGroup;

  @NonNull
  public final TextView externalRecordUrlText;

  /**
   * A Barrier helper, found by id like any View. It positions itself from the views it references
   * and has no content of its own.
   */
  @NonNull
  public final Barrier footerBarrier;

  @NonNull
  public final TextView furtherEnquiresText;

  @NonNull
  public final ConstraintLayout imageUploadGuideLayout;

  /**
   * Holds the ToolbarBinding that wraps the included view, not the View itself.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView partiallyDescText;

  @NonNull
  public final TextView partiallyTitleText;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveButton;

  @NonNull
  public final TextView screenTitleText;

  /**
   * A ScrollView holds at most one direct child, so views placed inside it are nested deeper. bind
   * still finds them because the lookup searches all descendants of the root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView statusArrow;

  @NonNull
  public final FieldHeader statusHeader;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final MvlSpinner statusSpinner;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView unvaccinatedDescText;

  @NonNull
  public final ConstraintLayout unvaccinatedLayout;

  @NonNull
  public final TextView unvaccinatedTitleText;

  /**
   * Typed as LinearLayout, so changing this container to another class in the layout would make
   * the cast in bind fail.
   */
  @NonNull
  public final LinearLayout uploadGuideDescription;

  @NonNull
  public final TextView uploadGuideTitleText;

  @NonNull
  public final UploadImageButton vaccinatedProofImageButton;

  @NonNull
  public final RegistrationDatePicker vaccinationDatePicker;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Parameters run in the same order as the lookups in bind. There are fourteen TextView slots and
   * six ConstraintLayout slots counting the root, so a misplaced argument in the call still
   * compiles.
   */
  private VaccinationRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkRecordButton, @NonNull TextView checkRecordDescText,
      @NonNull ConstraintLayout checkRecordLayout, @NonNull ComposeView composeView,
      @NonNull TextView copyButton, @NonNull TextView csCenterText,
      @NonNull TextView csEmailText, @NonNull Group documentGroup,
      @NonNull TextView externalRecordUrlText, @NonNull Barrier footerBarrier,
      @NonNull TextView furtherEnquiresText, @NonNull ConstraintLayout imageUploadGuideLayout,
      @NonNull ToolbarBinding includeToolbar, @NonNull TextView partiallyDescText,
      @NonNull TextView partiallyTitleText, @NonNull ComposeView remarksView,
      @NonNull MvlPrimaryButton saveButton, @NonNull TextView screenTitleText,
      @NonNull ScrollView scrollView, @NonNull ImageView statusArrow,
      @NonNull FieldHeader statusHeader, @NonNull ConstraintLayout statusLayout,
      @NonNull MvlSpinner statusSpinner, @NonNull TextView subTitleText,
      @NonNull TextView unvaccinatedDescText, @NonNull ConstraintLayout unvaccinatedLayout,
      @NonNull TextView unvaccinatedTitleText, @NonNull LinearLayout uploadGuideDescription,
      @NonNull TextView uploadGuideTitleText, @NonNull UploadImageButton vaccinatedProofImageButton,
      @NonNull RegistrationDatePicker vaccinationDatePicker, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.checkRecordButton = checkRecordButton;
    this.checkRecordDescText = checkRecordDescText;
    this.checkRecordLayout = checkRecordLayout;
    this.composeView = composeView;
    this.copyButton = copyButton;
    this.csCenterText = csCenterText;
    this.csEmailText = csEmailText;
    this.documentGroup = documentGroup;
    this.externalRecordUrlText = externalRecordUrlText;
    this.footerBarrier = footerBarrier;
    this.furtherEnquiresText = furtherEnquiresText;
    this.imageUploadGuideLayout = imageUploadGuideLayout;
    this.includeToolbar = includeToolbar;
    this.partiallyDescText = partiallyDescText;
    this.partiallyTitleText = partiallyTitleText;
    this.remarksView = remarksView;
    this.saveButton = saveButton;
    this.screenTitleText = screenTitleText;
    this.scrollView = scrollView;
    this.statusArrow = statusArrow;
    this.statusHeader = statusHeader;
    this.statusLayout = statusLayout;
    this.statusSpinner = statusSpinner;
    this.subTitleText = subTitleText;
    this.unvaccinatedDescText = unvaccinatedDescText;
    this.unvaccinatedLayout = unvaccinatedLayout;
    this.unvaccinatedTitleText = unvaccinatedTitleText;
    this.uploadGuideDescription = uploadGuideDescription;
    this.uploadGuideTitleText = uploadGuideTitleText;
    this.vaccinatedProofImageButton = vaccinatedProofImageButton;
    this.vaccinationDatePicker = vaccinationDatePicker;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, typed as ConstraintLayout because bind cast it.
    return rootView;
  }

  @NonNull
  public static VaccinationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaccinationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. The root is attached below
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(2131558546, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaccinationRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that, on break, it names the view that failed. Ids
      // are checked alphabetically, so the earliest missing name is the one reported.
      id = R.id.checkRecordButton;
      TextView checkRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (checkRecordButton == null) {
        break missingId;
      }

      id = R.id.checkRecordDescText;
      TextView checkRecordDescText = ViewBindings.findChildViewById(rootView, id);
      if (checkRecordDescText == null) {
        break missingId;
      }

      id = R.id.checkRecordLayout;
      ConstraintLayout checkRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkRecordLayout == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.copyButton;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.csCenterText;
      TextView csCenterText = ViewBindings.findChildViewById(rootView, id);
      if (csCenterText == null) {
        break missingId;
      }

      id = R.id.csEmailText;
      TextView csEmailText = ViewBindings.findChildViewById(rootView, id);
      if (csEmailText == null) {
        break missingId;
      }

      // Group and Barrier are View subclasses, so findChildViewById locates them like any other
      // child.
      id = R.id.documentGroup;
      Group documentGroup = ViewBindings.findChildViewById(rootView, id);
      if (documentGroup == null) {
        break missingId;
      }

      id = R.id.externalRecordUrlText;
      TextView externalRecordUrlText = ViewBindings.findChildViewById(rootView, id);
      if (externalRecordUrlText == null) {
        break missingId;
      }

      id = R.id.footerBarrier;
      Barrier footerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (footerBarrier == null) {
        break missingId;
      }

      id = R.id.furtherEnquiresText;
      TextView furtherEnquiresText = ViewBindings.findChildViewById(rootView, id);
      if (furtherEnquiresText == null) {
        break missingId;
      }

      id = R.id.imageUploadGuideLayout;
      ConstraintLayout imageUploadGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadGuideLayout == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar View is wrapped before partiallyDescText is checked. If a later view is
      // missing, this ToolbarBinding has already been built and is simply dropped.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.partiallyDescText;
      TextView partiallyDescText = ViewBindings.findChildViewById(rootView, id);
      if (partiallyDescText == null) {
        break missingId;
      }

      id = R.id.partiallyTitleText;
      TextView partiallyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (partiallyTitleText == null) {
        break missingId;
      }

      // The second ComposeView is fetched by its own id. Passing it where composeView belongs
      // would compile, since both have the same type.
      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MvlPrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.screenTitleText;
      TextView screenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (screenTitleText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusArrow;
      ImageView statusArrow = ViewBindings.findChildViewById(rootView, id);
      if (statusArrow == null) {
        break missingId;
      }

      id = R.id.statusHeader;
      // FieldHeader, MvlSpinner, UploadImageButton and RegistrationDatePicker are component
      // classes. The inferred cast makes a plain view with one of these ids fail with
      // ClassCastException rather than null.
      FieldHeader statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusSpinner;
      MvlSpinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statusSpinner == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.unvaccinatedDescText;
      TextView unvaccinatedDescText = ViewBindings.findChildViewById(rootView, id);
      if (unvaccinatedDescText == null) {
        break missingId;
      }

      id = R.id.unvaccinatedLayout;
      ConstraintLayout unvaccinatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unvaccinatedLayout == null) {
        break missingId;
      }

      id = R.id.unvaccinatedTitleText;
      TextView unvaccinatedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (unvaccinatedTitleText == null) {
        break missingId;
      }

      id = R.id.uploadGuideDescription;
      LinearLayout uploadGuideDescription = ViewBindings.findChildViewById(rootView, id);
      if (uploadGuideDescription == null) {
        break missingId;
      }

      id = R.id.uploadGuideTitleText;
      TextView uploadGuideTitleText = ViewBindings.findChildViewById(rootView, id);
      if (uploadGuideTitleText == null) {
        break missingId;
      }

      id = R.id.vaccinatedProofImageButton;
      UploadImageButton vaccinatedProofImageButton = ViewBindings.findChildViewById(rootView, id);
      if (vaccinatedProofImageButton == null) {
        break missingId;
      }

      id = R.id.vaccinationDatePicker;
      RegistrationDatePicker vaccinationDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (vaccinationDatePicker == null) {
        break missingId;
      }

      // wrapper is the last id checked, so its absence is reported only when every earlier child
      // is present.
      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The root cast requires the layout's
      // top view to be a ConstraintLayout.
      return new VaccinationRecordBinding((ConstraintLayout) rootView, checkRecordButton,
          checkRecordDescText, checkRecordLayout, composeView, copyButton, csCenterText, csEmailText,
          documentGroup, externalRecordUrlText, footerBarrier, furtherEnquiresText,
          imageUploadGuideLayout, binding_includeToolbar, partiallyDescText, partiallyTitleText,
          remarksView, saveButton, screenTitleText, scrollView, statusArrow, statusHeader,
          statusLayout, statusSpinner, subTitleText, unvaccinatedDescText, unvaccinatedLayout,
          unvaccinatedTitleText, uploadGuideDescription, uploadGuideTitleText,
          vaccinatedProofImageButton, vaccinationDatePicker, wrapper);
    }
    // For example, if copyButton were absent, the checks would stop there with id equal to
    // R.id.copyButton. The message would then end with a name of the form package:id/copyButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
