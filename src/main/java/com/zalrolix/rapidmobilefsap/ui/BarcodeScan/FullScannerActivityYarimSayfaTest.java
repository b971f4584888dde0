/*
 * Shows a ZXing scanner view inside a fixed-size strip of a layout and answers each decoded text
 * with a dialog. The text is looked up in EasyCountDatabase. An unknown code gets a dialog
 * offering Cancel or Add New Item. A known one gets a dialog asking for a quantity; confirming it
 * saves a CountItem. Each save raises two global counters in AppState, and either counter can
 * start an interstitial ad load and be reset. onResume hands results to this activity and starts
 * the camera, onPause stops it, and several dialog buttons call resumeCameraPreview so that
 * scanning goes on.
 */
package com.zalrolix.rapidmobilefsap.ui.BarcodeScan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.zxing.Result;
import com.zalrolix.rapidmobilefsap.R;

import app.model.CountItem;
import app.model.StockCount;
import app.count.store.EasyCountDatabase;
import app.state.AppState;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Test screen that places the scanner view in a strip of its layout. Scan results arrive through
 * handleResult.
 */
public class FullScannerActivityYarimSayfaTest extends AppCompatActivity implements ZXingScannerView.ResultHandler {


    /**
     * Layout strip that receives the scanner view; kamerayiKapatClick hides it.
     */
    public LinearLayout barcodeArea;
    /**
     * Opened in onCreate; it answers findStock for each scan and stores counted rows through
     * saveCountItems.
     */
    public EasyCountDatabase db;
    /**
     * Stock record of the latest lookup; handleResult writes it, and the quantity dialog both
     * reads and rewrites it.
     */
    public StockCount scannedItem = null;
    /**
     * Created in onCreate, started in onResume and stopped in onPause; results reach handleResult
     * once setResultHandler has run.
     */
    public ZXingScannerView barcodeScanner;

    /**
     * Receives each interstitial that loads after a counter passes its limit, and becomes null
     * when a load fails.
     */
    public InterstitialAd interstitialAd;

