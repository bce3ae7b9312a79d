/*
 * Holds every argument HourlyRentalInputView needs, so that composable can be called as a
 * Function2 taking a Composer. The constructor copies thirteen values into final fields. invoke
 * passes them on in the same order, followed by the Composer cast from its first argument, and
 * returns Unit.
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
 * Composable lambda that calls {@link HourlyRentalCarUpdateRouteKt#HourlyRentalInputView}.
 */
public final class HourlyRentalListLambda implements Function2 {
  public final List items;

  public final List selectedItems;

  public final RentalCompany theme;

  public final String title;

  public final boolean isEnabled;

  public final CheckBookingConfirmationDomainModel priceInfo;

  public final String subtitle;

  public final String buttonText;

  public final Function0 onDismiss;

  public final Function1 onChange;

  public final Function0 onConfirm;

  /**
   * Becomes the first changed-flags argument after OR-ing in bit 1. For example, 6 turns into 7
   * before updateChangedFlags.
   */
  public final int minValue;

  /**
   * Passed through updateChangedFlags with no bit added, as the second flags argument.
   */
  public final int maxValue;

  /**
   * Plain assignments with no checks: the two lists are kept by reference, and null values pass
   * through unchanged.
   */
  public HourlyRentalListLambda(List items, List selectedItems, RentalCompany theme, String title,
      boolean isEnabled, CheckBookingConfirmationDomainModel priceInfo, String subtitle, String buttonText,
      Function0 onDismiss, Function1 onChange, Function0 onConfirm, int minValue, int maxValue) {
    this.items = items;
    this.selectedItems = selectedItems;
    this.theme = theme;
    this.title = title;
    this.isEnabled = isEnabled;
    this.priceInfo = priceInfo;
    this.subtitle = subtitle;
    this.buttonText = buttonText;
    this.onDismiss = onDismiss;
    this.onChange = onChange;
    this.onConfirm = onConfirm;
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // Arguments go out in constructor order, then the composer and the changed flags of the
    // composable's parameters, which minValue and maxValue carry (the first marked as a forced
    // recomposition, as the Compose compiler marks it).
    HourlyRentalCarUpdateRouteKt.HourlyRentalInputView(items, selectedItems, theme, title, isEnabled, priceInfo, subtitle, buttonText, onDismiss, onChange, onConfirm, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(minValue | 1), RecomposeScopeImplKt.updateChangedFlags(maxValue));
    // HourlyRentalInputView returns nothing, so invoke returns Kotlin's Unit to satisfy Function2.
    return Unit.INSTANCE;
  }
}
