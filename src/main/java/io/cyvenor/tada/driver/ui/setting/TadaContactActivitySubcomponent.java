/*
 * Declares the injection method that TadaContactActivityBase calls on its generated component.
 */
package io.cyvenor.tada.driver.ui.setting;

public interface TadaContactActivitySubcomponent {  void injectTadaContactActivity(TadaContactActivity arg0);
}