    /**
     * The layout must be set before findViewById can find the barcode area, and the scanner is
     * added to that area rather than used as the whole content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate", "onCreate");
        db = new EasyCountDatabase(this);


        setContentView(R.layout.full_scanner_activity_test);
        barcodeScanner = new ZXingScannerView(this);
        barcodeArea=(LinearLayout) findViewById(R.id.fullscannerBarcodeArea);
        // Barkod alanı boyutlandırma
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(800, 200, Gravity.NO_GRAVITY);
        param.height = 200;
        param.bottomMargin = 800;
        barcodeScanner.setLayoutParams(param);
        barcodeArea.addView(barcodeScanner);
    }

    /**
     * Hides the area with GONE, so it also stops taking layout space; the camera keeps running
     * until onPause.
     */
    public void kamerayiKapatClick(View view) {
        barcodeArea.setVisibility( View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only request code 1 is handled, and an empty grantResults, as from a cancelled request, is
     * ignored; only the first result is read.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access camera",Toast.LENGTH_LONG).show();

            } else {
                // On refusal, a rationale dialog appears only when the system says one should be
                // shown; its OK asks again with code 1, so the answer comes back to this method.
                Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access and camera",Toast.LENGTH_LONG).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                    {
                        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    FullScannerActivityYarimSayfaTest.this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                }
                            }
                        };
                        androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                        alertBuilder.setMessage("You need to allow access to both the permissions");
                        alertBuilder.setPositiveButton("OK", okListener);
                        alertBuilder.setNegativeButton("Cancel", null);
                        alertBuilder.create().show();
                    }
                }
            }
        }
    }

    /**
     * Runs once per decoded result. Blank text returns at once; otherwise the lookup result
     * chooses between the not-found dialog and the quantity dialog.
     */
    @Override
    public void handleResult(final Result rawResult) {
        // Prints scan results
        if (TextUtils.isEmpty(rawResult.getText().toString())) {
            return;
        }
        scannedItem = db.findStock(rawResult.getText().toString());
        // An id of -1 means the text has no stock definition.
        if (scannedItem.id==-1)
        {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("TeamCounting");
            alertDialogBuilder.setMessage("Item Definition Not Found." + rawResult.getText().toString());
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    AppState.clearPendingMessage();
                    // resume camera preview
                    barcodeScanner.resumeCameraPreview(FullScannerActivityYarimSayfaTest.this);
                }
            });

            // The raw result goes to AddNewItemListener, which later feeds it back into handleResult for a
            // fresh lookup.
            alertDialogBuilder.setPositiveButton("Add New Item", new AddNewItemListener(this, rawResult));

            // Showing Alert Message
            alertDialogBuilder.show();

            return;
        }
        Log.d("QRCodeScanner", rawResult.getText());
        Log.d("QRCodeScanner", rawResult.getBarcodeFormat().toString());

        // Show a dialog for test user to scan more or exit with result
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        input.setText("1");


        input.requestFocus();
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(input);
        builder.setTitle("Scan Result");
        // Builds one CountItem from the scanned text, the typed quantity and the current person
        // and area in AppState, then saves it, updates the ad counters and resumes scanning; an
        // unknown code or a non-numeric quantity stops it early.
        DialogInterface.OnClickListener addListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ArrayList<CountItem> products = new ArrayList<CountItem>();
                CountItem newProduct = new CountItem();
                newProduct.barcode = rawResult.getText().toString();
                String inputStr = input.getText().toString();
                // Blank input counts as 1, so the check below always passes and the lookup always
                // runs.
                if ((inputStr.isEmpty())) {
                    inputStr = "1";
                }
                if (!(inputStr.isEmpty())) {
                    // scannedItem is a field that a later scan can replace while this dialog is open,
                    // so it is read again for this barcode.
                    scannedItem=db.findStock(newProduct.barcode);
                    if ( scannedItem.id==-1) {
                        Toast.makeText(getBaseContext(),
                                newProduct.barcode + " NOT FOUND", Toast.LENGTH_LONG).show();

                        return;
                    }
                }

                // Person and area come from the AppState selection at the moment of the press, not
                // at the moment of the scan.
                newProduct.personId = AppState.selectedPersonId;
                newProduct.areaId = AppState.selectedCriteria;

                // Text that is not a number, such as "abc", is refused like an unknown code, and
                // the camera goes on scanning.
                try {
                    // Decimals are accepted, so "2.5" becomes 2.5.
                    newProduct.quantity = Double.parseDouble(inputStr);
                } catch (NumberFormatException e) {
                    Toast.makeText(getBaseContext(),
                            inputStr + " NOT A NUMBER", Toast.LENGTH_LONG).show();
                    barcodeScanner.resumeCameraPreview(FullScannerActivityYarimSayfaTest.this);
                    return;
                }
                // Name and item code come from the record just read again for this barcode.
                newProduct.stockName = scannedItem.description;
                newProduct.stockCode = scannedItem.itemCode;

                newProduct.id = -1;

                // Inserting Product/Rows
                products.add(newProduct);
                // The list always holds exactly this one item.
                db.saveCountItems(products);

                // Both counters grow on every add. addCount is tested first, and scanCount only
                // when addCount stays at or below its limit.
                AppState.scanCount = AppState.scanCount + 1;


                AppState.addCount = AppState.addCount.intValue() + 1;
                // The comparison is strict. With a limit of 3, the fourth add makes the count
                // 4, which triggers the ad load and resets the counter to 0.
                if (AppState.addCount.intValue() > AppState.addLimit
                        .intValue() && AppState.settings.timeout == 0) {
                    // Both loads need settings.timeout to be 0; with any other value the counters
                    // only grow.
                    AppState.addCount = 0;
                    // MobileAds is initialized again on every load with an empty completion
                    // callback, and the load starts right after without waiting for it.
                    MobileAds.initialize(FullScannerActivityYarimSayfaTest.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The ad unit id comes from a string resource; the loaded ad, or null on
                    // failure, ends up in interstitialAd.
                    InterstitialAd.load(FullScannerActivityYarimSayfaTest.this, getString(R.string.resim_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("TAG", loadAdError.getMessage());
                            //Reklam yükleme başarısız
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd loadedAd) {
                            interstitialAd = loadedAd;
                            //Reklam yükleme başarılı.
                            Log.i("TAG", "onAdLoaded");
                        }
                    });
                } else if (AppState.scanCount.intValue() > AppState.scanLimit
                        .intValue() && AppState.settings.timeout == 0) {
                    // Example with addLimit 3 and scanLimit 5: the fourth add resets addCount to 0
                    // while scanCount stays at 4; the fifth add leaves scanCount at 5, which is
                    // not above the limit; the sixth makes it 6, which triggers this load and
                    // resets it to 0.
                    AppState.scanCount = 0;
                    MobileAds.initialize(FullScannerActivityYarimSayfaTest.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(FullScannerActivityYarimSayfaTest.this, getString(R.string.resim_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("TAG", loadAdError.getMessage());
                            //Reklam yükleme başarısız
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd loadedAd) {
                            interstitialAd = loadedAd;
                            //Reklam yükleme başarılı.
                            Log.i("TAG", "onAdLoaded");
                        }
                    });
                }
                // The success toast and the resumed preview end every path that saved an item.
                Toast.makeText(getBaseContext(),
                        newProduct.barcode + " added ", Toast.LENGTH_LONG)
                        .show();
                // resume camera preview
                barcodeScanner.resumeCameraPreview(FullScannerActivityYarimSayfaTest.this);
            }
        };
        builder.setPositiveButton("Add Counting", addListener);
        // Cancel saves nothing and only resumes scanning.
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // resume camera preview
                barcodeScanner.resumeCameraPreview(FullScannerActivityYarimSayfaTest.this);
            }
        };
        builder.setNeutralButton("Cancel", cancelListener);
        // Message reads code->name->itemCode.
        builder.setMessage(rawResult.getText().toString() + "->" + scannedItem.description + "->" + scannedItem.itemCode);
        builder.create().show();
    }
    /**
     * The result handler is set before the camera starts, so the first decoded frame already
     * reaches handleResult.
     */
    @Override
    public void onResume() {
        super.onResume();
        barcodeScanner.setResultHandler(this);
        barcodeScanner.startCamera();
    }

    /**
     * Stopping the camera here releases it while the screen is not in front; onResume starts it
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        barcodeScanner.stopCamera();
    }
}
