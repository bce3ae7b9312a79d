/*
 * Declares the fragment-scoped Hilt component as an abstract class that combines FragmentComponent
 * with many per-screen injector and entry-point interfaces, so one component type serves every
 * fragment named here. Each inject method takes one concrete fragment or dialog class and
 * overrides the matching interface method. The component also supplies the ViewModel factory
 * source required by FragmentEntryPoint and a builder for view-with-fragment components. The
 * nested builder receives the androidx Fragment through fragment(...), and build() then produces
 * the FragmentComponent.
 */
package app.di;

import app.rotate.RotateImageDialogFragment;
import app.welretor.WelreTorBottomSheet;
import app.welretor.WelreTorInjector;

import pelletor.ScheduledCallFragment;
import pelletor.ScheduledCallEntryPoint;

import androidx.fragment.app.Fragment;

import delivery.jobcard.DeliveryFullAddressJobCardFragment;
import delivery.jobcard.DeliveryJobCardFragment;
import delivery.jobcard.FullAddressJobCardFragmentComponent;
import delivery.jobcard.JobCardFragmentComponent;
import delivery.jobcard.JobCardMapFragmentComponent;

import zalrelor.ui.DeliveryAuthorizationHoldFragment;

import io.cyvenor.tada.driver.ui.delivery.DeliveryMapFragment;
import io.cyvenor.tada.driver.ui.delivery.LocationSearchFragment;
import io.cyvenor.tada.driver.ui.delivery.LocationSearchFragmentComponent;
import io.cyvenor.tada.driver.ui.delivery.jobcard.DeliveryJobCardMapFragment;
import io.cyvenor.tada.driver.ui.delivery.DeliveryMapFragmentComponent;
import io.cyvenor.tada.driver.ui.dialog.ImagePreviewComponent;
import io.cyvenor.tada.driver.ui.dialog.ImagePreviewDialog;
import io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardFragment;
import io.cyvenor.tada.driver.ui.driving.DrivingMapFragment;
import io.cyvenor.tada.driver.ui.driving.DrivingMapFragmentComponent;
import io.cyvenor.tada.driver.ui.history.DailyHistoryFragment;
import io.cyvenor.tada.driver.ui.history.RideMapFragment;
import io.cyvenor.tada.driver.ui.history.WeeklyHistoryFragment;
import io.cyvenor.tada.driver.ui.history.WeeklyHistoryFragmentComponent;
import io.cyvenor.tada.driver.ui.history.DailyHistoryComponent;
import io.cyvenor.tada.driver.ui.history.RouteMapComponent;
import io.cyvenor.tada.driver.ui.login.OAuthLoginFragment;
import io.cyvenor.tada.driver.ui.meterFinish.MeterDriverReceiptFragment;
import io.cyvenor.tada.driver.ui.meterFinish.MeterDriverReceiptFragmentInjector;
import io.cyvenor.tada.driver.ui.meterFinish.MeterReceiptFragment;
import io.cyvenor.tada.driver.ui.meterFinish.MeterReceiptFragmentInjector;
import io.cyvenor.tada.driver.ui.meterFinish.RiderReceiptFragment;
import io.cyvenor.tada.driver.ui.meterFinish.MeterRiderReceiptFragmentInjector;
import io.cyvenor.tada.driver.ui.receiving.ReceivingDetailFragment;
import io.cyvenor.tada.driver.ui.receiving.ReceivingDetailFragmentComponent;
import io.cyvenor.tada.driver.ui.receivingdialog.OrderCardFragment;
import io.cyvenor.tada.driver.ui.receivingdialog.OrderCardFragmentComponent;
import io.cyvenor.tada.driver.ui.referral.ReferralDialogFragment;
import io.cyvenor.tada.driver.ui.referral.ShareReferralInviteFragment;
import io.cyvenor.tada.driver.ui.referral.ShareReferralInviteQrDialogComponent;
import io.cyvenor.tada.driver.ui.referral.ShareReferralMyReferralFragment;
import io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapFragment;
import io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapFragmentInjector;

import ralvavo.missionlist.MissionListFragment;
import ralvavo.missionlist.MissionListEntryPoint;

import ui.booking.WaitingCallFragment;

