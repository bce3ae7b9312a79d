/*
 * Captures the full argument list of one TermsGuideItemKt.termsGuideItem call and replays it on
 * demand as a Kotlin two-argument function. The constructor stores each value as given. invoke
 * then passes them on with the two call-time arguments, a Composer and an Integer, appended after
 * them.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PersonalInfoContentWrapper implements Function2 {
   public final ConsentVisibilityState state;
   public final boolean isLoading;
   public final boolean showError;
   public final boolean enabled;
   public final boolean readOnly;
   public final boolean visible;
   public final Function1 onClick;
   public final Function1 onSubmit;
   public final Function1 onBack;
   public final Function1 onValueChange;
   public final int titleRes;
   public final int changedFlags;

   public PersonalInfoContentWrapper(ConsentVisibilityState state, boolean isLoading, boolean showError, boolean enabled, boolean readOnly, boolean visible, Function1 onClick, Function1 onSubmit, Function1 onBack, Function1 onValueChange, int titleRes, int changedFlags) {
      this.state = state;
      this.isLoading = isLoading;
      this.showError = showError;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.visible = visible;
      this.onClick = onClick;
      this.onSubmit = onSubmit;
      this.onBack = onBack;
      this.onValueChange = onValueChange;
      this.titleRes = titleRes;
      this.changedFlags = changedFlags;
   }

   /**
    * Forwards the twelve stored fields in constructor order, then p1 and p2. p1 must be a Composer
    * and p2 an Integer, or the casts throw ClassCastException; a null p2 passes its cast as null.
    * The callee's result is returned unchanged.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      return TermsGuideItemKt.termsGuideItem(
              this.state,
              this.isLoading,
              this.showError,
              this.enabled,
              this.readOnly,
              this.visible,
              this.onClick,
              this.onSubmit,
              this.onBack,
              this.onValueChange,
              this.titleRes,
              this.changedFlags,
              (Composer)p1,
              (Integer)p2
      );
   }
}
