/*
 * Adds a scanned item from the full-screen scanner dialog, then counts the add and may load an
 * interstitial ad. In default scan mode the barcode stock adder writes to the local store; other
 * modes send the mode, the current order key and the order lines to the item adder. A failure or a
 * quantity that is not a number shows a toast and a message, then returns before the counters
 * change. Each success raises the scan and add counters, and reaching a limit loads an ad into the
 * activity's interstitialAd field.
 */
package app.ui.scan.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.ui.BarcodeScan.FullScannerActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import common.util.AppHelper;

import app.barcode.result.Result;
import app.state.AppState;

public class AddItemClickListener  implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Default mode writes to the local database; other modes pass the mode to the item
            // adder.
            if (AppState.scanMode == AppState.modeDefault) {
                Result operationResult = scanActivity.stockRepository.addBarcode(itemCode,quantityInput.getText().toString());
                // On failure the message is shown as a toast and passed to AppHelper.showMessage, and the handler
                // returns before the counters change.
                if (!operationResult.success) {
                    Toast.makeText(scanActivity.getBaseContext(), itemCode + operationResult.message, Toast.LENGTH_LONG).show();
                    AppHelper.showMessage(scanActivity, itemCode + operationResult.message);
                    return;
                }
            } else {
                Result operationResult = scanActivity.itemAdder.addItem(AppState.scanMode, AppHelper.orderKey, AppHelper.orderLines, this.itemCode, this.quantityInput.getText().toString());
                if (!operationResult.success) {
                    Toast.makeText(scanActivity.getBaseContext(), itemCode + operationResult.message, Toast.LENGTH_LONG).show();
                    AppHelper.showMessage(scanActivity, itemCode + operationResult.message);
                    return;
                }
            }
        } catch (InterruptedException e) {
            // After an interruption the handler does not return, so it still raises the counters
            // and shows the "added" toast.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // A quantity that is not a number is refused like the failures above.
            Toast.makeText(scanActivity.getBaseContext(), itemCode + " " + quantityInput.getText() + " NOT A NUMBER", Toast.LENGTH_LONG).show();
            AppHelper.showMessage(scanActivity, itemCode + " " + quantityInput.getText() + " NOT A NUMBER");
            return;
        }

        // Both counters rise on every counted add, but only the one whose limit triggers is reset.
        AppState.addCount += 1;
        AppState.scanCount += 1;

        // Load an interstitial ad once a counter passes its limit
        if (AppState.scanCount > AppState.scanLimit && AppState.settings.timeout == 0) {
            // With scanLimit 20 the 21st counted add starts a load; the scan check comes first, so
            // addCount is not reset in that case.
            AppState.scanCount = 0;
            // Initialization is requested each time an ad is due; its completion callback does
            // nothing.
            MobileAds.initialize(scanActivity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous: the ad arrives later through the callbacks below, and this
            // handler only stores it without showing it.
            InterstitialAd.load(scanActivity , scanActivity.getString(R.string.resim_ad_unit_id) ,adRequest , new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("TAG", loadAdError.getMessage());
                    // A failed load clears any earlier ad, so the activity never keeps a stale
                    // one.
                    scanActivity.interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    scanActivity.interstitialAd = interstitialAd;
                    Log.i("TAG", "onAdLoaded");
                }
            });
        } else {
            // With addLimit 10 the 11th counted add, when the scan limit has not triggered, loads
            // an ad and resets addCount.
            if (AppState.addCount > AppState.addLimit && AppState.settings.timeout == 0) {
                AppState.addCount = 0;
                MobileAds.initialize(scanActivity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(scanActivity , scanActivity.getString(R.string.resim_ad_unit_id) ,adRequest , new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        scanActivity.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        scanActivity.interstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }
                });
            }
        }

        // Display success message to the user
        Toast.makeText(scanActivity.getBaseContext(), itemCode + " added ", Toast.LENGTH_LONG).show();
    }

    public final FullScannerActivity scanActivity;
    public final String itemCode;
    public final EditText quantityInput;

    /**
     * itemCode is fixed when the dialog is built, while quantityInput is read only when the button
     * is tapped.
     */
    public AddItemClickListener(FullScannerActivity activity, String itemCode, EditText quantityInput) {
        this.scanActivity = activity;
        this.itemCode = itemCode;
        this.quantityInput = quantityInput;
    }
}
