/*
 * Binds the sample_image_item layout, two text views under a ConstraintLayout root. Both inflate
 * overloads pass the inflated root to bind. bind requires both ids and throws, naming the first
 * one missing, rather than return a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class SampleImageItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView sampleImageButton;

	@NonNull
	public final TextView sampleImageTitle;

	private SampleImageItemBinding(@NonNull ConstraintLayout rootView,
			@NonNull TextView sampleImageButton, @NonNull TextView sampleImageTitle) {
		this.rootView = rootView;
		this.sampleImageButton = sampleImageButton;
		this.sampleImageTitle = sampleImageTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SampleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SampleImageItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so the item's own root is returned; attaching is done
		// separately and needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.sample_image_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SampleImageItemBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view so a missing one can be reported by name.
		int id;
		// A missing sample_image_button breaks out before sample_image_title is looked up, so it
		// is the one reported even if both are absent.
		missingId: {
			id = R.id.sample_image_button;
			// The generic lookup is cast to TextView at this assignment, so a view of an unrelated
			// class under this id throws ClassCastException instead.
			TextView sampleImageButton = ViewBindings.findChildViewById(rootView, id);
			if (sampleImageButton == null) {
				break missingId;
			}

			id = R.id.sample_image_title;
			TextView sampleImageTitle = ViewBindings.findChildViewById(rootView, id);
			if (sampleImageTitle == null) {
				break missingId;
			}

			// The cast assumes the item's root is a ConstraintLayout; another root type throws
			// ClassCastException.
			return new SampleImageItemBinding((ConstraintLayout) rootView, sampleImageButton,
					sampleImageTitle);
		}
		// getResourceName gives the failing id's full package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
