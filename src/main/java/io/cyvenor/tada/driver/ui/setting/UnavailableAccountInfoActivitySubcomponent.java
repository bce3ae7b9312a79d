/*
 * Declares the injection method that UnavailableAccountInfoActivityBase calls on its generated
 * component.
 */
package io.cyvenor.tada.driver.ui.setting;

public interface UnavailableAccountInfoActivitySubcomponent {  void injectUnavailableAccountInfoActivity(UnavailableAccountInfoActivity arg0);
}
