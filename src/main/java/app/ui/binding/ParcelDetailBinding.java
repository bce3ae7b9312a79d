/*
 * Wraps the parcel_detail layout in an object holding direct references to its nineteen child
 * views and its ConstraintLayout root. The layout can be inflated through either inflate overload,
 * which both pass the root to bind, or an existing view can go straight to bind. bind looks each
 * required id up in a fixed order and stops at the first one that is absent, reporting it by
 * resource name. Once built, the binding never changes: every field is final and set once by the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.custom.DeliveryStatusTypeIcon;

public final class ParcelDetailBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView addressText;

	@NonNull
	public final DeliveryStatusTypeIcon deliveryIcon;

	@NonNull
	public final View divider;

	@NonNull
	public final Guideline glCenter;

	@NonNull
	public final TextView idText;

	@NonNull
	public final TextView tvFare;

	@NonNull
	public final TextView tvFareDiscount;

	@NonNull
	public final TextView tvFareDiscountDesc;

	@NonNull
	public final TextView tvFareDiscountLabel;

	@NonNull
	public final TextView tvFareLabel;

	@NonNull
	public final TextView tvParcelItemType;

	@NonNull
	public final TextView tvParcelItemTypeLabel;

	@NonNull
	public final TextView tvParcelSize;

	@NonNull
	public final TextView tvParcelSizeLabel;

	@NonNull
	public final TextView tvPaymentMethod;

	@NonNull
	public final TextView tvPaymentMethodLabel;

	@NonNull
	public final TextView tvPhone;

	@NonNull
	public final TextView tvSender;

	@NonNull
	public final TextView tvSenderLabel;

	/**
	 * Private so every instance comes through bind, which has already checked that all nineteen
	 * views exist; the arguments follow the order of the lookups there.
	 */
	private ParcelDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressText,
			@NonNull DeliveryStatusTypeIcon deliveryIcon, @NonNull View divider, @NonNull Guideline glCenter,
			@NonNull TextView idText, @NonNull TextView tvFare, @NonNull TextView tvFareDiscount,
			@NonNull TextView tvFareDiscountDesc, @NonNull TextView tvFareDiscountLabel,
			@NonNull TextView tvFareLabel, @NonNull TextView tvParcelItemType,
			@NonNull TextView tvParcelItemTypeLabel, @NonNull TextView tvParcelSize,
			@NonNull TextView tvParcelSizeLabel, @NonNull TextView tvPaymentMethod,
			@NonNull TextView tvPaymentMethodLabel, @NonNull TextView tvPhone, @NonNull TextView tvSender,
			@NonNull TextView tvSenderLabel) {
		this.rootView = rootView;
		this.addressText = addressText;
		this.deliveryIcon = deliveryIcon;
		this.divider = divider;
		this.glCenter = glCenter;
		this.idText = idText;
		this.tvFare = tvFare;
		this.tvFareDiscount = tvFareDiscount;
		this.tvFareDiscountDesc = tvFareDiscountDesc;
		this.tvFareDiscountLabel = tvFareDiscountLabel;
		this.tvFareLabel = tvFareLabel;
		this.tvParcelItemType = tvParcelItemType;
		this.tvParcelItemTypeLabel = tvParcelItemTypeLabel;
		this.tvParcelSize = tvParcelSize;
		this.tvParcelSizeLabel = tvParcelSizeLabel;
		this.tvPaymentMethod = tvPaymentMethod;
		this.tvPaymentMethodLabel = tvPaymentMethodLabel;
		this.tvPhone = tvPhone;
		this.tvSender = tvSender;
		this.tvSenderLabel = tvSenderLabel;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ParcelDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ParcelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is always false here so the inflater returns the layout's own root rather
		// than the parent; attaching happens by hand below, which needs a non-null parent when
		// attachToParent is true.
		View root = inflater.inflate(R.layout.parcel_detail, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ParcelDetailBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view so a missing one can be reported by name.
		int id;
		// Any lookup that returns null breaks out of this block with id still holding that
		// lookup's id, skipping the rest and the return. For example, if both address_text and
		// tv_phone are missing, only address_text is named in the exception.
		missingId: {
			id = R.id.address_text;
			// findChildViewById searches the root's descendants for the id, so the root's own id
			// is never matched.
			TextView addressText = ViewBindings.findChildViewById(rootView, id);
			if (addressText == null) {
				break missingId;
			}

			id = R.id.delivery_icon;
			// findChildViewById is generic, so the cast to DeliveryStatusTypeIcon happens at this
			// assignment; a view with this id but another class throws ClassCastException rather
			// than taking the missing-view path.
			DeliveryStatusTypeIcon deliveryIcon = ViewBindings.findChildViewById(rootView, id);
			if (deliveryIcon == null) {
				break missingId;
			}

			id = R.id.divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.gl_center;
			// A Guideline is a view inside the ConstraintLayout, so gl_center is required like any
			// visible child; removing it from the layout makes bind fail.
			Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
			if (glCenter == null) {
				break missingId;
			}

			id = R.id.id_text;
			TextView idText = ViewBindings.findChildViewById(rootView, id);
			if (idText == null) {
				break missingId;
			}

			id = R.id.tv_fare;
			TextView tvFare = ViewBindings.findChildViewById(rootView, id);
			if (tvFare == null) {
				break missingId;
			}

			id = R.id.tv_fare_discount;
			TextView tvFareDiscount = ViewBindings.findChildViewById(rootView, id);
			if (tvFareDiscount == null) {
				break missingId;
			}

			id = R.id.tv_fare_discount_desc;
			TextView tvFareDiscountDesc = ViewBindings.findChildViewById(rootView, id);
			if (tvFareDiscountDesc == null) {
				break missingId;
			}

			id = R.id.tv_fare_discount_label;
			TextView tvFareDiscountLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvFareDiscountLabel == null) {
				break missingId;
			}

			id = R.id.tv_fare_label;
			TextView tvFareLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvFareLabel == null) {
				break missingId;
			}

			id = R.id.tv_parcel_item_type;
			TextView tvParcelItemType = ViewBindings.findChildViewById(rootView, id);
			if (tvParcelItemType == null) {
				break missingId;
			}

			id = R.id.tv_parcel_item_type_label;
			TextView tvParcelItemTypeLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvParcelItemTypeLabel == null) {
				break missingId;
			}

			id = R.id.tv_parcel_size;
			TextView tvParcelSize = ViewBindings.findChildViewById(rootView, id);
			if (tvParcelSize == null) {
				break missingId;
			}

			id = R.id.tv_parcel_size_label;
			TextView tvParcelSizeLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvParcelSizeLabel == null) {
				break missingId;
			}

			id = R.id.tv_payment_method;
			TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
			if (tvPaymentMethod == null) {
				break missingId;
			}

			id = R.id.tv_payment_method_label;
			TextView tvPaymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvPaymentMethodLabel == null) {
				break missingId;
			}

			id = R.id.tv_phone;
			TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
			if (tvPhone == null) {
				break missingId;
			}

			id = R.id.tv_sender;
			TextView tvSender = ViewBindings.findChildViewById(rootView, id);
			if (tvSender == null) {
				break missingId;
			}

			id = R.id.tv_sender_label;
			TextView tvSenderLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvSenderLabel == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a ConstraintLayout; a different root type
			// fails here after all nineteen lookups succeeded.
			return new ParcelDetailBinding((ConstraintLayout) rootView, addressText, deliveryIcon, divider,
					glCenter, idText, tvFare, tvFareDiscount, tvFareDiscountDesc, tvFareDiscountLabel,
					tvFareLabel, tvParcelItemType, tvParcelItemTypeLabel, tvParcelSize, tvParcelSizeLabel,
					tvPaymentMethod, tvPaymentMethodLabel, tvPhone, tvSender, tvSenderLabel);
		}
		// getResourceName turns the stored id into its full package:type/entry name, so the
		// message identifies which view the layout lacks.
		String missingId = rootView.getResources().getResourceName(id);
		// A NullPointerException is thrown instead of returning null, so code that uses the
		// @NonNull fields never sees a missing one.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
