/*
 * Binds the parcel_list layout: app bar and collapsing toolbar, a parcel id input with a QR
 * button, count and amount texts, and a RecyclerView, all under a ConstraintLayout root. The
 * inflate overloads inflate the layout and hand its root to bind. bind resolves each id in a fixed
 * order and throws at the first absent one. The toolbar is an included layout, so bind resolves it
 * as a plain view and wraps it in its own ToolbarBinding2, which this binding then holds as a
 * nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.cyvenor.tada.driver.R;

public final class ParcelListBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView amountText;

	@NonNull
	public final AppBarLayout appBarLayout;

	@NonNull
	public final TextView cancelButton;

	@NonNull
	public final CollapsingToolbarLayout collapsingToolbarLayout;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final CoordinatorLayout coordinatorLayout;

	/**
	 * Holds a nested binding rather than a view, so the toolbar's children are reached through
	 * this field's own members.
	 */
	@NonNull
	public final ToolbarBinding2 includeToolbar;

	@NonNull
	public final TextView itemCountText;

	@NonNull
	public final ConstraintLayout parcelIdAndQrScanLayout;

	@NonNull
	public final EditText parcelIdInput;

	@NonNull
	public final TextView parcelIdTitleText;

	@NonNull
	public final ImageButton qrButton;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView titleText;

	/**
	 * Private so instances only come from bind, after every required view has been found and the
	 * toolbar view wrapped.
	 */
	private ParcelListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
			@NonNull AppBarLayout appBarLayout, @NonNull TextView cancelButton,
			@NonNull CollapsingToolbarLayout collapsingToolbarLayout,
			@NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinatorLayout,
			@NonNull ToolbarBinding2 includeToolbar, @NonNull TextView itemCountText,
			@NonNull ConstraintLayout parcelIdAndQrScanLayout, @NonNull EditText parcelIdInput,
			@NonNull TextView parcelIdTitleText, @NonNull ImageButton qrButton,
			@NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
		this.rootView = rootView;
		this.amountText = amountText;
		this.appBarLayout = appBarLayout;
		this.cancelButton = cancelButton;
		this.collapsingToolbarLayout = collapsingToolbarLayout;
		this.contentLayout = contentLayout;
		this.coordinatorLayout = coordinatorLayout;
		this.includeToolbar = includeToolbar;
		this.itemCountText = itemCountText;
		this.parcelIdAndQrScanLayout = parcelIdAndQrScanLayout;
		this.parcelIdInput = parcelIdInput;
		this.parcelIdTitleText = parcelIdTitleText;
		this.qrButton = qrButton;
		this.recyclerView = recyclerView;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ParcelListBinding inflate(@NonNull LayoutInflater inflater) {
		// Without a parent, no layout params come from a container and the returned root is
		// unattached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ParcelListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing the parent while attachToRoot is false lets the inflater size the root for that
		// parent but still return the layout's own root; a true attachToParent then needs a
		// non-null parent.
		View root = inflater.inflate(R.layout.parcel_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ParcelListBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view so a missing one can be reported by name.
		int id;
		// On the first null lookup, control leaves this block with id set to the failing id; the
		// later lookups and the return are skipped. If both qr_button and title_text were missing,
		// qr_button would be the one reported.
		missingId: {
			id = R.id.amount_text;
			// The generic return is cast to TextView at this assignment, so a view with this id of
			// an unrelated class throws ClassCastException instead of reaching the missing-id
			// path.
			TextView amountText = ViewBindings.findChildViewById(rootView, id);
			if (amountText == null) {
				break missingId;
			}

			id = R.id.app_bar_layout;
			AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
			if (appBarLayout == null) {
				break missingId;
			}

			id = R.id.cancel_button;
			TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
			if (cancelButton == null) {
				break missingId;
			}

			id = R.id.collapsing_toolbar_layout;
			CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
			if (collapsingToolbarLayout == null) {
				break missingId;
			}

			id = R.id.content_layout;
			ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = R.id.coordinator_layout;
			CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
			if (coordinatorLayout == null) {
				break missingId;
			}

			id = R.id.include_toolbar;
			// The id of the include tag is looked up as a plain View because only its presence is
			// checked here; its typed children are resolved by the nested bind below.
			View includeToolbar = ViewBindings.findChildViewById(rootView, id);
			if (includeToolbar == null) {
				break missingId;
			}
			// ToolbarBinding2.bind runs before the remaining ids are checked, so any exception it
			// throws propagates from here and the later lookups never run.
			ToolbarBinding2 binding_includeToolbar = ToolbarBinding2.bind(includeToolbar);

			id = R.id.item_count_text;
			TextView itemCountText = ViewBindings.findChildViewById(rootView, id);
			if (itemCountText == null) {
				break missingId;
			}

			id = R.id.parcel_id_and_qr_scan_layout;
			ConstraintLayout parcelIdAndQrScanLayout = ViewBindings.findChildViewById(rootView, id);
			if (parcelIdAndQrScanLayout == null) {
				break missingId;
			}

			id = R.id.parcel_id_input;
			EditText parcelIdInput = ViewBindings.findChildViewById(rootView, id);
			if (parcelIdInput == null) {
				break missingId;
			}

			id = R.id.parcel_id_title_text;
			TextView parcelIdTitleText = ViewBindings.findChildViewById(rootView, id);
			if (parcelIdTitleText == null) {
				break missingId;
			}

			id = R.id.qr_button;
			ImageButton qrButton = ViewBindings.findChildViewById(rootView, id);
			if (qrButton == null) {
				break missingId;
			}

			id = R.id.recycler_view;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.title_text;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a ConstraintLayout; another root type throws
			// ClassCastException even after every lookup succeeded.
			return new ParcelListBinding((ConstraintLayout) rootView, amountText, appBarLayout,
					cancelButton, collapsingToolbarLayout, contentLayout, coordinatorLayout,
					binding_includeToolbar, itemCountText, parcelIdAndQrScanLayout, parcelIdInput,
					parcelIdTitleText, qrButton, recyclerView, titleText);
		}
		// getResourceName gives the id's full package:type/entry name, which the message reports.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
