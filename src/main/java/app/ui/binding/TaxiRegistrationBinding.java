/*
 * Binds the taxi_registration layout, a ConstraintLayout holding seventeen required views: five
 * LinearLayout groups, three MvlLabelEditText, one MvlSearchCarLabelEditText, two
 * RegistrationSpinner, one NestedScrollView, two ComposeView, one MvlPrimaryButton, one
 * UploadImageButton and one MvlCheckBox. inflate builds the tree and passes its root to bind. bind
 * looks up every view by id and only then calls the private constructor, so a binding exists only
 * when all seventeen were found. Callers afterwards read the public fields; nothing here changes
 * the views themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlCheckBox;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TaxiRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContentsLayout;

  @NonNull
  public final MvlLabelEditText carMakerET;

  @NonNull
  public final MvlSearchCarLabelEditText carMakerSearchView;

  @NonNull
  public final MvlLabelEditText carModelET;

  @NonNull
  public final LinearLayout descContactLayout;

  @NonNull
  public final RegistrationSpinner engineTypeSpinner;

  @NonNull
  public final LinearLayout mdtSampleImageLayout;

  /**
   * Found from the root like every other view. Views that scroll inside it are reached through
   * their own fields, not through this one.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A ComposeView hosts Compose content inside this view layout. The binding only finds it, so
   * nothing is drawn there until the caller sets its content.
   */
  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  @NonNull
  public final ComposeView searchCarResultView;

  @NonNull
  public final UploadImageButton selectTaxiMdtPictureBtn;

  @NonNull
  public final LinearLayout statementSampleImageLayout;

  @NonNull
  public final MvlCheckBox taxiCheckCheckBox;

  @NonNull
  public final RegistrationSpinner taxiCompanySpinner;

  @NonNull
  public final MvlLabelEditText taxiLicensePlateEdit;

  @NonNull
  public final LinearLayout uploadDescLayout;

  /**
   * Takes eighteen arguments, the root first and then the views in field order. Swapping two
   * arguments of the same type, such as any of the five LinearLayout ones, would still compile but
   * bind the wrong views.
   */
  private TaxiRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContentsLayout, @NonNull MvlLabelEditText carMakerET,
      @NonNull MvlSearchCarLabelEditText carMakerSearchView, @NonNull MvlLabelEditText carModelET,
      @NonNull LinearLayout descContactLayout, @NonNull RegistrationSpinner engineTypeSpinner,
      @NonNull LinearLayout mdtSampleImageLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull ComposeView remarksView, @NonNull MvlPrimaryButton saveBtn,
      @NonNull ComposeView searchCarResultView, @NonNull UploadImageButton selectTaxiMdtPictureBtn,
      @NonNull LinearLayout statementSampleImageLayout, @NonNull MvlCheckBox taxiCheckCheckBox,
      @NonNull RegistrationSpinner taxiCompanySpinner,
      @NonNull MvlLabelEditText taxiLicensePlateEdit, @NonNull LinearLayout uploadDescLayout) {
    this.rootView = rootView;
    this.bottomContentsLayout = bottomContentsLayout;
    this.carMakerET = carMakerET;
    this.carMakerSearchView = carMakerSearchView;
    this.carModelET = carModelET;
    this.descContactLayout = descContactLayout;
    this.engineTypeSpinner = engineTypeSpinner;
    this.mdtSampleImageLayout = mdtSampleImageLayout;
    this.nestedScrollView = nestedScrollView;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.searchCarResultView = searchCarResultView;
    this.selectTaxiMdtPictureBtn = selectTaxiMdtPictureBtn;
    this.statementSampleImageLayout = statementSampleImageLayout;
    this.taxiCheckCheckBox = taxiCheckCheckBox;
    this.taxiCompanySpinner = taxiCompanySpinner;
    this.taxiLicensePlateEdit = taxiLicensePlateEdit;
    this.uploadDescLayout = uploadDescLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxiRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view this layout's root, which is what bind must
    // receive; addView runs afterwards only on request. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.taxi_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxiRegistrationBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    // Every lookup starts at the root's children and searches each child's whole subtree, so which
    // container holds which view is never checked. With a duplicated id, the match under the
    // earliest child of the root wins.
    missingId: {
      // Lookups follow field order, which is alphabetical by field name. When several views are
      // missing, the first one in that order is the one named.
      id = R.id.bottomContentsLayout;
      // Java casts each result to the declared local type on assignment, so a view that has the id
      // but is of another class throws ClassCastException rather than reaching the null check.
      LinearLayout bottomContentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentsLayout == null) {
        break missingId;
      }

      id = R.id.carMakerET;
      MvlLabelEditText carMakerET = ViewBindings.findChildViewById(rootView, id);
      if (carMakerET == null) {
        break missingId;
      }

      id = R.id.carMakerSearchView;
      MvlSearchCarLabelEditText carMakerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (carMakerSearchView == null) {
        break missingId;
      }

      id = R.id.carModelET;
      MvlLabelEditText carModelET = ViewBindings.findChildViewById(rootView, id);
      if (carModelET == null) {
        break missingId;
      }

      id = R.id.desc_contact_layout;
      LinearLayout descContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (descContactLayout == null) {
        break missingId;
      }

      id = R.id.engineTypeSpinner;
      RegistrationSpinner engineTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSpinner == null) {
        break missingId;
      }

      id = R.id.mdtSampleImageLayout;
      LinearLayout mdtSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mdtSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // remarksView and searchCarResultView share the ComposeView type and are told apart only by
      // id, so swapping those ids in the layout would swap the two fields without any error.
      id = R.id.remarksView;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MvlPrimaryButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.searchCarResultView;
      ComposeView searchCarResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchCarResultView == null) {
        break missingId;
      }

      id = R.id.select_taxi_mdt_picture_btn;
      UploadImageButton selectTaxiMdtPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectTaxiMdtPictureBtn == null) {
        break missingId;
      }

      id = R.id.statementSampleImageLayout;
      LinearLayout statementSampleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (statementSampleImageLayout == null) {
        break missingId;
      }

      id = R.id.taxi_check_check_box;
      MvlCheckBox taxiCheckCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (taxiCheckCheckBox == null) {
        break missingId;
      }

      // The second RegistrationSpinner; like the two ComposeView fields, it differs from
      // engineTypeSpinner only by its id.
      id = R.id.taxiCompanySpinner;
      RegistrationSpinner taxiCompanySpinner = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanySpinner == null) {
        break missingId;
      }

      id = R.id.taxi_license_plate_edit;
      MvlLabelEditText taxiLicensePlateEdit = ViewBindings.findChildViewById(rootView, id);
      if (taxiLicensePlateEdit == null) {
        break missingId;
      }

      id = R.id.uploadDescLayout;
      LinearLayout uploadDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescLayout == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups. The ConstraintLayout cast on the root comes
      // last, so a root of another class passes every id check and then throws ClassCastException.
      return new TaxiRegistrationBinding((ConstraintLayout) rootView, bottomContentsLayout,
        carMakerET, carMakerSearchView, carModelET, descContactLayout, engineTypeSpinner,
        mdtSampleImageLayout, nestedScrollView, remarksView, saveBtn, searchCarResultView,
        selectTaxiMdtPictureBtn, statementSampleImageLayout, taxiCheckCheckBox, taxiCompanySpinner,
        taxiLicensePlateEdit, uploadDescLayout);
    }
    // The name comes from whichever id the failed lookup left behind. getResourceName returns the
    // package:type/entry form, so the message shows the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
