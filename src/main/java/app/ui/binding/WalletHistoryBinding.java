/*
 * Binds a wallet-history layout with a ConstraintLayout root to typed references for ten looked-up
 * children. These include two ComposeViews, a sliding-up panel, a RecyclerView and an included
 * empty-state layout. The inflate overloads inflate the layout and hand its root to bind, and bind
 * also accepts a root inflated elsewhere. bind resolves the children in a fixed order. For the
 * included layout it builds a nested EmptyRecordBinding from that layout's root, so its inner
 * views are reached through that object. The first child that cannot be found stops the lookups
 * with a NullPointerException carrying its resource name, so a returned instance holds only
 * non-null references.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class WalletHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView balanceTabContentComposeView;

  @NonNull
  public final TextView dragTitleText;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final ImageView imgWalletArrowUp;

  @NonNull
  public final AppCompatImageButton imgWalletFilter;

  /**
   * A nested binding over the included empty-state layout rather than a view. The included root
   * and its children are reached through this object's own fields.
   */
  @NonNull
  public final EmptyRecordBinding llWalletHistoryEmpty;

  @NonNull
  public final ComposeView loadingDialog;

  @NonNull
  public final ConstraintLayout roundedTopView;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final RecyclerView walletHistoryList;

  private WalletHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView balanceTabContentComposeView, @NonNull TextView dragTitleText,
      @NonNull LinearLayout dragView, @NonNull ImageView imgWalletArrowUp,
      @NonNull AppCompatImageButton imgWalletFilter, @NonNull EmptyRecordBinding llWalletHistoryEmpty,
      @NonNull ComposeView loadingDialog, @NonNull ConstraintLayout roundedTopView,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull RecyclerView walletHistoryList) {
    this.rootView = rootView;
    this.balanceTabContentComposeView = balanceTabContentComposeView;
    this.dragTitleText = dragTitleText;
    this.dragView = dragView;
    this.imgWalletArrowUp = imgWalletArrowUp;
    this.imgWalletFilter = imgWalletFilter;
    this.llWalletHistoryEmpty = llWalletHistoryEmpty;
    this.loadingDialog = loadingDialog;
    this.roundedTopView = roundedTopView;
    this.slidingLayout = slidingLayout;
    this.walletHistoryList = walletHistoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are created from it. Attach is false so
    // the inflated root itself is returned and bound.
    View root = inflater.inflate(2131558434, parent, false);
    // addView is called on parent when this is true, so a true flag requires parent to be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362063;
      ComposeView balanceTabContentComposeView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTabContentComposeView == null) {
        break missingId;
      }

      id = 2131362612;
      TextView dragTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dragTitleText == null) {
        break missingId;
      }

      id = 2131362614;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = 2131362967;
      ImageView imgWalletArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (imgWalletArrowUp == null) {
        break missingId;
      }

      id = 2131362968;
      AppCompatImageButton imgWalletFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgWalletFilter == null) {
        break missingId;
      }

      id = 2131363227;
      // Fetched as a plain View because it is the root of an included layout and is typed only
      // through its own binding.
      View llWalletHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llWalletHistoryEmpty == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found, before the loading dialog and
      // the later children are looked up.
      EmptyRecordBinding binding_llWalletHistoryEmpty = EmptyRecordBinding.bind(llWalletHistoryEmpty);

      id = 2131363240;
      ComposeView loadingDialog = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialog == null) {
        break missingId;
      }

      id = 2131364115;
      ConstraintLayout roundedTopView = ViewBindings.findChildViewById(rootView, id);
      if (roundedTopView == null) {
        break missingId;
      }

      id = 2131364240;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = 2131364811;
      RecyclerView walletHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (walletHistoryList == null) {
        break missingId;
      }

      // The constructor call casts the root, so any root other than a ConstraintLayout throws
      // ClassCastException here.
      return new WalletHistoryBinding((ConstraintLayout) rootView, balanceTabContentComposeView,
          dragTitleText, dragView, imgWalletArrowUp, imgWalletFilter, binding_llWalletHistoryEmpty,
          loadingDialog, roundedTopView, slidingLayout, walletHistoryList);
    }
    // id holds the value set just before the failing lookup. For example, if the first five
    // children are found but the empty-state root is not, the message names the sixth ID, and no
    // nested binding is built and no later child is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
