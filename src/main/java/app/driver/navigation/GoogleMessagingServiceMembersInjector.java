/*
 * Fills the dependency fields of a GoogleMessagingService from seventeen Dagger Providers. The
 * providers are passed in once, through the constructor or create, and kept in final fields. Each
 * injectMembers call asks every provider for a value and writes it into the service through one
 * static setter per field. The static setters take a plain value rather than a provider, so code
 * that already holds instances can set single fields. Providers are queried on every call, so
 * whether the service gets shared or new objects depends on how each provider is scoped.
 */
package app.driver.navigation;

import dagger.MembersInjector;

import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;

import app.bank.display.AppResources;
import app.bank.display.PreferenceStore;

import javax.inject.Provider;

import usecase.NearbyRidesUseCase2;
import usecase.RecordPingReceivedUseCase;
import usecase.RejectRideUseCase;

import balance.usecase.GetBalanceInfoUseCase;

import driver.usecase.DisableMyDestinationDispatchUseCase;
import driver.usecase.DriverFetchUseCase;

import driver.usecase.issuereport.CheckIssueTicketAccessibilityUseCase;

import app.mission.SavePendingMissionNotificationUseCase;

import app.push2.SetPendingPushMessageUseCase;
import app.push2.SetRemindPushMessageUseCase;

import io.cyvenor.tada.driver.google.push.GoogleMessagingService;

import ride.usecase.GetRideUseCase;
import ride.usecase.RideLatestStatus;

import chat.ChatManager;

public final class GoogleMessagingServiceMembersInjector implements MembersInjector<GoogleMessagingService> {
    /**
     * Fields are declared alphabetically, but the constructor, create and injectMembers share
     * another order. Here chatManagerProvider is the fifteenth argument and the fifteenth field
     * written.
     */
    private final Provider<ChatManager> chatManagerProvider;
    /**
     * Thirteenth in constructor order. Its value is stored in the service's
     * checkIssueTicketAccessibilityUseCase.
     */
    private final Provider<CheckIssueTicketAccessibilityUseCase> checkIssueTicketAccessibilityUseCaseProvider;
    /**
     * Fourteenth in constructor order. Its value is stored in disableMyDestinationDispatchUseCase.
     */
    private final Provider<DisableMyDestinationDispatchUseCase> disableMyDestinationDispatchUseCaseProvider;
    /**
     * Typed as the concrete DriverRepositoryImpl, so the service's driverRepository field must be
     * assignable from that class.
     */
    private final Provider<DriverRepositoryImpl> driverRepositoryProvider;
    /**
     * Last in constructor order, so getBalanceInfoUseCase is the final field injectMembers writes.
     */
    private final Provider<GetBalanceInfoUseCase> getBalanceInfoUseCaseProvider;
    /**
     * The name suggests a get-driver use case, but the type is DriverFetchUseCase. Its value goes
     * to the service's getDriverUseCase field.
     */
    private final Provider<DriverFetchUseCase> getDriverUseCaseProvider;
    /**
     * Typed NearbyRidesUseCase2, and its value lands in getNearbyRidesUseCase.
     */
    private final Provider<NearbyRidesUseCase2> getNearbyRidesUseCaseProvider;
    /**
     * Typed RideLatestStatus, and its value goes to getRideByReservationRideLatestStatusUseCase.
     */
    private final Provider<RideLatestStatus> getRideByReservationRideLatestStatusUseCaseProvider;
    /**
     * Sixth in constructor order. Its value is stored in getRideUseCase.
     */
    private final Provider<GetRideUseCase> getRideUseCaseProvider;
    /**
     * First constructor argument and the first field injectMembers sets, orderRepository.
     */
    private final Provider<OrderRepository> orderRepositoryProvider;
    /**
     * Ninth in constructor order. Its value is stored in recordPingReceivedUseCase.
     */
    private final Provider<RecordPingReceivedUseCase> recordPingReceivedUseCaseProvider;
    /**
     * Tenth in constructor order. Its value is stored in rejectRideUseCase.
     */
    private final Provider<RejectRideUseCase> rejectRideUseCaseProvider;
    /**
     * Typed AppResources despite its name. The setter stores it in the service's resourceProvider
     * field.
     */
    private final Provider<AppResources> resourceProviderProvider;
    /**
     * Twelfth in constructor order. Its value is stored in savePendingMissionNotificationUseCase.
     */
    private final Provider<SavePendingMissionNotificationUseCase> savePendingMissionNotificationUseCaseProvider;
    /**
     * Seventh in constructor order. Its value is stored in setPendingPushMessageUseCase.
     */
    private final Provider<SetPendingPushMessageUseCase> setPendingPushMessageUseCaseProvider;
    /**
     * Eighth in constructor order. Its value is stored in setRemindPushMessageUseCase.
     */
    private final Provider<SetRemindPushMessageUseCase> setRemindPushMessageUseCaseProvider;
    /**
     * Typed PreferenceStore. Its value is stored in the service's tadaPreference field.
     */
    private final Provider<PreferenceStore> tadaPreferenceProvider;

