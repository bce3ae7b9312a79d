package io.cyvenor.tada.driver.ui.registration.vlexpirydate;

import D.D_2;

import androidx.compose.runtime.H0_2;

import bf.a_2;

import kotlin.jvm.functions.Function1;

import io.cyvenor.tada.driver.ui.signup.personalinfo.CardStatus;

/**
 * Captures what populateLazyColumn needs so the column content can be rebuilt with each new scope.
 */
public final class VlExpiryDateActionLambda implements Function1 {
   public final VlExpiryDateUiModel $uiState;
   public final H0_2 $remembered;
   public final CheckVlExpiryDateUiModel $callbacks;
   public final RemarkUiModel $viewModel;
   public final Ld.j_2 $coroutineScope;
   public final a_2 $onAction;
   public final a_2 $onNavigate;
   public final CardStatus $state;

   public VlExpiryDateActionLambda(RemarkUiModel viewModel, CardStatus state, a_2 onAction, CheckVlExpiryDateUiModel callbacks, a_2 onNavigate, VlExpiryDateUiModel uiState, Ld.j_2 coroutineScope, H0_2 remembered) {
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
      // Only the scope comes from the caller. Any type other than D_2 throws ClassCastException.
      return VlExpiryColumnKt.populateLazyColumn(this.$viewModel, this.$state, this.$onAction, this.$callbacks, this.$onNavigate, this.$uiState, this.$coroutineScope, this.$remembered, (D_2)scope);
   }
}
