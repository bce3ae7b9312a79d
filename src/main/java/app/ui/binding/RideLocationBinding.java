/*
 * Gives typed access to the ride_location layout: a title, a ride id and date text, two guidelines
 * and a RecyclerView, all under a ConstraintLayout root. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves the six child ids in a fixed order, either
 * returning a fully set binding or throwing with the name of the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class RideLocationBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView dateText;

	@NonNull
	public final Guideline glEnd;

	@NonNull
	public final Guideline glStart;

	@NonNull
	public final RecyclerView rvLocation;

	@NonNull
	public final TextView tvRideId;

	@NonNull
	public final TextView tvTitle;

	/**
	 * Private so instances only come from bind, after every child lookup has succeeded.
	 */
	private RideLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText,
			@NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull RecyclerView rvLocation,
			@NonNull TextView tvRideId, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.dateText = dateText;
		this.glEnd = glEnd;
		this.glStart = glStart;
		this.rvLocation = rvLocation;
		this.tvRideId = tvRideId;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RideLocationBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RideLocationBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so the layout's own root comes back; attaching is done by hand,
		// which requires a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.ride_location, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RideLocationBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view so a missing one can be reported by name.
		int id;
		// The first null lookup breaks out with id set to the failing id; for example, if
		// rv_location and tv_title are both missing, rv_location is reported.
		missingId: {
			id = R.id.date_text;
			TextView dateText = ViewBindings.findChildViewById(rootView, id);
			if (dateText == null) {
				break missingId;
			}

			id = R.id.gl_end;
			// Guidelines are views in the ConstraintLayout, so gl_end and gl_start are required
			// like any visible child.
			Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
			if (glEnd == null) {
				break missingId;
			}

			id = R.id.gl_start;
			Guideline glStart = ViewBindings.findChildViewById(rootView, id);
			if (glStart == null) {
				break missingId;
			}

			id = R.id.rv_location;
			RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
			if (rvLocation == null) {
				break missingId;
			}

			id = R.id.tv_ride_id;
			TextView tvRideId = ViewBindings.findChildViewById(rootView, id);
			if (tvRideId == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			// The cast assumes a ConstraintLayout root; another root type throws
			// ClassCastException.
			return new RideLocationBinding((ConstraintLayout) rootView, dateText, glEnd, glStart,
					rvLocation, tvRideId, tvTitle);
		}
		// getResourceName gives the failing id's package:type/entry name for the exception
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
