/*
 * Declares the injection method that DeleteReasonActivityBase calls on its generated component.
 */
package io.cyvenor.tada.driver.ui.setting;

public interface DeleteReasonActivitySubcomponent {  void injectDeleteReasonActivity(DeleteReasonActivity arg0);
}
