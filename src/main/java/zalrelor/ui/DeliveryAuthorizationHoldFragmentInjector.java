package zalrelor.ui;

/**
 * DeliveryAuthorizationHoldFragmentBase casts its generated component to this to inject the
 * fragment.
 */
public interface DeliveryAuthorizationHoldFragmentInjector {

  void injectDeliveryAuthorizationHoldFragment(DeliveryAuthorizationHoldFragment deliveryAuthorizationHoldFragment);
}
