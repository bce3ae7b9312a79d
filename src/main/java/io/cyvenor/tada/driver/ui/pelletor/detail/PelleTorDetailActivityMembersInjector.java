/*
 * Fills PelleTorDetailActivity's preference and date-time formatter fields from two providers,
 * following Dagger's MembersInjector contract. create() builds an injector from the providers.
 * injectMembers pulls one value from each provider and passes it to the matching static setter,
 * and a component can also call those setters directly with values it already holds.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;

import app.compose.util.LocalizedStringFormatter;

/**
 * Sets fields directly, so preference and dateTimeLocalizeFormatter must stay non-private on
 * PelleTorDetailActivity.
 */
public final class PelleTorDetailActivityMembersInjector implements MembersInjector<PelleTorDetailActivity> {
  private final Provider<PreferenceStore> preferenceProvider;

  /**
   * Holds a LocalizedStringFormatter provider whose value goes into the dateTimeLocalizeFormatter
   * field.
   */
  private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public PelleTorDetailActivityMembersInjector(
      Provider<PreferenceStore> preferenceProvider,
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.preferenceProvider = preferenceProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static MembersInjector<PelleTorDetailActivity> create(
      Provider<PreferenceStore> preferenceProvider,
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    return new PelleTorDetailActivityMembersInjector(preferenceProvider, dateTimeLocalizeFormatterProvider);
  }

  @Override
  public void injectMembers(PelleTorDetailActivity instance) {
    // Preference is set first, then the formatter; each provider's get() is called once per
    // injection, and scoping decides whether values repeat.
    injectPreference(instance, preferenceProvider.get());
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }

  public static void injectPreference(PelleTorDetailActivity instance,
      PreferenceStore preference) {
    // Plain field assignment, with no check for a null instance or value.
    instance.preference = preference;
  }

  public static void injectDateTimeLocalizeFormatter(PelleTorDetailActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }
}
