/*
 * Holds the scanner layout's single required child, a CodeScannerView, beside its ConstraintLayout
 * root. inflate reads the layout and passes the root to bind, which throws a NullPointerException
 * naming scannerView if that child cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;

import io.cyvenor.tada.driver.R;

public final class ScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CodeScannerView scannerView;

  private ScannerBinding(@NonNull ConstraintLayout root, @NonNull CodeScannerView scannerView) {
    this.root = root;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; the parent, if any, only supplies layout params, and attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.scannerView;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the scanner layout's root is not a
      // ConstraintLayout.
      return new ScannerBinding((ConstraintLayout) rootView, scannerView);
    }
    // With only one lookup, id here is always R.id.scannerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
