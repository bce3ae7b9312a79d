/*
 * Binds one inflated screen layout to typed references for its required child views: two
 * checkboxes, two text views, a Compose host, a scroll container, a progress header, a button
 * container, an included toolbar and two buttons. inflate builds the view tree and hands its root
 * to bind. bind looks up each child by id and stops at the first one that is absent; otherwise it
 * passes every reference to the private constructor. The resulting object only holds these final
 * references, so callers read views from it after inflation and never reassign them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlAppBarLayout;
import io.cyvenor.tada.driver.ui.component.MvlCheckBox;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.ui.component.MvlUnderlineButton;
import io.cyvenor.tada.driver.ui.component.ProgressBarHeader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BabySeatBinding implements ViewBinding {

	/**
	 * The root is kept private and is reached only through getRoot, which the ViewBinding
	 * interface requires.
	 */
	@NonNull
	private final ConstraintLayout rootLayout;

	@NonNull
	public final MvlAppBarLayout appBarLayout;

	@NonNull
	public final MvlCheckBox babySeatBooster;

	@NonNull
	public final TextView babySeatDesc;

	@NonNull
	public final MvlCheckBox babySeatToddler;

	@NonNull
	public final ConstraintLayout buttonLayout;

	/**
	 * Unlike the other fields, this holds a nested binding for the included toolbar layout rather
	 * than a View.
	 */
	@NonNull
	public final ToolbarBinding includeToolbar;

	@NonNull
	public final MvlUnderlineButton laterBtn;

	@NonNull
	public final NestedScrollView nestedScrollView;

	@NonNull
	public final ProgressBarHeader progressBarHeader;

	@NonNull
	public final ComposeView remarksView;

	@NonNull
	public final MvlPrimaryButton saveAndNextBtn;

	@NonNull
	public final TextView uploadTypeTV;

	/**
	 * Refers to the same object as the root, because bind takes it from rootView instead of
	 * looking up a child.
	 */
	@NonNull
	public final ConstraintLayout wrapper;

	/**
	 * Only bind calls this, and only after every lookup has returned a non-null view.
	 */
	private BabySeatBinding(@NonNull ConstraintLayout rootLayout, @NonNull MvlAppBarLayout appBarLayout, @NonNull MvlCheckBox babySeatBooster, @NonNull TextView babySeatDesc, @NonNull MvlCheckBox babySeatToddler, @NonNull ConstraintLayout buttonLayout, @NonNull ToolbarBinding includeToolbar, @NonNull MvlUnderlineButton laterBtn, @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBarHeader progressBarHeader, @NonNull ComposeView remarksView, @NonNull MvlPrimaryButton saveAndNextBtn, @NonNull TextView uploadTypeTV, @NonNull ConstraintLayout wrapper) {
		this.rootLayout = rootLayout;
		this.appBarLayout = appBarLayout;
		this.babySeatBooster = babySeatBooster;
		this.babySeatDesc = babySeatDesc;
		this.babySeatToddler = babySeatToddler;
		this.buttonLayout = buttonLayout;
		this.includeToolbar = includeToolbar;
		this.laterBtn = laterBtn;
		this.nestedScrollView = nestedScrollView;
		this.progressBarHeader = progressBarHeader;
		this.remarksView = remarksView;
		this.saveAndNextBtn = saveAndNextBtn;
		this.uploadTypeTV = uploadTypeTV;
		this.wrapper = wrapper;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static BabySeatBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the root gets no layout params from a container and is not
		// attached anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static BabySeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false even when attaching, so parent only supplies layout params and the
		// root is added separately below; bind then always receives the inflated root itself.
		View root = inflater.inflate(2131558511, parent, false);
		// When attachToParent is true, parent must be non-null, otherwise addView throws
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static BabySeatBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first required view that is missing.
		int id;
		missingId: {
			// Lookups run in this fixed order, so if several views are absent only the first one
			// checked is named in the exception; if laterBtn and uploadTypeTV are both missing,
			// the message names laterBtn.
			id = R.id.appBarLayout;
			MvlAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
			if (appBarLayout == null) {
				break missingId;
			}

			id = R.id.babySeatBooster;
			MvlCheckBox babySeatBooster = ViewBindings.findChildViewById(rootView, id);
			if (babySeatBooster == null) {
				break missingId;
			}

			id = R.id.babySeatDesc;
			TextView babySeatDesc = ViewBindings.findChildViewById(rootView, id);
			if (babySeatDesc == null) {
				break missingId;
			}

			id = R.id.babySeatToddler;
			MvlCheckBox babySeatToddler = ViewBindings.findChildViewById(rootView, id);
			if (babySeatToddler == null) {
				break missingId;
			}

			id = R.id.buttonLayout;
			ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
			if (buttonLayout == null) {
				break missingId;
			}

			// The included toolbar is found as a plain View and wrapped by ToolbarBinding.bind
			// before the remaining lookups run.
			id = R.id.include_toolbar;
			View includeToolbar = ViewBindings.findChildViewById(rootView, id);
			if (includeToolbar == null) {
				break missingId;
			}
			ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

			id = R.id.laterBtn;
			MvlUnderlineButton laterBtn = ViewBindings.findChildViewById(rootView, id);
			if (laterBtn == null) {
				break missingId;
			}

			id = R.id.nestedScrollView;
			NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
			if (nestedScrollView == null) {
				break missingId;
			}

			id = R.id.progressBarHeader;
			ProgressBarHeader progressBarHeader = ViewBindings.findChildViewById(rootView, id);
			if (progressBarHeader == null) {
				break missingId;
			}

			id = R.id.remarksView;
			ComposeView remarksView = ViewBindings.findChildViewById(rootView, id);
			if (remarksView == null) {
				break missingId;
			}

			id = R.id.saveAndNextBtn;
			MvlPrimaryButton saveAndNextBtn = ViewBindings.findChildViewById(rootView, id);
			if (saveAndNextBtn == null) {
				break missingId;
			}

			id = R.id.uploadTypeTV;
			TextView uploadTypeTV = ViewBindings.findChildViewById(rootView, id);
			if (uploadTypeTV == null) {
				break missingId;
			}

			// The root doubles as wrapper; the cast throws ClassCastException if the layout's top
			// element is not a ConstraintLayout.
			ConstraintLayout wrapper = (ConstraintLayout) rootView;

			return new BabySeatBinding((ConstraintLayout) rootView, appBarLayout, babySeatBooster,
				babySeatDesc, babySeatToddler, buttonLayout, binding_includeToolbar, laterBtn,
				nestedScrollView, progressBarHeader, remarksView, saveAndNextBtn, uploadTypeTV,
				wrapper);
		}
		// id still holds the value from the last assignment before the break, which is the failed
		// lookup. getResourceName turns it into the full resource name, so a missing laterBtn
		// gives a message ending in the package name followed by ":id/laterBtn".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
