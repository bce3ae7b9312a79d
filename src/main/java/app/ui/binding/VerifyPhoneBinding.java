/*
 * Binds an inflated layout with a ConstraintLayout root to typed references for an included
 * toolbar, a title text and two buttons. inflate builds the tree and delegates to bind. bind
 * resolves the four children in order and throws at the first absent one; otherwise it hands them
 * to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlUnderlineButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerifyPhoneBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootLayout;

	/**
	 * Holds the toolbar's own binding object, not a View, so its inner views are reached through
	 * this field.
	 */
	@NonNull
	public final ToolbarBinding includeToolbar;

	@NonNull
	public final MvlUnderlineButton laterButton;

	@NonNull
	public final MvlPrimaryButton verifyPhoneButton;

	@NonNull
	public final TextView verifyPhoneTitleText;

	private VerifyPhoneBinding(@NonNull ConstraintLayout rootLayout, @NonNull ToolbarBinding includeToolbar, @NonNull MvlUnderlineButton laterButton, @NonNull MvlPrimaryButton verifyPhoneButton, @NonNull TextView verifyPhoneTitleText) {
		this.rootLayout = rootLayout;
		this.includeToolbar = includeToolbar;
		this.laterButton = laterButton;
		this.verifyPhoneButton = verifyPhoneButton;
		this.verifyPhoneTitleText = verifyPhoneTitleText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static VerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static VerifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToRoot false and adds the root by hand, so bind always receives the
		// inflated root rather than the parent; parent must be non-null when attachToParent is
		// true.
		View root = inflater.inflate(2131558573, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static VerifyPhoneBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId: {
			// The toolbar is looked up first, so if it and another view are both missing, the
			// exception names include_toolbar.
			id = R.id.include_toolbar;
			View includeToolbar = ViewBindings.findChildViewById(rootView, id);
			if (includeToolbar == null) {
				break missingId;
			}
			// Wrapping happens before the remaining lookups, so it runs even when a later view
			// turns out to be missing.
			ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

			id = R.id.laterButton;
			MvlUnderlineButton laterButton = ViewBindings.findChildViewById(rootView, id);
			if (laterButton == null) {
				break missingId;
			}

			id = R.id.verifyPhoneButton;
			MvlPrimaryButton verifyPhoneButton = ViewBindings.findChildViewById(rootView, id);
			if (verifyPhoneButton == null) {
				break missingId;
			}

			id = R.id.verifyPhoneTitleText;
			TextView verifyPhoneTitleText = ViewBindings.findChildViewById(rootView, id);
			if (verifyPhoneTitleText == null) {
				break missingId;
			}

			// The root is cast to ConstraintLayout, which throws ClassCastException if the
			// layout's root has another type.
			return new VerifyPhoneBinding((ConstraintLayout) rootView, binding_includeToolbar,
				laterButton, verifyPhoneButton, verifyPhoneTitleText);
		}
		// getResourceName expands the failed id, still held in id, into its full resource name for
		// the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
