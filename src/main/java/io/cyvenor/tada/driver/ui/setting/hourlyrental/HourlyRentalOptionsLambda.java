package io.cyvenor.tada.driver.ui.setting.hourlyrental;

import androidx.compose.runtime.Composer;

import app.checkbooking.RentalCompany;

import booking.CheckBookingConfirmation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Composable lambda that calls {@link HourlyRentalCarUpdateRouteKt#showScreen}.
 */
public final class HourlyRentalOptionsLambda implements Function2 {
  public final boolean isEnabled;

  public final boolean isReadOnly;

  public final boolean isLoading;

  public final List items;

  public final List selectedItems;

  public final RentalCompany theme;

  public final String title;

  public final String subtitle;

  public final CheckBookingConfirmation priceInfo;

  public final String buttonText;

  public final boolean isSelectable;

  public final String hint;

  public final Function0 onConfirm;

  public final Function1 onSelect;

  public final Function0 onDismiss;

  public final Function1 onChange;

  public final Function0 onBack;

  public final Function0 onSkip;

  public final Function0 onRetry;

  public final Function0 onClose;

  public final int minValue;

  public final int maxValue;

  /**
   * Stores all twenty-two arguments unchanged so invoke can forward them to showScreen.
   */
  public HourlyRentalOptionsLambda(boolean isEnabled, boolean isReadOnly, boolean isLoading, List items,
      List selectedItems, RentalCompany theme, String title, String subtitle,
      CheckBookingConfirmation priceInfo, String buttonText, boolean isSelectable, String hint,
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

  @Override
  public Object invoke(Object composer, Object changed) {
    // Arguments go out in constructor order, then the composer and the changed flags. Swapping two
    // same-typed arguments, such as onBack and onSkip or minValue and maxValue, still compiles but
    // changes behaviour. A composer that is not a Composer, or a changed value that is not an
    // Integer, throws ClassCastException.
    return HourlyRentalCarUpdateRouteKt.showScreen(isEnabled, isReadOnly, isLoading, items, selectedItems, theme, title, subtitle, priceInfo, buttonText, isSelectable, hint, onConfirm, onSelect, onDismiss, onChange, onBack, onSkip, onRetry, onClose, minValue, maxValue, (Composer) composer, (Integer) changed);
  }
}
