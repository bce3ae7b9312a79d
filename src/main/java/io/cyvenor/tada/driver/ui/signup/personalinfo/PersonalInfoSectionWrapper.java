/*
 * Captures the state, thirteen callbacks and two int values for one
 * SignUpPersonalInfoScreenKt.invokeSignUpPersonalInfoContent call. It re-runs that call when
 * invoked as a Kotlin Function2 with a Composer and an Integer. It keeps references only and does
 * no work beyond the forwarding in invoke.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PersonalInfoSectionWrapper implements Function2 {
   public final PersonalInfoUiState state;
   public final Function0 onAction;
   public final Function0 onClose;
   public final Function1 onText;
   public final Function1 onDate;
   public final Function1 onSelect;
   public final Function1 onToggle;
   /**
    * formatter is the only Function3 here. Of the other twelve callbacks, three are Function0 and
    * nine are raw Function1, so the compiler does not check the relative order of those nine.
    */
   public final Function3 formatter;
   public final Function1 onFocus;
   public final Function1 onBlur;
   public final Function1 onSubmit;
   public final Function1 onCancel;
   public final Function1 onDismiss;
   public final Function0 onError;
   public final int changed;
   public final int defaultFlags;

   public PersonalInfoSectionWrapper(PersonalInfoUiState state, Function0 onAction, Function0 onClose, Function1 onText, Function1 onDate, Function1 onSelect, Function1 onToggle, Function3 formatter, Function1 onFocus, Function1 onBlur, Function1 onSubmit, Function1 onCancel, Function1 onDismiss, Function0 onError, int changed, int defaultFlags) {
      this.state = state;
      this.onAction = onAction;
      this.onClose = onClose;
      this.onText = onText;
      this.onDate = onDate;
      this.onSelect = onSelect;
      this.onToggle = onToggle;
      this.formatter = formatter;
      this.onFocus = onFocus;
      this.onBlur = onBlur;
      this.onSubmit = onSubmit;
      this.onCancel = onCancel;
      this.onDismiss = onDismiss;
      this.onError = onError;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Forwards the sixteen stored values in field order, then p1 as Composer and p2 as Integer.
    * Other types throw ClassCastException, and the callee's result is returned unchanged.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      return SignUpPersonalInfoScreenKt.invokeSignUpPersonalInfoContent(
              this.state,
              this.onAction,
              this.onClose,
              this.onText,
              this.onDate,
              this.onSelect,
              this.onToggle,
              this.formatter,
              this.onFocus,
              this.onBlur,
              this.onSubmit,
              this.onCancel,
              this.onDismiss,
              this.onError,
              this.changed,
              this.defaultFlags,
              (Composer)p1,
              (Integer)p2
      );
   }
}
