/*
 * Declares the method that the generated component uses to inject a PersonalInfoActivity.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo;

public interface PersonalInfoActivityComponent {
  void injectPersonalInfoActivity(PersonalInfoActivity arg0);
}
