/*
 * Holds all the inputs of HourlyRentalCarUpdateScreen, so that screen can be drawn by calling this
 * object as a Function2 with a Composer. Construction only stores values. invoke forwards the
 * twenty stored screen arguments in order, then the Composer cast from its first argument, then
 * two flag words built from minValue and maxValue. Nothing is computed, filtered or copied on the
 * way, so any change to the screen's parameter list must also be made in the fields, in the
 * constructor and in the call inside invoke.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checkbooking.RentalCompany;

import booking.CheckBookingConfirmationDomainModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Composable lambda that calls {@link HourlyRentalCarUpdateRouteKt#HourlyRentalCarUpdateScreen}.
 */
public final class HourlyRentalOptionsLambda implements Function2 {
  /**
   * The four boolean flags go to the screen exactly as stored.
   */
  public final boolean isEnabled;

  public final boolean isReadOnly;

  public final boolean isLoading;

  /**
   * Both lists are shared by reference with the caller. Changes the caller makes later are visible
   * when invoke runs.
   */
  public final List items;

  public final List selectedItems;

  public final RentalCompany theme;

  public final String title;

  public final String subtitle;

  public final CheckBookingConfirmationDomainModel priceInfo;

  public final String buttonText;

  public final boolean isSelectable;

  public final String hint;

  /**
   * None of the six callbacks is run by this class; each is handed to the screen as given.
   */
  public final Function0 onConfirm;

  public final Function1 onSelect;

  public final Function0 onDismiss;

  public final Function1 onChange;

  public final Function0 onBack;

  public final Function0 onSkip;

  public final Function0 onRetry;

  public final Function0 onClose;

  /**
   * Sent as the first changed-flags word with bit 1 forced on. For example, 0 becomes 1 before
   * updateChangedFlags.
   */
  public final int minValue;

  /**
   * Sent as the second changed-flags word with no bit added.
   */
  public final int maxValue;

  /**
   * Stores all twenty-two arguments unchanged so invoke can forward them to HourlyRentalCarUpdateScreen.
   */
  public HourlyRentalOptionsLambda(boolean isEnabled, boolean isReadOnly, boolean isLoading, List items,
      List selectedItems, RentalCompany theme, String title, String subtitle,
      CheckBookingConfirmationDomainModel priceInfo, String buttonText, boolean isSelectable, String hint,
      Function0 onConfirm, Function1 onSelect, Function0 onDismiss, Function1 onChange,
      Function0 onBack, Function0 onSkip, Function0 onRetry, Function0 onClose, int minValue,
      int maxValue) {
    this.isEnabled = isEnabled;
    this.isReadOnly = isReadOnly;
    this.isLoading = isLoading;
    this.items = items;
    this.selectedItems = selectedItems;
    this.theme = theme;
    this.title = title;
    this.subtitle = subtitle;
    this.priceInfo = priceInfo;
    this.buttonText = buttonText;
    this.isSelectable = isSelectable;
    this.hint = hint;
    this.onConfirm = onConfirm;
    this.onSelect = onSelect;
    this.onDismiss = onDismiss;
    this.onChange = onChange;
    this.onBack = onBack;
    this.onSkip = onSkip;
    this.onRetry = onRetry;
    this.onClose = onClose;
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  /**
   * The second argument plays no part in the call; all flag data comes from minValue and maxValue.
   */
  @Override
  public Object invoke(Object composer, Object changed) {
    // Arguments go out in constructor order, then the composer and the changed flags of the
    // composable's parameters, which minValue and maxValue carry (the first marked as a forced
    // recomposition, as the Compose compiler marks it).
    HourlyRentalCarUpdateRouteKt.HourlyRentalCarUpdateScreen(isEnabled, isReadOnly, isLoading, items, selectedItems, theme, title, subtitle, priceInfo, buttonText, isSelectable, hint, onConfirm, onSelect, onDismiss, onChange, onBack, onSkip, onRetry, onClose, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(minValue | 1), RecomposeScopeImplKt.updateChangedFlags(maxValue));
    // The screen returns nothing, so Unit is returned to meet the Function2 contract.
    return Unit.INSTANCE;
  }
}