    /**
     * The seventeen Provider type arguments are all different, so passing arguments out of order
     * fails to compile rather than wiring the wrong dependency. Providers are stored as given with
     * no check, so a null one only shows up as a NullPointerException when injectMembers calls get
     * on it.
     */
    public GoogleMessagingServiceMembersInjector(Provider<OrderRepository> orderRepositoryProvider, Provider<DriverRepositoryImpl> driverRepositoryProvider, Provider<PreferenceStore> tadaPreferenceProvider, Provider<AppResources> resourceProviderProvider, Provider<NearbyRidesUseCase2> getNearbyRidesUseCaseProvider, Provider<GetRideUseCase> getRideUseCaseProvider, Provider<SetPendingPushMessageUseCase> setPendingPushMessageUseCaseProvider, Provider<SetRemindPushMessageUseCase> setRemindPushMessageUseCaseProvider, Provider<RecordPingReceivedUseCase> recordPingReceivedUseCaseProvider, Provider<RejectRideUseCase> rejectRideUseCaseProvider, Provider<RideLatestStatus> getRideByReservationRideLatestStatusUseCaseProvider, Provider<SavePendingMissionNotificationUseCase> savePendingMissionNotificationUseCaseProvider, Provider<CheckIssueTicketAccessibilityUseCase> checkIssueTicketAccessibilityUseCaseProvider, Provider<DisableMyDestinationDispatchUseCase> disableMyDestinationDispatchUseCaseProvider, Provider<ChatManager> chatManagerProvider, Provider<DriverFetchUseCase> getDriverUseCaseProvider, Provider<GetBalanceInfoUseCase> getBalanceInfoUseCaseProvider) {
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.driverRepositoryProvider = driverRepositoryProvider;
        this.tadaPreferenceProvider = tadaPreferenceProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.getNearbyRidesUseCaseProvider = getNearbyRidesUseCaseProvider;
        this.getRideUseCaseProvider = getRideUseCaseProvider;
        this.setPendingPushMessageUseCaseProvider = setPendingPushMessageUseCaseProvider;
        this.setRemindPushMessageUseCaseProvider = setRemindPushMessageUseCaseProvider;
        this.recordPingReceivedUseCaseProvider = recordPingReceivedUseCaseProvider;
        this.rejectRideUseCaseProvider = rejectRideUseCaseProvider;
        this.getRideByReservationRideLatestStatusUseCaseProvider = getRideByReservationRideLatestStatusUseCaseProvider;
        this.savePendingMissionNotificationUseCaseProvider = savePendingMissionNotificationUseCaseProvider;
        this.checkIssueTicketAccessibilityUseCaseProvider = checkIssueTicketAccessibilityUseCaseProvider;
        this.disableMyDestinationDispatchUseCaseProvider = disableMyDestinationDispatchUseCaseProvider;
        this.chatManagerProvider = chatManagerProvider;
        this.getDriverUseCaseProvider = getDriverUseCaseProvider;
        this.getBalanceInfoUseCaseProvider = getBalanceInfoUseCaseProvider;
    }

