/*
 * Declares the injection method that SettingActivityBase calls on its generated component.
 */
package io.cyvenor.tada.driver.ui.setting;

public interface SettingActivitySubcomponent {  void injectSettingActivity(SettingActivity arg0);
}
