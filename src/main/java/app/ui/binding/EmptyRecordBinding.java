/*
 * Gives typed access to the views of the empty_record layout, which has an image and a text view
 * under a ConstraintLayout root. Both inflate methods end in bind. A caller that already holds the
 * inflated view can call bind directly. bind resolves the two children once and keeps them in
 * final fields, so later access needs no further view lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class EmptyRecordBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatImageView emptyImage;

	@NonNull
	public final TextView noRecordText;

	private EmptyRecordBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatImageView emptyImage, @NonNull TextView noRecordText) {
		this.rootView = rootView;
		this.emptyImage = emptyImage;
		this.noRecordText = noRecordText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EmptyRecordBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EmptyRecordBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build layout params for the root;
		// attaching is done separately below, so a true attachToParent needs a non-null parent.
		View root = inflater.inflate(R.layout.empty_record, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EmptyRecordBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view so a missing one can be reported by name.
		int id;
		missingId: {
			id = R.id.empty_image;
			AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
			if (emptyImage == null) {
				break missingId;
			}

			id = R.id.no_record_text;
			TextView noRecordText = ViewBindings.findChildViewById(rootView, id);
			if (noRecordText == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a ConstraintLayout; any other root type makes
			// bind throw a ClassCastException here instead of returning.
			return new EmptyRecordBinding((ConstraintLayout) rootView, emptyImage, noRecordText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