    /**
     * Static factory with the same argument order as the constructor. It returns the
     * MembersInjector interface type, so callers do not depend on this class.
     */
    public static MembersInjector<GoogleMessagingService> create(Provider<OrderRepository> orderRepositoryProvider, Provider<DriverRepositoryImpl> driverRepositoryProvider, Provider<PreferenceStore> tadaPreferenceProvider, Provider<AppResources> resourceProviderProvider, Provider<NearbyRidesUseCase2> getNearbyRidesUseCaseProvider, Provider<GetRideUseCase> getRideUseCaseProvider, Provider<SetPendingPushMessageUseCase> setPendingPushMessageUseCaseProvider, Provider<SetRemindPushMessageUseCase> setRemindPushMessageUseCaseProvider, Provider<RecordPingReceivedUseCase> recordPingReceivedUseCaseProvider, Provider<RejectRideUseCase> rejectRideUseCaseProvider, Provider<RideLatestStatus> getRideByReservationRideLatestStatusUseCaseProvider, Provider<SavePendingMissionNotificationUseCase> savePendingMissionNotificationUseCaseProvider, Provider<CheckIssueTicketAccessibilityUseCase> checkIssueTicketAccessibilityUseCaseProvider, Provider<DisableMyDestinationDispatchUseCase> disableMyDestinationDispatchUseCaseProvider, Provider<ChatManager> chatManagerProvider, Provider<DriverFetchUseCase> getDriverUseCaseProvider, Provider<GetBalanceInfoUseCase> getBalanceInfoUseCaseProvider) {
        return new GoogleMessagingServiceMembersInjector(orderRepositoryProvider, driverRepositoryProvider, tadaPreferenceProvider, resourceProviderProvider, getNearbyRidesUseCaseProvider, getRideUseCaseProvider, setPendingPushMessageUseCaseProvider, setRemindPushMessageUseCaseProvider, recordPingReceivedUseCaseProvider, rejectRideUseCaseProvider, getRideByReservationRideLatestStatusUseCaseProvider, savePendingMissionNotificationUseCaseProvider, checkIssueTicketAccessibilityUseCaseProvider, disableMyDestinationDispatchUseCaseProvider, chatManagerProvider, getDriverUseCaseProvider, getBalanceInfoUseCaseProvider);
    }

    /**
     * Every static setter assigns a field of GoogleMessagingService directly. That class is in
     * another package and this class is not its subclass, so those fields must be public. The
     * setters do no null checks, so a null argument leaves the field null.
     */
    public static void injectChatManager(GoogleMessagingService googleMessagingService, ChatManager chatManager) {
        googleMessagingService.chatManager = chatManager;
    }

    public static void injectCheckIssueTicketAccessibilityUseCase(GoogleMessagingService googleMessagingService, CheckIssueTicketAccessibilityUseCase checkIssueTicketAccessibilityUseCase) {
        googleMessagingService.checkIssueTicketAccessibilityUseCase = checkIssueTicketAccessibilityUseCase;
    }

    public static void injectDisableMyDestinationDispatchUseCase(GoogleMessagingService googleMessagingService, DisableMyDestinationDispatchUseCase disableMyDestinationDispatchUseCase) {
        googleMessagingService.disableMyDestinationDispatchUseCase = disableMyDestinationDispatchUseCase;
    }

    /**
     * Takes the concrete DriverRepositoryImpl, matching driverRepositoryProvider, and stores it in
     * driverRepository.
     */
    public static void injectDriverRepository(GoogleMessagingService googleMessagingService, DriverRepositoryImpl driverRepositoryImpl) {
        googleMessagingService.driverRepository = driverRepositoryImpl;
    }

    public static void injectGetBalanceInfoUseCase(GoogleMessagingService googleMessagingService, GetBalanceInfoUseCase getBalanceInfoUseCase) {
        googleMessagingService.getBalanceInfoUseCase = getBalanceInfoUseCase;
    }

    /**
     * The setter follows the field name getDriverUseCase while taking a DriverFetchUseCase, so
     * pick setters by field, not by type.
     */
    public static void injectGetDriverUseCase(GoogleMessagingService googleMessagingService, DriverFetchUseCase getDriverUsecase) {
        googleMessagingService.getDriverUseCase = getDriverUsecase;
    }

    /**
     * Writes a NearbyRidesUseCase2 into the getNearbyRidesUseCase field.
     */
    public static void injectGetNearbyRidesUseCase(GoogleMessagingService googleMessagingService, NearbyRidesUseCase2 nearbyRidesUseCase) {
        googleMessagingService.getNearbyRidesUseCase = nearbyRidesUseCase;
    }

    /**
     * Writes a RideLatestStatus into the getRideByReservationRideLatestStatusUseCase field.
     */
    public static void injectGetRideByReservationRideLatestStatusUseCase(GoogleMessagingService googleMessagingService, RideLatestStatus getRideByReservationRideLatestStatusUseCase) {
        googleMessagingService.getRideByReservationRideLatestStatusUseCase = getRideByReservationRideLatestStatusUseCase;
    }

    public static void injectGetRideUseCase(GoogleMessagingService googleMessagingService, GetRideUseCase getRideUseCase) {
        googleMessagingService.getRideUseCase = getRideUseCase;
    }

