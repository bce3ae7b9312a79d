/*
 * Declares the single injection method that SelectGenderActivityBase casts its component to.
 */
package io.cyvenor.tada.driver.ui.setting.selectgender;

public interface SelectGenderActivityComponent {
  void injectSelectGenderActivity(SelectGenderActivity activity);

}
