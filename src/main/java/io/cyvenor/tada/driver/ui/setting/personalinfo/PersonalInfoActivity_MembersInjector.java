/*
 * Fills three fields of a PersonalInfoActivity from providers. injectMembers calls get() on each
 * provider for every injection and writes each result through a static setter. The setters assign
 * the activity's fields directly, so those fields must be reachable from this package. The setters
 * can also be called on their own to set a single field.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo;

import app.compose.util.LocalizedStringFormatter;

import app.telemetry.DriverEventLogger;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class PersonalInfoActivity_MembersInjector implements dagger.MembersInjector<PersonalInfoActivity> {
  /**
   * The providers are stored exactly as passed. Whether repeated injections share instances
   * depends on what each provider returns from get().
   */
  private final javax.inject.Provider<GoogleSignInClient> googleSignInClientProvider;

  private final javax.inject.Provider<DriverEventLogger> loggerProvider;

  private final javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  public PersonalInfoActivity_MembersInjector(
      javax.inject.Provider<GoogleSignInClient> googleSignInClientProvider,
      javax.inject.Provider<DriverEventLogger> loggerProvider,
      javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.loggerProvider = loggerProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
  }

  public static dagger.MembersInjector<PersonalInfoActivity> create(
      javax.inject.Provider<GoogleSignInClient> googleSignInClientProvider,
      javax.inject.Provider<DriverEventLogger> loggerProvider,
      javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
    // Equivalent to calling the constructor with the same three providers.
    return new PersonalInfoActivity_MembersInjector(googleSignInClientProvider, loggerProvider, dateTimeLocalizeFormatterProvider);
  }

  @Override
  public void injectMembers(PersonalInfoActivity instance) {
    // Each provider is queried in turn, and the value is assigned at once. If a get() call throws,
    // the fields listed after it stay unset.
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
  }

  public static void injectGoogleSignInClient(PersonalInfoActivity instance,
      GoogleSignInClient googleSignInClient) {
    // Assigns as given; no null check is made here.
    instance.googleSignInClient = googleSignInClient;
  }

  public static void injectLogger(PersonalInfoActivity instance, DriverEventLogger logger) {
    instance.logger = logger;
  }

  public static void injectDateTimeLocalizeFormatter(PersonalInfoActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }
}
