/*
 * Declares the injection method that UpdateDriverDocumentsActivityBase casts its component to.
 */
package io.cyvenor.tada.driver.ui.setting.updatedriverdocuments;

public interface UpdateDriverDocumentsActivityComponent {
  void injectUpdateDriverDocumentsActivity(UpdateDriverDocumentsActivity activity);

}
