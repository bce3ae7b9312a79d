/*
 * Collects typed references to the views of one form layout so other code can use them without
 * repeated lookups. An instance comes only from bind, either directly on an already inflated root
 * or through inflate, which builds the view tree and then hands its root to bind. bind resolves
 * each required child by resource id in a fixed order and throws at the first one it cannot find,
 * so every field of a returned instance is set. The included toolbar is exposed as a nested
 * ToolbarBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.FieldHeader;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlSpinner;
import io.cyvenor.tada.driver.ui.component.MvlUnderlineButton;
import io.cyvenor.tada.driver.ui.component.UploadImageButton;

public final class BankAccountFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to ConstraintLayout, so a root of another
   * type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MvlAppBarLayout appBarLayout;

  @NonNull
  public final MvlLabelEditText bankAccountNameET;

  @NonNull
  public final MvlLabelEditText bankAccountNumberET;

  @NonNull
  public final MvlLabelEditText bankBranchET;

  @NonNull
  public final FieldHeader bankNameHeaderTV;

  @NonNull
  public final MvlSpinner bankNameSpinner;

  @NonNull
  public final MvlPrimaryButton bankSaveBtn;

  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * Points at the same object as rootView, because bind passes the cast root for both, so anything
   * done through either field acts on one view.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  /**
   * Holds a nested binding built from the included toolbar view, not that view itself.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final MvlUnderlineButton laterBtn;

  @NonNull
  public final TextView pdvlTitleTV;

  @NonNull
  public final ComposeView remarksView;

  @NonNull
  public final UploadImageButton selectBankPictureBtn;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final View view;

  @NonNull
  public final NestedScrollView wrapper;

  /**
   * Private so instances come only from bind, which has already checked every view; the
   * constructor stores the arguments without checks.
   */
  private BankAccountFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MvlAppBarLayout appBarLayout, @NonNull MvlLabelEditText bankAccountNameET,
      @NonNull MvlLabelEditText bankAccountNumberET, @NonNull MvlLabelEditText bankBranchET,
      @NonNull FieldHeader bankNameHeaderTV, @NonNull MvlSpinner bankNameSpinner,
      @NonNull MvlPrimaryButton bankSaveBtn, @NonNull ConstraintLayout buttonLayout,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull ToolbarBinding includeToolbar,
      @NonNull MvlUnderlineButton laterBtn, @NonNull TextView pdvlTitleTV,
      @NonNull ComposeView remarksView, @NonNull UploadImageButton selectBankPictureBtn,
      @NonNull TextView textView9, @NonNull View view, @NonNull NestedScrollView wrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bankAccountNameET = bankAccountNameET;
    this.bankAccountNumberET = bankAccountNumberET;
    this.bankBranchET = bankBranchET;
    this.bankNameHeaderTV = bankNameHeaderTV;
    this.bankNameSpinner = bankNameSpinner;
    this.bankSaveBtn = bankSaveBtn;
    this.buttonLayout = buttonLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.includeToolbar = includeToolbar;
    this.laterBtn = laterBtn;
    this.pdvlTitleTV = pdvlTitleTV;
    this.remarksView = remarksView;
    this.selectBankPictureBtn = selectBankPictureBtn;
    this.textView9 = textView9;
    this.view = view;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes have no container to generate params from,
   * and the result stays detached, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static BankAccountFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankAccountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets layout params come from parent while
    // the flag below decides attachment; a true flag therefore needs a non-null parent.
    View root = inflater.inflate(2131558512, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankAccountFormBinding bind(@NonNull View rootView) {
    // Each step assigns this before its lookup, so when a lookup fails and the block is left, it
    // still holds the id of the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path after it; only the
    // return at the block's end leaves the method normally.
    missingId: {
      // Lookups run in this fixed order, so with several views missing only the first in sequence
      // is reported; for example, if both bank_account_name_ET and bank_branch_ET are absent, the
      // message names bank_account_name_ET.
      id = R.id.appBarLayout;
      MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bank_account_name_ET;
      MvlLabelEditText bankAccountNameET = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNameET == null) {
        break missingId;
      }

      id = R.id.bank_account_number_ET;
      MvlLabelEditText bankAccountNumberET = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNumberET == null) {
        break missingId;
      }

      id = R.id.bank_branch_ET;
      MvlLabelEditText bankBranchET = ViewBindings.findChildViewById(rootView, id);
      if (bankBranchET == null) {
        break missingId;
      }

      id = R.id.bank_name_header_TV;
      FieldHeader bankNameHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (bankNameHeaderTV == null) {
        break missingId;
      }

      id = R.id.bank_name_spinner;
      MvlSpinner bankNameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bankNameSpinner == null) {
        break missingId;
      }

      id = R.id.bank_save_btn;
      MvlPrimaryButton bankSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (bankSaveBtn == null) {
        break missingId;
      }

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The root layout itself is the coordinator layout.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      // The include is first found as a plain View, so a missing include root is reported under
      // include_toolbar before ToolbarBinding.bind is called.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.later_btn;
      MvlUnderlineButton laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.pdvlTitleTV;
      TextView pdvlTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (pdvlTitleTV == null) {
        break missingId;
      }

      id = R.id.remarks_view;
      ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
      if (remarksView == null) {
        break missingId;
      }

      id = R.id.select_bank_picture_btn;
      UploadImageButton selectBankPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBankPictureBtn == null) {
        break missingId;
      }

      id = R.id.textView_9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wrapper;
      NestedScrollView wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Several parameters share a type, such as the three MvlLabelEditText fields, so this
      // argument order must track the constructor's or views would be swapped without any compile
      // error.
      return new BankAccountFormBinding((ConstraintLayout) rootView, appBarLayout,
          bankAccountNameET, bankAccountNumberET, bankBranchET, bankNameHeaderTV, bankNameSpinner,
          bankSaveBtn, buttonLayout, coordinatorLayout, binding_includeToolbar, laterBtn,
          pdvlTitleTV, remarksView, selectBankPictureBtn, textView9, view, wrapper);
    }
    // Turns the failing numeric id back into its full resource name for the message, so a missing
    // later_btn is reported by a name ending in id/later_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
