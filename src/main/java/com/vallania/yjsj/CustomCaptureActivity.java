package com.vallania.yjsj;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Scan screen for the route-change QR code, started by IntentIntegrator.setCaptureActivity in
 * OrderFreightActivity; the library's CaptureActivity does the scanning and returns the result.
 */
public class CustomCaptureActivity extends CaptureActivity {
}
