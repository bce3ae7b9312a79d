/*
 * Binds an inflated layout with a LinearLayout root to typed references for one confirm button,
 * four image views and thirteen text views. inflate creates the view tree and passes its root to
 * bind. bind resolves each child id in a fixed order and leaves its labelled block at the first
 * absent view, reporting that id in an exception; otherwise it builds the binding through the
 * private constructor. All fields are final and set once, so the object is a read-only holder of
 * view references with no behaviour beyond getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationPermissionBinding implements ViewBinding {

	/**
	 * Private so the root is only exposed through getRoot; it is the same view that was passed to
	 * bind.
	 */
	@NonNull
	private final LinearLayout rootLayout;

	/**
	 * Each public view field below is non-null once construction succeeds, because bind never
	 * builds the object while any lookup has returned null.
	 */
	@NonNull
	public final MvlPrimaryButton btnConfirmPermission;

	@NonNull
	public final ImageView imageView12;

	@NonNull
	public final ImageView imageView2;

	@NonNull
	public final ImageView imageView8;

	@NonNull
	public final ImageView ivNotification;

	@NonNull
	public final TextView textView15;

	@NonNull
	public final TextView textView16;

	@NonNull
	public final TextView textView18;

	@NonNull
	public final TextView textView34;

	@NonNull
	public final TextView textView35;

	@NonNull
	public final TextView textView36;

	@NonNull
	public final TextView textView38;

	@NonNull
	public final TextView textView39;

	@NonNull
	public final TextView textView40;

	@NonNull
	public final TextView tvNotificationContent;

	@NonNull
	public final TextView tvRequiredNotification;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final TextView tvTitleNotification;

	/**
	 * Parameter order must match the argument order at the bind call. Many neighbouring parameters
	 * share the type TextView or ImageView, so a swap would still compile and bind the wrong view
	 * to a field.
	 */
	private NotificationPermissionBinding(@NonNull LinearLayout rootLayout, @NonNull MvlPrimaryButton btnConfirmPermission, @NonNull ImageView imageView12, @NonNull ImageView imageView2, @NonNull ImageView imageView8, @NonNull ImageView ivNotification, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView18, @NonNull TextView textView34, @NonNull TextView textView35, @NonNull TextView textView36, @NonNull TextView textView38, @NonNull TextView textView39, @NonNull TextView textView40, @NonNull TextView tvNotificationContent, @NonNull TextView tvRequiredNotification, @NonNull TextView tvTitle, @NonNull TextView tvTitleNotification) {
		this.rootLayout = rootLayout;
		this.btnConfirmPermission = btnConfirmPermission;
		this.imageView12 = imageView12;
		this.imageView2 = imageView2;
		this.imageView8 = imageView8;
		this.ivNotification = ivNotification;
		this.textView15 = textView15;
		this.textView16 = textView16;
		this.textView18 = textView18;
		this.textView34 = textView34;
		this.textView35 = textView35;
		this.textView36 = textView36;
		this.textView38 = textView38;
		this.textView39 = textView39;
		this.textView40 = textView40;
		this.tvNotificationContent = tvNotificationContent;
		this.tvRequiredNotification = tvRequiredNotification;
		this.tvTitle = tvTitle;
		this.tvTitleNotification = tvTitleNotification;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		// Returns the view bind received, typed as the LinearLayout it was cast to there.
		return rootLayout;
	}

	@NonNull
	public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes no parent and no attachment, so the root is created without layout params from a
		// container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated with attachToRoot false even when attaching, so the inflated
		// root, and not the parent that inflate returns when it attaches, is what reaches bind.
		View root = inflater.inflate(2131558666, parent, false);
		// A true attachToParent needs a non-null parent, since addView is called on it directly.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NotificationPermissionBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId: {
			// Ids are checked in declaration order, starting with btnConfirmPermission; if
			// textView16 and tvTitle are both missing, only textView16 is reported.
			id = R.id.btnConfirmPermission;
			// findChildViewById searches the subtrees under rootView's children, so an id set on
			// rootView itself is not matched here.
			MvlPrimaryButton btnConfirmPermission = ViewBindings.findChildViewById(rootView, id);
			if (btnConfirmPermission == null) {
				break missingId;
			}

			id = R.id.imageView12;
			ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
			if (imageView12 == null) {
				break missingId;
			}

			id = R.id.imageView2;
			ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
			if (imageView2 == null) {
				break missingId;
			}

			id = R.id.imageView8;
			ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
			if (imageView8 == null) {
				break missingId;
			}

			id = R.id.ivNotification;
			ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
			if (ivNotification == null) {
				break missingId;
			}

			id = R.id.textView15;
			TextView textView15 = ViewBindings.findChildViewById(rootView, id);
			if (textView15 == null) {
				break missingId;
			}

			id = R.id.textView16;
			TextView textView16 = ViewBindings.findChildViewById(rootView, id);
			if (textView16 == null) {
				break missingId;
			}

			id = R.id.textView18;
			TextView textView18 = ViewBindings.findChildViewById(rootView, id);
			if (textView18 == null) {
				break missingId;
			}

			id = R.id.textView34;
			TextView textView34 = ViewBindings.findChildViewById(rootView, id);
			if (textView34 == null) {
				break missingId;
			}

			id = R.id.textView35;
			TextView textView35 = ViewBindings.findChildViewById(rootView, id);
			if (textView35 == null) {
				break missingId;
			}

			id = R.id.textView36;
			TextView textView36 = ViewBindings.findChildViewById(rootView, id);
			if (textView36 == null) {
				break missingId;
			}

			id = R.id.textView38;
			TextView textView38 = ViewBindings.findChildViewById(rootView, id);
			if (textView38 == null) {
				break missingId;
			}

			id = R.id.textView39;
			TextView textView39 = ViewBindings.findChildViewById(rootView, id);
			if (textView39 == null) {
				break missingId;
			}

			id = R.id.textView40;
			TextView textView40 = ViewBindings.findChildViewById(rootView, id);
			if (textView40 == null) {
				break missingId;
			}

			id = R.id.tvNotificationContent;
			TextView tvNotificationContent = ViewBindings.findChildViewById(rootView, id);
			if (tvNotificationContent == null) {
				break missingId;
			}

			id = R.id.tvRequiredNotification;
			TextView tvRequiredNotification = ViewBindings.findChildViewById(rootView, id);
			if (tvRequiredNotification == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.tvTitleNotification;
			TextView tvTitleNotification = ViewBindings.findChildViewById(rootView, id);
			if (tvTitleNotification == null) {
				break missingId;
			}

			// The cast to LinearLayout throws ClassCastException if the inflated layout's root has
			// another type, before the constructor runs.
			return new NotificationPermissionBinding((LinearLayout) rootView, btnConfirmPermission,
				imageView12, imageView2, imageView8, ivNotification, textView15, textView16,
				textView18, textView34, textView35, textView36, textView38, textView39, textView40,
				tvNotificationContent, tvRequiredNotification, tvTitle, tvTitleNotification);
		}
		// id still holds the value assigned just before the break, so getResourceName yields the
		// full name of the failed view, such as the package followed by ":id/tvTitle".
		String missingId = rootView.getResources().getResourceName(id);
		// A NullPointerException is thrown rather than returning null, which keeps the @NonNull
		// contract on bind.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
