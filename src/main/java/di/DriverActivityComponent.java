/*
 * Declares the activity-level dependency injection contract for the driver app under Hilt. One
 * abstract class is at once Hilt's ActivityComponent, several Hilt entry points, and the injector
 * interface of each screen listed in its implements clause. It has no fields and no method bodies,
 * so all behavior lives in a concrete subclass, and that subclass must implement every abstract
 * method before it can be instantiated. A component is made through the nested ActivityBuilder,
 * which receives the Activity through activity() and yields the component from build(). Callers
 * then use the entry-point getters to reach fragment, view and ViewModel component builders, or
 * pass an activity to the injectX method whose parameter type matches its class.
 */
package di;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import android.app.Activity;

import io.cyvenor.tada.driver.ui.SplashActivity;
import io.cyvenor.tada.driver.ui.SplashActivityComponent;
import io.cyvenor.tada.driver.ui.pelletor.PelleTorActivity;
import io.cyvenor.tada.driver.ui.pelletor.PelleTorActivityComponent;
import io.cyvenor.tada.driver.ui.pelletor.cancel.AdvancedCancelActivity;
import io.cyvenor.tada.driver.ui.pelletor.cancel.AdvancedCancelActivityComponent;
import io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivity;
import io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailComponent;
import io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogActivity;
import io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogComponent;
import io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailActivity;
import io.cyvenor.tada.driver.ui.balancedetail.BalanceDetailComponent;
import io.cyvenor.tada.driver.ui.cancellation.CancelReasonActivity;
import io.cyvenor.tada.driver.ui.cancellation.CancellingDialogActivity;
import io.cyvenor.tada.driver.ui.cancellation.CancelReasonActivityComponent;
import io.cyvenor.tada.driver.ui.cancellation.CancellingDialogActivityComponent;
import io.cyvenor.tada.driver.ui.chat.ChatActivity;
import io.cyvenor.tada.driver.ui.chat.ChatActivityComponent;
import io.cyvenor.tada.driver.ui.chat.ChatDialogActivity;
import io.cyvenor.tada.driver.ui.chat.ChatDialogActivityComponent;
import io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationActivity;
import io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationComponent;
import io.cyvenor.tada.driver.ui.delivery.CustomQrScannerActivity;
import io.cyvenor.tada.driver.ui.delivery.CustomQrScannerActivityComponent;
import io.cyvenor.tada.driver.ui.delivery.DeliveryActivity;
import io.cyvenor.tada.driver.ui.delivery.DeliveryBalanceCompleteActivity;
import io.cyvenor.tada.driver.ui.delivery.DeliveryCancelOrFailActivity;
import io.cyvenor.tada.driver.ui.delivery.DeliveryConfirmFormActivity;
import io.cyvenor.tada.driver.ui.delivery.DeliveryCreateRequestWaitActivity;
import io.cyvenor.tada.driver.ui.delivery.DeliveryDepositConfirmActivity;
import io.cyvenor.tada.driver.ui.delivery.DeliveryPickUpPaymentActivity;
import io.cyvenor.tada.driver.ui.delivery.DeliveryQrPayActivity;
import io.cyvenor.tada.driver.ui.delivery.DeliverySelectPaymentActivity;
import io.cyvenor.tada.driver.ui.delivery.DeliveryCancelOrFailActivityComponent;
import io.cyvenor.tada.driver.ui.delivery.DeliveryQrPayActivityComponent;
import io.cyvenor.tada.driver.ui.delivery.DeliveryConfirmFormActivityComponent;
import io.cyvenor.tada.driver.ui.delivery.DeliverySelectPaymentActivityComponent;
import io.cyvenor.tada.driver.ui.delivery.DeliveryCreateRequestWaitActivityComponent;
import io.cyvenor.tada.driver.ui.delivery.DeliveryBalanceCompleteComponent;
import io.cyvenor.tada.driver.ui.delivery.DeliveryActivityComponent;
import io.cyvenor.tada.driver.ui.delivery.DeliveryPickUpPaymentActivityComponent;
import io.cyvenor.tada.driver.ui.delivery.addparcel.DeliveryAddParcelActivity;
import io.cyvenor.tada.driver.ui.delivery.addparcel.DeliveryAddParcelActivityInjector;
import io.cyvenor.tada.driver.ui.delivery.detail.DeliveryDetailActivity;
import io.cyvenor.tada.driver.ui.delivery.detail.DeliveryDetailActivityInjector;
import io.cyvenor.tada.driver.ui.delivery.DeliveryDepositConfirmActivityComponent;
import io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInActivity;
import io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInActivityInjector;
import io.cyvenor.tada.driver.ui.delivery.select.DeliverySelectActivity;
import io.cyvenor.tada.driver.ui.delivery.select.DeliverySelectActivityInjector;
import io.cyvenor.tada.driver.ui.delivery.support.DeliverySupportActivity;
import io.cyvenor.tada.driver.ui.delivery.support.DeliverySupportComponent;
import io.cyvenor.tada.driver.ui.delivery.uploadproof.DeliveryUploadProofActivity;
import io.cyvenor.tada.driver.ui.delivery.uploadproof.DeliveryUploadProofComponent;
import io.cyvenor.tada.driver.ui.delivery.warehousechooser.WarehouseChooserActivity;
import io.cyvenor.tada.driver.ui.delivery.warehousechooser.WarehouseChooserComponent;
import io.cyvenor.tada.driver.ui.dialog.SimpleDialogComponent;
import io.cyvenor.tada.driver.ui.dialog.SimpleDialogActivity;
import io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardActivity;
import io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardActivityComponent;
import io.cyvenor.tada.driver.ui.ralvavo.RalvaVoActivity;
import io.cyvenor.tada.driver.ui.ralvavo.RalvaVoActivityComponent;
import io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailActivity;
import io.cyvenor.tada.driver.ui.ralvavo.missiondetail.MissionDetailActivityComponent;
import io.cyvenor.tada.driver.ui.driving.DrivingActivity;
import io.cyvenor.tada.driver.ui.driving.DrivingActivityComponent;
import io.cyvenor.tada.driver.ui.driving.drivingdetail.DrivingDetailActivity;
import io.cyvenor.tada.driver.ui.driving.drivingdetail.DrivingDetailActivityComponent;
import io.cyvenor.tada.driver.ui.driving.etapage.EtaActivity;
import io.cyvenor.tada.driver.ui.driving.etapage.EtaActivityComponent;
import io.cyvenor.tada.driver.ui.driving.helpline.AccidentGuidelinesActivity;
import io.cyvenor.tada.driver.ui.driving.helpline.AccidentGuidelinesActivityInjector;
import io.cyvenor.tada.driver.ui.faqscreen.FaqActivity;
import io.cyvenor.tada.driver.ui.faqscreen.FaqActivityInjector;
import io.cyvenor.tada.driver.ui.finish.OrderResultActivity;
import io.cyvenor.tada.driver.ui.finish.OrderResultActivityInjector;
import io.cyvenor.tada.driver.ui.finish.PaymentWaitActivity;
import io.cyvenor.tada.driver.ui.finish.PaymentWaitActivityInjector;
import io.cyvenor.tada.driver.ui.finish.RemindQrPayActivity;
import io.cyvenor.tada.driver.ui.finish.RemindQrPayActivityInjector;
import io.cyvenor.tada.driver.ui.finish.paymentwaithelp.PaymentWaitHelpActivity;
import io.cyvenor.tada.driver.ui.finish.paymentwaithelp.PaymentWaitHelpActivityComponent;
import io.cyvenor.tada.driver.ui.gps.FavoriteNavigationActivity;
import io.cyvenor.tada.driver.ui.gps.FavoriteNavigationActivityComponent;
import io.cyvenor.tada.driver.ui.history.ExportEarningActivity;
import io.cyvenor.tada.driver.ui.history.ExportEarningComponent;
import io.cyvenor.tada.driver.ui.history.HistoryDetailActivity;
import io.cyvenor.tada.driver.ui.history.HistoryDetailActivityComponent;
import io.cyvenor.tada.driver.ui.history.HistoryListActivity;
import io.cyvenor.tada.driver.ui.history.HistoryListActivityComponent;
import io.cyvenor.tada.driver.ui.history.supportpage.HistorySupportActivity;
import io.cyvenor.tada.driver.ui.history.supportpage.HistorySupportComponent;
import io.cyvenor.tada.driver.ui.inbox.InboxActivity;
import io.cyvenor.tada.driver.ui.inbox.InboxComponent;
import io.cyvenor.tada.driver.ui.inbox.newsdetail.NewsDetailActivity;
import io.cyvenor.tada.driver.ui.inbox.newsdetail.NewsDetailComponent;
import io.cyvenor.tada.driver.ui.inbox.tutorial.InboxTutorialActivity;
import io.cyvenor.tada.driver.ui.inbox.tutorial.InboxTutorialComponent;
import io.cyvenor.tada.driver.ui.issuereport.IssueReportActivity;
import io.cyvenor.tada.driver.ui.issuereport.IssueReportActivityComponent;
import io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailActivity;
import io.cyvenor.tada.driver.ui.issueticketdetail.IssueTicketDetailActivityComponent;
import io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListActivityComponent;
import io.cyvenor.tada.driver.ui.issueticketlist.IssueTicketListActivity;
import io.cyvenor.tada.driver.ui.loandetail.LoanDetailActivity;
import io.cyvenor.tada.driver.ui.loandetail.LoanDetailActivityComponent;
import io.cyvenor.tada.driver.ui.login.LoginActivity;
import io.cyvenor.tada.driver.ui.login.LoginActivityComponent;
import io.cyvenor.tada.driver.ui.login.LoginLinkedAccountActivity;
import io.cyvenor.tada.driver.ui.login.OtpCheckActivityComponent;
import io.cyvenor.tada.driver.ui.login.MobileNumberHelpActivity;
import io.cyvenor.tada.driver.ui.login.OtpCheckActivity;
import io.cyvenor.tada.driver.ui.login.LoginLinkedAccountActivityComponent;
import io.cyvenor.tada.driver.ui.login.MobileNumberHelpActivityComponent;
import io.cyvenor.tada.driver.ui.login.phoneverification.PhoneVerificationActivity;
import io.cyvenor.tada.driver.ui.login.phoneverification.PhoneVerificationActivityInjector;
import io.cyvenor.tada.driver.ui.meterFinish.MeterOrderResultInjector;
import io.cyvenor.tada.driver.ui.meterFinish.MeterECommerceReceiptActivity;
import io.cyvenor.tada.driver.ui.meterFinish.MeterECommerceReceiptActivityInjector;
import io.cyvenor.tada.driver.ui.meterFinish.MeterOrderPaymentActivity;
import io.cyvenor.tada.driver.ui.meterFinish.MeterOrderPaymentActivityInjector;
import io.cyvenor.tada.driver.ui.meterFinish.MeterOrderResultActivity;
import io.cyvenor.tada.driver.ui.meterFinish.MeterPayByECommerceMethodActivity;
import io.cyvenor.tada.driver.ui.meterFinish.MeterPayByECommerceMethodInjector;
import io.cyvenor.tada.driver.ui.meterFinish.MeterSGOrderPaymentActivity;
import io.cyvenor.tada.driver.ui.meterFinish.MeterSGOrderPaymentInjector;
import io.cyvenor.tada.driver.ui.meterVehicle.MeterVehicleActivity;
import io.cyvenor.tada.driver.ui.meterVehicle.MeterVehicleActivityInjector;
import io.cyvenor.tada.driver.ui.meterpaybycash.MeterPayByCashActivity;
import io.cyvenor.tada.driver.ui.meterpaybycash.MeterPayByCashActivityInjector;
import io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity;
import io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivityInjector;
import io.cyvenor.tada.driver.ui.photoslide.PhotoSlideActivity;
import io.cyvenor.tada.driver.ui.photoslide.PhotoSlideActivityComponent;
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity;
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivityComponent;
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity;
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivityComponent;
import io.cyvenor.tada.driver.ui.referral.ShareReferralNoticeActivity;
import io.cyvenor.tada.driver.ui.referral.ShareReferralNoticeComponent;
import io.cyvenor.tada.driver.ui.registration.CropImageActivity;
import io.cyvenor.tada.driver.ui.registration.CropImageActivityInjector;
import io.cyvenor.tada.driver.ui.registration.CustomCameraActivity;
import io.cyvenor.tada.driver.ui.registration.CustomCameraActivityInjector;
import io.cyvenor.tada.driver.ui.registration.RegistrationDocumentUploadActivityInjector;
import io.cyvenor.tada.driver.ui.registration.RegistrationDocumentUploadActivity;
import io.cyvenor.tada.driver.ui.registration.RegistrationInsuranceActivity;
import io.cyvenor.tada.driver.ui.registration.RegistrationInsuranceActivityInjector;
import io.cyvenor.tada.driver.ui.registration.banking.RegistrationDgBankingComponent;
import io.cyvenor.tada.driver.ui.registration.banking.RegistrationBankingActivity;
import io.cyvenor.tada.driver.ui.registration.banking.RegistrationDgBankingActivity;
import io.cyvenor.tada.driver.ui.registration.banking.RegistrationBankingComponent;
import io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationCarModelActivity;
import io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationCarModelComponent;
import io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationDgCarModelActivity;
import io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationDgCarModelComponent;
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike.RegistrationKHBikeDetailActivity;
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike.KhBikeDetailActivityInjector;
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.KhCarDetailActivityInjector;
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.RegistrationKHCarDetailActivity;
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.RegistrationKHTukTukDetailsActivity;
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.TukTukDetailActivityInjector;
import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity;
import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.ThBikeModelActivityInjector;
import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.RegistrationTHCarModelActivity;
import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.ThCarModelActivityInjector;
import io.cyvenor.tada.driver.ui.registration.carmodel.usa.RegistrationUSACarModelActivity;
import io.cyvenor.tada.driver.ui.registration.carmodel.usa.UsaCarModelActivityInjector;
import io.cyvenor.tada.driver.ui.registration.dashcam.RegistrationDashCamActivity;
import io.cyvenor.tada.driver.ui.registration.dashcam.DashCamActivityInjector;
import io.cyvenor.tada.driver.ui.registration.dmv.RegistrationDmvActivity;
import io.cyvenor.tada.driver.ui.registration.dmv.DmvActivityInjector;
import io.cyvenor.tada.driver.ui.registration.drivinglicense.RegistrationDrivingLicenseActivity;
import io.cyvenor.tada.driver.ui.registration.drivinglicense.DrivingLicenseActivityInjector;
import io.cyvenor.tada.driver.ui.registration.electronicmarkings.RegistrationVehicleElectronicMarkingsActivity;
import io.cyvenor.tada.driver.ui.registration.electronicmarkings.ElectronicMarkingsActivityInjector;
import io.cyvenor.tada.driver.ui.registration.equipment.RegistrationBabySeatActivity;
import io.cyvenor.tada.driver.ui.registration.equipment.RegistrationDgEquipmentActivity;
import io.cyvenor.tada.driver.ui.registration.equipment.BabySeatActivityComponent;
import io.cyvenor.tada.driver.ui.registration.equipment.DgEquipmentActivityComponent;
import io.cyvenor.tada.driver.ui.registration.hkid.RegistrationDgHKIDActivity;
import io.cyvenor.tada.driver.ui.registration.hkid.DgHkidActivityComponent;
import io.cyvenor.tada.driver.ui.registration.inspection.RegistrationProofOfInspectionActivity;
import io.cyvenor.tada.driver.ui.registration.inspection.ProofOfInspectionActivityComponent;
import io.cyvenor.tada.driver.ui.registration.insurance.RegistrationProofOfInsuranceActivity;
import io.cyvenor.tada.driver.ui.registration.insurance.ProofOfInsuranceActivityComponent;
import io.cyvenor.tada.driver.ui.registration.nationalid.RegistrationNationalIdActivity;
import io.cyvenor.tada.driver.ui.registration.nationalid.NationalIdActivityComponent;
import io.cyvenor.tada.driver.ui.registration.nric.RegistrationDgNRICActivity;
import io.cyvenor.tada.driver.ui.registration.nric.DgNricActivityComponent;
import io.cyvenor.tada.driver.ui.registration.nric.RegistrationNRICActivity;
import io.cyvenor.tada.driver.ui.registration.nric.NricActivityComponent;
import io.cyvenor.tada.driver.ui.registration.nric.idcard.RegistrationIdCardActivity;
import io.cyvenor.tada.driver.ui.registration.nric.idcard.RegistrationIdCardActivityInjector;
import io.cyvenor.tada.driver.ui.registration.pdvl.RegistrationPdvlActivity;
import io.cyvenor.tada.driver.ui.registration.pdvl.PdvlActivityComponent;
import io.cyvenor.tada.driver.ui.registration.licenseselect.RegistrationPdvlOrTdvlActivityInjector;
import io.cyvenor.tada.driver.ui.registration.licenseselect.RegistrationDgPdvlOrTdvlActivity;
import io.cyvenor.tada.driver.ui.registration.licenseselect.RegistrationDgPdvlOrTdvlActivityInjector;
import io.cyvenor.tada.driver.ui.registration.licenseselect.RegistrationPdvlOrTdvlActivity;
import io.cyvenor.tada.driver.ui.registration.policeclearancecertificate.RegistrationPoliceClearanceCertificateActivity;
import io.cyvenor.tada.driver.ui.registration.policeclearancecertificate.RegistrationPoliceClearanceCertificateActivityInjector;
import io.cyvenor.tada.driver.ui.registration.profilepicture.RegistrationDgProfilePictureActivity;
import io.cyvenor.tada.driver.ui.registration.profilepicture.DgProfilePictureActivityComponent;
import io.cyvenor.tada.driver.ui.registration.profilepicture.RegistrationProfilePictureActivity;
import io.cyvenor.tada.driver.ui.registration.profilepicture.ProfilePictureActivityComponent;
import io.cyvenor.tada.driver.ui.registration.setting.RegistrationSettingActivity;
import io.cyvenor.tada.driver.ui.registration.setting.SettingActivityComponent;
import io.cyvenor.tada.driver.ui.registration.taxidetail.RegistrationDgTaxiDetailActivity;
import io.cyvenor.tada.driver.ui.registration.taxidetail.DgTaxiDetailActivityComponent;
import io.cyvenor.tada.driver.ui.registration.taxidetail.RegistrationTaxiDetailActivity;
import io.cyvenor.tada.driver.ui.registration.taxidetail.TaxiDetailActivityComponent;
import io.cyvenor.tada.driver.ui.registration.tbl.RegistrationTransportBusinessLicenseActivity;
import io.cyvenor.tada.driver.ui.registration.tbl.TransportBusinessLicenseComponent;
import io.cyvenor.tada.driver.ui.registration.tdip.RegistrationTdipActivity;
import io.cyvenor.tada.driver.ui.registration.tdip.TdipComponent;
import io.cyvenor.tada.driver.ui.registration.tdvl.RegistrationTdvlActivity;
import io.cyvenor.tada.driver.ui.registration.tdvl.TdvlComponent;
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationDgVaccinatedStatusActivity;
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.DgVaccinatedStatusComponent;
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinatedStatusActivity;
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.VaccinatedStatusComponent;
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinationCardActivity;
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.VaccinationCardComponent;
import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.RegistrationDgFourDoorVehicleDetailsActivity;
import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.FourDoorVehicleDetailsActivityComponent;
import io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.RegistrationDgVehicleDetailsActivity;
import io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.VehicleDetailsActivityComponent;
import io.cyvenor.tada.driver.ui.registration.vehicleownership.RegistrationVehicleOwnershipActivity;
import io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleOwnershipActivityComponent;
import io.cyvenor.tada.driver.ui.registration.vehicleownership.RegistrationVehicleRegistrationRentalAgreementActivity;
import io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleRentalAgreementActivityComponent;
import io.cyvenor.tada.driver.ui.registration.vlexpirydate.UpdateVlExpiryActivity;
import io.cyvenor.tada.driver.ui.registration.vlexpirydate.UpdateVlExpiryActivityComponent;
import io.cyvenor.tada.driver.ui.registration.vti.RegistrationVtiActivity;
import io.cyvenor.tada.driver.ui.registration.vti.RegistrationVtiActivityComponent;
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusActivity;
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusActivityComponent;
import io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivity;
import io.cyvenor.tada.driver.ui.revamp.balance.BalanceActivityInjector;
import io.cyvenor.tada.driver.ui.revamp.balance.channel.TopUpChannelActivity;
import io.cyvenor.tada.driver.ui.revamp.balance.channel.TopUpChannelActivityInjector;
import io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailActivityInjector;
import io.cyvenor.tada.driver.ui.review.ReviewActivity;
import io.cyvenor.tada.driver.ui.review.ReviewActivityInjector;
import io.cyvenor.tada.driver.ui.scheme.SchemeActivityInjector;
import io.cyvenor.tada.driver.ui.scheme.TadaGlobalSchemeActivity;
import io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapActivity;
import io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapActivityInjector;
import io.cyvenor.tada.driver.ui.welretor.location.search.LocationSearchActivity;
import io.cyvenor.tada.driver.ui.welretor.location.search.LocationSearchActivityInjector;
import io.cyvenor.tada.driver.ui.setting.ChangeNameActivity;
import io.cyvenor.tada.driver.ui.setting.ChangeNameActivitySubcomponent;
import io.cyvenor.tada.driver.ui.setting.TadaContactActivitySubcomponent;
import io.cyvenor.tada.driver.ui.setting.DeleteReasonActivity;
import io.cyvenor.tada.driver.ui.setting.DeleteReasonActivitySubcomponent;
import io.cyvenor.tada.driver.ui.setting.FinishedBiometricSettingActivity;
import io.cyvenor.tada.driver.ui.setting.FinishedBiometricSettingActivitySubcomponent;
import io.cyvenor.tada.driver.ui.setting.SettingActivity;
import io.cyvenor.tada.driver.ui.setting.TadaContactActivity;
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivity;
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivitySubcomponent;
import io.cyvenor.tada.driver.ui.setting.SettingActivitySubcomponent;
import io.cyvenor.tada.driver.ui.setting.addbirth.AddBirthActivity;
import io.cyvenor.tada.driver.ui.setting.addbirth.AddBirthActivityInjector;
import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity;
import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivityInjector;
import io.cyvenor.tada.driver.ui.setting.changeProfilePicture.ChangeProfilePictureActivity;
import io.cyvenor.tada.driver.ui.setting.changeProfilePicture.ChangeProfilePictureActivityInjector;
import io.cyvenor.tada.driver.ui.setting.developer.DeveloperSettingActivity;
import io.cyvenor.tada.driver.ui.setting.developer.DeveloperSettingActivityInjector;
import io.cyvenor.tada.driver.ui.setting.emergencycontact.EmergencyContactActivity;
import io.cyvenor.tada.driver.ui.setting.emergencycontact.EmergencyContactInjector;
import io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalCarUpdateActivity;
import io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalCarUpdateInjector;
import io.cyvenor.tada.driver.ui.setting.personaldocuments.PersonalDocumentsActivity;
import io.cyvenor.tada.driver.ui.setting.personaldocuments.PersonalDocumentsInjector;
import io.cyvenor.tada.driver.ui.setting.personaldocuments.bca.BusinessCooperationAgreementActivity;
import io.cyvenor.tada.driver.ui.setting.personaldocuments.bca.BusinessCooperationAgreementActivityComponent;
import io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration.PlatformRegistrationCertificateActivity;
import io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration.PlatformRegistrationCertificateActivityComponent;
import io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax.WithholdingTaxCertificateActivity;
import io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax.WithholdingTaxCertificateActivityComponent;
import io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity;
import io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivityComponent;
import io.cyvenor.tada.driver.ui.setting.selectgender.SelectGenderActivity;
import io.cyvenor.tada.driver.ui.setting.selectgender.SelectGenderActivityComponent;
import io.cyvenor.tada.driver.ui.setting.support.SupportActivity;
import io.cyvenor.tada.driver.ui.setting.support.SupportActivityComponent;
import io.cyvenor.tada.driver.ui.setting.terms.TermsActivity;
import io.cyvenor.tada.driver.ui.setting.terms.TermsActivityComponent;
import io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity;
import io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivityComponent;
import io.cyvenor.tada.driver.ui.setting.verifyemail.VerifyEmailActivity;
import io.cyvenor.tada.driver.ui.setting.verifyemail.VerifyEmailActivityComponent;
import io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity;
import io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivityComponent;
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity;
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivityComponent;
import io.cyvenor.tada.driver.ui.signup.SignUpLinkAccountActivity;
import io.cyvenor.tada.driver.ui.signup.SignUpLinkAccountActivityComponent;
import io.cyvenor.tada.driver.ui.signup.additional.SignUpAdditionalActivity;
import io.cyvenor.tada.driver.ui.signup.additional.SignUpAdditionalActivityComponent;
import io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoActivity;
import io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoComponent;
import io.cyvenor.tada.driver.ui.signup.personalinfoamerica.SignUpPersonalInfoUSAActivity;
import io.cyvenor.tada.driver.ui.signup.personalinfoamerica.SignUpPersonalInfoUSAComponent;
import io.cyvenor.tada.driver.ui.sound.NotificationSoundActivity;
import io.cyvenor.tada.driver.ui.sound.NotificationSoundInjector;
import io.cyvenor.tada.driver.ui.tutorial.declaration.DriverTutorialDeclarationActivity;
import io.cyvenor.tada.driver.ui.tutorial.declaration.DriverTutorialDeclarationInjector;
import io.cyvenor.tada.driver.ui.tutorial.intro.DriverTutorialIntroActivity;
import io.cyvenor.tada.driver.ui.tutorial.intro.DriverTutorialIntroInjector;
import io.cyvenor.tada.driver.ui.tutorial.question.DriverTutorialQuestionActivity;
import io.cyvenor.tada.driver.ui.tutorial.question.DriverTutorialQuestionInjector;
import io.cyvenor.tada.driver.ui.tutorial.result.DriverTutorialResultActivity;
import io.cyvenor.tada.driver.ui.tutorial.result.DriverTutorialResultInjector;
import io.cyvenor.tada.driver.ui.tutorial.video.DriverTutorialContentActivity;
import io.cyvenor.tada.driver.ui.tutorial.video.VideoTutorialContentComponent;
import io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeActivity;
import io.cyvenor.tada.driver.ui.tutorial.welcome.WelcomeTutorialComponent;
import io.cyvenor.tada.driver.ui.wallet.WalletVerifyPhoneComponent;
import io.cyvenor.tada.driver.ui.wallet.WalletActivity;
import io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteActivity;
import io.cyvenor.tada.driver.ui.wallet.WalletVerifyPhoneActivity;
import io.cyvenor.tada.driver.ui.wallet.WalletActivityComponent;
import io.cyvenor.tada.driver.ui.wallet.topup.WalletTopUpChannelActivity;
import io.cyvenor.tada.driver.ui.wallet.topup.WalletTopUpChannelComponent;
import io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck.CheckTopUpDeeplinkActivity;
import io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck.CheckTopUpDeeplinkComponent;
import io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteComponent;
import io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinActivity;
import io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinComponent;
import io.cyvenor.tada.driver.ui.walletliabiltychannel.WalletLiabilityChannelActivity;
import io.cyvenor.tada.driver.ui.walletliabiltychannel.WalletLiabilityChannelComponent;

