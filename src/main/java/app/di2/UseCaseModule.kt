/*
 * Registers Dagger providers, installed in Hilt's ViewModelComponent, that build each use case
 * from the one unqualified CoroutineDispatcher plus the repositories, data sources, formatters,
 * loggers or other use cases it needs. No provider carries a scope annotation, so Dagger runs the
 * method again for every injection point and each consumer gets its own instance, including fresh
 * copies of any use case nested inside another. Several use cases are assembled from others
 * provided in this same object, and Dagger resolves those chains at compile time whatever order
 * the functions appear in. Each return type may be bound only once in the component, and the
 * chains must stay free of cycles, or the build fails.
 */
package app.di2

import app.api.DriverApi
import app.autocomplete.usecase.AutoCompleteSearchDetailUseCase
import app.autocomplete.usecase.AutoCompleteSearchResultsUseCase
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.delivery.AddEtaMessageForRideUseCase
import app.delivery.FetchDeliveryConfigUseCase
import app.delivery.FinishDeliveryRideUseCase
import app.delivery.FinishDeliveryUseCase
import app.delivery.FinishDropOffActionUseCase
import app.delivery.GetDeliveryParcelItemTypeUseCase
import app.delivery.GetDeliverySupportInfoUseCase
import app.delivery.IsEtaMessageChosenUseCase
import app.delivery.OrderCardRenderUseCase
import app.delivery.RoutePolyLineUseCase
import app.delivery.UpdateDeliveryListUseCase
import app.delivery.confirm.DeliveryFailOrPickUpUseCase
import app.delivery.confirm.DeliveryListFailUseCase
import app.delivery.confirm.DeliveryListPickupWithFileByIdUseCase
import app.delivery.confirm.DeliveryMoldPickupWithFileRequestUseCase
import app.delivery.pickup.RequestDeliveryPickupVerifyPaymentFallback
import app.delivery.pickup.RequestDeliveryPickupVerifyPaymentUseCase
import app.document.usecase.CancelTribeBookingUseCase
import app.document.usecase.CheckBookingConfirmationNumberUseCase
import app.document.usecase.HourlyRentalUpdateUseCase
import app.document.usecase.SyncTribeBookingUseCase
import app.driver.repository.BalanceRepositoryImpl
import app.driver.repository.DeliveryRepository
import app.driver.repository.DriverApiImpl
import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.GeoDistanceCalculator
import app.driver.repository.InboxRepositoryImpl
import app.driver.repository.IssueTicketRepositoryImpl
import app.driver.repository.LoginRepository
import app.driver.repository.MissionRepository
import app.driver.repository.OrderRepository
import app.driver.repository.PaymentTopUpRepositoryImpl
import app.driver.repository.PlaceRepositoryImpl
import app.driver.repository.PlayIntegrityApiImpl
import app.driver.repository.RateRepositoryImpl
import app.driver.repository.TrueTimeDataSource
import app.driver.repository.TutorialRepositoryImpl
import app.driver.splash.CompleteSplashInitUseCase
import app.driver.splash.GetSplashInitDataStateUseCase
import app.driver.splash.InitSplashAuthUseCase
import app.driver.splash.InitSplashDataUseCase
import app.dispatch.ChangeAutoDispatchUseCase
import app.inbox.CheckMaintenanceUseCase
import app.inbox.GetBannerUseCase
import app.inbox.GetInboxInfoUseCase
import app.inbox.GetNewsDetailUseCase
import app.inbox.GetNewsUseCase
import app.inbox.GetNoticesUseCase
import app.inbox.InboxTutorialCompleteUseCase
import app.inbox.RecordNewsDetailActionClickUseCase
import app.integrity.CheckForgeryUseCase
import app.integrity.GetNonceUseCase
import language.LanguageUpdateChecker
import app.language.update.UpdateLanguageUseCase
import location.LocationRepository
import app.mission.DriverMissionHistoryPagingSource
import app.mission.GetDriverMissionHistoryDetailUseCase
import app.mission.GetMissionDetailUseCase
import app.mission.GetMissionListUseCase
import app.mission.GetRollingContentUseCase
import app.mission.GetUnreadMissionUseCase
import app.mission.SavePendingMissionNotificationUseCase
import app.mission.UpdateFeaturedMissionUseCase
import app.policy.usecase.CreateSupportUriUseCase
import app.policy.usecase.GetPolicyListUseCase
import app.policy.usecase.GetPolicyUriUseCase
import app.push.usecase.ValidLastChatPushMessageDuplicateUseCase
import app.push2.SaveLastChatPushMessageUseCase
import app.push2.SetPendingPushMessageUseCase
import app.push2.SetRemindPushMessageUseCase
import app.rating.MyRateUseCase
import app.rating.ReviewTagUseCase
import referral.usecase.GetReferralInfoUseCase
import referral.usecase.GetReferralWebViewUrlUseCase
import app.referral2.ReferralNoticeSource
import app.ride.usecase.ReviewRideUseCase
import app.ride.usecase.SkipRideReviewUseCase
import app.ride3.GetRideStartTimeUseCase
import app.ride3.ReportAccidentUseCase
import app.oblavo.OblaVoService
import app.telemetry.DriverEventLogger
import app.telemetry.MultiSdkEventLogger
import app.usecase.DownloadEarningUseCase
import app.usecase.GetUserPersonalInfoUseCase
import app.usecase.IsDriverSignedUseCase
import app.usecase.RegisterMobileUseCase
import balance.usecase.BalanceDetailUseCase
import balance.usecase.CheckCashOutMaintenanceUseCase
import balance.usecase.CheckLackOfBalanceForCashRideUseCase
import balance.usecase.CheckPinRegisterUseCase
import balance.usecase.CheckTopUpMaintenanceUseCase
import balance.usecase.FetchBalanceMeUseCase
import balance.usecase.GetBalanceHistoryUseCase
import balance.usecase.GetBalanceInfoUseCase
import balance.usecase.GetCpfConfigUseCase
import balance.usecase.GetCpfMonthlyInfoUseCase
import balance.usecase.GetIrasDescriptionUseCase
import balance.usecase.GetWalletInfoUseCase
import balance.usecase.LoanInfoUseCase
import balance.usecase.OptInIrasUseCase
import balance.usecase.OptOutIrasUseCase
import balance.usecase.ResetLackOfBalanceAlert
import balance.usecase.RideBalanceUseCase
import balance.usecase.TopUpWalletUseCase
import balance.usecase.UploadDriverDocument
import carrental.CarRentalApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import domain.ixromex.ConfirmIxroMexUseCase
import driver.referral.FaqUriUseCase
import driver.referral.ReferralCodeInfoUseCase
import driver.referral.ReferralRegistrantsUseCase
import driver.referral.SendPushCompleteFirstTripUseCase
import driver.usecase.CheckDocumentCompletedUseCase
import driver.usecase.CheckDriverIsApprovedUseCase
import driver.usecase.CheckDriverRegionValidUseCase
import driver.usecase.CheckDriverStatusUnapprovedUseCase
import driver.usecase.CheckEmergencyContactRequiredUseCase
import driver.usecase.CheckPingPenaltyUseCase
import driver.usecase.CheckWithdrawalAvailableUseCase
import driver.usecase.ClearSplashDeepLinkUseCase
import driver.usecase.ConfirmDailyHealthDeclarationUseCase
import driver.usecase.DisableMyDestinationDispatchUseCase
import driver.usecase.DriverFetchUseCase
import driver.usecase.DriverTodayInfoUseCase
import driver.usecase.EmergencyNumberUseCase
import driver.usecase.FetchAppVersionUseCase
import driver.usecase.GetAdToggleTooltipVisibleUseCase
import driver.usecase.GetApproveHourlyRentalCarUseCase
import driver.usecase.GetAutoAcceptUiStateUseCase
import driver.usecase.GetChangeApplicationTypeDocumentUseCase
import driver.usecase.GetChangeRequestsUseCase
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDocumentInfoUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverApprovedStatusUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.GetDriverDocumentUseCase2
import driver.usecase.GetDriverInitialInfoUseCase
import driver.usecase.GetDriverStatusUseCase
import driver.usecase.GetHeatmapLocationUseCase
import driver.usecase.GetOnlineToggleTooltipVisibleUseCase
import driver.usecase.GetPreferenceTooltipVisibilityUseCase
import driver.usecase.GetProfilePictureDocumentUseCase
import driver.usecase.GetWeeklyHistoryInfoUseCase
import driver.usecase.HeatMapUsableUseCase
import driver.usecase.HealthDeclarationUseCase
import driver.usecase.LoginUseCase
import driver.usecase.MyDestinationStatusFlowUseCase
import driver.usecase.PreCheckSignupUseCase
import driver.usecase.RequestWithdrawalUseCase
import driver.usecase.SendDriverDocumentUseCase
import driver.usecase.SetPreferenceTooltipInvisibleUseCase
import driver.usecase.SignUpUseCase
import driver.usecase.SubmitDocumentUseCase
import driver.usecase.SubmitProfilePictureDocumentUseCase
import driver.usecase.UnlinkOauthUseCase
import driver.usecase.UpdateAccountIdentifierUseCase
import driver.usecase.UpdateAutoAcceptTooltipCheckedTimeUseCase
import driver.usecase.UpdateCarEquipmentUseCase
import driver.usecase.UpdateDriverUseCase
import driver.usecase.UpdatePopupIgnoreTimeUseCase
import driver.usecase.UploadDriverDocumentUseCase
import driver.usecase.SubmitChangeRequestsUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import driver.usecase.UploadProfilePictureDocumentUseCase
import driver.usecase.WalletTransferUseCase
import driver.usecase.issuereport.CheckIssueTicketAccessibilityUseCase
import driver.usecase.issuereport.DeleteIssueTicketUseCase
import driver.usecase.issuereport.GetIssueTicketDetailUseCase
import driver.usecase.issuereport.GetIssueTicketPagingUseCase
import driver.usecase.issuereport.GetRideIssueTicketUseCase
import driver.usecase.issuereport.HelpCenterUrlUseCase
import driver.usecase.issuereport.ReportSubmitOpinionUseCase
import driver.usecase.issuereport.ReportSubmitSignupUseCase
import driver.usecase2.DownloadRegistrationCertificateUseCase
import driver.usecase2.GetDriverAvailableConfigUseCase
import driver.usecase2.GetPetServiceToggleTooltipStatusUseCase
import driver.usecase2.GetRegistrationCertificateUseCase
import driver.usecase2.ImposeAutoClickerPenaltyUseCase
import driver.usecase2.SendEmailRegistrationCertificateUseCase
import driver.usecase2.SetPetServiceToggleTooltipStatusUseCase
import driver.usecase2.SubmitRegistrationCertificateUseCase
import driver.usecase2.TogglePetServiceAvailableUseCase
import favorite.destination.AddFavoriteDestinationUseCase
import favorite.destination.DeleteFavoriteDestinationUseCase
import favorite.destination.FetchFavoriteDestinationsUseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import io.cyvenor.tada.domain.driver.usecase.DownloadBusinessCooperationAgreementUseCase
import io.cyvenor.tada.domain.driver.usecase.DownloadWithholdingTaxCertificateUseCase
import io.cyvenor.tada.domain.driver.usecase.GetBusinessCooperationAgreementUseCase
import io.cyvenor.tada.domain.driver.usecase.GetWithholdingTaxCertificateUseCase
import io.cyvenor.tada.domain.driver.usecase.SendEmailBusinessCooperationAgreementUseCase
import io.cyvenor.tada.domain.driver.usecase.SendEmailWithholdingTaxCertificateUseCase
import io.cyvenor.tada.domain.policy.repository.PolicyRepository
import kotlinx.coroutines.CoroutineDispatcher
import location2.GetReverseGeocodeUseCase
import location2.SetMyDestinationDispatchUseCase
import login.usecase.CheckSignUpUseCase
import login.usecase.GetAvailableCountryUseCase
import login.usecase.GetMetaDataUseCase
import pay.AbaPayTopUpDeeplinkUseCase
import pay.CheckQrPaymentStatusUseCase
import pay.ReportQrPaymentUseCase
import pay.WingTopUpDeeplinkUseCase
import recentlocations.AddRecentLocation
import recentlocations.DeleteRecentLocation
import recentlocations.GetRecentLocationList
import ride.api2.RideService
import ride.usecase.AddFailedMessageUseCase
import ride.usecase.CancelRideUseCase
import ride.usecase.CheckCancelWarningUseCase
import ride.usecase.ClearB2bRideUseCase
import ride.usecase.ClearFailedMessageListUseCase
import ride.usecase.DeleteFailedMessageListItemUseCase
import ride.usecase.DeleteReservationRideLatestStatusUseCase
import ride.usecase.DeprecatedUpdateRideUseCase
import ride.usecase.FinishRideUseCase
import ride.usecase.GetAndSetReservationRideLatestStatusUseCase
import ride.usecase.GetFailedMessageListUseCase
import ride.usecase.GetHistoryRidesUseCase
import ride.usecase.GetProxyPhoneUseCase
import ride.usecase.GetRideUseCase
import ride.usecase.GetRouteUseCase
import ride.usecase.GetTimerFlowUseCase
import ride.usecase.IsB2bRideUseCase
import ride.usecase.LogCompletedRideUseCase
import ride.usecase.ReservationAcceptUseCase
import ride.usecase.ReservationCancelUseCase
import ride.usecase.ReservationConfirmUseCase
import ride.usecase.ReservationJobCount
import ride.usecase.ReservationJobSearch
import ride.usecase.ReservationPreflightUseCase
import ride.usecase.ReservationUpComing
import ride.usecase.RideLatestStatus
import ride.usecase.RideTimerUseCase
import ride.usecase.SaveRideChatMessageUseCase
import ride.usecase.UpdateLatestAdvCheckTimeUseCase
import ride.usecase.UpdateNextAdvCheckTimeUseCase
import ride.usecase.UpdateRideUseCase
import ride.usecase.UpdateUpcomingRideCheckTimeUseCase
import ride.usecase.VerifyPickUpDistanceUseCase
import ride.usecase.VerifyUpcomingRideUseCase
import signup.usecase.OblaVoAuthoriseUseCase
import signup.usecase.OblaVoAvailabilityUseCase
import signup.usecase.OblaVoPersonalInfoUseCase
import time.TimeSource
import time.usecase.GetCurrentTimeFlowUseCase
import tutorial.CheckDriverTutorialUseCase
import tutorial.GetTutorialInfoUseCase
import tutorial.SkipTutorialUseCase
import tutorial.SubmitTutorialUseCase
import usecase.AcceptRideUseCase
import usecase.BankAccountInfoUseCase
import usecase.CheckAdminRideConfirmUseCase
import usecase.CheckIdentifierUseCase
import usecase.CreateRouteUseCase
import usecase.CreateSafetyFaqUriUseCase
import usecase.DeleteLongRefreshTokenUseCase
import usecase.DeregisterDeviceUseCase
import usecase.DispatchJobConfirmUseCase
import usecase.GetAvailableCancelReasonUseCase
import usecase.GetAvailableDeliveryFailReasonTypeUseCase
import usecase.GetDeliveryUseCase
import usecase.GetToggleableRideTypesUseCase
import usecase.IsDispatchRideConfirmedUseCase
import usecase.NearbyRidesUseCase
import usecase.NearbyRidesUseCase2
import usecase.PayLiabilityUseCase
import usecase.PreFraudsCheckUseCase
import usecase.RecordPingReceivedUseCase
import usecase.RejectRideUseCase
import usecase.RequestBuildMessageTemplateUseCase
import usecase.SetRideTypesUseCase
import usecase.SupportEmailUseCase
import usecase.UpdateInsiderPushHistoryUseCase
import usecase.UpdateOnlineStateUseCase
import usecase.VerifyBankAccountInfoUseCase
import usecase.WaitAdminRideCheckUseCase
import dc.RequestOtpUseCase
import dc.WalletSecretUseCase

