/*
 * Binds one layout made of text fields, two spinners, two image-upload buttons, a check box, a
 * Compose host, a Group and a toolbar include. All of them sit below a ConstraintLayout root that
 * is also exposed as wrapper. inflate inflates the layout and passes its root to bind. bind finds
 * twenty-six views by id, in the same order as the fields, and wraps the include_toolbar view in a
 * ToolbarBinding. It builds the object only after every lookup succeeded. The first missing id
 * ends the lookups and is reported in a NullPointerException, and later ids are never checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.FieldHeader;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlCheckBox;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSpinner;
import io.cyvenor.tada.driver.ui.component.MvlUnderlineButton;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaxiDetailBinding implements ViewBinding {
  /**
   * This field is kept private; callers reach it through getRoot, which returns it as a
   * ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final MvlLabelEditText carMakerET;

  @NonNull
  public final MvlLabelEditText carModelET;

  @NonNull
  public final TextView descContactTV;

  /**
   * This view is found by the id imageView8. bind requires it like every other child, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imageView8;

  /**
   * This is the ToolbarBinding for the include, not the included View itself, and the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivUploadMDTDescBullet;

  @NonNull
  public final MvlUnderlineButton laterBtn;

  /**
   * This is a ConstraintLayout Group, which applies visibility to the views it references; it is
   * itself looked up like a child.
   */
  @NonNull
  public final Group mdtViewGroup;

  @NonNull
  public final ConstraintLayout mvlCheckBoxContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A ComposeView hosts Compose content inside this View layout; bind only finds it and sets no
   * content.
   */
  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final MvlPrimaryButton saveBtn;

  /**
   * The two UploadImageButton fields share one type and are told apart only by the ids each is
   * found with below, front picture first.
   */
  @NonNull
  public final UploadImageButton selectTaxiDetailFrontPictureBtn;

  @NonNull
  public final UploadImageButton selectTaxiMdtPictureBtn;

  @NonNull
  public final MvlCheckBox taxiCheckCheckBox;

  @NonNull
  public final TextView taxiCheckTV;

  @NonNull
  public final FieldHeader taxiCompanyHeaderTV;

  /**
   * bind fills in no spinner entries; it only finds the view.
   */
  @NonNull
  public final MvlSpinner taxiCompanySpinner;

  @NonNull
  public final TextView taxiDetailTitleTV;

  @NonNull
  public final MvlLabelEditText taxiLicensePlateEdit;

  @NonNull
  public final FieldHeader taxiModelHeaderTV;

  @NonNull
  public final MvlSpinner taxiModelSpinner;

  @NonNull
  public final TextView tvSharpAndClear;

  @NonNull
  public final TextView tvUploadMdtDesc;

  /**
   * This is the root itself, not a child: bind assigns it from rootView, so wrapper and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * The constructor is private, so instances come only from bind, after every view was checked
   * non-null.
   */
  private TaxiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull ConstraintLayout buttonLayout,
      @NonNull MvlLabelEditText carMakerET, @NonNull MvlLabelEditText carModelET,
      @NonNull TextView descContactTV, @NonNull ImageView imageView8,
      @NonNull ToolbarBinding includeToolbar, @NonNull ImageView ivUploadMDTDescBullet,
      @NonNull MvlUnderlineButton laterBtn, @NonNull Group mdtViewGroup,
      @NonNull ConstraintLayout mvlCheckBoxContainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull ComposeView remarksView, @NonNull MvlPrimaryButton saveBtn,
      @NonNull UploadImageButton selectTaxiDetailFrontPictureBtn,
      @NonNull UploadImageButton selectTaxiMdtPictureBtn, @NonNull MvlCheckBox taxiCheckCheckBox,
      @NonNull TextView taxiCheckTV, @NonNull FieldHeader taxiCompanyHeaderTV,
      @NonNull MvlSpinner taxiCompanySpinner, @NonNull TextView taxiDetailTitleTV,
      @NonNull MvlLabelEditText taxiLicensePlateEdit, @NonNull FieldHeader taxiModelHeaderTV,
      @NonNull MvlSpinner taxiModelSpinner, @NonNull TextView tvSharpAndClear,
      @NonNull TextView tvUploadMdtDesc, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonLayout = buttonLayout;
    this.carMakerET = carMakerET;
    this.carModelET = carModelET;
    this.descContactTV = descContactTV;
    this.imageView8 = imageView8;
    this.includeToolbar = includeToolbar;
    this.ivUploadMDTDescBullet = ivUploadMDTDescBullet;
    this.laterBtn = laterBtn;
    this.mdtViewGroup = mdtViewGroup;
    this.mvlCheckBoxContainer = mvlCheckBoxContainer;
    this.nestedScrollView = nestedScrollView;
    this.remarksView = remarksView;
    this.saveBtn = saveBtn;
    this.selectTaxiDetailFrontPictureBtn = selectTaxiDetailFrontPictureBtn;
    this.selectTaxiMdtPictureBtn = selectTaxiMdtPictureBtn;
    this.taxiCheckCheckBox = taxiCheckCheckBox;
    this.taxiCheckTV = taxiCheckTV;
    this.taxiCompanyHeaderTV = taxiCompanyHeaderTV;
    this.taxiCompanySpinner = taxiCompanySpinner;
    this.taxiDetailTitleTV = taxiDetailTitleTV;
    this.taxiLicensePlateEdit = taxiLicensePlateEdit;
    this.taxiModelHeaderTV = taxiModelHeaderTV;
    this.taxiModelSpinner = taxiModelSpinner;
    this.tvSharpAndClear = tvSharpAndClear;
    this.tvUploadMdtDesc = tvUploadMdtDesc;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the root as a ConstraintLayout, the same object that is exposed as wrapper.
    return rootView;
  }

  @NonNull
  public static TaxiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root gets no layout params derived from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, so bind always gets this
    // layout's root, while parent only supplies layout params. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(2131558537, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxiDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Every break jumps past the return to the throw below with id unchanged. For example, if both
    // laterBtn and saveBtn are absent, the lookups stop at laterBtn and only its name appears in
    // the message.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns a generic type, so the cast happens at this assignment. A view
      // of another type under this id throws ClassCastException, which the missing-view path does
      // not handle.
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The lookup goes by R.id.car_maker_e_t, not by the field name, so renaming the field alone
      // leaves the lookup unchanged.
      id = R.id.car_maker_e_t;
      MvlLabelEditText carMakerET = ViewBindings.findChildViewById(rootView, id);
      if (carMakerET == null) {
        break missingId;
      }

      id = R.id.car_model_e_t;
      MvlLabelEditText carModelET = ViewBindings.findChildViewById(rootView, id);
      if (carModelET == null) {
        break missingId;
      }

      id = R.id.descContactTV;
      TextView descContactTV = ViewBindings.findChildViewById(rootView, id);
      if (descContactTV == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar is bound only after its null check, so ToolbarBinding.bind is never handed
      // null, and this happens ahead of the remaining lookups below.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.ivUploadMDTDescBullet;
      ImageView ivUploadMDTDescBullet = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadMDTDescBullet == null) {
        break missingId;
      }

      id = R.id.laterBtn;
      MvlUnderlineButton laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.mdtViewGroup;
      Group mdtViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (mdtViewGroup == null) {
        break missingId;
      }

      id = R.id.mvl_check_box_container;
      ConstraintLayout mvlCheckBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (mvlCheckBoxContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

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

      id = R.id.select_taxi_detail_front_picture_btn;
      UploadImageButton selectTaxiDetailFrontPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectTaxiDetailFrontPictureBtn == null) {
        break missingId;
      }

      id = R.id.select_taxi_mdt_picture_btn;
      UploadImageButton selectTaxiMdtPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectTaxiMdtPictureBtn == null) {
        break missingId;
      }

      id = R.id.taxi_check_check_box;
      MvlCheckBox taxiCheckCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (taxiCheckCheckBox == null) {
        break missingId;
      }

      id = R.id.taxi_check_t_v;
      TextView taxiCheckTV = ViewBindings.findChildViewById(rootView, id);
      if (taxiCheckTV == null) {
        break missingId;
      }

      id = R.id.taxiCompanyHeaderTV;
      FieldHeader taxiCompanyHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanyHeaderTV == null) {
        break missingId;
      }

      id = R.id.taxiCompanySpinner;
      MvlSpinner taxiCompanySpinner = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanySpinner == null) {
        break missingId;
      }

      id = R.id.taxiDetailTitleTV;
      TextView taxiDetailTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (taxiDetailTitleTV == null) {
        break missingId;
      }

      id = R.id.taxi_license_plate_edit;
      MvlLabelEditText taxiLicensePlateEdit = ViewBindings.findChildViewById(rootView, id);
      if (taxiLicensePlateEdit == null) {
        break missingId;
      }

      id = R.id.taxiModelHeaderTV;
      FieldHeader taxiModelHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (taxiModelHeaderTV == null) {
        break missingId;
      }

      id = R.id.taxiModelSpinner;
      MvlSpinner taxiModelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (taxiModelSpinner == null) {
        break missingId;
      }

      id = R.id.tvSharpAndClear;
      TextView tvSharpAndClear = ViewBindings.findChildViewById(rootView, id);
      if (tvSharpAndClear == null) {
        break missingId;
      }

      id = R.id.tvUploadMdtDesc;
      // This is the last lookup; once it passes, no later step can take the break.
      TextView tvUploadMdtDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMdtDesc == null) {
        break missingId;
      }

      // This step does no lookup and changes no id: the root is reused as wrapper, so it cannot
      // trigger the missing-view message.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      // This is reached only when all twenty-six lookups found a view, and the cast requires a
      // ConstraintLayout root.
      return new TaxiDetailBinding((ConstraintLayout) rootView, appBarLayout, buttonLayout,
          carMakerET, carModelET, descContactTV, imageView8, binding_includeToolbar,
          ivUploadMDTDescBullet, laterBtn, mdtViewGroup, mvlCheckBoxContainer, nestedScrollView,
          remarksView, saveBtn, selectTaxiDetailFrontPictureBtn, selectTaxiMdtPictureBtn,
          taxiCheckCheckBox, taxiCheckTV, taxiCompanyHeaderTV, taxiCompanySpinner, taxiDetailTitleTV,
          taxiLicensePlateEdit, taxiModelHeaderTV, taxiModelSpinner, tvSharpAndClear, tvUploadMdtDesc,
          wrapper);
    }
    // getResourceName renders id as package:type/entry text for the message, and id is the last
    // value set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
