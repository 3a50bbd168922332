// Stand-in for MaterialBarcodeScannerBuilder (needs a camera device): only the result listener matters.
package com.edwardvanraak.materialbarcodescanner;

import android.app.Activity;

/**
 * Setters other than withResultListener ignore their argument in this stub, while the library's
 * builder configures the scanner with them.
 */
public class MaterialBarcodeScannerBuilder {
    private MaterialBarcodeScanner.OnResultListener onResultListener;

    public MaterialBarcodeScannerBuilder withActivity(Activity activity) {
        return this;
    }

    public MaterialBarcodeScannerBuilder withEnableAutoFocus(boolean enabled) {
        return this;
    }

    public MaterialBarcodeScannerBuilder withBleepEnabled(boolean enabled) {
        return this;
    }

    public MaterialBarcodeScannerBuilder withBackfacingCamera() {
        return this;
    }

    public MaterialBarcodeScannerBuilder withCenterTracker() {
        return this;
    }

    public MaterialBarcodeScannerBuilder withText(String text) {
        return this;
    }

    public MaterialBarcodeScannerBuilder withResultListener(MaterialBarcodeScanner.OnResultListener listener) {
        onResultListener = listener;
        return this;
    }

    public MaterialBarcodeScanner build() {
        return new MaterialBarcodeScanner(onResultListener);
    }
}