/**
 * Declared as an object so Dagger can call the provider functions without creating a module
 * instance. Installing it in ViewModelComponent makes these bindings visible to classes created
 * inside that component, such as Hilt ViewModels, but not to singleton-scoped classes higher up
 * the hierarchy.
 */
@Module
@InstallIn(ViewModelComponent::class)
object UseCaseModule {

    /**
     * Dagger keys this binding by its return type, GetTutorialInfoUseCase, not by the function
     * name, so the name only helps readers and stack traces. The named arguments keep the wiring
     * correct even if the constructor's parameter order changes.
     */
    @Provides
    fun provideGetDriverTutorialUseCase(
        dispatcher: CoroutineDispatcher,
        tutorialDataSource: TutorialRepositoryImpl,
    ): GetTutorialInfoUseCase {
        return GetTutorialInfoUseCase(
            dispatcher = dispatcher,
            tutorialDataSource = tutorialDataSource,
        )
    }

    /**
     * Unlike the other tutorial use cases here, this one also receives DriverRepositoryImpl. Each
     * injection of CheckDriverTutorialUseCase gets a new object, because the provider has no
     * scope.
     */
    @Provides
    fun provideCheckDriverTutorialUseCase(
        dispatcher: CoroutineDispatcher,
        tutorialDataSource: TutorialRepositoryImpl,
        driverDataSource: DriverRepositoryImpl,
    ): CheckDriverTutorialUseCase {
        return CheckDriverTutorialUseCase(
            dispatcher = dispatcher,
            tutorialDataSource = tutorialDataSource,
            driverDataSource = driverDataSource
        )
    }

    /**
     * Takes the same two inputs as the tutorial info and skip providers. Each of the three is a
     * separate binding keyed by its own return type, so the providers do not conflict.
     */
    @Provides
    fun provideSubmitTutorialUseCase(
        dispatcher: CoroutineDispatcher,
        tutorialDataSource: TutorialRepositoryImpl,
    ): SubmitTutorialUseCase {
        return SubmitTutorialUseCase(
            dispatcher = dispatcher,
            tutorialDataSource = tutorialDataSource,
        )
    }

    /**
     * Named arguments map the provider's parameters onto the constructor. Renaming a parameter
     * here is harmless, but renaming the constructor parameter would break compilation.
     */
    @Provides
    fun provideSkipTutorialUseCase(
        dispatcher: CoroutineDispatcher,
        tutorialDataSource: TutorialRepositoryImpl,
    ): SkipTutorialUseCase {
        return SkipTutorialUseCase(
            dispatcher = dispatcher,
            tutorialDataSource = tutorialDataSource,
        )
    }

    /**
     * The arguments are positional, so they must follow the constructor's order: dispatcher, then
     * LoginRepository, then the concrete DriverRepositoryImpl rather than the DriverRepository
     * interface key.
     */
    @Provides
    fun providesRequestOtpUseCase(
        dispatcher: CoroutineDispatcher,
        loginRepository: LoginRepository,
        driverRepository: DriverRepositoryImpl
    ): RequestOtpUseCase {
        return RequestOtpUseCase(dispatcher, loginRepository, driverRepository)
    }

    /**
     * The LoginRepository binding arrives under the parameter name loginDataSource. Dagger ignores
     * parameter names, so only the declared type decides which binding is injected.
     */
    @Provides
    fun provideCheckIdentifierUseCase(
        dispatcher: CoroutineDispatcher,
        loginDataSource: LoginRepository,
    ): CheckIdentifierUseCase {
        return CheckIdentifierUseCase(dispatcher, loginDataSource)
    }

    /**
     * This provider and the next two all take OblaVoService under the parameter name
     * signUpRepository. The provider function names differ from the returned types, and Dagger
     * goes only by the type.
     */
    @Provides
    fun providesCheckOblaVoAvailableUseCase(
        dispatcher: CoroutineDispatcher,
        signUpRepository: OblaVoService
    ): OblaVoAvailabilityUseCase {
        return OblaVoAvailabilityUseCase(dispatcher, signUpRepository)
    }

    /**
     * Shares its OblaVoService input with the availability and personal-info providers. Whether
     * those receive the same service object depends on how OblaVoService itself is bound.
     */
    @Provides
    fun providesGetOblaVoAuthoriseUriUseCase(
        dispatcher: CoroutineDispatcher,
        signUpRepository: OblaVoService
    ): OblaVoAuthoriseUseCase {
        return OblaVoAuthoriseUseCase(dispatcher, signUpRepository)
    }

    /**
     * Follows the same positional pattern as the other two OblaVo providers: the dispatcher first,
     * then the service.
     */
    @Provides
    fun providesGetOblaVoPersonalInfoUseCase(
        dispatcher: CoroutineDispatcher,
        signUpRepository: OblaVoService
    ): OblaVoPersonalInfoUseCase {
        return OblaVoPersonalInfoUseCase(dispatcher, signUpRepository)
    }

    /**
     * Both top-up deeplink providers request the concrete PaymentTopUpRepositoryImpl type, so that
     * class must be injectable in this component.
     */
    @Provides
    fun providesGetWingTopUpDeeplinkUseCase(
        dispatcher: CoroutineDispatcher,
        payRepository: PaymentTopUpRepositoryImpl
    ): WingTopUpDeeplinkUseCase {
        return WingTopUpDeeplinkUseCase(dispatcher, payRepository)
    }

    /**
     * Mirrors the previous provider with the same two inputs. Each deeplink use case is a distinct
     * binding keyed by its own return type.
     */
    @Provides
    fun providesGetAbaPayTopUpDeeplinkUseCase(
        dispatcher: CoroutineDispatcher,
        payRepository: PaymentTopUpRepositoryImpl
    ): AbaPayTopUpDeeplinkUseCase {
        return AbaPayTopUpDeeplinkUseCase(dispatcher, payRepository)
    }

    /**
     * Composes two use cases provided in this module, UpdateRideUseCase from
     * provideUpdateRideUseCase and RideBalanceUseCase from providesGetBalanceForRideUseCase.
     * Because nothing is scoped, one injection builds three objects: this use case plus one new
     * instance of each dependency. A ViewModel that also injects RideBalanceUseCase directly holds
     * a different instance from the one inside this use case.
     */
    @Provides
    fun provideReportQrPaymentUseCase(
        dispatcher: CoroutineDispatcher,
        updateRideUseCase: UpdateRideUseCase,
        getBalanceForRideUseCase: RideBalanceUseCase,
    ): ReportQrPaymentUseCase {
        return ReportQrPaymentUseCase(dispatcher, updateRideUseCase, getBalanceForRideUseCase)
    }

    /**
     * Depends on RideBalanceUseCase, which providesGetBalanceForRideUseCase builds, so one
     * injection creates two objects. The payment data source is the same concrete
     * PaymentTopUpRepositoryImpl type that the deeplink providers use.
     */
    @Provides
    fun provideCheckQrPaymentStatusUseCase(
        dispatcher: CoroutineDispatcher,
        payDataSource: PaymentTopUpRepositoryImpl,
        getBalanceForRideUseCase: RideBalanceUseCase,
    ): CheckQrPaymentStatusUseCase {
        return CheckQrPaymentStatusUseCase(dispatcher, payDataSource, getBalanceForRideUseCase)
    }

    /**
     * Combines three sources: LoginRepository, the concrete DriverRepositoryImpl and
     * LocationRepository. The positional arguments must follow the constructor's order.
     */
    @Provides
    fun providesGetAvailableCountryInfoUseCase(
        dispatcher: CoroutineDispatcher,
        loginRepository: LoginRepository,
        driverRepository: DriverRepositoryImpl,
        locationRepository: LocationRepository,
    ): GetAvailableCountryUseCase {
        return GetAvailableCountryUseCase(
            dispatcher,
            loginRepository,
            driverRepository,
            locationRepository,
        )
    }