public abstract class FragmentComponentImpl
        implements dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, ScheduledCallEntryPoint, ui.booking.WaitingCallEntryPoint, DeliveryMapFragmentComponent, LocationSearchFragmentComponent, zalrelor.ui.DeliveryAuthorizationHoldFragmentInjector, FullAddressJobCardFragmentComponent, JobCardFragmentComponent, JobCardMapFragmentComponent, ImagePreviewComponent, io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardFragmentComponent, MissionListEntryPoint, DrivingMapFragmentComponent, DailyHistoryComponent, RouteMapComponent, WeeklyHistoryFragmentComponent, io.cyvenor.tada.driver.ui.login.OAuthLoginFragmentComponent, MeterDriverReceiptFragmentInjector, MeterReceiptFragmentInjector, MeterRiderReceiptFragmentInjector, ReceivingDetailFragmentComponent, OrderCardFragmentComponent, io.cyvenor.tada.driver.ui.referral.ShareReferralInviteComponent, ShareReferralInviteQrDialogComponent, io.cyvenor.tada.driver.ui.referral.ShareReferralMyReferralComponent, app.rotate.RotateImageDialogInjector, WelreTorInjector, LocationMapFragmentInjector {

    /**
     * The static type of the argument at the call site picks the inject method, so a reference
     * typed only as Fragment matches none of the methods declared here.
     */
    @Override
    public abstract void injectWeeklyHistoryFragment(WeeklyHistoryFragment weeklyHistoryFragment);

    @Override
    public abstract void injectDeliveryMapFragment(DeliveryMapFragment deliveryMapFragment);

    @Override
    public abstract void injectOrderCardFragment(OrderCardFragment orderCardFragment);

    @Override
    public abstract void injectDrivingMapFragment(DrivingMapFragment drivingMapFragment);

    @Override
    public abstract void injectImagePreviewDialog(ImagePreviewDialog imagePreviewDialog);

    /**
     * Named for a route map but takes RideMapFragment; the overridden interface method fixes the
     * name, so it cannot change here alone.
     */
    @Override
    public abstract void injectRouteMapFragment(RideMapFragment rideMapFragment);

    @Override
    public abstract void injectDeliveryJobCardFragment(DeliveryJobCardFragment deliveryJobCardFragment);

    @Override
    public abstract void injectDeliveryJobCardMapFragment(DeliveryJobCardMapFragment deliveryJobCardMapFragment);

    @Override
    public abstract void injectReceivingDetailFragment(ReceivingDetailFragment receivingDetailFragment);

    /**
     * Takes RiderReceiptFragment even though the name says MeterRider; the name is fixed by the
     * overridden interface method.
     */
    @Override
    public abstract void injectMeterRiderReceiptFragment(RiderReceiptFragment riderReceiptFragment);

    @Override
    public abstract void injectDeliveryAuthorizationHoldFragment(DeliveryAuthorizationHoldFragment deliveryAuthorizationHoldFragment);

    @Override
    public abstract void injectDeliveryFullAddressJobCardFragment(DeliveryFullAddressJobCardFragment deliveryFullAddressJobCardFragment);

    @Override
    public abstract void injectDailyHistoryFragment(DailyHistoryFragment dailyHistoryFragment);

    @Override
    public abstract void injectMeterDriverReceiptFragment(MeterDriverReceiptFragment meterDriverReceiptFragment);

    @Override
    public abstract void injectLocationSearchFragment(LocationSearchFragment locationSearchFragment);

    @Override
    public abstract void injectShareReferralInviteFragment(ShareReferralInviteFragment shareReferralInviteFragment);

    /**
     * DispatchJobCardFragmentComponent is written with its full package in the implements list
     * because it is not imported.
     */
    @Override
    public abstract void injectDispatchJobCardFragment(DispatchJobCardFragment dispatchJobCardFragment);

    @Override
    public abstract void injectWaitingCallFragment(WaitingCallFragment waitingCallFragment);

    @Override
    public abstract void injectRotateImageDialogFragment(RotateImageDialogFragment rotateImageDialogFragment);

    /**
     * Takes ReferralDialogFragment, not a class named after the QR dialog; the interface method it
     * overrides fixes the name.
     */
    @Override
    public abstract void injectShareReferralInviteQrDialog(ReferralDialogFragment referralDialogFragment);

    @Override
    public abstract void injectMissionListFragment(MissionListFragment missionListFragment);

    @Override
    public abstract void injectMeterReceiptFragment(MeterReceiptFragment meterReceiptFragment);

    /**
     * Takes a WelreTorBottomSheet, though the method name says DialogFragment.
     */
    @Override
    public abstract void injectWelreTorDialogFragment(WelreTorBottomSheet welreTorBottomSheet);

    /**
     * OAuthLoginFragmentComponent is also named by its full package in the implements list rather
     * than imported.
     */
    @Override
    public abstract void injectOAuthLoginFragment(OAuthLoginFragment oAuthLoginFragment);

    @Override
    public abstract void injectShareReferralMyReferralFragment(ShareReferralMyReferralFragment shareReferralMyReferralFragment);

    @Override
    public abstract void injectScheduledCallFragment(ScheduledCallFragment scheduledCallFragment);

    /**
     * Hilt's DefaultViewModelFactories reads this through FragmentEntryPoint when it builds the
     * fragment's default ViewModel factory.
     */
    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Covariant return: pellatix.ViewWithFragmentComponentBuilder extends Hilt's internal builder,
     * so it can stand in for the type the entry point declares. Callers then get a view(...) that
     * chains on the pellatix type.
     */
    @Override
    public abstract pellatix.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    @Override
    public abstract void injectLocationMapFragment(LocationMapFragment locationMapFragment);

    /**
     * Package-private nested interface. It redeclares both methods of
     * pellatix.FragmentComponentBuilder with the same types, so it adds no new operations.
     */
    interface FragmentComponentBuilderImpl extends pellatix.FragmentComponentBuilder {
        @Override
        dagger.hilt.android.components.FragmentComponent build();

        /**
         * Returns the parent pellatix type, so a build() chained after fragment(...) resolves to
         * pellatix.FragmentComponentBuilder.build(), which yields the same FragmentComponent type.
         */
        @Override
        pellatix.FragmentComponentBuilder fragment(Fragment fragment);
    }
}
