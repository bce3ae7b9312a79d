/*
 * Composable lambda that replays handleVlExpiryDateEventFromComposer with a fixed set of
 * arguments. It captures the personal-info status, three booleans, the expiry date string, seven
 * no-argument callbacks, a one-argument content lambda and the caller's changed and default
 * bitmasks. Each invocation passes them unchanged, along with the Composer and changed-flags
 * Integer supplied by Compose, and returns that function's result.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import io.cyvenor.tada.driver.ui.signup.personalinfo.MyInfoRetrieveStatus;

public final class VlExpiryDateScreenLambda implements Function2 {
   public final Function1 $content;
   public final Function0 $onBack;
   public final Function0 $onCancel;
   public final Function0 $onContinue;
   public final Function0 $onDateSelected;
   public final Function0 $onDismiss;
   public final Function0 $onRetry;
   public final Function0 $onSubmit;
   public final MyInfoRetrieveStatus $personalInfoState;
   public final int $$changed;
   public final int $$default;
   public final boolean $isEnabled;
   public final boolean $isLoading;
   public final boolean $showBanner;
   public final String $expiryDate;

   /**
    * The constructor takes showBanner, expiryDate, isLoading and isEnabled in this order, which
    * differs from the field declarations; callers must match the constructor order.
    */
   public VlExpiryDateScreenLambda(MyInfoRetrieveStatus personalInfoState, boolean showBanner, String expiryDate, boolean isLoading, boolean isEnabled, Function0 onBack, Function0 onContinue, Function0 onDateSelected, Function0 onDismiss, Function0 onRetry, Function0 onSubmit, Function0 onCancel, Function1 content, int changed, int defaults) {
      this.$personalInfoState = personalInfoState;
      this.$showBanner = showBanner;
      this.$expiryDate = expiryDate;
      this.$isLoading = isLoading;
      this.$isEnabled = isEnabled;
      this.$onBack = onBack;
      this.$onContinue = onContinue;
      this.$onDateSelected = onDateSelected;
      this.$onDismiss = onDismiss;
      this.$onRetry = onRetry;
      this.$onSubmit = onSubmit;
      this.$onCancel = onCancel;
      this.$content = content;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // Casts its arguments to Composer and Integer; any other types throw ClassCastException.
      return HandleVlExpiryDateEventKt.handleVlExpiryDateEventFromComposer(this.$personalInfoState, this.$showBanner, this.$expiryDate, this.$isLoading, this.$isEnabled, this.$onBack, this.$onContinue, this.$onDateSelected, this.$onDismiss, this.$onRetry, this.$onSubmit, this.$onCancel, this.$content, this.$$changed, this.$$default, (Composer)composer, (Integer)changedFlags);
   }
}
