package transfer

import deliveryflow.DeliveryFlowState

/** Where a transfer ride stands once the server took the wait for the admin's check at the warehouse. */
typealias WaitAdminRideCheckResult = DeliveryFlowState