    /**
     * The expression body leaves the return type to inference, so the binding key is whatever type
     * the constructor call produces, here IsDriverSignedUseCase. Changing that expression would
     * quietly change the bound type. This provider requests the DriverRepository interface key,
     * not DriverRepositoryImpl.
     */
    @Provides
    fun providesCheckSignedUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository
    ) =
        IsDriverSignedUseCase(
            dispatcher,
            driverRepository
        )

    /**
     * Like the previous provider, the return type is inferred from the constructor call, and the
     * DriverRepository interface key is requested.
     */
    @Provides
    fun providesGetUserPersonalInfoUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository
    ) =
        GetUserPersonalInfoUseCase(
            dispatcher,
            driverRepository
        )

    /**
     * This provider and the five after it share one shape: an inferred return type, named
     * arguments, and the DriverRepository interface key from the domain package.
     */
    @Provides
    fun providesGetWithholdingTaxCertificateUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository
    ) =
        GetWithholdingTaxCertificateUseCase(
            dispatcher = dispatcher,
            driverRepository = driverRepository
        )

    /**
     * The binding key is DownloadWithholdingTaxCertificateUseCase, inferred from the constructor
     * call. It is separate from the get and send-email bindings even though all three take
     * identical inputs.
     */
    @Provides
    fun providesDownloadWithholdingTaxCertificateUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository
    ) =
        DownloadWithholdingTaxCertificateUseCase(
            dispatcher = dispatcher,
            driverRepository = driverRepository
        )

    /**
     * Completes the withholding-tax trio with the same two inputs. Each injection gets its own
     * instance.
     */
    @Provides
    fun providesSendEmailWithholdingTaxCertificateUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository
    ) =
        SendEmailWithholdingTaxCertificateUseCase(
            dispatcher = dispatcher,
            driverRepository = driverRepository
        )

    /**
     * Begins the business-cooperation-agreement trio, which mirrors the withholding-tax providers
     * above.
     */
    @Provides
    fun providesGetBusinessCooperationAgreementUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository
    ) =
        GetBusinessCooperationAgreementUseCase(
            dispatcher = dispatcher,
            driverRepository = driverRepository
        )

    /**
     * Each of these inferred-type providers must produce a type that no other provider in the
     * component returns, or Dagger reports a duplicate binding.
     */
    @Provides
    fun providesDownloadBusinessCooperationAgreementUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository
    ) =
        DownloadBusinessCooperationAgreementUseCase(
            dispatcher = dispatcher,
            driverRepository = driverRepository
        )

    /**
     * The last of the six providers that pass named dispatcher and driverRepository arguments to
     * domain-package use cases.
     */
    @Provides
    fun providesSendEmailBusinessCooperationAgreementUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository
    ) =
        SendEmailBusinessCooperationAgreementUseCase(
            dispatcher = dispatcher,
            driverRepository = driverRepository
        )

    /**
     * Reads from OrderRepository, the source that most ride-related providers in this module
     * request.
     */
    @Provides
    fun provideGetRideUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository
    ): GetRideUseCase {
        return GetRideUseCase(dispatcher, orderRepository)
    }

    /**
     * Builds the timer flow use case from TrueTimeDataSource. provideRideTimerUseCase passes the
     * same two named inputs to a different type, RideTimerUseCase, and the two are separate
     * bindings.
     */
    @Provides
    fun provideGetTimerFlowUseCase(
        dispatcher: CoroutineDispatcher,
        trueTimeDataSource: TrueTimeDataSource
    ): GetTimerFlowUseCase {
        return GetTimerFlowUseCase(
            dispatcher = dispatcher,
            trueTimeDataSource = trueTimeDataSource
        )
    }

    /**
     * Gathers four sources. The named arguments map the provider's parameter names onto different
     * constructor names: deliveryRepository goes to deliveryDataSource and the DriverApiImpl goes
     * to dispatchDataSource. Because the arguments are named, reordering the constructor cannot
     * swap them silently.
     */
    @Provides
    fun provideGetDriverInitialInfoUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        deliveryRepository: DeliveryRepository,
        dispatchDataSource: DriverApiImpl,
        rideDataSource: OrderRepository
    ): GetDriverInitialInfoUseCase {
        return GetDriverInitialInfoUseCase(
            dispatcher = dispatcher,
            driverDataSource = driverDataSource,
            deliveryDataSource = deliveryRepository,
            dispatchDataSource = dispatchDataSource,
            rideDataSource = rideDataSource
        )
    }

    /**
     * The provider's name refers to auto-accept state, and the bound type is
     * GetAutoAcceptUiStateUseCase. Only the type matters to Dagger.
     */
    @Provides
    fun provideGetAutoAcceptStateUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): GetAutoAcceptUiStateUseCase {
        return GetAutoAcceptUiStateUseCase(dispatcher = dispatcher, driverDataSource = driverDataSource)
    }

    /**
     * Takes the concrete DriverRepositoryImpl, so the login use case and the many driver providers
     * here request the same binding key.
     */
    @Provides
    fun provideLoginUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl,
    ): LoginUseCase {
        return LoginUseCase(
            dispatcher,
            driverRepository
        )
    }

    /**
     * The function is named for editing a driver model, but the binding it supplies is
     * UpdateDriverUseCase. An explicit return type with an expression body fixes the key
     * regardless of how the expression changes.
     */
    @Provides
    fun providesEditDriverModelUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): UpdateDriverUseCase = UpdateDriverUseCase(
        dispatcher = dispatcher,
        driverDataSource = driverDataSource
    )

    /**
     * Uses the same explicit-type expression style as the provider above, with named arguments.
     */
    @Provides
    fun providesCheckDriverApprovedUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): CheckDriverIsApprovedUseCase = CheckDriverIsApprovedUseCase(
        dispatcher = dispatcher,
        driverDataSource = driverDataSource
    )

    /**
     * Depends on GetDriverDocumentUseCase, which providesGetDocumentUseCase supplies. That type is
     * not GetDriverDocumentUseCase2, which is a separate binding, so one injection here builds two
     * objects.
     */
    @Provides
    fun providesCheckDocumentCompletedUseCase(
        dispatcher: CoroutineDispatcher,
        getDocumentUseCase: GetDriverDocumentUseCase
    ): CheckDocumentCompletedUseCase = CheckDocumentCompletedUseCase(
        dispatcher = dispatcher,
        getDocumentUseCase = getDocumentUseCase
    )

    /**
     * Draws only on DriverRepositoryImpl. The explicit return type keeps the binding key stable.
     */
    @Provides
    fun providesGetEmergencyNumberUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): EmergencyNumberUseCase = EmergencyNumberUseCase(
        dispatcher = dispatcher,
        driverDataSource = driverDataSource
    )

    /**
     * Composes SupportEmailUseCase, which providesGetSupportEmailUseCase builds, and also takes
     * AppResources directly. The two AppResources references come from the same binding key, and
     * each injection creates a new SupportEmailUseCase.
     */
    @Provides
    fun providesCheckDriverStatusFroSideMenuUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl,
        getSupportEmailUseCase: SupportEmailUseCase,
        resourceProvider: AppResources,
    ): CheckDriverStatusUnapprovedUseCase = CheckDriverStatusUnapprovedUseCase(
        dispatcher = dispatcher,
        driverDataSource = driverRepository,
        getSupportEmailUseCase = getSupportEmailUseCase,
        resourceProvider = resourceProvider
    )

    /**
     * Needs both ride and driver data, so it takes OrderRepository together with
     * DriverRepositoryImpl.
     */
    @Provides
    fun providesFinishRideUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
        driverDataSource: DriverRepositoryImpl
    ): FinishRideUseCase = FinishRideUseCase(
        dispatcher = dispatcher,
        rideDataSource = rideDataSource,
        driverDataSource = driverDataSource
    )

    /**
     * The logger is passed under the constructor name driverEventLogger, and the ride repository
     * under orderDataSource. This use case is one of several here that receive DriverEventLogger.
     */
    @Provides
    fun provideReviewRideUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
        logger: DriverEventLogger,
    ): ReviewRideUseCase = ReviewRideUseCase(
        dispatcher = dispatcher,
        orderDataSource = rideDataSource,
        driverEventLogger = logger,
    )

    /**
     * Unlike the review provider above, this one takes no logger, only the dispatcher and
     * OrderRepository, passed by position.
     */
    @Provides
    fun provideSkipRideReviewUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ): SkipRideReviewUseCase {
        return SkipRideReviewUseCase(dispatcher, rideDataSource)
    }

    /**
     * The function is named for a declaration state, but the binding key is
     * HealthDeclarationUseCase. Its confirm counterpart below takes identical inputs.
     */
    @Provides
    fun providesGetDailyHealthDeclarationStateUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl,
    ): HealthDeclarationUseCase = HealthDeclarationUseCase(
        dispatcher = dispatcher,
        driverDataSource = driverRepository,
    )

    /**
     * Shares the DriverRepositoryImpl input with the state provider above. Each one is a distinct
     * binding keyed by its own return type.
     */
    @Provides
    fun providesConfirmDailyHealthDeclarationRequestUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl,
    ): ConfirmDailyHealthDeclarationUseCase = ConfirmDailyHealthDeclarationUseCase(
        dispatcher = dispatcher,
        driverDataSource = driverRepository,
    )

    /**
     * The review-tag and my-rate use cases both read from RateRepositoryImpl.
     * DriverTodayInfoUseCase requests that source too.
     */
    @Provides
    fun provideGetReviewTagsUseCase(
        dispatcher: CoroutineDispatcher,
        rateDataSource: RateRepositoryImpl
    ): ReviewTagUseCase {
        return ReviewTagUseCase(dispatcher, rateDataSource)
    }

    /**
     * The arguments are positional, so they follow the constructor's order of dispatcher, then the
     * rate source.
     */
    @Provides
    fun provideGetMyRateUseCase(
        dispatcher: CoroutineDispatcher,
        rateDataSource: RateRepositoryImpl,
    ): MyRateUseCase {
        return MyRateUseCase(dispatcher, rateDataSource)
    }

    /**
     * Draws only on DriverRepositoryImpl.
     */
    @Provides
    fun providesGetWeeklyHistoryInfoUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): GetWeeklyHistoryInfoUseCase {
        return GetWeeklyHistoryInfoUseCase(dispatcher, driverDataSource)
    }

    /**
     * The named arguments map balanceRepository to balanceDataSource and driverRepository to
     * driverDataSource.
     */
    @Provides
    fun providesGetBalanceInfoUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
        driverRepository: DriverRepositoryImpl,
    ): GetBalanceInfoUseCase {
        return GetBalanceInfoUseCase(
            dispatcher = dispatcher,
            balanceDataSource = balanceRepository,
            driverDataSource = driverRepository
        )
    }

    /**
     * The arguments are positional: the balance source first, then the driver source. The
     * monthly-info provider below uses the same order.
     */
    @Provides
    fun providesGetCpfConfigUseCase(
        dispatcher: CoroutineDispatcher,
        balanceDataSource: BalanceRepositoryImpl,
        driverDataSource: DriverRepositoryImpl,
    ): GetCpfConfigUseCase {
        return GetCpfConfigUseCase(dispatcher, balanceDataSource, driverDataSource)
    }

    /**
     * Mirrors the config provider's inputs and order. The two are separate bindings.
     */
    @Provides
    fun providesGetCpfMonthlyInfoUseCase(
        dispatcher: CoroutineDispatcher,
        balanceDataSource: BalanceRepositoryImpl,
        driverDataSource: DriverRepositoryImpl,
    ): GetCpfMonthlyInfoUseCase {
        return GetCpfMonthlyInfoUseCase(dispatcher, balanceDataSource, driverDataSource)
    }

    /**
     * Only the balance repository is needed, with no driver data.
     */
    @Provides
    fun providesGetLoanInfoUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
    ): LoanInfoUseCase {
        return LoanInfoUseCase(dispatcher, balanceRepository)
    }

    /**
     * This provider and the next two form the opt-in, opt-out and description set, all built from
     * BalanceRepositoryImpl alone.
     */
    @Provides
    fun providesOptInIrasUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
    ): OptInIrasUseCase {
        return OptInIrasUseCase(
            dispatcher,
            balanceRepository,
        )
    }

    /**
     * Same two inputs as the opt-in provider, bound under a different type.
     */
    @Provides
    fun providesOptOutIrasUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
    ): OptOutIrasUseCase {
        return OptOutIrasUseCase(dispatcher, balanceRepository)
    }

    /**
     * Completes the set of three use cases built from BalanceRepositoryImpl alone.
     */
    @Provides
    fun providesGetIrasDescriptionUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
    ): GetIrasDescriptionUseCase {
        return GetIrasDescriptionUseCase(dispatcher, balanceRepository)
    }

    /**
     * This binding is consumed within this module by ReportQrPaymentUseCase and
     * CheckQrPaymentStatusUseCase, as well as by anything that injects it directly. Since it is
     * unscoped, each of those consumers receives its own instance.
     */
    @Provides
    fun providesGetBalanceForRideUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
        driverRepository: DriverRepositoryImpl,
    ): RideBalanceUseCase {
        return RideBalanceUseCase(dispatcher, balanceRepository, driverRepository)
    }

    /**
     * Takes the balance source alone. The cash-out maintenance provider below is built the same
     * way.
     */
    @Provides
    fun providesCheckTopUpMaintenanceUseCase(
        dispatcher: CoroutineDispatcher,
        balanceDataSource: BalanceRepositoryImpl,
    ): CheckTopUpMaintenanceUseCase {
        return CheckTopUpMaintenanceUseCase(dispatcher, balanceDataSource)
    }

    /**
     * Separate binding from the top-up check despite identical inputs.
     */
    @Provides
    fun providesCheckCashOutMaintenanceUseCase(
        dispatcher: CoroutineDispatcher,
        balanceDataSource: BalanceRepositoryImpl,
    ): CheckCashOutMaintenanceUseCase {
        return CheckCashOutMaintenanceUseCase(dispatcher, balanceDataSource)
    }

    /**
     * Needs both balance and driver data. providesResetLackOfBalanceAlertUseCase builds its use
     * case from the same two inputs.
     */
    @Provides
    fun providesCheckBalanceForCashRideUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
        driverRepository: DriverRepositoryImpl,
    ): CheckLackOfBalanceForCashRideUseCase {
        return CheckLackOfBalanceForCashRideUseCase(dispatcher, balanceRepository, driverRepository)
    }

    /**
     * The expression body has an explicit return type, so the binding key cannot change by
     * accident. The positional order is order repository, then driver repository.
     */
    @Provides
    fun provideAcceptRideUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
        driverRepository: DriverRepositoryImpl
    ): AcceptRideUseCase = AcceptRideUseCase(dispatcher, orderRepository, driverRepository)

    /**
     * Adds DriverEventLogger as the fourth positional argument after the two repositories.
     */
    @Provides
    fun providesDispatchJobConfirmUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
        driverRepository: DriverRepositoryImpl,
        logger: DriverEventLogger,
    ): DispatchJobConfirmUseCase {
        return DispatchJobConfirmUseCase(dispatcher, orderRepository, driverRepository, logger)
    }

    /**
     * Checks dispatch confirmation using OrderRepository alone.
     */
    @Provides
    fun providesCheckDispatchRideConfirmedUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository
    ): IsDispatchRideConfirmedUseCase = IsDispatchRideConfirmedUseCase(dispatcher, orderRepository)

    /**
     * This admin-ride check and the wait provider below read from DeliveryRepository rather than
     * OrderRepository.
     */
    @Provides
    fun provideCheckAdminRideConfirmUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryRepository: DeliveryRepository
    ): CheckAdminRideConfirmUseCase = CheckAdminRideConfirmUseCase(dispatcher, deliveryRepository)

    /**
     * Shares DeliveryRepository with the admin confirm check above. Each use case is its own
     * binding.
     */
    @Provides
    fun provideWaitAdminRideCheckUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryRepository: DeliveryRepository
    ): WaitAdminRideCheckUseCase = WaitAdminRideCheckUseCase(dispatcher, deliveryRepository)

    /**
     * Takes the dispatcher and OrderRepository only.
     */
    @Provides
    fun providesRejectRideUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository
    ): RejectRideUseCase = RejectRideUseCase(dispatcher, orderRepository)

    /**
     * Takes the dispatcher and OrderRepository only, like the reject provider above.
     */
    @Provides
    fun providePreFraudsCheckUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository
    ): PreFraudsCheckUseCase = PreFraudsCheckUseCase(dispatcher, orderRepository)

    /**
     * Supplies NearbyRidesUseCase2, the type InitSplashDataUseCase requests as
     * getNearbyRidesUseCase. It is a separate binding from NearbyRidesUseCase even though both
     * take the same three inputs.
     */
    @Provides
    fun providesGetNearbyRidesUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
        driverRepository: DriverRepositoryImpl,
    ): NearbyRidesUseCase2 {
        return NearbyRidesUseCase2(dispatcher, orderRepository, driverRepository)
    }

    /**
     * The cancel-warning check and cancel use case below both take OrderRepository alone.
     */
    @Provides
    fun provideCheckCancelWarningUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
    ): CheckCancelWarningUseCase {
        return CheckCancelWarningUseCase(dispatcher, orderRepository)
    }

    /**
     * Shares OrderRepository with the warning check. Each of the two is unscoped.
     */
    @Provides
    fun provideCancelRideUseCaseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
    ): CancelRideUseCase {
        return CancelRideUseCase(dispatcher, orderRepository)
    }

    /**
     * The function name says async, but the binding key is NearbyRidesUseCase. Swapping the return
     * type with the provider above would change which use case the splash initialisation receives.
     */
    @Provides
    fun providesGetAsyncNearbyRidesUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
        driverRepository: DriverRepositoryImpl,
    ): NearbyRidesUseCase {
        return NearbyRidesUseCase(dispatcher, orderRepository, driverRepository)
    }

    /**
     * The function name mentions an optional update popup, but the bound type is
     * UpdatePopupIgnoreTimeUseCase, built from DriverRepositoryImpl.
     */
    @Provides
    fun providesSetOptionalUpdatePopupIgnoreTimeUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): UpdatePopupIgnoreTimeUseCase {
        return UpdatePopupIgnoreTimeUseCase(dispatcher, driverDataSource)
    }

    /**
     * Region validity comes from the driver data source alone.
     */
    @Provides
    fun provideCheckDriverRegionUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): CheckDriverRegionValidUseCase {
        return CheckDriverRegionValidUseCase(dispatcher, driverDataSource)
    }

    /**
     * Built the same way as the region check, from DriverRepositoryImpl.
     */
    @Provides
    fun providesCheckEmergencyContactRequiredUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): CheckEmergencyContactRequiredUseCase {
        return CheckEmergencyContactRequiredUseCase(dispatcher, driverDataSource)
    }

    /**
     * Route retrieval here reads OrderRepository, while CreateRouteUseCase and
     * RoutePolyLineUseCase read DeliveryRepository.
     */
    @Provides
    fun providesGetRouteUseCase(
        dispatcher: CoroutineDispatcher,
        orderDataSource: OrderRepository,
    ): GetRouteUseCase {
        return GetRouteUseCase(dispatcher, orderDataSource)
    }

    /**
     * Takes the balance source alone. WalletTransferUseCase below takes the driver repository
     * instead.
     */
    @Provides
    fun providesGetTopUpWalletUseCase(
        dispatcher: CoroutineDispatcher,
        balanceDataSource: BalanceRepositoryImpl
    ): TopUpWalletUseCase {
        return TopUpWalletUseCase(dispatcher, balanceDataSource)
    }

    /**
     * The return type is inferred from the constructor call, so the key is WalletTransferUseCase.
     * Its only data input is DriverRepositoryImpl, not the balance repository.
     */
    @Provides
    fun providesRequestTransferUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl
    ) =
        WalletTransferUseCase(
            dispatcher,
            driverRepository
        )


    /**
     * The function is named for paging, but the binding is GetBalanceHistoryUseCase, built from
     * BalanceRepositoryImpl.
     */
    @Provides
    fun providesBalanceHistoryPagingUseCase(
        dispatcher: CoroutineDispatcher,
        balanceDataSource: BalanceRepositoryImpl,
    ): GetBalanceHistoryUseCase {
        return GetBalanceHistoryUseCase(dispatcher, balanceDataSource)
    }

    /**
     * This provider and the next three all take CarRentalApi under the parameter name
     * documentRepository. Each returns a different type, so they coexist.
     */
    @Provides
    fun provideCheckBookingConfirmationNumberUseCase(
        dispatcher: CoroutineDispatcher,
        documentRepository: CarRentalApi
    ): CheckBookingConfirmationNumberUseCase {
        return CheckBookingConfirmationNumberUseCase(dispatcher, documentRepository)
    }

    /**
     * The binding key is HourlyRentalUpdateUseCase. The function name's Request prefix has no
     * effect on it.
     */
    @Provides
    fun provideRequestHourlyRentalUpdateUseCase(
        dispatcher: CoroutineDispatcher,
        documentRepository: CarRentalApi
    ): HourlyRentalUpdateUseCase {
        return HourlyRentalUpdateUseCase(dispatcher, documentRepository)
    }

    /**
     * Shares CarRentalApi with the other booking providers.
     */
    @Provides
    fun provideCancelTribeBookingUseCase(
        dispatcher: CoroutineDispatcher,
        documentRepository: CarRentalApi
    ): CancelTribeBookingUseCase {
        return CancelTribeBookingUseCase(dispatcher, documentRepository)
    }

    /**
     * Completes the four use cases built from CarRentalApi.
     */
    @Provides
    fun provideSyncTribeBookingUseCase(
        dispatcher: CoroutineDispatcher,
        documentRepository: CarRentalApi
    ): SyncTribeBookingUseCase {
        return SyncTribeBookingUseCase(dispatcher, documentRepository)
    }

    /**
     * This provider and the next three manage the failed-message list through OrderRepository.
     * Each is a separate unscoped binding.
     */
    @Provides
    fun provideGetFailedMessageListUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ): GetFailedMessageListUseCase {
        return GetFailedMessageListUseCase(dispatcher, rideDataSource)
    }

    /**
     * Same inputs as the list getter. Consumers holding different use cases share only what
     * OrderRepository itself keeps.
     */
    @Provides
    fun provideAddFailedMessageUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ): AddFailedMessageUseCase {
        return AddFailedMessageUseCase(dispatcher, rideDataSource)
    }

    /**
     * Clears the list through the same OrderRepository key as the add and get providers.
     */
    @Provides
    fun provideClearFailedMessageListUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ): ClearFailedMessageListUseCase {
        return ClearFailedMessageListUseCase(dispatcher, rideDataSource)
    }

    /**
     * Removes a single list item, again through OrderRepository.
     */
    @Provides
    fun provideDeleteFailedMessageListItemUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ): DeleteFailedMessageListItemUseCase {
        return DeleteFailedMessageListItemUseCase(dispatcher, rideDataSource)
    }

    /**
     * Chat-message saving also goes through OrderRepository.
     */
    @Provides
    fun provideSaveRideChatMessageUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ): SaveRideChatMessageUseCase {
        return SaveRideChatMessageUseCase(dispatcher, rideDataSource)
    }

    /**
     * The proxy phone lookup goes through OrderRepository.
     */
    @Provides
    fun provideGetProxyPhoneUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ): GetProxyPhoneUseCase {
        return GetProxyPhoneUseCase(dispatcher, rideDataSource)
    }

    /**
     * Saving takes DriverRepositoryImpl, while the duplicate check below takes the
     * DriverRepository interface key. Whether they reach the same object depends on how those two
     * keys are bound.
     */
    @Provides
    fun providesSaveLastChatPushMessageUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): SaveLastChatPushMessageUseCase {
        return SaveLastChatPushMessageUseCase(dispatcher, driverDataSource)
    }

    /**
     * Requests the domain DriverRepository interface, unlike the save provider above.
     */
    @Provides
    fun providesValidLastChatPushMessageDuplicateUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository,
    ): ValidLastChatPushMessageDuplicateUseCase {
        return ValidLastChatPushMessageDuplicateUseCase(dispatcher, driverRepository)
    }

    /**
     * The function is named for lists, but the binding key is AddRecentLocation. The fetch and
     * delete providers below return GetRecentLocationList and DeleteRecentLocation.
     */
    @Provides
    fun providesAddRecentListUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): AddRecentLocation {
        return AddRecentLocation(dispatcher, driverDataSource)
    }

    /**
     * Shares DriverRepositoryImpl with the add and delete providers.
     */
    @Provides
    fun providesFetchRecentListUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): GetRecentLocationList {
        return GetRecentLocationList(dispatcher, driverDataSource)
    }

    /**
     * Completes the recent-location trio.
     */
    @Provides
    fun providesDeleteRecentListUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): DeleteRecentLocation {
        return DeleteRecentLocation(dispatcher, driverDataSource)
    }

    /**
     * Supplies GetDriverDocumentUseCase2, which GetDocumentInfoUseCase requests as
     * getDriverDocumentUseCase. This is a different key from GetDriverDocumentUseCase, which
     * providesGetDocumentUseCase supplies.
     */
    @Provides
    fun providesGetDriverDocumentUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): GetDriverDocumentUseCase2 {
        return GetDriverDocumentUseCase2(dispatcher, driverDataSource)
    }

    /**
     * The function is named for saving change requests, yet the binding key is
     * UploadDriverDocumentUseCase. Dagger matches consumers by that type alone.
     */
    @Provides
    fun providesSaveChangeRequestsUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): UploadDriverDocumentUseCase {
        return UploadDriverDocumentUseCase(dispatcher, driverDataSource)
    }

    /**
     * Requests the DriverRepository interface key, like the other registration-certificate
     * providers further down.
     */
    @Provides
    fun providesSubmitRegistrationCertificateUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository,
    ): SubmitRegistrationCertificateUseCase {
        return SubmitRegistrationCertificateUseCase(dispatcher, driverRepository)
    }

    /**
     * Passes DriverEventLogger after the data source, by position.
     */
    @Provides
    fun providesSubmitDocumentUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        logger: DriverEventLogger,
    ): SubmitDocumentUseCase {
        return SubmitDocumentUseCase(dispatcher, driverDataSource, logger)
    }

    /**
     * The splash providers take DriverRemoteDataSource, a different key from the
     * DriverRepositoryImpl most driver providers use.
     */
    @Provides
    fun providesGetSplashInitDataStateUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRemoteDataSource,
    ): GetSplashInitDataStateUseCase {
        return GetSplashInitDataStateUseCase(dispatcher, driverDataSource)
    }

    /**
     * Composes four use cases from this module: FetchAppVersionUseCase, DriverFetchUseCase,
     * NearbyRidesUseCase2 and CheckMaintenanceUseCase. Because none is scoped, one injection
     * creates five new objects, this one plus one of each dependency. The named arguments keep
     * each dependency matched to its constructor slot.
     */
    @Provides
    fun providesInitSplashDataUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRemoteDataSource,
        fetchAppVersionUseCase: FetchAppVersionUseCase,
        getDriverUseCase: DriverFetchUseCase,
        getNearbyRidesUseCase: NearbyRidesUseCase2,
        checkMaintenanceUseCase: CheckMaintenanceUseCase,
    ): InitSplashDataUseCase {
        return InitSplashDataUseCase(
            dispatcher = dispatcher,
            driverDataSource = driverDataSource,
            fetchAppVersionUseCase = fetchAppVersionUseCase,
            getDriverUseCase = getDriverUseCase,
            getNearbyRidesUseCase = getNearbyRidesUseCase,
            checkMaintenanceUseCase = checkMaintenanceUseCase
        )
    }

    /**
     * Pairs DriverRemoteDataSource with PreferenceStore, passing them to the constructor names
     * driverDataSource and tadaPreference.
     */
    @Provides
    fun providesInitSplashAuthUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRemoteDataSource,
        tadaPreference: PreferenceStore,
    ): InitSplashAuthUseCase {
        return InitSplashAuthUseCase(
            dispatcher = dispatcher,
            driverDataSource = driverDataSource,
            tadaPreference = tadaPreference
        )
    }

    /**
     * Takes the same data source as the other splash providers.
     */
    @Provides
    fun providesCompleteSplashInitDataStateUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRemoteDataSource,
    ): CompleteSplashInitUseCase {
        return CompleteSplashInitUseCase(dispatcher, driverDataSource)
    }

    /**
     * Combines mission data, TrueTimeDataSource and PreferenceStore.
     * GetDriverMissionHistoryDetailUseCase also takes this use case, and gets its own copy.
     */
    @Provides
    fun providesGetMissionDetailUseCase(
        dispatcher: CoroutineDispatcher,
        missionDataSource: MissionRepository,
        trueTimeDataSource: TrueTimeDataSource,
        preference: PreferenceStore,
    ): GetMissionDetailUseCase {
        return GetMissionDetailUseCase(
            dispatcher = dispatcher,
            missionRepository = missionDataSource,
            trueTimeDataSource = trueTimeDataSource,
            preference = preference,
        )
    }

    /**
     * The function is named as a use case, but the binding key is
     * DriverMissionHistoryPagingSource. Being unscoped, each injection creates a fresh instance.
     */
    @Provides
    fun providesGetMissionHistoryListPageUseCase(
        dispatcher: CoroutineDispatcher,
        missionDataSource: MissionRepository,
        preference: PreferenceStore,
    ): DriverMissionHistoryPagingSource {
        return DriverMissionHistoryPagingSource(dispatcher, missionDataSource, preference)
    }

    /**
     * The positional order is mission source, time source, then preference, which differs from
     * nothing else here only by the absence of names. The constructor order governs.
     */
    @Provides
    fun providesGetMissionListUseCase(
        dispatcher: CoroutineDispatcher,
        missionDataSource: MissionRepository,
        trueTimeDataSource: TrueTimeDataSource,
        preference: PreferenceStore,
    ): GetMissionListUseCase {
        return GetMissionListUseCase(dispatcher, missionDataSource, trueTimeDataSource, preference)
    }

    /**
     * Composes GetMissionDetailUseCase and BalanceDetailUseCase from this module together with
     * DriverRepositoryImpl. One injection builds three objects: this use case, a mission detail
     * use case and a balance detail use case.
     */
    @Provides
    fun providesGetDriverMissionHistoryDetailUseCase(
        dispatcher: CoroutineDispatcher,
        getMissionDetailUseCase: GetMissionDetailUseCase,
        getBalanceDetailUseCase: BalanceDetailUseCase,
        driverDataSource: DriverRepositoryImpl,
    ): GetDriverMissionHistoryDetailUseCase {
        return GetDriverMissionHistoryDetailUseCase(
            dispatcher = dispatcher,
            missionDetailUseCase = getMissionDetailUseCase,
            balanceDetailUseCase = getBalanceDetailUseCase,
            driverDataSource = driverDataSource
        )
    }

    /**
     * This provider and the next four take IssueTicketRepositoryImpl under the parameter name
     * customerServiceRepository.
     */
    @Provides
    fun providesDeleteIssueTicketUseCase(
        dispatcher: CoroutineDispatcher,
        customerServiceRepository: IssueTicketRepositoryImpl,
    ): DeleteIssueTicketUseCase {
        return DeleteIssueTicketUseCase(dispatcher, customerServiceRepository)
    }

    /**
     * Accessibility checking shares the same issue-ticket source.
     */
    @Provides
    fun provideCheckIssueTicketAccessibilityUseCase(
        dispatcher: CoroutineDispatcher,
        customerServiceRepository: IssueTicketRepositoryImpl,
    ): CheckIssueTicketAccessibilityUseCase {
        return CheckIssueTicketAccessibilityUseCase(dispatcher, customerServiceRepository)
    }

    /**
     * Ride-specific ticket lookup, from the same repository.
     */
    @Provides
    fun providesGetRideIssueTicketUseCase(
        dispatcher: CoroutineDispatcher,
        customerServiceRepository: IssueTicketRepositoryImpl,
    ): GetRideIssueTicketUseCase {
        return GetRideIssueTicketUseCase(dispatcher, customerServiceRepository)
    }

    /**
     * The function is named for getting an issue ticket, but the binding key is
     * GetIssueTicketDetailUseCase.
     */
    @Provides
    fun providesGetIssueTicketUseCase(
        dispatcher: CoroutineDispatcher,
        customerServiceRepository: IssueTicketRepositoryImpl,
    ): GetIssueTicketDetailUseCase {
        return GetIssueTicketDetailUseCase(dispatcher, customerServiceRepository)
    }

    /**
     * The paging use case completes the group of five built on IssueTicketRepositoryImpl.
     */
    @Provides
    fun providesGetIssueTicketPageUseCase(
        dispatcher: CoroutineDispatcher,
        customerServiceRepository: IssueTicketRepositoryImpl,
    ): GetIssueTicketPagingUseCase {
        return GetIssueTicketPagingUseCase(dispatcher, customerServiceRepository)
    }

    /**
     * The function name mentions a view render model, but the binding is OrderCardRenderUseCase,
     * built from DeliveryRepository.
     */
    @Provides
    fun provideGetOrderCardViewRenderModelUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryDataSource: DeliveryRepository,
    ): OrderCardRenderUseCase {
        return OrderCardRenderUseCase(dispatcher, deliveryDataSource)
    }

    /**
     * Route creation reads from DeliveryRepository, unlike GetRouteUseCase, which reads
     * OrderRepository.
     */
    @Provides
    fun provideCreateRouteUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryRepository: DeliveryRepository
    ): CreateRouteUseCase {
        return CreateRouteUseCase(dispatcher, deliveryRepository)
    }

    /**
     * The ETA pair takes OrderRepository under the name localRideDataSource. Only the type decides
     * injection.
     */
    @Provides
    fun provideIsEtaMessageChosenUseCase(
        dispatcher: CoroutineDispatcher,
        localRideDataSource: OrderRepository
    ): IsEtaMessageChosenUseCase {
        return IsEtaMessageChosenUseCase(dispatcher, localRideDataSource)
    }

    /**
     * Shares OrderRepository with the choice check above.
     */
    @Provides
    fun provideAddEtaMessageForRideUseCase(
        dispatcher: CoroutineDispatcher,
        localRideDataSource: OrderRepository
    ): AddEtaMessageForRideUseCase {
        return AddEtaMessageForRideUseCase(dispatcher, localRideDataSource)
    }

    /**
     * Passes four positional arguments: dispatcher, delivery source, driver source, then logger.
     */
    @Provides
    fun provideFinishDeliveryRideUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryDataSource: DeliveryRepository,
        driverDataSource: DriverRepositoryImpl,
        eventLogger: DriverEventLogger,
    ): FinishDeliveryRideUseCase {
        return FinishDeliveryRideUseCase(
            dispatcher,
            deliveryDataSource,
            driverDataSource,
            eventLogger,
        )
    }

    /**
     * UpdateRideUseCase is also consumed inside this module by ReportQrPaymentUseCase.
     * DeprecatedUpdateRideUseCase below is a separate type with the same inputs.
     */
    @Provides
    fun provideUpdateRideUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository
    ): UpdateRideUseCase {
        return UpdateRideUseCase(dispatcher, orderRepository)
    }

    /**
     * Kept as its own binding. Consumers that request UpdateRideUseCase never receive this one.
     */
    @Provides
    fun provideDeprecatedUpdateRideUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository
    ): DeprecatedUpdateRideUseCase {
        return DeprecatedUpdateRideUseCase(dispatcher, orderRepository)
    }

    /**
     * The function is named for a safety URI, but the binding key is CreateSafetyFaqUriUseCase. It
     * takes DriverRepositoryImpl, whereas CreateSupportUriUseCase below takes the DriverRepository
     * interface.
     */
    @Provides
    fun provideGetSafetyUriUseCase(
        dispatcher: CoroutineDispatcher,
        locationRepository: LocationRepository,
        driverRepository: DriverRepositoryImpl,
    ): CreateSafetyFaqUriUseCase {
        return CreateSafetyFaqUriUseCase(
            dispatcher,
            locationRepository,
            driverRepository
        )
    }

    /**
     * The arguments go to the constructor in the order driver, location, policy, which differs
     * from the order of the provider's parameters. Only the constructor's order matters for
     * positional arguments.
     */
    @Provides
    fun provideGetSupportContentUriUseCase(
        dispatcher: CoroutineDispatcher,
        locationRepository: LocationRepository,
        policyRepository: PolicyRepository,
        driverRepository: DriverRepository,
    ): CreateSupportUriUseCase {
        return CreateSupportUriUseCase(
            dispatcher,
            driverRepository,
            locationRepository,
            policyRepository
        )
    }

    /**
     * Passes location before policy. GetPolicyListUseCase below passes them the other way round,
     * each following its own constructor.
     */
    @Provides
    fun provideGetPolicyUriUseCase(
        dispatcher: CoroutineDispatcher,
        locationRepository: LocationRepository,
        policyRepository: PolicyRepository,
    ): GetPolicyUriUseCase {
        return GetPolicyUriUseCase(dispatcher, locationRepository, policyRepository)
    }

    /**
     * Passes policyRepository before locationRepository by position, matching this constructor
     * rather than GetPolicyUriUseCase's.
     */
    @Provides
    fun provideGetPolicyListUseCase(
        dispatcher: CoroutineDispatcher,
        locationRepository: LocationRepository,
        policyRepository: PolicyRepository,
    ): GetPolicyListUseCase {
        return GetPolicyListUseCase(dispatcher, policyRepository, locationRepository)
    }

    /**
     * The nonce and forgery-check use cases both take PlayIntegrityApiImpl under the name
     * forgeryDataSource.
     */
    @Provides
    fun provideGetNonceUseCase(
        dispatcher: CoroutineDispatcher,
        forgeryDataSource: PlayIntegrityApiImpl
    ): GetNonceUseCase {
        return GetNonceUseCase(dispatcher, forgeryDataSource)
    }

    /**
     * Shares its data source type with GetNonceUseCase. Each is created fresh per injection.
     */
    @Provides
    fun provideCheckForgeryUseCase(
        dispatcher: CoroutineDispatcher,
        forgeryDataSource: PlayIntegrityApiImpl
    ): CheckForgeryUseCase {
        return CheckForgeryUseCase(dispatcher, forgeryDataSource)
    }

    /**
     * Tooltip visibility is read from the driver data source alone.
     */
    @Provides
    fun providesGetAdToggleTooltipVisibleUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): GetAdToggleTooltipVisibleUseCase {
        return GetAdToggleTooltipVisibleUseCase(dispatcher, driverDataSource)
    }

    /**
     * Combines driver data with DriverApiImpl. SetPreferenceTooltipInvisibleUseCase also takes
     * this use case as a dependency.
     */
    @Provides
    fun providesGetPreferenceTooltipVisibilityUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        dispatchDataSource: DriverApiImpl,
    ): GetPreferenceTooltipVisibilityUseCase {
        return GetPreferenceTooltipVisibilityUseCase(dispatcher, driverDataSource, dispatchDataSource)
    }

    /**
     * Takes GetPreferenceTooltipVisibilityUseCase as its third argument, so one injection builds
     * two objects. The getter inside is not the same instance as one a ViewModel injects
     * separately.
     */
    @Provides
    fun providesSetPreferenceTooltipInvisibleUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        getPreferenceTooltipVisibilityUseCase: GetPreferenceTooltipVisibilityUseCase,
    ): SetPreferenceTooltipInvisibleUseCase {
        return SetPreferenceTooltipInvisibleUseCase(
            dispatcher,
            driverDataSource,
            getPreferenceTooltipVisibilityUseCase
        )
    }

    /**
     * Built like the ad tooltip provider, from DriverRepositoryImpl.
     */
    @Provides
    fun providesGetOnlineToggleTooltipVisibleUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): GetOnlineToggleTooltipVisibleUseCase {
        return GetOnlineToggleTooltipVisibleUseCase(dispatcher, driverDataSource)
    }

    /**
     * Also consumed by InitSplashDataUseCase. The arguments are positional: driver source, then
     * preference.
     */
    @Provides
    fun providesFetchAppVersionUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        preference: PreferenceStore,
    ): FetchAppVersionUseCase {
        return FetchAppVersionUseCase(dispatcher, driverDataSource, preference)
    }

    /**
     * Needs both driver and inbox data.
     */
    @Provides
    fun providesGetBannerUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        inboxDataSource: InboxRepositoryImpl
    ): GetBannerUseCase {
        return GetBannerUseCase(dispatcher, driverDataSource, inboxDataSource)
    }

    /**
     * Takes DriverRemoteDataSource, as GetNewsUseCase and GetNewsDetailUseCase do, while
     * GetBannerUseCase takes DriverRepositoryImpl.
     */
    @Provides
    fun providesGetInboxInfoUseCase(
        dispatcher: CoroutineDispatcher,
        inboxDataSource: InboxRepositoryImpl,
        driverDataSource: DriverRemoteDataSource
    ): GetInboxInfoUseCase {
        return GetInboxInfoUseCase(dispatcher, inboxDataSource, driverDataSource)
    }

    /**
     * Takes MissionRepository alone.
     */
    @Provides
    fun providesUpdateFeaturedMissionUseCase(
        dispatcher: CoroutineDispatcher,
        missionDataSource: MissionRepository,
    ): UpdateFeaturedMissionUseCase {
        return UpdateFeaturedMissionUseCase(dispatcher, missionDataSource)
    }

    /**
     * The function is named for a featured mission, but the binding key is
     * GetRollingContentUseCase. Its five inputs are passed by name, including PriceFormatter,
     * which ReservationJobSearch also uses.
     */
    @Provides
    fun providesGetFeaturedMissionUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        missionDataSource: MissionRepository,
        inboxDataSource: InboxRepositoryImpl,
        priceFormatter: PriceFormatter,
    ): GetRollingContentUseCase {
        return GetRollingContentUseCase(
            dispatcher = dispatcher,
            driverDataSource = driverDataSource,
            missionDataSource = missionDataSource,
            inboxDataSource = inboxDataSource,
            priceFormatter = priceFormatter
        )
    }

    /**
     * The function is named for getting a config, but the binding key is
     * FetchDeliveryConfigUseCase.
     */
    @Provides
    fun providesGetDeliveryConfigUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryDataSource: DeliveryRepository,
    ): FetchDeliveryConfigUseCase {
        return FetchDeliveryConfigUseCase(
            dispatcher,
            deliveryDataSource
        )
    }

    /**
     * Takes both DriverRepositoryImpl and DriverApiImpl, passed by position.
     */
    @Provides
    fun providesGetHeatMapUsableUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        dispatchRepository: DriverApiImpl,
    ): HeatMapUsableUseCase {
        return HeatMapUsableUseCase(dispatcher, driverDataSource, dispatchRepository)
    }

    /**
     * Heatmap location comes from the driver data source alone.
     */
    @Provides
    fun providesGetHeatmapLocationUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): GetHeatmapLocationUseCase {
        return GetHeatmapLocationUseCase(dispatcher, driverDataSource)
    }

    /**
     * Four positional inputs: driver, dispatch, then delivery source. Reordering the constructor
     * would require reordering this call.
     */
    @Provides
    fun provideGetToggleableRideTypesUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl,
        dispatchRepository: DriverApiImpl,
        deliveryRepository: DeliveryRepository,
    ): GetToggleableRideTypesUseCase {
        return GetToggleableRideTypesUseCase(dispatcher, driverRepository, dispatchRepository, deliveryRepository)
    }

    /**
     * Writing ride types needs only DriverApiImpl, whereas reading the toggleable types above
     * needs four sources.
     */
    @Provides
    fun provideSetRideTypesUseCase(
        dispatcher: CoroutineDispatcher,
        dispatchRepository: DriverApiImpl,
    ): SetRideTypesUseCase {
        return SetRideTypesUseCase(dispatcher, dispatchRepository)
    }

    /**
     * Takes DeliveryRepository alone.
     */
    @Provides
    fun provideRequestBuildMessageTemplateUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryRepository: DeliveryRepository,
    ): RequestBuildMessageTemplateUseCase {
        return RequestBuildMessageTemplateUseCase(dispatcher, deliveryRepository)
    }

    /**
     * The parameter named deliveryRepository is typed DriverRepositoryImpl, so that is the binding
     * Dagger injects. PreferenceStore is the third argument.
     */
    @Provides
    fun provideDeregisterDeviceUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryRepository: DriverRepositoryImpl,
        preference: PreferenceStore
    ): DeregisterDeviceUseCase {
        return DeregisterDeviceUseCase(dispatcher, deliveryRepository, preference)
    }

    /**
     * The news list combines InboxRepositoryImpl with DriverRemoteDataSource.
     */
    @Provides
    fun providesGetNewsUseCase(
        dispatcher: CoroutineDispatcher,
        inboxRepository: InboxRepositoryImpl,
        driverDataSource: DriverRemoteDataSource
    ): GetNewsUseCase {
        return GetNewsUseCase(dispatcher, inboxRepository, driverDataSource)
    }

    /**
     * Same two sources as the news list, with the remote data source under the name
     * driverRepository.
     */
    @Provides
    fun providesGetNewsDetailUseCase(
        dispatcher: CoroutineDispatcher,
        inboxRepository: InboxRepositoryImpl,
        driverRepository: DriverRemoteDataSource,
    ): GetNewsDetailUseCase {
        return GetNewsDetailUseCase(dispatcher, inboxRepository, driverRepository)
    }

    /**
     * Records clicks through the inbox source only.
     */
    @Provides
    fun providesRecordNewsDetailActionClickUseCase(
        dispatcher: CoroutineDispatcher,
        inboxRepository: InboxRepositoryImpl
    ): RecordNewsDetailActionClickUseCase {
        return RecordNewsDetailActionClickUseCase(dispatcher, inboxRepository)
    }

    /**
     * Metadata comes from DriverRepositoryImpl.
     */
    @Provides
    fun provideGetMetaDataUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): GetMetaDataUseCase {
        return GetMetaDataUseCase(dispatcher, driverDataSource)
    }

    /**
     * Supplies GetDriverDocumentUseCase, the type CheckDocumentCompletedUseCase requests. The
     * provider name resembles providesGetDriverDocumentUseCase, which supplies the separate
     * GetDriverDocumentUseCase2.
     */
    @Provides
    fun providesGetDocumentUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): GetDriverDocumentUseCase {
        return GetDriverDocumentUseCase(dispatcher, driverDataSource)
    }

    /**
     * Takes DriverRepositoryImpl alone.
     */
    @Provides
    fun providesGetChangeApplicationTypeDocumentUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): GetChangeApplicationTypeDocumentUseCase {
        return GetChangeApplicationTypeDocumentUseCase(dispatcher, driverDataSource)
    }

    /**
     * Fail-reason types come from DeliveryRepository.
     */
    @Provides
    fun providesGetAvailableDeliveryFailReasonTypeUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryRepository: DeliveryRepository
    ): GetAvailableDeliveryFailReasonTypeUseCase {
        return GetAvailableDeliveryFailReasonTypeUseCase(dispatcher, deliveryRepository)
    }

    /**
     * Consumed by DeliveryFailOrPickUpUseCase as its first use-case argument.
     */
    @Provides
    fun provideDeliveryListPickupWithFileByIdRequestUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryRepository: DeliveryRepository
    ): DeliveryListPickupWithFileByIdUseCase {
        return DeliveryListPickupWithFileByIdUseCase(dispatcher, deliveryRepository)
    }

    /**
     * Consumed by DeliveryFailOrPickUpUseCase as its second use-case argument.
     */
    @Provides
    fun provideDeliveryListFailUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryRepository: DeliveryRepository
    ): DeliveryListFailUseCase {
        return DeliveryListFailUseCase(dispatcher, deliveryRepository)
    }

    /**
     * Composes the pickup and fail use cases, so one injection creates three objects. The
     * positional order is pickup, then fail, matching the constructor.
     */
    @Provides
    fun provideDeliveryFailOrPickUpUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryListPickupWithFileByIdRequestUseCase: DeliveryListPickupWithFileByIdUseCase,
        deliveryListFailUseCase: DeliveryListFailUseCase
    ): DeliveryFailOrPickUpUseCase {
        return DeliveryFailOrPickUpUseCase(
            dispatcher,
            deliveryListPickupWithFileByIdRequestUseCase,
            deliveryListFailUseCase
        )
    }

    /**
     * The function is named for showing a delivery by request id, but the binding key is
     * GetDeliveryUseCase.
     */
    @Provides
    fun provideShowByDeliveryRequestIdUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryRepository: DeliveryRepository
    ): GetDeliveryUseCase {
        return GetDeliveryUseCase(dispatcher, deliveryRepository)
    }

    /**
     * Cancel reasons come from OrderRepository.
     */
    @Provides
    fun providesGetAvailableCancelReasonUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository
    ): GetAvailableCancelReasonUseCase {
        return GetAvailableCancelReasonUseCase(dispatcher, orderRepository)
    }

    /**
     * Takes balance data plus PreferenceStore. VerifyBankAccountInfoUseCase adds AppResources to
     * the same pair.
     */
    @Provides
    fun providesGetBankAccountInfoUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
        tadaPreference: PreferenceStore
    ): BankAccountInfoUseCase {
        return BankAccountInfoUseCase(dispatcher, balanceRepository, tadaPreference)
    }

    /**
     * SendDriverDocumentUseCase comes from providesUploadDocumentUseCase further down.
     * Declaration order within the module does not affect resolution.
     */
    @Provides
    fun providesUploadProfilePictureDocumentUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        uploadDocumentUseCase: SendDriverDocumentUseCase,
    ): UploadProfilePictureDocumentUseCase {
        return UploadProfilePictureDocumentUseCase(dispatcher, driverDataSource, uploadDocumentUseCase)
    }

    /**
     * Reads the profile picture document straight from DriverRepositoryImpl, unlike the upload
     * provider above, which also needs the document sender.
     */
    @Provides
    fun providesGetProfilePictureDocumentUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): GetProfilePictureDocumentUseCase {
        return GetProfilePictureDocumentUseCase(dispatcher, driverDataSource)
    }

    /**
     * Takes BalanceRepositoryImpl alone.
     */
    @Provides
    fun providePayLiabilityUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl
    ): PayLiabilityUseCase {
        return PayLiabilityUseCase(dispatcher, balanceRepository)
    }

    /**
     * This TimeSource is the imported time.TimeSource, a different type from ride.api2.TimeSource,
     * which GetRideStartTimeUseCase requests.
     */
    @Provides
    fun providesGetCurrentTimeFlowUseCase(
        dispatcher: CoroutineDispatcher,
        timeRepository: TimeSource
    ): GetCurrentTimeFlowUseCase {
        return GetCurrentTimeFlowUseCase(dispatcher, timeRepository)
    }

    /**
     * Four positional inputs: dispatcher, balance, preference, resources.
     */
    @Provides
    fun providesVerifyBankAccountInfoUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
        tadaPreference: PreferenceStore,
        resourceProvider: AppResources,
    ): VerifyBankAccountInfoUseCase {
        return VerifyBankAccountInfoUseCase(dispatcher, balanceRepository, tadaPreference, resourceProvider)
    }

    /**
     * SendDriverDocumentUseCase is shared as a dependency type by
     * UploadProfilePictureDocumentUseCase and UploadDriverDocumentUseCase3. Each of them gets a
     * separate instance.
     */
    @Provides
    fun providesUploadDocumentUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): SendDriverDocumentUseCase {
        return SendDriverDocumentUseCase(dispatcher, driverDataSource)
    }

    /**
     * UploadDriverDocumentUseCase3 combines UploadDriverDocumentUseCase and
     * SendDriverDocumentUseCase. These are distinct types from different providers, and
     * SubmitChangeRequestsUseCase is not part of this chain.
     */
    @Provides
    fun providesUploadDriverDocumentUseCase(
        dispatcher: CoroutineDispatcher,
        saveChangeRequestsUseCase: UploadDriverDocumentUseCase,
        uploadDocumentUseCase: SendDriverDocumentUseCase,
    ): UploadDriverDocumentUseCase3 {
        return UploadDriverDocumentUseCase3(dispatcher, saveChangeRequestsUseCase, uploadDocumentUseCase)
    }

    /**
     * The function name refers to bank account info, but the binding key is UploadDriverDocument
     * from the balance package. It composes GetWalletInfoUseCase, which in turn takes
     * CheckPinRegisterUseCase, so one injection builds three objects.
     */
    @Provides
    fun providesUpdateBankAccountInfoUseCase(
        dispatcher: CoroutineDispatcher,
        getWalletInfoUseCase: GetWalletInfoUseCase,
        driverRepository: DriverRepositoryImpl,
    ): UploadDriverDocument {
        return UploadDriverDocument(dispatcher, getWalletInfoUseCase, driverRepository)
    }

    /**
     * Also consumed by CheckDriverStatusUnapprovedUseCase, which gets its own copy.
     */
    @Provides
    fun providesGetSupportEmailUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        resourceProvider: AppResources,
    ): SupportEmailUseCase {
        return SupportEmailUseCase(dispatcher, driverDataSource, resourceProvider)
    }

    /**
     * Joins driver data with RateRepositoryImpl.
     */
    @Provides
    fun providesGetDriverTodayInfoUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        rateDataSource: RateRepositoryImpl,
    ): DriverTodayInfoUseCase {
        return DriverTodayInfoUseCase(dispatcher, driverDataSource, rateDataSource)
    }

    /**
     * Takes MissionRepository under the named constructor argument missionRepository.
     */
    @Provides
    fun providesSavePendingMissionNotificationUseCase(
        dispatcher: CoroutineDispatcher,
        missionDataSource: MissionRepository,
    ): SavePendingMissionNotificationUseCase {
        return SavePendingMissionNotificationUseCase(
            dispatcher = dispatcher,
            missionRepository = missionDataSource,
        )
    }

    /**
     * Adds PreferenceStore to the mission source.
     */
    @Provides
    fun providesGetUnreadMissionUseCase(
        dispatcher: CoroutineDispatcher,
        missionDataSource: MissionRepository,
        preference: PreferenceStore,
    ): GetUnreadMissionUseCase {
        return GetUnreadMissionUseCase(dispatcher, missionDataSource, preference)
    }

    /**
     * Takes OrderRepository alone.
     */
    @Provides
    fun provideIxroMexConfirmUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ): ConfirmIxroMexUseCase {
        return ConfirmIxroMexUseCase(
            dispatcher,
            rideDataSource
        )
    }

    /**
     * Requests the DriverApi type, not DriverApiImpl, under the name userRepository.
     * DownloadEarningUseCase does the same.
     */
    @Provides
    fun providesRegisterMobileUseCase(
        dispatcher: CoroutineDispatcher,
        userRepository: DriverApi,
    ): RegisterMobileUseCase {
        return RegisterMobileUseCase(dispatcher, userRepository)
    }

    /**
     * This provider and the next four are all built from PlaceRepositoryImpl.
     * GetReverseGeocodeUseCase uses it too.
     */
    @Provides
    fun providesAutoCompleteSearchResultsUseCase(
        dispatcher: CoroutineDispatcher,
        placeDataSource: PlaceRepositoryImpl,
    ): AutoCompleteSearchResultsUseCase {
        return AutoCompleteSearchResultsUseCase(dispatcher, placeDataSource)
    }

    /**
     * Detail lookup shares the place source with the results search.
     */
    @Provides
    fun providesAutoCompleteSearchDetailUseCase(
        dispatcher: CoroutineDispatcher,
        placeDataSource: PlaceRepositoryImpl,
    ): AutoCompleteSearchDetailUseCase {
        return AutoCompleteSearchDetailUseCase(dispatcher, placeDataSource)
    }

    /**
     * The fetch, delete and add favorite providers each bind their own type from identical inputs.
     */
    @Provides
    fun providesFetchFavoriteDestinationsUseCase(
        dispatcher: CoroutineDispatcher,
        placeDataSource: PlaceRepositoryImpl,
    ): FetchFavoriteDestinationsUseCase {
        return FetchFavoriteDestinationsUseCase(dispatcher, placeDataSource)
    }

    /**
     * Shares PlaceRepositoryImpl with the other favorite-destination providers.
     */
    @Provides
    fun providesDeleteFavoriteDestinationUseCase(
        dispatcher: CoroutineDispatcher,
        placeDataSource: PlaceRepositoryImpl,
    ): DeleteFavoriteDestinationUseCase {
        return DeleteFavoriteDestinationUseCase(dispatcher, placeDataSource)
    }

    /**
     * Completes the three favorite-destination bindings.
     */
    @Provides
    fun providesAddFavoriteDestinationUseCase(
        dispatcher: CoroutineDispatcher,
        placeDataSource: PlaceRepositoryImpl,
    ): AddFavoriteDestinationUseCase {
        return AddFavoriteDestinationUseCase(dispatcher, placeDataSource)
    }

    /**
     * The verify-payment use case and its fallback below both take DeliveryRepository. They are
     * distinct types, so both bindings exist together.
     */
    @Provides
    fun provideRequestDeliveryPickupVerifyPaymentUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryRepository: DeliveryRepository,
    ): RequestDeliveryPickupVerifyPaymentUseCase {
        return RequestDeliveryPickupVerifyPaymentUseCase(
            dispatcher,
            deliveryRepository,
        )
    }

    /**
     * Takes the delivery source under the name deliveryDataSource.
     */
    @Provides
    fun provideDeliveryMoldPickupWithFileRequestUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryDataSource: DeliveryRepository,
    ): DeliveryMoldPickupWithFileRequestUseCase {
        return DeliveryMoldPickupWithFileRequestUseCase(
            dispatcher,
            deliveryDataSource
        )
    }

    /**
     * Separate binding from RequestDeliveryPickupVerifyPaymentUseCase despite identical inputs.
     */
    @Provides
    fun provideRequestDeliveryPickupVerifyPaymentFallback(
        dispatcher: CoroutineDispatcher,
        deliveryRepository: DeliveryRepository,
    ): RequestDeliveryPickupVerifyPaymentFallback {
        return RequestDeliveryPickupVerifyPaymentFallback(
            dispatcher,
            deliveryRepository
        )
    }

    /**
     * The function is named for a delivery return, but the binding key is
     * UpdateDeliveryListUseCase.
     */
    @Provides
    fun providesUpdateDeliveryReturnUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryDataSource: DeliveryRepository
    ): UpdateDeliveryListUseCase {
        return UpdateDeliveryListUseCase(dispatcher, deliveryDataSource)
    }

    /**
     * Composes three use cases from this module, so one injection creates four objects. The
     * positional order is contact, guide, then document, matching the constructor.
     */
    @Provides
    fun providesGetDocumentInfoUseCase(
        dispatcher: CoroutineDispatcher,
        getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
        getDocumentGuideUseCase: GetDocumentGuideUseCase,
        getDriverDocumentUseCase: GetDriverDocumentUseCase2,
    ): GetDocumentInfoUseCase {
        return GetDocumentInfoUseCase(
            dispatcher,
            getDriverApplicationContactUseCase,
            getDocumentGuideUseCase,
            getDriverDocumentUseCase
        )
    }

    /**
     * Consumed by GetDocumentInfoUseCase. It takes AppResources after the driver source.
     */
    @Provides
    fun providesGetDriverApplicationContactUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        resourceProvider: AppResources
    ): GetDriverApplicationContactUseCase {
        return GetDriverApplicationContactUseCase(dispatcher, driverDataSource, resourceProvider)
    }

    /**
     * Consumed by GetDocumentInfoUseCase as the guide argument.
     */
    @Provides
    fun provideGetDocumentGuideUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): GetDocumentGuideUseCase {
        return GetDocumentGuideUseCase(dispatcher, driverDataSource)
    }

    /**
     * The function is named for change-request documents, but the binding key is
     * GetChangeRequestsUseCase.
     */
    @Provides
    fun providesGetChangeRequestDocumentsUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): GetChangeRequestsUseCase {
        return GetChangeRequestsUseCase(dispatcher, driverDataSource)
    }

    /**
     * This binding supplies SubmitChangeRequestsUseCase. No other provider in this module takes
     * it as a dependency.
     */
    @Provides
    fun providesSubmitChangeRequestsUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): SubmitChangeRequestsUseCase {
        return SubmitChangeRequestsUseCase(dispatcher, driverDataSource)
    }

    /**
     * The function is named for getting a FAQ URI, but the binding key is FaqUriUseCase. It
     * requests the DriverRepository interface key.
     */
    @Provides
    fun provideGetFaqUriUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository,
        locationRepository: LocationRepository,
    ): FaqUriUseCase {
        return FaqUriUseCase(dispatcher, driverRepository, locationRepository)
    }

    /**
     * Builds the help center URL from AppResources and PreferenceStore only, with no repository.
     */
    @Provides
    fun providesGetHelpCenterUriUseCase(
        dispatcher: CoroutineDispatcher,
        resourceProvider: AppResources,
        tadaPreference: PreferenceStore
    ): HelpCenterUrlUseCase {
        return HelpCenterUrlUseCase(dispatcher, resourceProvider, tadaPreference)
    }

    /**
     * Records ping receipt through OrderRepository.
     */
    @Provides
    fun provideRecordPingReceived(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
    ): RecordPingReceivedUseCase {
        return RecordPingReceivedUseCase(dispatcher, orderRepository)
    }

    /**
     * The function name mentions listing and recording inbox items, but the binding key is
     * GetNoticesUseCase.
     */
    @Provides
    fun providesGetInboxListAndRecordUseCase(
        dispatcher: CoroutineDispatcher,
        inboxDataSource: InboxRepositoryImpl,
        resourceProvider: AppResources
    ): GetNoticesUseCase {
        return GetNoticesUseCase(dispatcher, inboxDataSource, resourceProvider)
    }

    /**
     * Takes the inbox source alone.
     */
    @Provides
    fun providesInboxTutorialCompleteUseCase(
        dispatcher: CoroutineDispatcher,
        inboxDataSource: InboxRepositoryImpl
    ): InboxTutorialCompleteUseCase {
        return InboxTutorialCompleteUseCase(dispatcher, inboxDataSource)
    }

    /**
     * The function is named for equipment, but the binding key is UpdateCarEquipmentUseCase.
     */
    @Provides
    fun providesUpdateEquipmentUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): UpdateCarEquipmentUseCase {
        return UpdateCarEquipmentUseCase(dispatcher, driverDataSource)
    }

    /**
     * Uses the same balance and driver inputs, in the same order, as
     * CheckLackOfBalanceForCashRideUseCase.
     */
    @Provides
    fun providesResetLackOfBalanceAlertUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
        driverRepository: DriverRepositoryImpl,
    ): ResetLackOfBalanceAlert {
        return ResetLackOfBalanceAlert(dispatcher, balanceRepository, driverRepository)
    }

    /**
     * The function is named for setting pet service active, but the binding key is
     * TogglePetServiceAvailableUseCase. This provider and the next two request the
     * DriverRepository interface key.
     */
    @Provides
    fun providesSetPetServiceActiveUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository,
    ): TogglePetServiceAvailableUseCase {
        return TogglePetServiceAvailableUseCase(dispatcher, driverRepository)
    }

    /**
     * Reads the tooltip status. The setter below shares the same inputs.
     */
    @Provides
    fun providesGetPetServiceToggleTooltipStatusUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository,
    ): GetPetServiceToggleTooltipStatusUseCase {
        return GetPetServiceToggleTooltipStatusUseCase(dispatcher, driverRepository)
    }

    /**
     * Completes the pet-service trio.
     */
    @Provides
    fun providesSetPetServiceToggleTooltipStatusUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository,
    ): SetPetServiceToggleTooltipStatusUseCase {
        return SetPetServiceToggleTooltipStatusUseCase(dispatcher, driverRepository)
    }

    /**
     * The upcoming-reservation, status and latest-status providers all take OrderRepository alone.
     */
    @Provides
    fun provideGetReservationUpComingUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
    ): ReservationUpComing {
        return ReservationUpComing(dispatcher, orderRepository)
    }

    /**
     * Takes only DriverEventLogger, with no repository.
     */
    @Provides
    fun provideLogCompletedRideUseCase(
        dispatcher: CoroutineDispatcher,
        eventLogger: DriverEventLogger,
    ): LogCompletedRideUseCase {
        return LogCompletedRideUseCase(dispatcher, eventLogger)
    }

    /**
     * The binding key is GetAndSetReservationRideLatestStatusUseCase.
     */
    @Provides
    fun provideGetReservationRideStatusUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
    ): GetAndSetReservationRideLatestStatusUseCase {
        return GetAndSetReservationRideLatestStatusUseCase(dispatcher, orderRepository)
    }

    /**
     * Deletes through OrderRepository, under the name rideDataSource.
     */
    @Provides
    fun provideDeleteReservationRideLatestStatusUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ): DeleteReservationRideLatestStatusUseCase {
        return DeleteReservationRideLatestStatusUseCase(dispatcher, rideDataSource)
    }

    /**
     * The function is named for getting a ride by status, but the binding key is RideLatestStatus.
     */
    @Provides
    fun provideGetRideByReservationRideLatestStatusUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
    ): RideLatestStatus {
        return RideLatestStatus(dispatcher, orderRepository)
    }

    /**
     * The referral code info, registrants and first-trip push providers all take
     * DriverRepositoryImpl.
     */
    @Provides
    fun provideGetReferralCodeInfoUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl,
    ): ReferralCodeInfoUseCase {
        return ReferralCodeInfoUseCase(dispatcher, driverRepository)
    }

    /**
     * The function is named for a page of code info, but the binding key is
     * ReferralRegistrantsUseCase.
     */
    @Provides
    fun provideGetReferralCodeInfoPageUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl,
    ): ReferralRegistrantsUseCase {
        return ReferralRegistrantsUseCase(dispatcher, driverRepository)
    }

    /**
     * Same inputs as the other referral providers.
     */
    @Provides
    fun provideSendPushCompleteFirstTripUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl,
    ): SendPushCompleteFirstTripUseCase {
        return SendPushCompleteFirstTripUseCase(dispatcher, driverRepository)
    }

    /**
     * The referral info use case and the web view URL use case below take ReferralNoticeSource
     * under the name referralRepository.
     */
    @Provides
    fun provideGetReferralNoticeInfoUseCase(
        dispatcher: CoroutineDispatcher,
        referralRepository: ReferralNoticeSource,
    ): GetReferralInfoUseCase {
        return GetReferralInfoUseCase(dispatcher, referralRepository)
    }

    /**
     * Passes location before the referral source, by position.
     */
    @Provides
    fun providesGetReferralBodyInfoUseCase(
        dispatcher: CoroutineDispatcher,
        locationRepository: LocationRepository,
        referralRepository: ReferralNoticeSource
    ): GetReferralWebViewUrlUseCase {
        return GetReferralWebViewUrlUseCase(dispatcher, locationRepository, referralRepository)
    }

    /**
     * Token deletion goes through LoginRepository.
     */
    @Provides
    fun provideDeleteLongRefreshTokenUseCase(
        dispatcher: CoroutineDispatcher,
        loginRepository: LoginRepository,
    ): DeleteLongRefreshTokenUseCase {
        return DeleteLongRefreshTokenUseCase(dispatcher, loginRepository)
    }

    /**
     * The B2B clear and check providers both take OrderRepository alone.
     */
    @Provides
    fun providesClearB2bRideUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ): ClearB2bRideUseCase {
        return ClearB2bRideUseCase(dispatcher, rideDataSource)
    }

    /**
     * Paired with the clear provider. Each binding is separate.
     */
    @Provides
    fun providesIsB2bRideUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ): IsB2bRideUseCase {
        return IsB2bRideUseCase(dispatcher, rideDataSource)
    }

    /**
     * Four positional inputs: ride source, driver source, then preference.
     * ChangeAutoDispatchUseCase below takes the same four in the same order.
     */
    @Provides
    fun provideUpdateOnlineStateUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
        driverDataSource: DriverRepositoryImpl,
        preference: PreferenceStore,
    ): UpdateOnlineStateUseCase {
        return UpdateOnlineStateUseCase(
            dispatcher,
            rideDataSource,
            driverDataSource,
            preference,
        )
    }

    /**
     * Mirrors the online-state provider's inputs under a different binding key.
     */
    @Provides
    fun providesChangeAutoDispatchUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
        driverDataSource: DriverRepositoryImpl,
        preference: PreferenceStore,
    ): ChangeAutoDispatchUseCase {
        return ChangeAutoDispatchUseCase(
            dispatcher,
            rideDataSource,
            driverDataSource,
            preference,
        )
    }

    /**
     * The return type is inferred as GetRideStartTimeUseCase. The constructor receives the
     * RideService before the ride.api2.TimeSource, the reverse of the provider's parameter order.
     * That TimeSource is not the time.TimeSource used by GetCurrentTimeFlowUseCase.
     */
    @Provides
    fun providesGetRideStartTimeUseCase(
        dispatcher: CoroutineDispatcher,
        timeRepository: ride.api2.TimeSource,
        rideRepository: RideService,
    ) = GetRideStartTimeUseCase(dispatcher, rideRepository, timeRepository)

    /**
     * Its type is inferred from the constructor call, and its only source is RideService.
     */
    @Provides
    fun providesReportAccidentUseCase(
        dispatcher: CoroutineDispatcher,
        rideRepository: RideService,
    ) = ReportAccidentUseCase(dispatcher, rideRepository)

    /**
     * Uses an inferred type with named arguments, drawing on the DriverRepository interface and
     * LocationRepository.
     */
    @Provides
    fun providesGetDriverAvailableConfig(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository,
        locationRepository: LocationRepository,
    ) = GetDriverAvailableConfigUseCase(
        dispatcher = dispatcher,
        driverRepository = driverRepository,
        locationRepository = locationRepository,
    )

    /**
     * The binding key is CheckSignUpUseCase, inferred from the constructor call. The function
     * name's spelling differs, which has no effect.
     */
    @Provides
    fun provideCheckSignupUseCase(
        dispatcher: CoroutineDispatcher,
        loginRepository: LoginRepository,
    ) = CheckSignUpUseCase(dispatcher, loginRepository)

    /**
     * The function is named for a check, but the inferred binding key is UpdateLanguageUseCase,
     * built from LanguageUpdateChecker.
     */
    @Provides
    fun provideCheckLanguageUpdateUseCase(
        dispatcher: CoroutineDispatcher,
        languageRepository: LanguageUpdateChecker,
    ) = UpdateLanguageUseCase(dispatcher, languageRepository)

    /**
     * Pending and remind push messages are both stored through OrderRepository, and both providers
     * infer their types.
     */
    @Provides
    fun provideSetPendingPushMessageUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
    ) = SetPendingPushMessageUseCase(dispatcher, orderRepository)

    /**
     * The binding key is SetRemindPushMessageUseCase, inferred from the constructor call.
     */
    @Provides
    fun provideSetRemindPushMessageUseCaseUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
    ) = SetRemindPushMessageUseCase(dispatcher, orderRepository)

    /**
     * Adds GeoDistanceCalculator as the third positional argument, after OrderRepository.
     */
    @Provides
    fun providesVerifyPickUpDistanceUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
        locationDataSource: GeoDistanceCalculator,
    ) = VerifyPickUpDistanceUseCase(dispatcher, rideDataSource, locationDataSource)

    /**
     * Inferred type. Takes OrderRepository alone.
     */
    @Provides
    fun providesVerifyUpcomingRideUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ) = VerifyUpcomingRideUseCase(dispatcher, rideDataSource)

    /**
     * This provider and the three after it adjust check times, and each infers its type from the
     * constructor call.
     */
    @Provides
    fun providesUpdateUpcomingRideCheckTimeUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
    ) = UpdateUpcomingRideCheckTimeUseCase(dispatcher, rideDataSource)
    /**
     * The only one of these check-time providers that also takes DriverRepositoryImpl.
     */
    @Provides
    fun providesUpdateLatestAdvCheckTimeUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
        driverDataSource: DriverRepositoryImpl,
    ) = UpdateLatestAdvCheckTimeUseCase(dispatcher, rideDataSource, driverDataSource)

    /**
     * Takes OrderRepository alone, like the upcoming-ride check-time provider.
     */
    @Provides
    fun providesUpdateNextAdvCheckTimeUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository
    ) = UpdateNextAdvCheckTimeUseCase(dispatcher, rideDataSource)

    /**
     * Unlinking goes through DriverRepositoryImpl.
     */
    @Provides
    fun provideUnlinkOauthUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): UnlinkOauthUseCase {
        return UnlinkOauthUseCase(dispatcher, driverDataSource)
    }

    /**
     * Positional order: balance source, then driver source.
     */
    @Provides
    fun provideFetchBalanceMeUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
        driverRepository: DriverRepositoryImpl,
    ): FetchBalanceMeUseCase {
        return FetchBalanceMeUseCase(dispatcher, balanceRepository, driverRepository)
    }

    /**
     * The function is named for account withdrawal, but the binding key is
     * RequestWithdrawalUseCase. It adds PreferenceStore after the driver source.
     */
    @Provides
    fun provideAccountWithdrawalUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl,
        preference: PreferenceStore
    ): RequestWithdrawalUseCase {
        return RequestWithdrawalUseCase(dispatcher, driverRepository, preference)
    }

    /**
     * The function mentions an ad tooltip, but the binding key is
     * UpdateAutoAcceptTooltipCheckedTimeUseCase.
     */
    @Provides
    fun provideUpdateAdTooltipCheckedTimeUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): UpdateAutoAcceptTooltipCheckedTimeUseCase {
        return UpdateAutoAcceptTooltipCheckedTimeUseCase(dispatcher, driverDataSource)
    }

    /**
     * Withdrawal availability comes from DriverRepositoryImpl.
     */
    @Provides
    fun provideCheckWithdrawalAvailableUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl
    ): CheckWithdrawalAvailableUseCase {
        return CheckWithdrawalAvailableUseCase(dispatcher, driverRepository)
    }

    /**
     * Takes the driver source alone.
     */
    @Provides
    fun provideUpdateAccountIdentifierUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): UpdateAccountIdentifierUseCase {
        return UpdateAccountIdentifierUseCase(dispatcher, driverDataSource)
    }

    /**
     * The set, disable and status-flow providers for my-destination dispatch all take
     * DriverRepositoryImpl.
     */
    @Provides
    fun providesSetMyDestinationDispatchUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): SetMyDestinationDispatchUseCase {
        return SetMyDestinationDispatchUseCase(dispatcher, driverDataSource)
    }

    /**
     * Paired with the set provider. Each is separate and unscoped.
     */
    @Provides
    fun providesDisableMyDestinationDispatchUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): DisableMyDestinationDispatchUseCase {
        return DisableMyDestinationDispatchUseCase(dispatcher, driverDataSource)
    }

    /**
     * Completes the my-destination trio.
     */
    @Provides
    fun providesMyDestinationStatusFlowUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): MyDestinationStatusFlowUseCase {
        return MyDestinationStatusFlowUseCase(dispatcher, driverDataSource)
    }

    /**
     * The function is named for a target route, but the binding key is RoutePolyLineUseCase, built
     * from DeliveryRepository.
     */
    @Provides
    fun providesGetTargetRouteUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryDataSource: DeliveryRepository,
    ): RoutePolyLineUseCase {
        return RoutePolyLineUseCase(dispatcher, deliveryDataSource)
    }

    /**
     * Takes DriverRepositoryImpl alone.
     */
    @Provides
    fun providesGetApproveHourlyRentalCarUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl,
    ): GetApproveHourlyRentalCarUseCase {
        return GetApproveHourlyRentalCarUseCase(dispatcher, driverRepository)
    }

    /**
     * Passes six positional arguments, in the order driver, ride, inbox, resources, formatter.
     * Reordering the constructor would require reordering this call.
     */
    @Provides
    fun providesGetDriverApprovedStatusUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        rideDataSource: OrderRepository,
        inboxDataSource: InboxRepositoryImpl,
        resourceProvider: AppResources,
        dateTimeLocalizeFormatter: LocalizedStringFormatter,
    ): GetDriverApprovedStatusUseCase {
        return GetDriverApprovedStatusUseCase(
            dispatcher,
            driverDataSource,
            rideDataSource,
            inboxDataSource,
            resourceProvider,
            dateTimeLocalizeFormatter
        )
    }

    /**
     * Explicit return types and named arguments fix the key and the wiring for this provider and
     * the two registration-certificate providers below. All three request the DriverRepository
     * interface.
     */
    @Provides
    fun providesGetRegistrationCertificateUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository,
    ): GetRegistrationCertificateUseCase =
        GetRegistrationCertificateUseCase(
            dispatcher = dispatcher,
            driverRepository = driverRepository,
        )

    /**
     * Same shape as the getter above, bound under its own type.
     */
    @Provides
    fun providesDownloadRegistrationCertificateUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository,
    ): DownloadRegistrationCertificateUseCase =
        DownloadRegistrationCertificateUseCase(
            dispatcher = dispatcher,
            driverRepository = driverRepository,
        )

    /**
     * Completes the registration-certificate trio.
     */
    @Provides
    fun providesSendEmailRegistrationCertificateUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository,
    ): SendEmailRegistrationCertificateUseCase =
        SendEmailRegistrationCertificateUseCase(
            dispatcher = dispatcher,
            driverRepository = driverRepository,
        )

    /**
     * Shares TrueTimeDataSource with GetTimerFlowUseCase but binds a separate type.
     */
    @Provides
    fun provideRideTimerUseCase(
        dispatcher: CoroutineDispatcher,
        trueTimeDataSource: TrueTimeDataSource
    ): RideTimerUseCase {
        return RideTimerUseCase(
            dispatcher = dispatcher,
            trueTimeDataSource = trueTimeDataSource
        )
    }

    /**
     * The named argument rideDataSource receives OrderRepository, and PriceFormatter is passed
     * alongside it.
     */
    @Provides
    fun provideGetReservationJobSearchUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
        priceFormatter: PriceFormatter,
    ): ReservationJobSearch {
        return ReservationJobSearch(
            dispatcher = dispatcher,
            rideDataSource = orderRepository,
            priceFormatter = priceFormatter
        )
    }

    /**
     * Positional order: ride source, then driver source.
     */
    @Provides
    fun providesGetReservationJobCountUseCase(
        dispatcher: CoroutineDispatcher,
        rideDataSource: OrderRepository,
        driverDataSource: DriverRepositoryImpl,
    ): ReservationJobCount {
        return ReservationJobCount(dispatcher, rideDataSource, driverDataSource)
    }

    /**
     * Also consumed by FinishDropOffActionUseCase, which receives its own copy.
     */
    @Provides
    fun provideFinishDeliveryUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryDataSource: DeliveryRepository,
        eventLogger: DriverEventLogger,
    ): FinishDeliveryUseCase {
        return FinishDeliveryUseCase(dispatcher, deliveryDataSource, eventLogger)
    }

    /**
     * Composes FinishDeliveryUseCase, so one injection builds two objects. The delivery source is
     * passed both directly and inside the nested use case.
     */
    @Provides
    fun provideFinishDropOffActionUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryDataSource: DeliveryRepository,
        finishDeliveryUseCase: FinishDeliveryUseCase
    ): FinishDropOffActionUseCase {
        return FinishDropOffActionUseCase(
            dispatcher,
            deliveryDataSource,
            finishDeliveryUseCase
        )
    }

    /**
     * Takes DriverApiImpl before DriverRepositoryImpl, by position.
     */
    @Provides
    fun providesGetDriverStatusUseCase(
        dispatcher: CoroutineDispatcher,
        dispatchDataSource: DriverApiImpl,
        driverDataSource: DriverRepositoryImpl,
    ): GetDriverStatusUseCase {
        return GetDriverStatusUseCase(dispatcher, dispatchDataSource, driverDataSource)
    }

    /**
     * The confirm, cancel and preflight reservation providers pass OrderRepository by name as
     * rideDataSource.
     */
    @Provides
    fun provideReservationConfirmUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
    ): ReservationConfirmUseCase {
        return ReservationConfirmUseCase(
            dispatcher = dispatcher,
            rideDataSource = orderRepository,
        )
    }

    /**
     * Same named-argument shape as the confirm provider.
     */
    @Provides
    fun provideReservationCancelUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository
    ): ReservationCancelUseCase {
        return ReservationCancelUseCase(
            dispatcher = dispatcher,
            rideDataSource = orderRepository
        )
    }

    /**
     * The function is named for accept preflight, but the binding key is
     * ReservationPreflightUseCase.
     */
    @Provides
    fun provideReservationAcceptPreflightUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
    ): ReservationPreflightUseCase {
        return ReservationPreflightUseCase(
            dispatcher = dispatcher,
            rideDataSource = orderRepository,
        )
    }

    /**
     * The only reservation provider that also passes DriverRepositoryImpl.
     */
    @Provides
    fun provideReservationAcceptUseCase(
        dispatcher: CoroutineDispatcher,
        orderRepository: OrderRepository,
        driverRepository: DriverRepositoryImpl
    ): ReservationAcceptUseCase {
        return ReservationAcceptUseCase(
            dispatcher = dispatcher,
            rideDataSource = orderRepository,
            driverDataSource = driverRepository
        )
    }

    /**
     * Passes PlaceRepositoryImpl under the name placeDataSource.
     */
    @Provides
    fun providesGetReverseGeocodeUseCase(
        dispatcher: CoroutineDispatcher,
        placeRepository: PlaceRepositoryImpl
    ): GetReverseGeocodeUseCase {
        return GetReverseGeocodeUseCase(
            dispatcher = dispatcher,
            placeDataSource = placeRepository
        )
    }

    /**
     * Takes InboxRepositoryImpl alone, passed by name.
     */
    @Provides
    fun providesUpdateInsiderPushHistoryUseCase(
        dispatcher: CoroutineDispatcher,
        inboxRepository: InboxRepositoryImpl,
    ): UpdateInsiderPushHistoryUseCase {
        return UpdateInsiderPushHistoryUseCase(dispatcher = dispatcher, inboxDataSource = inboxRepository)
    }

    /**
     * The function name mentions a sealed intent, but the binding key is
     * ClearSplashDeepLinkUseCase.
     */
    @Provides
    fun providesClearSplashDeepLinkSealedIntentUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): ClearSplashDeepLinkUseCase {
        return ClearSplashDeepLinkUseCase(
            dispatcher = dispatcher,
            driverDataSource = driverDataSource,
        )
    }

    /**
     * The return type is inferred as GetDeliveryParcelItemTypeUseCase. Its constructor names the
     * repository dataSource.
     */
    @Provides
    fun provideGetDeliveryParcelItemTypeUseCaseUseCase(
        dispatcher: CoroutineDispatcher,
        deliveryDataSource: DeliveryRepository,
    ) = GetDeliveryParcelItemTypeUseCase(
        dispatcher = dispatcher,
        dataSource = deliveryDataSource,
    )

    /**
     * The function is named for getting a driver, but the binding key is DriverFetchUseCase, which
     * InitSplashDataUseCase also takes.
     */
    @Provides
    fun provideGetDriverUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): DriverFetchUseCase {
        return DriverFetchUseCase(
            dispatcher = dispatcher,
            driverDataSource = driverDataSource
        )
    }

    /**
     * Requests the DriverRepository interface key, passed by name.
     */
    @Provides
    fun providesImposeAutoClickerPenaltyUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepository
    ): ImposeAutoClickerPenaltyUseCase {
        return ImposeAutoClickerPenaltyUseCase(
            dispatcher = dispatcher,
            driverRepository = driverRepository
        )
    }

    /**
     * Takes DriverRepositoryImpl alone.
     */
    @Provides
    fun providesCheckPingPenaltyUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): CheckPingPenaltyUseCase {
        return CheckPingPenaltyUseCase(dispatcher, driverDataSource)
    }

    /**
     * Submission needs only the driver source, unlike the upload path, which composes
     * SendDriverDocumentUseCase.
     */
    @Provides
    fun providesSubmitProfilePictureDocumentUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): SubmitProfilePictureDocumentUseCase {
        return SubmitProfilePictureDocumentUseCase(dispatcher, driverDataSource)
    }

    /**
     * The function is named for downloading ride history, but the binding key is
     * DownloadEarningUseCase, built from DriverApi.
     */
    @Provides
    fun providesDownloadRideHistoryUseCase(
        dispatcher: CoroutineDispatcher,
        userRepository: DriverApi
    ): DownloadEarningUseCase {
        return DownloadEarningUseCase(dispatcher, userRepository)
    }

    /**
     * Combines driver data with AppResources.
     */
    @Provides
    fun provideGetDeliverySupportInfoUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        resourceProvider: AppResources,
    ): GetDeliverySupportInfoUseCase {
        return GetDeliverySupportInfoUseCase(
            dispatcher,
            driverDataSource,
            resourceProvider,
        )
    }

    /**
     * Ride history is read from DriverRepositoryImpl, not OrderRepository.
     */
    @Provides
    fun providesGetHistoryRidesUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
    ): GetHistoryRidesUseCase {
        return GetHistoryRidesUseCase(dispatcher, driverDataSource)
    }

    /**
     * Also consumed by GetDriverMissionHistoryDetailUseCase. Its five inputs are positional,
     * ending with the localized string formatter.
     */
    @Provides
    fun providesGetBalanceDetailUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
        resourceProvider: AppResources,
        preference: PreferenceStore,
        dateTimeLocalizeFormatter: LocalizedStringFormatter,
    ): BalanceDetailUseCase {
        return BalanceDetailUseCase(
            dispatcher, balanceRepository, resourceProvider, preference, dateTimeLocalizeFormatter,
        )
    }

    /**
     * Also consumed by InitSplashDataUseCase.
     */
    @Provides
    fun providesCheckMaintenanceUseCase(
        dispatcher: CoroutineDispatcher,
        inboxRepository: InboxRepositoryImpl,
    ): CheckMaintenanceUseCase {
        return CheckMaintenanceUseCase(
            dispatcher, inboxRepository
        )
    }

    /**
     * Composes CheckPinRegisterUseCase and is itself consumed by the provider that returns
     * UploadDriverDocument. Named arguments keep its three inputs matched.
     */
    @Provides
    fun providesGetWalletInfoUseCase(
        dispatcher: CoroutineDispatcher,
        balanceRepository: BalanceRepositoryImpl,
        driverRepository: DriverRepositoryImpl,
        checkPinRegisterUseCase: CheckPinRegisterUseCase
    ): GetWalletInfoUseCase {
        return GetWalletInfoUseCase(
            dispatcher = dispatcher,
            balanceDataSource = balanceRepository,
            driverDataSource = driverRepository,
            checkPinRegisterUseCase = checkPinRegisterUseCase
        )
    }

    /**
     * Takes DriverRepositoryImpl under the named argument driverDataSource.
     */
    @Provides
    fun providesGetWalletSecretUseCase(
        dispatcher: CoroutineDispatcher,
        driverRepository: DriverRepositoryImpl
    ): WalletSecretUseCase {
        return WalletSecretUseCase(
            dispatcher = dispatcher,
            driverDataSource = driverRepository
        )
    }

    /**
     * The innermost link of the chain that runs from UploadDriverDocument through
     * GetWalletInfoUseCase.
     */
    @Provides
    fun providesCheckPinRegisterUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): CheckPinRegisterUseCase {
        return CheckPinRegisterUseCase(dispatcher, driverDataSource)
    }

    /**
     * Uses MultiSdkEventLogger, a different type from the DriverEventLogger other providers take.
     */
    @Provides
    fun providesSignUpUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        preference: PreferenceStore,
        logger: MultiSdkEventLogger,
    ): SignUpUseCase {
        return SignUpUseCase(
            dispatcher = dispatcher,
            driverDataSource = driverDataSource,
            preference = preference,
            logger = logger,
        )
    }

    /**
     * Takes the driver source alone.
     */
    @Provides
    fun providesPreCheckSignupUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl
    ): PreCheckSignupUseCase {
        return PreCheckSignupUseCase(dispatcher, driverDataSource)
    }

    /**
     * Names each input, so the driver source and the issue-ticket source cannot be swapped by a
     * change to the constructor's order.
     */
    @Provides
    fun providesReportSubmitOpinionUseCase(
        dispatcher: CoroutineDispatcher,
        driverDataSource: DriverRepositoryImpl,
        customerServiceDataSource: IssueTicketRepositoryImpl
    ): ReportSubmitOpinionUseCase {
        return ReportSubmitOpinionUseCase(
            dispatcher = dispatcher,
            driverDataSource = driverDataSource,
            customerServiceDataSource = customerServiceDataSource
        )
    }

    /**
     * Needs only the issue-ticket source, with no driver data.
     */
    @Provides
    fun provideReportSignupUseCase(
        dispatcher: CoroutineDispatcher,
        customerServiceDataSource: IssueTicketRepositoryImpl,
    ): ReportSubmitSignupUseCase {
        return ReportSubmitSignupUseCase(
            dispatcher,
            customerServiceDataSource,
        )
    }
}
