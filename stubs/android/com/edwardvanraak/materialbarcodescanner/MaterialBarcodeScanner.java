// Stand-in for MaterialBarcodeScanner (needs a camera device): its "camera" sees the code in the System property digidoc.scan.code.
package com.edwardvanraak.materialbarcodescanner;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.vision.barcode.Barcode;

public class MaterialBarcodeScanner {
    public interface OnResultListener {
        void onResult(Barcode barcode);
    }

    private final OnResultListener onResultListener;

    MaterialBarcodeScanner(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public void startScan() {
        Barcode barcode = new Barcode(System.getProperty("digidoc.scan.code", ""));
        new Handler(Looper.getMainLooper()).post(() -> onResultListener.onResult(barcode));
    }
}