    public static void injectOrderRepository(GoogleMessagingService googleMessagingService, OrderRepository orderRepository) {
        googleMessagingService.orderRepository = orderRepository;
    }

    public static void injectRecordPingReceivedUseCase(GoogleMessagingService googleMessagingService, RecordPingReceivedUseCase recordPingReceivedUseCase) {
        googleMessagingService.recordPingReceivedUseCase = recordPingReceivedUseCase;
    }

    public static void injectRejectRideUseCase(GoogleMessagingService googleMessagingService, RejectRideUseCase rejectRideUseCase) {
        googleMessagingService.rejectRideUseCase = rejectRideUseCase;
    }

    /**
     * Named for the resourceProvider field. The value it stores is an AppResources.
     */
    public static void injectResourceProvider(GoogleMessagingService googleMessagingService, AppResources appResources) {
        googleMessagingService.resourceProvider = appResources;
    }

    public static void injectSavePendingMissionNotificationUseCase(GoogleMessagingService googleMessagingService, SavePendingMissionNotificationUseCase savePendingMissionNotificationUseCase) {
        googleMessagingService.savePendingMissionNotificationUseCase = savePendingMissionNotificationUseCase;
    }

    public static void injectSetPendingPushMessageUseCase(GoogleMessagingService googleMessagingService, SetPendingPushMessageUseCase setPendingPushMessageUseCase) {
        googleMessagingService.setPendingPushMessageUseCase = setPendingPushMessageUseCase;
    }

    public static void injectSetRemindPushMessageUseCase(GoogleMessagingService googleMessagingService, SetRemindPushMessageUseCase setRemindPushMessageUseCase) {
        googleMessagingService.setRemindPushMessageUseCase = setRemindPushMessageUseCase;
    }

    /**
     * Named for the tadaPreference field. The value it stores is a PreferenceStore.
     */
    public static void injectTadaPreference(GoogleMessagingService googleMessagingService, PreferenceStore preferenceStore) {
        googleMessagingService.tadaPreference = preferenceStore;
    }

    /**
     * Calls get exactly once on each provider and writes each result straight into the service, in
     * constructor order. Nothing is read back, so calling it again replaces all seventeen fields.
     * If a get throws partway, the fields written before it keep their new values and the rest
     * keep their old ones.
     */
    @Override
    public void injectMembers(GoogleMessagingService googleMessagingService) {
        // First write, taken from the first constructor argument.
        injectOrderRepository(googleMessagingService, this.orderRepositoryProvider.get());
        injectDriverRepository(googleMessagingService, this.driverRepositoryProvider.get());
        injectTadaPreference(googleMessagingService, this.tadaPreferenceProvider.get());
        injectResourceProvider(googleMessagingService, this.resourceProviderProvider.get());
        injectGetNearbyRidesUseCase(googleMessagingService, this.getNearbyRidesUseCaseProvider.get());
        injectGetRideUseCase(googleMessagingService, this.getRideUseCaseProvider.get());
        injectSetPendingPushMessageUseCase(googleMessagingService, this.setPendingPushMessageUseCaseProvider.get());
        injectSetRemindPushMessageUseCase(googleMessagingService, this.setRemindPushMessageUseCaseProvider.get());
        injectRecordPingReceivedUseCase(googleMessagingService, this.recordPingReceivedUseCaseProvider.get());
        injectRejectRideUseCase(googleMessagingService, this.rejectRideUseCaseProvider.get());
        injectGetRideByReservationRideLatestStatusUseCase(googleMessagingService, this.getRideByReservationRideLatestStatusUseCaseProvider.get());
        injectSavePendingMissionNotificationUseCase(googleMessagingService, this.savePendingMissionNotificationUseCaseProvider.get());
        injectCheckIssueTicketAccessibilityUseCase(googleMessagingService, this.checkIssueTicketAccessibilityUseCaseProvider.get());
        injectDisableMyDestinationDispatchUseCase(googleMessagingService, this.disableMyDestinationDispatchUseCaseProvider.get());
        // Fifteenth write, taken from the fifteenth constructor argument.
        injectChatManager(googleMessagingService, this.chatManagerProvider.get());
        injectGetDriverUseCase(googleMessagingService, this.getDriverUseCaseProvider.get());
        // Last write. After it, every injected field holds a value from this call.
        injectGetBalanceInfoUseCase(googleMessagingService, this.getBalanceInfoUseCaseProvider.get());
    }
}
