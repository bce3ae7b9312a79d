/*
 * Binds the registration_bank layout: an app bar with an included toolbar, a scrolling wrapper, a
 * bank name spinner, account name, account number and routing number inputs, a save button, a
 * ComposeView and several LinearLayout groups, under a ConstraintLayout root. Both inflate
 * overloads pass the inflated root to bind. bind looks up the required ids in a fixed order and
 * stops at the first absent one, naming it in the exception. The toolbar comes in through an
 * include, so it is kept as a nested ToolbarBinding rather than a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner;

public final class RegistrationBankBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final MvlAppBarLayout appBarLayout;

	@NonNull
	public final MvlLabelEditText bankAccountNameET;

	@NonNull
	public final MvlLabelEditText bankAccountNumberET;

	@NonNull
	public final RegistrationSpinner bankNameSpinner;

	@NonNull
	public final MvlLabelEditText bankRoutingNumberET;

	@NonNull
	public final MvlPrimaryButton bankSaveBtn;

	@NonNull
	public final LinearLayout descLayout;

	/**
	 * This is a nested binding, built in bind from the view found under include_toolbar, not a
	 * view of its own.
	 */
	@NonNull
	public final ToolbarBinding includeToolbar;

	/**
	 * A ComposeView hosts Compose content inside this view layout; the binding only gives access
	 * to the host view.
	 */
	@NonNull
	public final ComposeView remarksView;

	@NonNull
	public final LinearLayout sampleImageLayout;

	@NonNull
	public final TextView titleTv;

	@NonNull
	public final LinearLayout uploadBtnLayout;

	@NonNull
	public final NestedScrollView wrapper;

	/**
	 * Private so instances come only from bind, once all thirteen child lookups have passed and
	 * the toolbar has been wrapped.
	 */
	private RegistrationBankBinding(@NonNull ConstraintLayout rootView,
			@NonNull MvlAppBarLayout appBarLayout, @NonNull MvlLabelEditText bankAccountNameET,
			@NonNull MvlLabelEditText bankAccountNumberET,
			@NonNull RegistrationSpinner bankNameSpinner,
			@NonNull MvlLabelEditText bankRoutingNumberET, @NonNull MvlPrimaryButton bankSaveBtn,
			@NonNull LinearLayout descLayout, @NonNull ToolbarBinding includeToolbar,
			@NonNull ComposeView remarksView, @NonNull LinearLayout sampleImageLayout,
			@NonNull TextView titleTv, @NonNull LinearLayout uploadBtnLayout,
			@NonNull NestedScrollView wrapper) {
		this.rootView = rootView;
		this.appBarLayout = appBarLayout;
		this.bankAccountNameET = bankAccountNameET;
		this.bankAccountNumberET = bankAccountNumberET;
		this.bankNameSpinner = bankNameSpinner;
		this.bankRoutingNumberET = bankRoutingNumberET;
		this.bankSaveBtn = bankSaveBtn;
		this.descLayout = descLayout;
		this.includeToolbar = includeToolbar;
		this.remarksView = remarksView;
		this.sampleImageLayout = sampleImageLayout;
		this.titleTv = titleTv;
		this.uploadBtnLayout = uploadBtnLayout;
		this.wrapper = wrapper;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RegistrationBankBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, no layout params are resolved from a container, and the caller must add
		// the returned root to a hierarchy.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RegistrationBankBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so the inflater returns this layout's own root; the manual
		// addView below then needs a non-null parent whenever attachToParent is true.
		View root = inflater.inflate(R.layout.registration_bank, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RegistrationBankBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view so a missing one can be reported by name.
		int id;
		// The first null lookup breaks out with id still holding the failing id, skipping later
		// lookups and the return. For example, a layout lacking bank_save_btn and wrapper reports
		// only bank_save_btn.
		missingId: {
			id = R.id.app_bar_layout;
			// The generic lookup is cast to MvlAppBarLayout at this assignment; a view with this
			// id of another class throws ClassCastException here rather than being reported as
			// missing.
			MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
			if (appBarLayout == null) {
				break missingId;
			}

			id = R.id.bank_account_name_ET;
			MvlLabelEditText bankAccountNameET = ViewBindings.findChildViewById(rootView, id);
			if (bankAccountNameET == null) {
				break missingId;
			}

			id = R.id.bank_account_number_ET;
			MvlLabelEditText bankAccountNumberET = ViewBindings.findChildViewById(rootView, id);
			if (bankAccountNumberET == null) {
				break missingId;
			}

			id = R.id.bank_name_spinner;
			RegistrationSpinner bankNameSpinner = ViewBindings.findChildViewById(rootView, id);
			if (bankNameSpinner == null) {
				break missingId;
			}

			id = R.id.bank_routing_number_ET;
			MvlLabelEditText bankRoutingNumberET = ViewBindings.findChildViewById(rootView, id);
			if (bankRoutingNumberET == null) {
				break missingId;
			}

			id = R.id.bank_save_btn;
			MvlPrimaryButton bankSaveBtn = ViewBindings.findChildViewById(rootView, id);
			if (bankSaveBtn == null) {
				break missingId;
			}

			id = R.id.desc_layout;
			LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
			if (descLayout == null) {
				break missingId;
			}

			id = R.id.include_toolbar;
			// The include tag's id is checked as a plain View; its typed children are resolved by
			// the nested bind below.
			View includeToolbar = ViewBindings.findChildViewById(rootView, id);
			if (includeToolbar == null) {
				break missingId;
			}
			// ToolbarBinding.bind runs before the remaining ids are checked, so an exception it
			// throws stops bind before remarks_view and the later ids are looked up.
			ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

			id = R.id.remarks_view;
			ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
			if (remarksView == null) {
				break missingId;
			}

			id = R.id.sample_image_layout;
			LinearLayout sampleImageLayout = ViewBindings.findChildViewById(rootView, id);
			if (sampleImageLayout == null) {
				break missingId;
			}

			id = R.id.title_tv;
			TextView titleTv = ViewBindings.findChildViewById(rootView, id);
			if (titleTv == null) {
				break missingId;
			}

			id = R.id.upload_btn_layout;
			LinearLayout uploadBtnLayout = ViewBindings.findChildViewById(rootView, id);
			if (uploadBtnLayout == null) {
				break missingId;
			}

			id = R.id.wrapper;
			NestedScrollView wrapper = ViewBindings.findChildViewById(rootView, id);
			if (wrapper == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a ConstraintLayout; any other root type throws
			// ClassCastException here.
			return new RegistrationBankBinding((ConstraintLayout) rootView, appBarLayout,
					bankAccountNameET, bankAccountNumberET, bankNameSpinner, bankRoutingNumberET,
					bankSaveBtn, descLayout, binding_includeToolbar, remarksView, sampleImageLayout,
					titleTv, uploadBtnLayout, wrapper);
		}
		// getResourceName turns the failing id into its package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
