package io.cyvenor.tada.driver.ui.setting;

/**
 * FinishedBiometricSettingActivityBase.injectActivity casts its component to this type and calls
 * this once.
 */
public interface FinishedBiometricSettingActivitySubcomponent {  void injectFinishedBiometricSettingActivity(FinishedBiometricSettingActivity arg0);
}
