/*
 * Scans a single QR code with the back camera and hands its text back to the caller as an OK
 * result under EXTRA_QR_RESULT. onCreate checks camera permission first. When permission is
 * missing, the permission delegate asks for it, and the set of denied permissions decides between
 * the settings dialog and starting the scanner. When permission is already held, the scanner is
 * configured straight away. onResume starts the preview only while permission is held, and onPause
 * releases the camera, so the preview follows the activity's foreground lifecycle.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import app.ui.binding.ScannerBinding
import theme.enableEdge
import app.bank.display.PermissionRequirements.PERMISSIONS_CAMERA
import app.bank.display.dialogOpenSettingApp
import app.bank.display.PermissionManager
import app.bank.display.permissionDelegate
import app.bank.display.showSnackBar

class CustomQrScannerActivity: CustomQrScannerHiltActivity() {

    private val permissionDelegate: PermissionManager = permissionDelegate()

    /**
     * Invoked when the camera permission comes back denied; it opens the settings dialog, whose
     * callback is finishAffinity.
     */
    private val onPermanentlyDenied = {
        showPermissionSettingsDialog()
    }

    // ViewBinding
    private val binding: ScannerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ScannerBinding.inflate(layoutInflater)
    }

    // Code scanner instance
    private val codeScanner: CodeScanner by lazy {
        CodeScanner(this, binding.scannerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Kiểm tra và yêu cầu quyền camera
        if (!hasCameraPermission()) {
            permissionDelegate .requestPermission(PERMISSIONS_CAMERA) {
                onPermissionsResult(it)
            }
        } else {
            setupScanner()
        }
    }

    private fun hasCameraPermission(): Boolean {
        return permissionDelegate .hasPermissions(PERMISSIONS_CAMERA)
    }

    private fun onPermissionsResult(deniedPermissions: Set<String>) {
        // Any camera permission in the denied set is treated as permanently denied, even if the
        // system would still let the app ask again.
        if (deniedPermissions.any { it in PERMISSIONS_CAMERA }) {
            onPermanentlyDenied()
        } else {
            // onResume is called directly so the preview starts right after the grant rather than
            // waiting for the next real resume.
            onResume()
            setupScanner()
        }
    }

    private fun setupScanner() {
        codeScanner.apply {
            // Cấu hình camera
            camera = CodeScanner.CAMERA_BACK  // Sử dụng camera sau
            formats = listOf(BarcodeFormat.QR_CODE)  // Chỉ quét QR code
            autoFocusMode = AutoFocusMode.SAFE
            // SINGLE mode stops decoding after the first hit, and the decode callback then
            // finishes the activity with that text.
            scanMode = ScanMode.SINGLE  // Chỉ quét một lần
            isAutoFocusEnabled = true
            isFlashEnabled = false

            // Cấu hình các callback
            setDecodeCallback { result ->
                runOnUiThread {
                    finishWithResult(result)
                }
            }

            setErrorCallback { error ->
                runOnUiThread {
                    showCameraError(error)
                }
            }
        }
    }

    private fun finishWithResult(result: com.google.zxing.Result) {
        val intent = Intent().apply {
            putExtra(EXTRA_QR_RESULT, result.text)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showCameraError(error: Exception) {
        showSnackBar("Camera initialization error: ${error.message}")
    }

    private fun showPermissionSettingsDialog() {
        dialogOpenSettingApp(this) {
            finishAffinity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 123 is handled. If permission is now held, the preview and scanner are
        // restarted; otherwise the activity closes with the default canceled result.
        if(requestCode == 123){
            if(hasCameraPermission()){
                onResume()
                setupScanner()
            }else{
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasCameraPermission()) {
            codeScanner.startPreview()
        }
    }

    /**
     * Resources are released before super.onPause so the camera is freed whenever the activity
     * leaves the foreground; onResume starts the preview again.
     */
    override fun onPause() {
        codeScanner.releaseResources()
        super.onPause()
    }

    companion object {
        const val EXTRA_QR_RESULT = "EXTRA_QR_RESULT"
        const val REQ_PARCEL_ID_QR_SCANNER = 300
        const val REQ_FACEBOOK_QR_SCANNER = 301

        /**
         * Builds a plain intent with no extras; the scanned text comes back in the result under
         * EXTRA_QR_RESULT.
         */
        fun createIntent(context: Context):Intent{
            val intent = Intent(context, CustomQrScannerActivity::class.java)
            return intent
        }

    }
}
