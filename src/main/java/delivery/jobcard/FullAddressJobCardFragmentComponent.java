/*
 * Injection entry point that BaseFullAddressJobCardFragment casts its component to.
 */
package delivery.jobcard;

public interface FullAddressJobCardFragmentComponent {
  void injectDeliveryFullAddressJobCardFragment(DeliveryFullAddressJobCardFragment fragment);
}
