/*
 * Binds the v_faq_tabs layout: a FAQ button, an included toolbar, a tab strip and a ViewPager.
 * inflate hands the new root to bind. bind finds each child by id and wraps the toolbar include in
 * its own binding. The root object fills two fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.cyvenor.tada.driver.R;

public final class FaqTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout instance as rootView, not a separate child; no lookup for
   * it happens in bind.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final ImageView faqButton;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final SmartTabLayout pagerTabView;

  @NonNull
  public final ViewPager viewPager;

  private FaqTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull ImageView faqButton,
      @NonNull ToolbarBinding includeToolbar, @NonNull SmartTabLayout pagerTabView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.faqButton = faqButton;
    this.includeToolbar = includeToolbar;
    this.pagerTabView = pagerTabView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens below when attachToParent is
    // true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.v_faq_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before any missing-id check.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.faq_button;
      ImageView faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Reached only after the include root passed the null check; the toolbar's own child views
      // are resolved by ToolbarBinding.bind.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.pager_tab_view;
      SmartTabLayout pagerTabView = ViewBindings.findChildViewById(rootView, id);
      if (pagerTabView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The id here is viewPager in camel case, unlike the snake_case ids above.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root layout doubles as the coordinator layout.
      return new FaqTabsBinding(root, root, faqButton, binding_includeToolbar, pagerTabView,
          viewPager);
    }
    // With id left at the failed lookup, e.g. R.id.pager_tab_view, the message gives that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
