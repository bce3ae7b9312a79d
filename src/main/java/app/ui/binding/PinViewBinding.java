/*
 * Binds the pin_view layout, whose root is a FrameLayout, to nineteen typed references, one of
 * which is itself a binding. bind looks up nineteen ids in a fixed order. Eighteen results are
 * stored as found, while the view found for incPinRegisterComplete is wrapped with
 * PinSuccessBinding.bind before the later lookups run. The first absent id stops the process and
 * is reported by name in a NullPointerException; otherwise the cast root and all references go to
 * the private constructor. Both inflate overloads create the view tree and end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout clWPinMain;

  @NonNull
  public final TextView forgetPinText;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * Holds a PinSuccessBinding built from the included view, not the view itself.
   */
  @NonNull
  public final PinSuccessBinding incPinRegisterComplete;

  @NonNull
  public final TextView incorrectPinText;

  @NonNull
  public final RelativeLayout layoutNfNum;

  @NonNull
  public final LinearLayout layoutWPinView;

  /**
   * Declared as plain View, so any view type with this id passes bind.
   */
  @NonNull
  public final View nfNumView;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final ConstraintLayout resetPinView;

  @NonNull
  public final TextView tvWConfirmPinAlert;

  /**
   * The six tvWPin...Number fields are declared and passed in alphabetical order of their names,
   * not first to sixth, so code that relies on position must use the field names rather than
   * constructor order.
   */
  @NonNull
  public final TextView tvWPinFifthNumber;

  @NonNull
  public final TextView tvWPinFirstNumber;

  @NonNull
  public final TextView tvWPinFourthNumber;

  @NonNull
  public final TextView tvWPinSecondNumber;

  @NonNull
  public final TextView tvWPinSixthNumber;

  @NonNull
  public final TextView tvWPinThirdNumber;

  /**
   * Private, so bind is the only place that creates a binding, and each field is set once from its
   * checked lookup.
   */
  private PinViewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull ConstraintLayout clWPinMain, @NonNull TextView forgetPinText,
      @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull PinSuccessBinding incPinRegisterComplete, @NonNull TextView incorrectPinText,
      @NonNull RelativeLayout layoutNfNum, @NonNull LinearLayout layoutWPinView,
      @NonNull View nfNumView, @NonNull TextView resetButton,
      @NonNull ConstraintLayout resetPinView, @NonNull TextView tvWConfirmPinAlert,
      @NonNull TextView tvWPinFifthNumber, @NonNull TextView tvWPinFirstNumber,
      @NonNull TextView tvWPinFourthNumber, @NonNull TextView tvWPinSecondNumber,
      @NonNull TextView tvWPinSixthNumber, @NonNull TextView tvWPinThirdNumber) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clWPinMain = clWPinMain;
    this.forgetPinText = forgetPinText;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.incPinRegisterComplete = incPinRegisterComplete;
    this.incorrectPinText = incorrectPinText;
    this.layoutNfNum = layoutNfNum;
    this.layoutWPinView = layoutWPinView;
    this.nfNumView = nfNumView;
    this.resetButton = resetButton;
    this.resetPinView = resetPinView;
    this.tvWConfirmPinAlert = tvWConfirmPinAlert;
    this.tvWPinFifthNumber = tvWPinFifthNumber;
    this.tvWPinFirstNumber = tvWPinFirstNumber;
    this.tvWPinFourthNumber = tvWPinFourthNumber;
    this.tvWPinSecondNumber = tvWPinSecondNumber;
    this.tvWPinSixthNumber = tvWPinSixthNumber;
    this.tvWPinThirdNumber = tvWPinThirdNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching, when requested, happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.pin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in a fixed order: with both glEnd and tvWPinThirdNumber missing, the block breaks
   * at glEnd and only that name appears in the message.
   */
  @NonNull
  public static PinViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clWPinMain;
      ConstraintLayout clWPinMain = ViewBindings.findChildViewById(rootView, id);
      if (clWPinMain == null) {
        break missingId;
      }

      id = R.id.forgetPinText;
      TextView forgetPinText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPinText == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.incPinRegisterComplete;
      // Looked up as a plain View; typed access comes from the nested binding built from it next.
      View incPinRegisterComplete = ViewBindings.findChildViewById(rootView, id);
      if (incPinRegisterComplete == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by this nested bind surfaces
      // before incorrectPinText and later ids are checked. That exception does not pass through
      // the break path below, which covers only the null check above.
      PinSuccessBinding bindingIncPinRegisterComplete = PinSuccessBinding.bind(incPinRegisterComplete);

      id = R.id.incorrectPinText;
      TextView incorrectPinText = ViewBindings.findChildViewById(rootView, id);
      if (incorrectPinText == null) {
        break missingId;
      }

      id = R.id.layoutNfNum;
      RelativeLayout layoutNfNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfNum == null) {
        break missingId;
      }

      id = R.id.layout_w_pin_view;
      LinearLayout layoutWPinView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWPinView == null) {
        break missingId;
      }

      id = R.id.nfNumView;
      View nfNumView = ViewBindings.findChildViewById(rootView, id);
      if (nfNumView == null) {
        break missingId;
      }

      id = R.id.resetButton;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.resetPinView;
      ConstraintLayout resetPinView = ViewBindings.findChildViewById(rootView, id);
      if (resetPinView == null) {
        break missingId;
      }

      id = R.id.tvWConfirmPinAlert;
      TextView tvWConfirmPinAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvWConfirmPinAlert == null) {
        break missingId;
      }

      id = R.id.tvWPinFifthNumber;
      TextView tvWPinFifthNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWPinFifthNumber == null) {
        break missingId;
      }

      id = R.id.tvWPinFirstNumber;
      TextView tvWPinFirstNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWPinFirstNumber == null) {
        break missingId;
      }

      id = R.id.tvWPinFourthNumber;
      TextView tvWPinFourthNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWPinFourthNumber == null) {
        break missingId;
      }

      id = R.id.tvWPinSecondNumber;
      TextView tvWPinSecondNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWPinSecondNumber == null) {
        break missingId;
      }

      id = R.id.tvWPinSixthNumber;
      TextView tvWPinSixthNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWPinSixthNumber == null) {
        break missingId;
      }

      id = R.id.tvWPinThirdNumber;
      TextView tvWPinThirdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWPinThirdNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, and the constructor receives the
      // nested binding rather than the raw included view.
      return new PinViewBinding((FrameLayout) rootView, backButton, clWPinMain, forgetPinText,
          glEnd, glStart, bindingIncPinRegisterComplete, incorrectPinText, layoutNfNum,
          layoutWPinView, nfNumView, resetButton, resetPinView, tvWConfirmPinAlert,
          tvWPinFifthNumber, tvWPinFirstNumber, tvWPinFourthNumber, tvWPinSecondNumber,
          tvWPinSixthNumber, tvWPinThirdNumber);
    }
    // getResourceName maps the failing id to its package:id/entry name, which the message appends
    // after a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
