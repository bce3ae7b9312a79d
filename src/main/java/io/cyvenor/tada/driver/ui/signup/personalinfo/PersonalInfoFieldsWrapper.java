/*
 * Captures the arguments of one
 * HandleSignUpPersonalInfoEventKt.recomposeHandleSignUpPersonalInfoEvent call so it can be run
 * again with a Composer and an Integer through the Kotlin Function2 interface. All fields are
 * public and final, so the captured references cannot change after construction, and a different
 * argument set needs a new instance.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PersonalInfoFieldsWrapper implements Function2 {
   public final MyInfoRetrieveStatus state;
   public final boolean enabled;
   public final boolean required;
   public final String label;
   public final Function0 onChange;
   public final Function0 onFocus;
   public final Function0 onBlur;
   public final Function0 onClear;
   public final Function0 onDone;
   public final Function1 onKey;
   public final Function0 onAction;
   public final int changed;
   public final int defaultFlags;

   public PersonalInfoFieldsWrapper(MyInfoRetrieveStatus state, boolean enabled, boolean required, String label, Function0 onChange, Function0 onFocus, Function0 onBlur, Function0 onClear, Function0 onDone, Function1 onKey, Function0 onAction, int changed, int defaultFlags) {
      this.state = state;
      this.enabled = enabled;
      this.required = required;
      this.label = label;
      this.onChange = onChange;
      this.onFocus = onFocus;
      this.onBlur = onBlur;
      this.onClear = onClear;
      this.onDone = onDone;
      this.onKey = onKey;
      this.onAction = onAction;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Passes the thirteen stored values in declaration order, so field position decides which
    * argument each becomes, then casts p1 to Composer and p2 to Integer. A wrong type throws
    * ClassCastException. Seven fields share the type Function0, so a reordering among them would
    * still compile.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      return HandleSignUpPersonalInfoEventKt.recomposeHandleSignUpPersonalInfoEvent(
              this.state,
              this.enabled,
              this.required,
              this.label,
              this.onChange,
              this.onFocus,
              this.onBlur,
              this.onClear,
              this.onDone,
              this.onKey,
              this.onAction,
              this.changed,
              this.defaultFlags,
              (Composer)p1,
              (Integer)p2
      );
   }
}
