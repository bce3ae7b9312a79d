/*
 * Injection entry point that PersonalDocumentsActivityBase casts its component to.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments;

public interface PersonalDocumentsInjector {
  void injectPersonalDocumentsActivity(PersonalDocumentsActivity personalDocumentsActivity);
}
