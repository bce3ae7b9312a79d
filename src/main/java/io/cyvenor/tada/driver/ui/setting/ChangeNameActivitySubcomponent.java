/*
 * Declares the injection method that ChangeNameActivityBase calls on its generated component.
 */
package io.cyvenor.tada.driver.ui.setting;

public interface ChangeNameActivitySubcomponent {  void injectChangeNameActivity(ChangeNameActivity arg0);
}
