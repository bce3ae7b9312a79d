/*
 * Composable lambda for the VL expiry column entry point. It captures the modifier, UI models,
 * coroutine scope, card status, two booleans, a colour lambda, three callbacks and the caller's
 * changed and default bitmasks. When Compose invokes it with a Composer and a changed-flags
 * Integer, it forwards everything to VlExpiryColumnKt.VlExpiryColumnEntry. This lets the same call
 * be replayed with identical arguments when recomposition restarts it.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import io.cyvenor.tada.driver.ui.signup.personalinfo.CardStatus;

public final class VlExpiryDateRootLambda implements Function2 {
   public final Modifier $modifier;
   public final kotlin.jvm.functions.Function3 $colors;
   public final Function0 $onAction;
   public final Function0 $onNavigate;
   public final Function0 $onBack;
   public final CheckVlExpiryDateUiModel $callbacks;
   public final RemarkUiModel $viewModel;
   public final VlExpiryDateUiModel $uiState;
   public final CardStatus $state;
   public final int $$changed;
   public final int $$default;
   public final kotlinx.coroutines.CoroutineScope $coroutineScope;
   public final boolean $isEnabled;
   public final boolean $isVisible;

   /**
    * changed and defaults are stored unmodified and passed back as the final int arguments of
    * VlExpiryColumnEntry.
    */
   public VlExpiryDateRootLambda(Modifier modifier, VlExpiryDateUiModel uiState, CheckVlExpiryDateUiModel callbacks, RemarkUiModel viewModel, kotlinx.coroutines.CoroutineScope coroutineScope, CardStatus state, boolean isEnabled, boolean isVisible, kotlin.jvm.functions.Function3 colors, Function0 onAction, Function0 onNavigate, Function0 onBack, int changed, int defaults) {
      this.$modifier = modifier;
      this.$uiState = uiState;
      this.$callbacks = callbacks;
      this.$viewModel = viewModel;
      this.$coroutineScope = coroutineScope;
      this.$state = state;
      this.$isEnabled = isEnabled;
      this.$isVisible = isVisible;
      this.$colors = colors;
      this.$onAction = onAction;
      this.$onNavigate = onNavigate;
      this.$onBack = onBack;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // Casts the Composer and Integer arguments; any other argument types throw
      // ClassCastException.
      return VlExpiryColumnKt.VlExpiryColumnEntry(this.$modifier, this.$uiState, this.$callbacks, this.$viewModel, this.$coroutineScope, this.$state, this.$isEnabled, this.$isVisible, this.$colors, this.$onAction, this.$onNavigate, this.$onBack, this.$$changed, this.$$default, (Composer)composer, (Integer)changedFlags);
   }
}
