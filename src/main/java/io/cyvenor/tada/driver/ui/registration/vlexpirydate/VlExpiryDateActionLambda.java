/*
 * Composable content lambda for a LazyColumn. It captures eight screen values at construction.
 * When invoked with a LazyListScope, it forwards all of them plus that scope to
 * VlExpiryColumnKt.populateLazyColumn and returns that call's result unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate;

import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import io.cyvenor.tada.driver.ui.signup.personalinfo.CardStatus;

public final class VlExpiryDateActionLambda implements Function1 {
   public final VlExpiryDateUiModel $uiState;
   public final MutableState $remembered;
   public final CheckVlExpiryDateUiModel $callbacks;
   public final RemarkUiModel $viewModel;
   public final kotlinx.coroutines.CoroutineScope $coroutineScope;
   public final Function0 $onAction;
   public final Function0 $onNavigate;
   public final CardStatus $state;

   /**
    * The parameter order differs from the field declaration order, so callers must pass arguments
    * in this constructor's order, not the field order.
    */
   public VlExpiryDateActionLambda(RemarkUiModel viewModel, CardStatus state, Function0 onAction, CheckVlExpiryDateUiModel callbacks, Function0 onNavigate, VlExpiryDateUiModel uiState, kotlinx.coroutines.CoroutineScope coroutineScope, MutableState remembered) {
      this.$viewModel = viewModel;
      this.$state = state;
      this.$onAction = onAction;
      this.$callbacks = callbacks;
      this.$onNavigate = onNavigate;
      this.$uiState = uiState;
      this.$coroutineScope = coroutineScope;
      this.$remembered = remembered;
   }

   @Override
   public final Object invoke(Object scope) {
      // Only the scope comes from the caller. Any type other than LazyListScope throws ClassCastException.
      return VlExpiryColumnKt.populateLazyColumn(this.$viewModel, this.$state, this.$onAction, this.$callbacks, this.$onNavigate, this.$uiState, this.$coroutineScope, this.$remembered, (LazyListScope)scope);
   }
}
