/*
 * Injection method that BaseJobCardMapFragment casts its generated component to.
 */
package delivery.jobcard;

import io.cyvenor.tada.driver.ui.delivery.jobcard.DeliveryJobCardMapFragment;

public interface JobCardMapFragmentComponent {
  void injectDeliveryJobCardMapFragment(DeliveryJobCardMapFragment fragment);
}
