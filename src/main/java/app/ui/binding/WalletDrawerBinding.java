/*
 * Binds the wallet_drawer layout to a ConstraintLayout root holding images, nested layouts, a
 * RecyclerView, a ScrollView, a ComposeView, text views and an included profile header. inflate
 * builds the tree and passes it to bind. bind resolves fourteen child IDs in order, wraps the
 * header in DriverProfileBinding and reuses the root as navContent. The binding only holds
 * references fixed at construction and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

/**
 * View binding for the wallet_drawer layout.
 */
public final class WalletDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ConstraintLayout clWallet;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A nested binding for the header include, built from the view found under R.id.header.
   */
  @NonNull
  public final DriverProfileBinding header;

  @NonNull
  public final ImageView imageExit;

  @NonNull
  public final ImageView ivPoweredByMvl;

  @NonNull
  public final ConstraintLayout layoutExit;

  /**
   * Typed as a ComposeView, so its content is supplied through Compose rather than through child
   * views declared in the layout.
   */
  @NonNull
  public final ComposeView llReferralContainer;

  /**
   * Refers to the same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout navContent;

  /**
   * The binding only exposes this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDrawerItems;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvBGlobalAmount;

  @NonNull
  public final TextView tvBTotalAmount;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final RelativeLayout walletTitleLayout;

  private WalletDrawerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull ConstraintLayout clWallet, @NonNull ConstraintLayout content,
      @NonNull DriverProfileBinding header, @NonNull ImageView imageExit,
      @NonNull ImageView ivPoweredByMvl, @NonNull ConstraintLayout layoutExit,
      @NonNull ComposeView llReferralContainer, @NonNull ConstraintLayout navContent,
      @NonNull RecyclerView rvDrawerItems, @NonNull ScrollView svContent,
      @NonNull TextView tvBGlobalAmount, @NonNull TextView tvBTotalAmount, @NonNull TextView tvWallet,
      @NonNull RelativeLayout walletTitleLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.clWallet = clWallet;
    this.content = content;
    this.header = header;
    this.imageExit = imageExit;
    this.ivPoweredByMvl = ivPoweredByMvl;
    this.layoutExit = layoutExit;
    this.llReferralContainer = llReferralContainer;
    this.navContent = navContent;
    this.rvDrawerItems = rvDrawerItems;
    this.svContent = svContent;
    this.tvBGlobalAmount = tvBGlobalAmount;
    this.tvBTotalAmount = tvBTotalAmount;
    this.tvWallet = tvWallet;
    this.walletTitleLayout = walletTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterward when asked, so bind always gets the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDrawerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id names that
    // view. For example, a layout lacking rv_drawer_items fails with id equal to
    // R.id.rv_drawer_items, after the eight lookups before it and the header binding have already
    // run.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clWallet;
      ConstraintLayout clWallet = ViewBindings.findChildViewById(rootView, id);
      if (clWallet == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View and then passed to DriverProfileBinding.bind. A null takes the
      // missing-ID path with id set to R.id.header.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Exceptions thrown by DriverProfileBinding.bind propagate out of this method directly
      // instead of reaching the missing-ID handler below.
      DriverProfileBinding headerBinding = DriverProfileBinding.bind(header);

      id = R.id.image_exit;
      ImageView imageExit = ViewBindings.findChildViewById(rootView, id);
      if (imageExit == null) {
        break missingId;
      }

      id = R.id.iv_poweredByMvl;
      ImageView ivPoweredByMvl = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredByMvl == null) {
        break missingId;
      }

      id = R.id.layout_exit;
      ConstraintLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.ll_referral_container;
      ComposeView llReferralContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReferralContainer == null) {
        break missingId;
      }

      // The root view itself serves as the nav content
      ConstraintLayout navContent = (ConstraintLayout) rootView;

      id = R.id.rv_drawer_items;
      RecyclerView rvDrawerItems = ViewBindings.findChildViewById(rootView, id);
      if (rvDrawerItems == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_b_global_amount;
      TextView tvBGlobalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBGlobalAmount == null) {
        break missingId;
      }

      id = R.id.tv_b_total_amount;
      TextView tvBTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.wallet_title_layout;
      RelativeLayout walletTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletTitleLayout == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded. rootView and navContent are passed as the same
      // ConstraintLayout, and the cast fails with ClassCastException if the layout's root element
      // is another type.
      return new WalletDrawerBinding((ConstraintLayout) rootView, banner, clWallet, content,
          headerBinding, imageExit, ivPoweredByMvl, layoutExit, llReferralContainer,
          navContent, rvDrawerItems, svContent, tvBGlobalAmount, tvBTotalAmount, tvWallet,
          walletTitleLayout);
    }
    // getResourceName converts the numeric ID left in id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
