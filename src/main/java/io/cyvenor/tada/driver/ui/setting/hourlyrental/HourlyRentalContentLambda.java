package io.cyvenor.tada.driver.ui.setting.hourlyrental;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.checkbooking.RentalCompany;

import booking.CheckBookingConfirmationDomainModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Composable lambda that calls {@link HourlyRentalCarUpdateRouteKt#HourlyRentalCarUpdateMainContent}.
 */
public final class HourlyRentalContentLambda implements Function2 {
  public final Modifier modifier;

  public final boolean isEnabled;

  public final boolean isReadOnly;

  public final List items;

  public final List selectedItems;

  public final RentalCompany theme;

  public final String title;

  public final String subtitle;

  public final CheckBookingConfirmationDomainModel priceInfo;

  public final String buttonText;

  public final Function0 onConfirm;

  public final Function1 onSelect;

  public final Function0 onDismiss;

  public final Function1 onChange;

  public final int minValue;

  public final int maxValue;

  /**
   * Stores every argument unchanged so invoke can forward them to HourlyRentalCarUpdateMainContent.
   */
  public HourlyRentalContentLambda(Modifier modifier, boolean isEnabled, boolean isReadOnly, List items,
      List selectedItems, RentalCompany theme, String title, String subtitle,
      CheckBookingConfirmationDomainModel priceInfo, String buttonText, Function0 onConfirm, Function1 onSelect,
      Function0 onDismiss, Function1 onChange, int minValue, int maxValue) {
    this.modifier = modifier;
    this.isEnabled = isEnabled;
    this.isReadOnly = isReadOnly;
    this.items = items;
    this.selectedItems = selectedItems;
    this.theme = theme;
    this.title = title;
    this.subtitle = subtitle;
    this.priceInfo = priceInfo;
    this.buttonText = buttonText;
    this.onConfirm = onConfirm;
    this.onSelect = onSelect;
    this.onDismiss = onDismiss;
    this.onChange = onChange;
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // Arguments go out in constructor order, then the composer and the changed flags of the
    // composable's parameters, which minValue and maxValue carry (the first marked as a forced
    // recomposition, as the Compose compiler marks it).
    HourlyRentalCarUpdateRouteKt.HourlyRentalCarUpdateMainContent(modifier, isEnabled, isReadOnly, items, selectedItems, theme, title, subtitle, priceInfo, buttonText, onConfirm, onSelect, onDismiss, onChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(minValue | 1), RecomposeScopeImplKt.updateChangedFlags(maxValue));
    return Unit.INSTANCE;
  }
}
