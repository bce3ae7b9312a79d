/*
 * Declares the method the activity component uses to inject a TopUpChannelActivity.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel;

public interface TopUpChannelActivityInjector {
  void injectTopUpChannelActivity(TopUpChannelActivity topUpChannelActivity);
}
