/*
 * Captures all twenty-seven arguments of one
 * SignUpPersonalInfoColumnKt.renderSignUpPersonalInfoColumn call: a Modifier, eleven UI model and
 * status objects, twelve callbacks and three int values. It replays that call when invoked as a
 * Kotlin Function2 with a Composer and an Integer. The constructor only stores references, and all
 * real work happens in the forwarded call.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PersonalInfoScreenWrapper implements Function2 {
   /**
    * theme holds an NricUiModel and callbacks holds an AddressUiModel. Each field's meaning comes
    * from its position in the forwarded call, not from its name, and invoke passes the fields in
    * exactly this order.
    */
   public final Modifier modifier;
   /**
    * uiState and stateHolder share the type NameUiModel, so swapping them here, in the constructor
    * or in invoke would compile without any error.
    */
   public final NameUiModel uiState;
   public final NameUiModel stateHolder;
   public final CardStatus navigator;
   public final PrincipalNameUiModel resources;
   public final NricUiModel theme;
   public final EmailUiModel colors;
   public final BirthUiModel typography;
   public final GenderUiModel shapes;
   public final NationalityUiModel dimens;
   public final AddressUiModel callbacks;
   public final TermsGuideUiModel keyboard;
   /**
    * Of the twelve callbacks, two are Function0, one, labelProvider, is Function3, and nine are
    * raw Function1. The compiler therefore cannot catch a reordering among those nine.
    */
   public final Function0 onEvent;
   public final Function1 onBack;
   public final Function1 onSave;
   public final Function1 onNext;
   public final Function1 onSkip;
   public final Function3 labelProvider;
   public final Function1 onPhoneChange;
   public final Function1 onEmailChange;
   public final Function1 onNameChange;
   public final Function1 onDobChange;
   public final Function1 onAddressChange;
   public final Function0 onRetry;
   /**
    * The three ints are passed through untouched; the wrapper never reads or alters them.
    */
   public final int changed;
   public final int changed2;
   public final int defaultFlags;

   public PersonalInfoScreenWrapper(Modifier modifier, NameUiModel uiState, NameUiModel stateHolder, CardStatus navigator, PrincipalNameUiModel resources, NricUiModel theme, EmailUiModel colors, BirthUiModel typography, GenderUiModel shapes, NationalityUiModel dimens, AddressUiModel callbacks, TermsGuideUiModel keyboard, Function0 onEvent, Function1 onBack, Function1 onSave, Function1 onNext, Function1 onSkip, Function3 labelProvider, Function1 onPhoneChange, Function1 onEmailChange, Function1 onNameChange, Function1 onDobChange, Function1 onAddressChange, Function0 onRetry, int changed, int changed2, int defaultFlags) {
      this.modifier = modifier;
      this.uiState = uiState;
      this.stateHolder = stateHolder;
      this.navigator = navigator;
      this.resources = resources;
      this.theme = theme;
      this.colors = colors;
      this.typography = typography;
      this.shapes = shapes;
      this.dimens = dimens;
      this.callbacks = callbacks;
      this.keyboard = keyboard;
      this.onEvent = onEvent;
      this.onBack = onBack;
      this.onSave = onSave;
      this.onNext = onNext;
      this.onSkip = onSkip;
      this.labelProvider = labelProvider;
      this.onPhoneChange = onPhoneChange;
      this.onEmailChange = onEmailChange;
      this.onNameChange = onNameChange;
      this.onDobChange = onDobChange;
      this.onAddressChange = onAddressChange;
      this.onRetry = onRetry;
      this.changed = changed;
      this.changed2 = changed2;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Appends p1, cast to Composer, and p2, cast to Integer, after the twenty-seven stored values.
    * A value of any other type throws ClassCastException, and a null p2 passes its cast as null.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      return SignUpPersonalInfoColumnKt.renderSignUpPersonalInfoColumn(
              this.modifier,
              this.uiState,
              this.stateHolder,
              this.navigator,
              this.resources,
              this.theme,
              this.colors,
              this.typography,
              this.shapes,
              this.dimens,
              this.callbacks,
              this.keyboard,
              this.onEvent,
              this.onBack,
              this.onSave,
              this.onNext,
              this.onSkip,
              this.labelProvider,
              this.onPhoneChange,
              this.onEmailChange,
              this.onNameChange,
              this.onDobChange,
              this.onAddressChange,
              this.onRetry,
              this.changed,
              this.changed2,
              this.defaultFlags,
              (Composer)p1,
              (Integer)p2
      );
   }
}
