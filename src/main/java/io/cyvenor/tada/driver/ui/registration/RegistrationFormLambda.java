/*
 * Holds every argument of the registration form so the form can be rendered again with the same
 * inputs. The constructor copies eighteen values into final fields. invoke takes a Composer and an
 * Integer, and passes all eighteen fields, in constructor order, plus those two values to
 * RegistrationFormKt.recomposeRegistrationForm, returning that call's result.
 */
package io.cyvenor.tada.driver.ui.registration;

import app.bank.display.CalendarType;

import app.models.Region;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;

public final class RegistrationFormLambda implements Function2 {
   /**
    * Passed through untouched to the form; this class never calls it.
    */
   public final Function0 callbacks;

   public final CalendarType validator;

   public final Region errorMapper;

   public final DateTime date;

   public final DateOrder options;

   public final ThemeTone leadingIcon;

   public final boolean required;

   public final int minLines;

   public final int maxLines;

   public final String hint;

   public final DateSeparator state;

   public final ThemeTone trailingIcon;

   public final boolean readOnly;

   public final String title;

   public final Modifier modifier;

   public final boolean enabled;

   public final String description;

   /**
    * Passed on unchanged. Any meaning of its bits is decided by recomposeRegistrationForm, not
    * here.
    */
   public final int flags;

   public RegistrationFormLambda(
      Modifier modifier,
      String title,
      DateTime date,
      String hint,
      String description,
      boolean enabled,
      boolean readOnly,
      boolean required,
      DateSeparator state,
      DateOrder options,
      ThemeTone leadingIcon,
      ThemeTone trailingIcon,
      CalendarType validator,
      Region errorMapper,
      Function0 callbacks,
      int minLines,
      int maxLines,
      int flags
   ) {
      // Only stores arguments, with no copying or validation, so null references reach the form
      // exactly as given.
      this.modifier = modifier;
      this.title = title;
      this.date = date;
      this.hint = hint;
      this.description = description;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.required = required;
      this.state = state;
      this.options = options;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.validator = validator;
      this.errorMapper = errorMapper;
      this.callbacks = callbacks;
      this.minLines = minLines;
      this.maxLines = maxLines;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Casting changed to Integer throws ClassCastException for any other type. The argument
      // order must match recomposeRegistrationForm exactly, because neighbours share types: three
      // Strings, three booleans, two ThemeTones and three ints. A swap among them would still
      // compile.
      return RegistrationFormKt.recomposeRegistrationForm(this.modifier, this.title, this.date, this.hint, this.description, this.enabled, this.readOnly, this.required, this.state, this.options, this.leadingIcon, this.trailingIcon, this.validator, this.errorMapper, this.callbacks, this.minLines, this.maxLines, this.flags, (Composer)composer, (Integer)changed);
   }
}
