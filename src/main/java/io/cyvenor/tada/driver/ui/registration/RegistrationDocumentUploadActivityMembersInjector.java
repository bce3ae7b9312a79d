/*
 * Fills the dateTimeLocalizeFormatter field of a RegistrationDocumentUploadActivity from a
 * Provider of LocalizedStringFormatter. The constructor and create() only store the provider. On
 * each call, injectMembers asks the provider for a value and passes it to the static
 * injectDateTimeLocalizeFormatter, which writes the field.
 */
package io.cyvenor.tada.driver.ui.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.compose.util.LocalizedStringFormatter;

public final class RegistrationDocumentUploadActivityMembersInjector implements MembersInjector<RegistrationDocumentUploadActivity> {
   private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

   public RegistrationDocumentUploadActivityMembersInjector(
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider
   ) {
      this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
   }

   public static MembersInjector<RegistrationDocumentUploadActivity> create(
      Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider
   ) {
      return new RegistrationDocumentUploadActivityMembersInjector(dateTimeLocalizeFormatterProvider);
   }

   public static void injectDateTimeLocalizeFormatter(
      RegistrationDocumentUploadActivity activity,
      LocalizedStringFormatter dateTimeLocalizeFormatter
   ) {
      // Assigns the field directly, so the activity must keep it non-private and visible within
      // this package.
      activity.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
   }

   @Override
   public void injectMembers(RegistrationDocumentUploadActivity activity) {
      // get() is called on every injection. Whether it returns a shared formatter is up to the
      // provider's binding.
      injectDateTimeLocalizeFormatter(activity, this.dateTimeLocalizeFormatterProvider.get());
   }
}