import java.util.Map;

public abstract class DriverActivityComponent
        implements dagger.hilt.android.components.ActivityComponent,
                dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
                dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
                dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                ViewComponentManager.ViewComponentBuilderEntryPoint,
                dagger.hilt.internal.GeneratedComponent,

                SplashActivityComponent,
                PelleTorActivityComponent,
                AdvancedCancelActivityComponent,
                PelleTorDetailComponent,
                B2bRideDialogComponent,
                BalanceDetailComponent,
                CancelReasonActivityComponent,
                CancellingDialogActivityComponent,
                ChatActivityComponent,
                ChatDialogActivityComponent,
                DailyHealthDeclarationComponent,
                CustomQrScannerActivityComponent,
                DeliveryActivityComponent,
                DeliveryBalanceCompleteComponent,
                DeliveryCancelOrFailActivityComponent,
                DeliveryConfirmFormActivityComponent,
                DeliveryCreateRequestWaitActivityComponent,
                DeliveryDepositConfirmActivityComponent,
                DeliveryPickUpPaymentActivityComponent,
                DeliveryQrPayActivityComponent,
                DeliverySelectPaymentActivityComponent,
                DeliveryAddParcelActivityInjector,
                DeliveryDetailActivityInjector,
                DeliveryKeyInActivityInjector,
                DeliverySelectActivityInjector,
                DeliverySupportComponent,
                DeliveryUploadProofComponent,
                WarehouseChooserComponent,
                SimpleDialogComponent,
                DispatchJobCardActivityComponent,
                RalvaVoActivityComponent,
                MissionDetailActivityComponent,
                DrivingActivityComponent,
                DrivingDetailActivityComponent,
                EtaActivityComponent,
                AccidentGuidelinesActivityInjector,
                FaqActivityInjector,
                OrderResultActivityInjector,
                PaymentWaitActivityInjector,
                RemindQrPayActivityInjector,
                PaymentWaitHelpActivityComponent,
                FavoriteNavigationActivityComponent,
                ExportEarningComponent,
                HistoryDetailActivityComponent,
                HistoryListActivityComponent,
                HistorySupportComponent,
                InboxComponent,
                NewsDetailComponent,
                InboxTutorialComponent,
                IssueReportActivityComponent,
                IssueTicketDetailActivityComponent,
                IssueTicketListActivityComponent,
                LoanDetailActivityComponent,
                LoginActivityComponent,
                LoginLinkedAccountActivityComponent,
                MobileNumberHelpActivityComponent,
                OtpCheckActivityComponent,
                PhoneVerificationActivityInjector,
                MeterECommerceReceiptActivityInjector,
                MeterOrderPaymentActivityInjector,
                MeterOrderResultInjector,
                MeterPayByECommerceMethodInjector,
                MeterSGOrderPaymentInjector,
                MeterVehicleActivityInjector,
                MeterPayByCashActivityInjector,
                OrderResultConfirmActivityInjector,
                PhotoSlideActivityComponent,
                ReceivingActivityComponent,
                ReceivingDialogActivityComponent,
                ShareReferralNoticeComponent,
                CropImageActivityInjector,
                CustomCameraActivityInjector,
                RegistrationDocumentUploadActivityInjector,
                RegistrationInsuranceActivityInjector,
                RegistrationBankingComponent,
                RegistrationDgBankingComponent,
                RegistrationCarModelComponent,
                RegistrationDgCarModelComponent,
                KhBikeDetailActivityInjector,
                KhCarDetailActivityInjector,
                TukTukDetailActivityInjector,
                ThBikeModelActivityInjector,
                ThCarModelActivityInjector,
                UsaCarModelActivityInjector,
                DashCamActivityInjector,
                DmvActivityInjector,
                DrivingLicenseActivityInjector,
                ElectronicMarkingsActivityInjector,
                BabySeatActivityComponent,
                DgEquipmentActivityComponent,
                DgHkidActivityComponent,
                ProofOfInspectionActivityComponent,
                ProofOfInsuranceActivityComponent,
                NationalIdActivityComponent,
                DgNricActivityComponent,
                NricActivityComponent,
                RegistrationIdCardActivityInjector,
                PdvlActivityComponent,
                RegistrationDgPdvlOrTdvlActivityInjector,
                RegistrationPdvlOrTdvlActivityInjector,
                RegistrationPoliceClearanceCertificateActivityInjector,
                DgProfilePictureActivityComponent,
                ProfilePictureActivityComponent,
                SettingActivityComponent,
                DgTaxiDetailActivityComponent,
                TaxiDetailActivityComponent,
                TransportBusinessLicenseComponent,
                TdipComponent,
                TdvlComponent,
                DgVaccinatedStatusComponent,
                VaccinatedStatusComponent,
                VaccinationCardComponent,
                FourDoorVehicleDetailsActivityComponent,
                VehicleDetailsActivityComponent,
                VehicleOwnershipActivityComponent,
                VehicleRentalAgreementActivityComponent,
                UpdateVlExpiryActivityComponent,
                RegistrationVtiActivityComponent,
                RegistrationStatusActivityComponent,
                BalanceActivityInjector,
                TopUpChannelActivityInjector,
                BalanceDetailActivityInjector,
                ReviewActivityInjector,
                SchemeActivityInjector,
                LocationMapActivityInjector,
                LocationSearchActivityInjector,
                ChangeNameActivitySubcomponent,
                DeleteReasonActivitySubcomponent,
                FinishedBiometricSettingActivitySubcomponent,
                SettingActivitySubcomponent,
                TadaContactActivitySubcomponent,
                UnavailableAccountInfoActivitySubcomponent,
                AddBirthActivityInjector,
                ChangeCarModelActivityInjector,
                ChangeProfilePictureActivityInjector,
                DeveloperSettingActivityInjector,
                EmergencyContactInjector,
                HourlyRentalCarUpdateInjector,
                PersonalDocumentsInjector,
                BusinessCooperationAgreementActivityComponent,
                PlatformRegistrationCertificateActivityComponent,
                WithholdingTaxCertificateActivityComponent,
                PersonalInfoActivityComponent,
                SelectGenderActivityComponent,
                SupportActivityComponent,
                TermsActivityComponent,
                UpdateDriverDocumentsActivityComponent,
                VerifyEmailActivityComponent,
                ShowBalanceEarnedActivityComponent,
                CustomWebViewActivityComponent,
                SignUpLinkAccountActivityComponent,
                SignUpAdditionalActivityComponent,
                SignUpPersonalInfoComponent,
                SignUpPersonalInfoUSAComponent,
                NotificationSoundInjector,
                DriverTutorialDeclarationInjector,
                DriverTutorialIntroInjector,
                DriverTutorialQuestionInjector,
                DriverTutorialResultInjector,
                VideoTutorialContentComponent,
                WelcomeTutorialComponent,
                WalletActivityComponent,
                WalletTransactionCompleteComponent,
                WalletVerifyPhoneComponent,
                WalletTopUpChannelComponent,
                CheckTopUpDeeplinkComponent,
                WalletConfirmPinComponent,
                WalletLiabilityChannelComponent {

  // Redeclares the two inherited methods with identical signatures. build() returns dagger.hilt.android.components.ActivityComponent, which
  // this class also implements, so an instance of this class is a valid return value. An override
  // may keep or narrow an inherited return type but never widen it, and @Override turns any
  // mismatch into a compile error.
  interface ActivityBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    /**
     * Takes android.app.Activity, so any of the screen classes below can be passed. activity() is
     * declared to return dagger.hilt.android.internal.builders.ActivityComponentBuilder rather than ActivityBuilder, so a chained call continues with the
     * inherited type.
     */
    @Override
    dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity);
    /**
     * The return type must stay dagger.hilt.android.components.ActivityComponent or a subtype of the inherited return type. Changing it to
     * an unrelated type breaks the override.
     */
    @Override
    dagger.hilt.android.components.ActivityComponent build();
  }

  // Required by FragmentComponentManager.FragmentComponentBuilderEntryPoint in the implements
  // clause. Hilt's fragment component manager reaches this activity component through that entry
  // point to obtain a builder for the component of a fragment hosted here. Narrowing the return
  // type to a subtype would still override; returning an unrelated type would not compile.
  @Override
  public abstract dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder();

  // Required by the HiltViewModelFactory activity creator entry point. The builder it returns
  // makes a component scoped to a single ViewModel rather than to this activity, and the ViewModel
  // factory uses that component to create ViewModels with their dependencies.
  @Override
  public abstract dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder();

  // Declared with a raw Map, so keys and values reach a caller typed as Object and need casts, and
  // the compiler checks no element types on this path. The HiltViewModelFactory entry point that
  // requires this method uses the map together with the ViewModel component builder above.
  @Override
  public abstract Map getViewModelKeys();

  // Required by DefaultViewModelFactories.ActivityEntryPoint. Hilt's default ViewModel factory
  // code fetches this object to wrap the activity's default factory, so a subclass that returns
  // the wrong object breaks ViewModel creation for every screen here.
  @Override
  public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  // ViewComponentBuilderEntryPoint is the only Hilt entry point imported by simple name; the
  // others are written out in full in the implements clause. The builder returned here creates the
  // component for a view attached to this activity.
  @Override
  public abstract dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder();

  // Takes the class from ui.pelletor. There is no body here; a call made through this abstract
  // type dispatches at run time to the concrete subclass's implementation.
  @Override
  public abstract void injectPelleTorActivity(PelleTorActivity pelleTorActivity);

  // Parameter type comes from ui.pelletor.detail, the package that also supplies
  // PelleTorDetailComponent. The subclass must match this method's name and parameter type,
  // whatever its interface is called.
  @Override
  public abstract void injectPelleTorDetailActivity(PelleTorDetailActivity pelleTorDetailActivity);

  // Accepts ui.pelletor.cancel.AdvancedCancelActivity or any subclass of it, because Java widens
  // an argument to the declared parameter class.
  @Override
  public abstract void injectAdvancedCancelActivity(AdvancedCancelActivity advancedCancelActivity);

  // First of two methods for ui.cancellation. Each has its own name and parameter type, so the
  // compiler binds a call by the argument's static class, never by the object's run-time class.
  @Override
  public abstract void injectCancelReasonActivity(CancelReasonActivity cancelReasonActivity);

  // Returns void like every inject method here, so the subclass body's effect on the passed
  // activity is its only outcome.
  @Override
  public abstract void injectCancellingDialogActivity(CancellingDialogActivity cancellingDialogActivity);

  // Takes ui.setting.addbirth.AddBirthActivity. Its interface, AddBirthActivityInjector, sits in
  // the settings group of the implements clause.
  @Override
  public abstract void injectAddBirthActivity(AddBirthActivity addBirthActivity);

  // The settings-side car model class from ui.setting.changeCarModel. It is a separate type from
  // the registration car model classes further down, each of which has its own method.
  @Override
  public abstract void injectChangeCarModelActivity(ChangeCarModelActivity changeCarModelActivity);

  // ChangeNameActivity sits directly in ui.setting, alongside five other classes whose imported
  // interfaces end in Subcomponent rather than Component or Injector.
  @Override
  public abstract void injectChangeNameActivity(ChangeNameActivity changeNameActivity);

  // Takes the class from ui.setting.changeProfilePicture. The two registration profile picture
  // methods below take different parameter types, so none of the three overloads another.
  @Override
  public abstract void injectChangeProfilePictureActivity(ChangeProfilePictureActivity changeProfilePictureActivity);

  // The abstract declaration carries no condition. Any concrete subclass must implement it, just
  // like every other inject method.
  @Override
  public abstract void injectDeveloperSettingActivity(DeveloperSettingActivity developerSettingActivity);

  // The interface imported for this class is EmergencyContactInjector, without the word Activity,
  // while the method name includes it. The two names need not agree.
  @Override
  public abstract void injectEmergencyContactActivity(EmergencyContactActivity emergencyContactActivity);

  // Takes the class from ui.setting.hourlyrental, whose package supplies
  // HourlyRentalCarUpdateInjector to the implements clause; that name also leaves out the word
  // Activity.
  @Override
  public abstract void injectHourlyRentalCarUpdateActivity(HourlyRentalCarUpdateActivity hourlyRentalCarUpdateActivity);

  // Takes ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity. It has no type relation
  // to the registration document upload class handled further down.
  @Override
  public abstract void injectUpdateDriverDocumentsActivity(UpdateDriverDocumentsActivity updateDriverDocumentsActivity);

  // Takes ui.setting.verifyemail.VerifyEmailActivity. The position of these methods in the class
  // has no effect; Java matches overrides by name and parameter types only.
  @Override
  public abstract void injectVerifyEmailActivity(VerifyEmailActivity verifyEmailActivity);

  // First of the four history methods. ExportEarningActivity and ExportEarningComponent both come
  // from ui.history.
  @Override
  public abstract void injectExportEarningActivity(ExportEarningActivity exportEarningActivity);

  // Shares the package ui.history with the list and export classes. Distinct method names keep
  // these from forming overloads of one another.
  @Override
  public abstract void injectHistoryDetailActivity(HistoryDetailActivity historyDetailActivity);

  // The list class from ui.history, imported next to its HistoryListActivityComponent.
  @Override
  public abstract void injectHistoryListActivity(HistoryListActivity historyListActivity);

  // Comes from the sub-package ui.history.supportpage, with its own HistorySupportComponent rather
  // than a ui.history interface.
  @Override
  public abstract void injectHistorySupportActivity(HistorySupportActivity historySupportActivity);

  // The only method for ui.issuereport. The two issue ticket classes below live in their own
  // sibling packages.
  @Override
  public abstract void injectIssueReportActivity(IssueReportActivity issueReportActivity);

  // Takes ui.issueticketdetail.IssueTicketDetailActivity, paired in the imports with
  // IssueTicketDetailActivityComponent.
  @Override
  public abstract void injectIssueTicketDetailActivity(IssueTicketDetailActivity issueTicketDetailActivity);

  // Takes ui.issueticketlist.IssueTicketListActivity. Its component interface is imported before
  // the activity class, which makes no difference to compilation.
  @Override
  public abstract void injectIssueTicketListActivity(IssueTicketListActivity issueTicketListActivity);

  // Takes the class from ui.setting.personaldocuments. The three classes in that package's
  // sub-packages have their own methods immediately after this one.
  @Override
  public abstract void injectPersonalDocumentsActivity(PersonalDocumentsActivity personalDocumentsActivity);

  // Takes the class from ui.setting.personaldocuments.bca, with its
  // BusinessCooperationAgreementActivityComponent.
  @Override
  public abstract void injectBusinessCooperationAgreementActivity(BusinessCooperationAgreementActivity businessCooperationAgreementActivity);

  // Takes the class from the platformregistration sub-package of personaldocuments.
  @Override
  public abstract void injectPlatformRegistrationCertificateActivity(PlatformRegistrationCertificateActivity platformRegistrationCertificateActivity);

  // Takes the class from the withholdingtax sub-package, the last of the three personaldocuments
  // children.
  @Override
  public abstract void injectWithholdingTaxCertificateActivity(WithholdingTaxCertificateActivity withholdingTaxCertificateActivity);

  // Takes ui.setting.personalinfo.PersonalInfoActivity. It is a different type from
  // SignUpPersonalInfoActivity, which has its own method below.
  @Override
  public abstract void injectPersonalInfoActivity(PersonalInfoActivity personalInfoActivity);

  // Takes ui.setting.support.SupportActivity. The delivery and history support classes use other
  // parameter types and method names.
  @Override
  public abstract void injectSupportActivity(SupportActivity supportActivity);

  // Takes ui.setting.SettingActivity. The imported SettingActivityComponent instead comes from
  // registration.setting, next to RegistrationSettingActivity, while this class's package supplies
  // SettingActivitySubcomponent. Both interface names are listed, so confusing them when editing
  // the imports would change which type a simple name refers to.
  @Override
  public abstract void injectSettingActivity(SettingActivity settingActivity);

  // Takes ui.setting.DeleteReasonActivity, another of the six ui.setting classes with a
  // Subcomponent interface.
  @Override
  public abstract void injectDeleteReasonActivity(DeleteReasonActivity deleteReasonActivity);

  // Takes the class from ui.setting.selectgender, whose interface is
  // SelectGenderActivityComponent.
  @Override
  public abstract void injectSelectGenderActivity(SelectGenderActivity selectGenderActivity);

  // Takes the class from registration.equipment. That package also holds
  // RegistrationDgEquipmentActivity, and both of their interfaces are listed.
  @Override
  public abstract void injectRegistrationBabySeatActivity(RegistrationBabySeatActivity registrationBabySeatActivity);

  // Takes RegistrationBankingActivity from registration.banking. The Dg banking class in the same
  // package has its own method and interface.
  @Override
  public abstract void injectRegistrationBankingActivity(RegistrationBankingActivity registrationBankingActivity);

  // Takes the class from registration.carmodel. The country-specific car model classes in its
  // sub-packages each have separate methods further down.
  @Override
  public abstract void injectRegistrationCarModelActivity(RegistrationCarModelActivity registrationCarModelActivity);

  // Takes registration.dashcam.RegistrationDashCamActivity. Its interface name,
  // DashCamActivityInjector, drops the Registration prefix.
  @Override
  public abstract void injectRegistrationDashCamActivity(RegistrationDashCamActivity registrationDashCamActivity);

  // The Dg counterpart of the banking method above. Both classes live in registration.banking, yet
  // their parameter types differ, so a call never reaches the wrong one.
  @Override
  public abstract void injectRegistrationDgBankingActivity(RegistrationDgBankingActivity registrationDgBankingActivity);

  // Takes RegistrationDgCarModelActivity from registration.carmodel, with
  // RegistrationDgCarModelComponent as its interface.
  @Override
  public abstract void injectRegistrationDgCarModelActivity(RegistrationDgCarModelActivity registrationDgCarModelActivity);

  // Takes the Dg class from registration.equipment, whose interface is
  // DgEquipmentActivityComponent.
  @Override
  public abstract void injectRegistrationDgEquipmentActivity(RegistrationDgEquipmentActivity registrationDgEquipmentActivity);

  // Takes the class from registration.vehicledetails.fourdoor. Its interface,
  // FourDoorVehicleDetailsActivityComponent, has no Dg in its name.
  @Override
  public abstract void injectRegistrationDgFourDoorVehicleDetailsActivity(RegistrationDgFourDoorVehicleDetailsActivity registrationDgFourDoorVehicleDetailsActivity);

  // The method and class spell HKID in capitals, while the interface is DgHkidActivityComponent.
  // Java names are case-sensitive, so the capitals here must match the declaring interface
  // exactly.
  @Override
  public abstract void injectRegistrationDgHKIDActivity(RegistrationDgHKIDActivity registrationDgHKIDActivity);

  // Same casing rule as the HKID method: NRIC is capitalized here, while the interface imported
  // for it is DgNricActivityComponent.
  @Override
  public abstract void injectRegistrationDgNRICActivity(RegistrationDgNRICActivity registrationDgNRICActivity);

  // Takes the Dg class from registration.licenseselect. The non-Dg class from the same package has
  // its own method further down.
  @Override
  public abstract void injectRegistrationDgPdvlOrTdvlActivity(RegistrationDgPdvlOrTdvlActivity registrationDgPdvlOrTdvlActivity);

  // Takes the Dg class from registration.profilepicture, with DgProfilePictureActivityComponent.
  @Override
  public abstract void injectRegistrationDgProfilePictureActivity(RegistrationDgProfilePictureActivity registrationDgProfilePictureActivity);

  // Takes the Dg class from registration.taxidetail. The non-Dg taxi detail class shares that
  // package but not this method.
  @Override
  public abstract void injectRegistrationDgTaxiDetailActivity(RegistrationDgTaxiDetailActivity registrationDgTaxiDetailActivity);

  // Takes the Dg class from registration.vaccinatedstatuspage. That package holds three classes,
  // each with its own method.
  @Override
  public abstract void injectRegistrationDgVaccinatedStatusActivity(RegistrationDgVaccinatedStatusActivity registrationDgVaccinatedStatusActivity);

  // Takes the Dg class from registration.vehicledetails.taxi, whose interface,
  // VehicleDetailsActivityComponent, again has no Dg in its name.
  @Override
  public abstract void injectRegistrationDgVehicleDetailsActivity(RegistrationDgVehicleDetailsActivity registrationDgVehicleDetailsActivity);

  // Takes registration.dmv.RegistrationDmvActivity, with DmvActivityInjector.
  @Override
  public abstract void injectRegistrationDmvActivity(RegistrationDmvActivity registrationDmvActivity);

  // Takes the class from registration.drivinglicense, with DrivingLicenseActivityInjector.
  @Override
  public abstract void injectRegistrationDrivingLicenseActivity(RegistrationDrivingLicenseActivity registrationDrivingLicenseActivity);

  // The method name includes Vehicle, taken from the class
  // RegistrationVehicleElectronicMarkingsActivity, while the interface is just
  // ElectronicMarkingsActivityInjector.
  @Override
  public abstract void injectRegistrationVehicleElectronicMarkingsActivity(RegistrationVehicleElectronicMarkingsActivity registrationVehicleElectronicMarkingsActivity);

  // Takes the class from registration.nric.idcard, a sub-package of the NRIC package.
  @Override
  public abstract void injectRegistrationIdCardActivity(RegistrationIdCardActivity registrationIdCardActivity);

  // Takes the class from registration.nationalid, with NationalIdActivityComponent.
  @Override
  public abstract void injectRegistrationNationalIdActivity(RegistrationNationalIdActivity registrationNationalIdActivity);

  // Takes the non-Dg NRIC class from registration.nric. It has the same package as its Dg
  // counterpart, but the two differ in type.
  @Override
  public abstract void injectRegistrationNRICActivity(RegistrationNRICActivity registrationNRICActivity);

  // Takes the class from registration.inspection, with ProofOfInspectionActivityComponent.
  @Override
  public abstract void injectRegistrationProofOfInspectionActivity(RegistrationProofOfInspectionActivity registrationProofOfInspectionActivity);

  // RegistrationInsuranceActivity sits directly in the registration package. It is a different
  // class from the proof-of-insurance class in registration.insurance handled next.
  @Override
  public abstract void injectRegistrationInsuranceActivity(RegistrationInsuranceActivity registrationInsuranceActivity);

  // Takes the class from registration.insurance. Its method name differs from the one above only
  // by ProofOf, so check the parameter type when editing either.
  @Override
  public abstract void injectRegistrationProofOfInsuranceActivity(RegistrationProofOfInsuranceActivity registrationProofOfInsuranceActivity);

  // Takes the class from registration.policeclearancecertificate, with an interface name that
  // spells out the full activity name plus Injector.
  @Override
  public abstract void injectRegistrationPoliceClearanceCertificateActivity(RegistrationPoliceClearanceCertificateActivity registrationPoliceClearanceCertificateActivity);

  // Takes the non-Dg profile picture class from registration.profilepicture.
  @Override
  public abstract void injectRegistrationProfilePictureActivity(RegistrationProfilePictureActivity registrationProfilePictureActivity);

  // Takes registration.setting.RegistrationSettingActivity, the package that also supplies the
  // interface named SettingActivityComponent.
  @Override
  public abstract void injectRegistrationSettingActivity(RegistrationSettingActivity registrationSettingActivity);

  // Takes the non-Dg taxi detail class from registration.taxidetail, with
  // TaxiDetailActivityComponent.
  @Override
  public abstract void injectRegistrationTaxiDetailActivity(RegistrationTaxiDetailActivity registrationTaxiDetailActivity);

  // Takes the class from registration.tbl, with TransportBusinessLicenseComponent.
  @Override
  public abstract void injectRegistrationTransportBusinessLicenseActivity(RegistrationTransportBusinessLicenseActivity registrationTransportBusinessLicenseActivity);

  // Takes registration.tdip.RegistrationTdipActivity, with TdipComponent.
  @Override
  public abstract void injectRegistrationTdipActivity(RegistrationTdipActivity registrationTdipActivity);

  // Takes registration.tdvl.RegistrationTdvlActivity, with TdvlComponent.
  @Override
  public abstract void injectRegistrationTdvlActivity(RegistrationTdvlActivity registrationTdvlActivity);

  // Takes the non-Dg vaccinated status class from registration.vaccinatedstatuspage.
  @Override
  public abstract void injectRegistrationVaccinatedStatusActivity(RegistrationVaccinatedStatusActivity registrationVaccinatedStatusActivity);

  // The third vaccinatedstatuspage class, with VaccinationCardComponent as its interface.
  @Override
  public abstract void injectRegistrationVaccinationCardActivity(RegistrationVaccinationCardActivity registrationVaccinationCardActivity);

  // Takes the ownership class from registration.vehicleownership.
  @Override
  public abstract void injectRegistrationVehicleOwnershipActivity(RegistrationVehicleOwnershipActivity registrationVehicleOwnershipActivity);

  // The rental agreement class shares the vehicleownership package. Its interface is the shorter
  // VehicleRentalAgreementActivityComponent.
  @Override
  public abstract void injectRegistrationVehicleRegistrationRentalAgreementActivity(RegistrationVehicleRegistrationRentalAgreementActivity registrationVehicleRegistrationRentalAgreementActivity);

  // Takes registration.vti.RegistrationVtiActivity, with RegistrationVtiActivityComponent.
  @Override
  public abstract void injectRegistrationVtiActivity(RegistrationVtiActivity registrationVtiActivity);

  // Takes the class from registration.vlexpirydate. Its name has no Registration prefix, although
  // it lives under registration.
  @Override
  public abstract void injectUpdateVlExpiryActivity(UpdateVlExpiryActivity updateVlExpiryActivity);

  // First of four classes in ui.login. The phone verification class in ui.login.phoneverification
  // has its own method below.
  @Override
  public abstract void injectLoginActivity(LoginActivity loginActivity);

  // Takes ui.login.LoginLinkedAccountActivity, with LoginLinkedAccountActivityComponent.
  @Override
  public abstract void injectLoginLinkedAccountActivity(LoginLinkedAccountActivity loginLinkedAccountActivity);

  // Takes ui.login.MobileNumberHelpActivity, with MobileNumberHelpActivityComponent.
  @Override
  public abstract void injectMobileNumberHelpActivity(MobileNumberHelpActivity mobileNumberHelpActivity);

  // Takes ui.login.OtpCheckActivity, with OtpCheckActivityComponent.
  @Override
  public abstract void injectOtpCheckActivity(OtpCheckActivity otpCheckActivity);

  // Takes the class from ui.signup.additional.
  @Override
  public abstract void injectSignUpAdditionalActivity(SignUpAdditionalActivity signUpAdditionalActivity);

  // Takes ui.signup.SignUpLinkAccountActivity. The login linked account class above is a separate
  // type.
  @Override
  public abstract void injectSignUpLinkAccountActivity(SignUpLinkAccountActivity signUpLinkAccountActivity);

  // Takes the class from ui.signup.personalinfo, with SignUpPersonalInfoComponent.
  @Override
  public abstract void injectSignUpPersonalInfoActivity(SignUpPersonalInfoActivity signUpPersonalInfoActivity);

  // Takes the class from ui.signup.personalinfoamerica. Its method name ends in USA, matching that
  // class's name.
  @Override
  public abstract void injectSignUpPersonalInfoUSAActivity(SignUpPersonalInfoUSAActivity signUpPersonalInfoUSAActivity);

  // Takes registration.CropImageActivity, one of four classes directly in the registration
  // package.
  @Override
  public abstract void injectCropImageActivity(CropImageActivity cropImageActivity);

  // Takes ui.dialog.SimpleDialogActivity, with SimpleDialogComponent.
  @Override
  public abstract void injectSimpleDialogActivity(SimpleDialogActivity simpleDialogActivity);

  // Takes the class from ui.login.phoneverification, with PhoneVerificationActivityInjector.
  @Override
  public abstract void injectPhoneVerificationActivity(PhoneVerificationActivity phoneVerificationActivity);

  // Takes the class from the package ui.registrationApplication. Package names are case-sensitive,
  // so the capital A must stay in the import.
  @Override
  public abstract void injectRegistrationStatusActivity(RegistrationStatusActivity registrationStatusActivity);

  // Takes ui.sound.NotificationSoundActivity. Its interface is NotificationSoundInjector, without
  // Activity.
  @Override
  public abstract void injectNotificationSoundActivity(NotificationSoundActivity notificationSoundActivity);

  // Takes registration.RegistrationDocumentUploadActivity, whose injector interface is imported
  // just before it.
  @Override
  public abstract void injectRegistrationDocumentUploadActivity(RegistrationDocumentUploadActivity registrationDocumentUploadActivity);

  // Takes the non-Dg class from registration.licenseselect, with
  // RegistrationPdvlOrTdvlActivityInjector.
  @Override
  public abstract void injectRegistrationPdvlOrTdvlActivity(RegistrationPdvlOrTdvlActivity registrationPdvlOrTdvlActivity);

  // Takes registration.pdvl.RegistrationPdvlActivity. It is a different type from the PdvlOrTdvl
  // class above, despite the shared prefix.
  @Override
  public abstract void injectRegistrationPdvlActivity(RegistrationPdvlActivity registrationPdvlActivity);

  // Takes the class from ui.b2bridedialog, with B2bRideDialogComponent.
  @Override
  public abstract void injectB2bRideDialogActivity(B2bRideDialogActivity b2bRideDialogActivity);

  // Takes the class from ui.dailyhealthdeclaration, with DailyHealthDeclarationComponent.
  @Override
  public abstract void injectDailyHealthDeclarationActivity(DailyHealthDeclarationActivity dailyHealthDeclarationActivity);

  // Takes the class from ui.showbalanceearned.
  @Override
  public abstract void injectShowBalanceEarnedActivity(ShowBalanceEarnedActivity showBalanceEarnedActivity);

  // Takes ui.referral.ShareReferralNoticeActivity, with ShareReferralNoticeComponent.
  @Override
  public abstract void injectShareReferralNoticeActivity(ShareReferralNoticeActivity shareReferralNoticeActivity);

  // Takes the class from ui.revamp.balance, with BalanceActivityInjector.
  @Override
  public abstract void injectBalanceActivity(BalanceActivity balanceActivity);

  // One of two overloads sharing this name; this one takes ui.balancedetail.BalanceDetailActivity.
  // The compiler picks an overload by the argument's static type, so an argument typed as the
  // revamp class goes to the next method. A literal null fits both parameter types equally and
  // fails to compile as ambiguous.
  @Override
  public abstract void injectBalanceDetailActivity(BalanceDetailActivity balanceDetailActivity);

  // Written with its full package because the simple name BalanceDetailActivity is already
  // imported from ui.balancedetail. A second single-type import of the same simple name would not
  // compile. BalanceDetailActivityInjector, imported from this package, sits next to
  // BalanceDetailComponent in the implements clause.
  @Override
  public abstract void injectBalanceDetailActivity(
      io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailActivity balanceDetailActivity);

  // Takes the class from ui.revamp.balance.channel. The wallet top-up channel class is a separate
  // type with its own method.
  @Override
  public abstract void injectTopUpChannelActivity(TopUpChannelActivity topUpChannelActivity);

  // Takes ui.chat.ChatActivity. The chat dialog class from the same package follows.
  @Override
  public abstract void injectChatActivity(ChatActivity chatActivity);

  // Takes ui.chat.ChatDialogActivity, with ChatDialogActivityComponent.
  @Override
  public abstract void injectChatDialogActivity(ChatDialogActivity chatDialogActivity);

  // Takes ui.inbox.InboxActivity, with InboxComponent.
  @Override
  public abstract void injectInboxActivity(InboxActivity inboxActivity);

  // Takes the class from ui.inbox.newsdetail.
  @Override
  public abstract void injectNewsDetailActivity(NewsDetailActivity newsDetailActivity);

  // Takes the class from ui.inbox.tutorial. It is unrelated to the driver tutorial classes near
  // the end.
  @Override
  public abstract void injectInboxTutorialActivity(InboxTutorialActivity inboxTutorialActivity);

  // First of the delivery methods. This one takes ui.delivery.DeliveryCancelOrFailActivity.
  @Override
  public abstract void injectDeliveryCancelOrFailActivity(DeliveryCancelOrFailActivity deliveryCancelOrFailActivity);

  // Takes the class from ui.delivery.select. DeliverySelectPaymentActivity is a different class
  // with its own method, despite the shared prefix.
  @Override
  public abstract void injectDeliverySelectActivity(DeliverySelectActivity deliverySelectActivity);

  // Takes ui.delivery.DeliveryConfirmFormActivity, with DeliveryConfirmFormActivityComponent.
  @Override
  public abstract void injectDeliveryConfirmFormActivity(DeliveryConfirmFormActivity deliveryConfirmFormActivity);

  // Takes the class from ui.delivery.warehousechooser, with WarehouseChooserComponent.
  @Override
  public abstract void injectWarehouseChooserActivity(WarehouseChooserActivity warehouseChooserActivity);

  // Takes ui.delivery.DeliveryCreateRequestWaitActivity.
  @Override
  public abstract void injectDeliveryCreateRequestWaitActivity(DeliveryCreateRequestWaitActivity deliveryCreateRequestWaitActivity);

  // Takes ui.delivery.DeliveryQrPayActivity. RemindQrPayActivity in ui.finish is a separate type.
  @Override
  public abstract void injectDeliveryQrPayActivity(DeliveryQrPayActivity deliveryQrPayActivity);

  // Takes ui.delivery.DeliverySelectPaymentActivity.
  @Override
  public abstract void injectDeliverySelectPaymentActivity(DeliverySelectPaymentActivity deliverySelectPaymentActivity);

  // Takes the class from ui.delivery.addparcel, with DeliveryAddParcelActivityInjector.
  @Override
  public abstract void injectDeliveryAddParcelActivity(DeliveryAddParcelActivity deliveryAddParcelActivity);

  // Takes the class from ui.delivery.keyin, with DeliveryKeyInActivityInjector.
  @Override
  public abstract void injectDeliveryKeyInActivity(DeliveryKeyInActivity deliveryKeyInActivity);

  // Takes ui.delivery.DeliveryBalanceCompleteActivity. Its interface,
  // DeliveryBalanceCompleteComponent, drops the word Activity.
  @Override
  public abstract void injectDeliveryBalanceCompleteActivity(DeliveryBalanceCompleteActivity deliveryBalanceCompleteActivity);

  // Takes ui.delivery.DeliveryPickUpPaymentActivity.
  @Override
  public abstract void injectDeliveryPickUpPaymentActivity(DeliveryPickUpPaymentActivity deliveryPickUpPaymentActivity);

  // Takes the class from ui.delivery.uploadproof, with DeliveryUploadProofComponent.
  @Override
  public abstract void injectDeliveryUploadProofActivity(DeliveryUploadProofActivity deliveryUploadProofActivity);

  // Takes ui.delivery.DeliveryDepositConfirmActivity, with
  // DeliveryDepositConfirmActivityComponent.
  @Override
  public abstract void injectDeliveryDepositConfirmActivity(DeliveryDepositConfirmActivity deliveryDepositConfirmActivity);

  // Takes ui.delivery.DeliveryActivity itself. Classes in the delivery sub-packages are separate
  // types, so each needs its own method.
  @Override
  public abstract void injectDeliveryActivity(DeliveryActivity deliveryActivity);

  // Takes the class from ui.delivery.support, with DeliverySupportComponent.
  @Override
  public abstract void injectDeliverySupportActivity(DeliverySupportActivity deliverySupportActivity);

  // Takes ui.receiving.ReceivingActivity. The dialog variant lives in its own package,
  // ui.receivingdialog.
  @Override
  public abstract void injectReceivingActivity(ReceivingActivity receivingActivity);

  // Takes ui.receivingdialog.ReceivingDialogActivity, with ReceivingDialogActivityComponent.
  @Override
  public abstract void injectReceivingDialogActivity(
      ReceivingDialogActivity receivingDialogActivity);

  // Takes the class from ui.delivery.detail, with DeliveryDetailActivityInjector.
  @Override
  public abstract void injectDeliveryDetailActivity(DeliveryDetailActivity deliveryDetailActivity);

  // Takes ui.wallet.WalletActivity, with WalletActivityComponent.
  @Override
  public abstract void injectWalletActivity(WalletActivity walletActivity);

  // Takes ui.wallet.WalletTransactionCompleteActivity, with WalletTransactionCompleteComponent.
  @Override
  public abstract void injectWalletTransactionCompleteActivity(WalletTransactionCompleteActivity walletTransactionCompleteActivity);

  // Takes ui.wallet.WalletVerifyPhoneActivity. It is a different type from the login phone
  // verification class.
  @Override
  public abstract void injectWalletVerifyPhoneActivity(WalletVerifyPhoneActivity walletVerifyPhoneActivity);

  // Takes registration.CustomCameraActivity, with CustomCameraActivityInjector.
  @Override
  public abstract void injectCustomCameraActivity(CustomCameraActivity customCameraActivity);

  // Takes the class from registration.carmodel.thailand.car, with ThCarModelActivityInjector.
  @Override
  public abstract void injectRegistrationTHCarModelActivity(RegistrationTHCarModelActivity registrationTHCarModelActivity);

  // Takes the class from registration.carmodel.usa, with UsaCarModelActivityInjector.
  @Override
  public abstract void injectRegistrationUSACarModelActivity(RegistrationUSACarModelActivity registrationUSACarModelActivity);

  // Takes the class from registration.carmodel.thailand.bike, with ThBikeModelActivityInjector.
  @Override
  public abstract void injectRegistrationTHBikeModelActivity(RegistrationTHBikeModelActivity registrationTHBikeModelActivity);

  // Takes the class from registration.carmodel.cambodia.car, with KhCarDetailActivityInjector.
  @Override
  public abstract void injectRegistrationKHCarDetailActivity(RegistrationKHCarDetailActivity registrationKHCarDetailActivity);

  // Takes the class from registration.carmodel.cambodia.bike, with KhBikeDetailActivityInjector.
  @Override
  public abstract void injectRegistrationKHBikeDetailActivity(RegistrationKHBikeDetailActivity registrationKHBikeDetailActivity);

  // Takes ui.signup.CustomWebViewActivity, with CustomWebViewActivityComponent.
  @Override
  public abstract void injectCustomWebViewActivity(CustomWebViewActivity customWebViewActivity);

  // Takes the class from registration.carmodel.cambodia.tuktuk. Its name says Details, plural,
  // unlike the other Cambodia classes, and the method keeps that spelling.
  @Override
  public abstract void injectRegistrationKHTukTukDetailsActivity(RegistrationKHTukTukDetailsActivity registrationKHTukTukDetailsActivity);

  // Takes ui.delivery.CustomQrScannerActivity, with CustomQrScannerActivityComponent.
  @Override
  public abstract void injectCustomQrScannerActivity(CustomQrScannerActivity customQrScannerActivity);

  // Takes the class from the package walletliabiltychannel, spelled exactly as in its import.
  @Override
  public abstract void injectWalletLiabilityChannelActivity(WalletLiabilityChannelActivity walletLiabilityChannelActivity);

  // Takes the class from ui.wallet.topup, with WalletTopUpChannelComponent.
  @Override
  public abstract void injectWalletTopUpChannelActivity(WalletTopUpChannelActivity walletTopUpChannelActivity);

  // Takes the class from ui.walletconfirmpin, with WalletConfirmPinComponent.
  @Override
  public abstract void injectWalletConfirmPinActivity(WalletConfirmPinActivity walletConfirmPinActivity);

  // Takes ui.review.ReviewActivity, with ReviewActivityInjector.
  @Override
  public abstract void injectReviewActivity(ReviewActivity reviewActivity);

  // Takes the class from ui.driving.drivingdetail, with DrivingDetailActivityComponent.
  @Override
  public abstract void injectDrivingDetailActivity(DrivingDetailActivity drivingDetailActivity);

  // Takes the class from ui.wallet.topup.deeplinkcheck, with CheckTopUpDeeplinkComponent.
  @Override
  public abstract void injectCheckTopUpDeeplinkActivity(CheckTopUpDeeplinkActivity checkTopUpDeeplinkActivity);

  // Takes ui.driving.DrivingActivity. The detail, ETA and accident guideline classes sit in its
  // sub-packages.
  @Override
  public abstract void injectDrivingActivity(DrivingActivity drivingActivity);

  // Takes the class from ui.driving.etapage, with EtaActivityComponent.
  @Override
  public abstract void injectEtaActivity(EtaActivity etaActivity);

  // Takes the class from ui.gps, with FavoriteNavigationActivityComponent.
  @Override
  public abstract void injectFavoriteNavigationActivity(FavoriteNavigationActivity favoriteNavigationActivity);

  // Takes the class from ui.loandetail, with LoanDetailActivityComponent.
  @Override
  public abstract void injectLoanDetailActivity(LoanDetailActivity loanDetailActivity);

  // Takes the class from ui.tutorial.video. Its interface, VideoTutorialContentComponent, does not
  // share the class's name.
  @Override
  public abstract void injectDriverTutorialContentActivity(DriverTutorialContentActivity driverTutorialContentActivity);

  // Takes the class from ui.tutorial.intro, with DriverTutorialIntroInjector.
  @Override
  public abstract void injectDriverTutorialIntroActivity(DriverTutorialIntroActivity driverTutorialIntroActivity);

  // Takes the class from ui.tutorial.question, with DriverTutorialQuestionInjector.
  @Override
  public abstract void injectDriverTutorialQuestionActivity(DriverTutorialQuestionActivity driverTutorialQuestionActivity);

  // Takes the class from ui.tutorial.result, with DriverTutorialResultInjector.
  @Override
  public abstract void injectDriverTutorialResultActivity(DriverTutorialResultActivity driverTutorialResultActivity);

  // Takes the class from ui.tutorial.welcome, whose interface is WelcomeTutorialComponent.
  @Override
  public abstract void injectDriverTutorialWelcomeActivity(DriverTutorialWelcomeActivity driverTutorialWelcomeActivity);

  // Takes the class from ui.tutorial.declaration, with DriverTutorialDeclarationInjector.
  @Override
  public abstract void injectDriverTutorialDeclarationActivity(DriverTutorialDeclarationActivity driverTutorialDeclarationActivity);

  // Takes ui.photoslide.PhotoSlideActivity, with PhotoSlideActivityComponent.
  @Override
  public abstract void injectPhotoSlideActivity(PhotoSlideActivity photoSlideActivity);

  // Takes ui.setting.FinishedBiometricSettingActivity, with
  // FinishedBiometricSettingActivitySubcomponent.
  @Override
  public abstract void injectFinishedBiometricSettingActivity(FinishedBiometricSettingActivity finishedBiometricSettingActivity);

  // Takes the class from ui.setting.terms, with TermsActivityComponent.
  @Override
  public abstract void injectTermsActivity(TermsActivity termsActivity);

  // Takes ui.setting.UnavailableAccountInfoActivity, the last of the Subcomponent-suffixed
  // settings classes.
  @Override
  public abstract void injectUnavailableAccountInfoActivity(UnavailableAccountInfoActivity unavailableAccountInfoActivity);

  // Takes the class from ui.meterVehicle, with MeterVehicleActivityInjector.
  @Override
  public abstract void injectMeterVehicleActivity(MeterVehicleActivity meterVehicleActivity);

  // Takes the class from ui.meterpaybycash. Its package is lower case, while ui.meterVehicle and
  // ui.meterFinish use a capital letter.
  @Override
  public abstract void injectMeterPayByCashActivity(MeterPayByCashActivity meterPayByCashActivity);

  // Takes ui.meterFinish.MeterOrderResultActivity. The imported MeterOrderResultInjector has no
  // Activity in its name.
  @Override
  public abstract void injectMeterOrderResultActivity(MeterOrderResultActivity meterOrderResultActivity);

  // Takes the class from ui.finish.paymentwaithelp, with PaymentWaitHelpActivityComponent.
  @Override
  public abstract void injectPaymentWaitHelpActivity(PaymentWaitHelpActivity paymentWaitHelpActivity);

  // Takes ui.meterFinish.MeterSGOrderPaymentActivity. It is a separate type from
  // MeterOrderPaymentActivity, which has its own method below.
  @Override
  public abstract void injectMeterSGOrderPaymentActivity(MeterSGOrderPaymentActivity meterSGOrderPaymentActivity);

  // Takes ui.meterFinish.MeterECommerceReceiptActivity, with
  // MeterECommerceReceiptActivityInjector.
  @Override
  public abstract void injectMeterECommerceReceiptActivity(MeterECommerceReceiptActivity meterECommerceReceiptActivity);

  // Takes ui.meterFinish.MeterPayByECommerceMethodActivity. Its interface,
  // MeterPayByECommerceMethodInjector, leaves out Activity.
  @Override
  public abstract void injectMeterPayByECommerceMethodActivity(MeterPayByECommerceMethodActivity meterPayByECommerceMethodActivity);

  // Takes ui.meterFinish.MeterOrderPaymentActivity, with MeterOrderPaymentActivityInjector.
  @Override
  public abstract void injectMeterOrderPaymentActivity(MeterOrderPaymentActivity meterOrderPaymentActivity);

  // Takes the class from ui.orderresultconfirm. It is a separate type from
  // ui.finish.OrderResultActivity, handled next.
  @Override
  public abstract void injectOrderResultConfirmActivity(OrderResultConfirmActivity orderResultConfirmActivity);

  // Takes ui.finish.OrderResultActivity, with OrderResultActivityInjector.
  @Override
  public abstract void injectOrderResultActivity(OrderResultActivity orderResultActivity);

  // Takes the class from ui.driving.helpline, with AccidentGuidelinesActivityInjector.
  @Override
  public abstract void injectAccidentGuidelinesActivity(AccidentGuidelinesActivity accidentGuidelinesActivity);

  // Takes the class from ui.faqscreen, with FaqActivityInjector.
  @Override
  public abstract void injectFaqActivity(FaqActivity faqActivity);

  // Takes ui.finish.PaymentWaitActivity. The help class for it lives in the sub-package
  // paymentwaithelp.
  @Override
  public abstract void injectPaymentWaitActivity(PaymentWaitActivity paymentWaitActivity);

  // Takes ui.finish.RemindQrPayActivity, with RemindQrPayActivityInjector.
  @Override
  public abstract void injectRemindQrPayActivity(RemindQrPayActivity remindQrPayActivity);

  // The contact screen's class is TadaContactActivity, while the implements clause lists
  // TadaContactActivitySubcomponent. @Override only requires that some supertype declare this exact
  // signature, whatever that supertype is named.
  @Override
  public abstract void injectTadaContactActivity(TadaContactActivity tadaContactActivity);

  // Takes ui.SplashActivity, the only activity imported from the top ui package, with
  // SplashActivityComponent.
  @Override
  public abstract void injectSplashActivity(SplashActivity splashActivity);

  // Takes the class from ui.scheme. Its interface is named SchemeActivityInjector, without the
  // TadaGlobal prefix.
  @Override
  public abstract void injectTadaGlobalSchemeActivity(TadaGlobalSchemeActivity tadaGlobalSchemeActivity);

  // Takes the class from ui.dispatch, with DispatchJobCardActivityComponent.
  @Override
  public abstract void injectDispatchJobCardActivity(
      DispatchJobCardActivity dispatchJobCardActivity);

  // Takes the class from ui.ralvavo. The mission detail class in its sub-package has the next
  // method.
  @Override
  public abstract void injectRalvaVoActivity(
      RalvaVoActivity ralvaVoActivity);

  // Takes the class from ui.ralvavo.missiondetail, with MissionDetailActivityComponent.
  @Override
  public abstract void injectMissionDetailActivity(
      MissionDetailActivity missionDetailActivity);

  // The location search and map screens live in separate sub-packages under
  // welretor.location, and each needs its own interface in the implements clause as well
  // as this method.
  @Override
  public abstract void injectLocationSearchActivity(
      LocationSearchActivity locationSearchActivity);

  // Last abstract method, for welretor.location.map.LocationMapActivity. Its interface,
  // LocationMapActivityInjector, is the map counterpart of LocationSearchActivityInjector.
  @Override
  public abstract void injectLocationMapActivity(
      LocationMapActivity locationMapActivity);
}
