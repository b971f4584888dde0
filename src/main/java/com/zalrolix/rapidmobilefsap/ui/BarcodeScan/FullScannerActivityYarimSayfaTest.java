package com.zalrolix.rapidmobilefsap.ui.BarcodeScan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertController;

import com.zalrolix.rapidmobilefsap.R;

import app.model.CountItem;
import app.model.StockCount;
import app.count.store.EasyCountDatabase;
import app.state.AppState;

import d.b.k.g_2;
import d.b.k.h_2;
import d.y.u;

import e.b.b.b.a.e_2;
import e.b.b.b.a.j_2;
import e.b.b.b.a.v.c_2;
import e.b.h.l;

import java.util.ArrayList;

/**
 * Test screen that places the scanner view in a strip of its layout. Scan results arrive through
 * y.
 */
public class FullScannerActivityYarimSayfaTest extends h_2 implements i.a.a.b.a.b {


    public LinearLayout barcodeArea;
    public EasyCountDatabase db;
    public StockCount hepsibu = null;
    public i.a.a.b.a barcodeScanner;

    public e.b.b.b.a.x.a interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate", "onCreate");
        db = new EasyCountDatabase(this);


        setContentView(R.layout.full_scanner_activity_test);
        barcodeScanner = new i.a.a.b.a(this);
        barcodeArea=(LinearLayout) findViewById(R.id.fullscannerBarcodeArea);
        // Barkod alanı boyutlandırma
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(800, 200, Gravity.NO_GRAVITY);
        param.height = 200;
        param.bottomMargin = 800;
        barcodeScanner.setLayoutParams(param);
        barcodeArea.addView(barcodeScanner);
    }

    /**
     * Hides the whole barcode area. Nothing in this class shows it again.
     */
    public void kamerayiKapatClick(View view) {
        barcodeArea.setVisibility( View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Code 1 matches the request below. An empty grantResults array, such as from a cancelled
        // request, is ignored.
        if (requestCode == 1 && grantResults.length > 0) {

            // 0 is PackageManager.PERMISSION_GRANTED.
            if (grantResults[0] == 0) {
                Toast.makeText(getApplicationContext(), "Permission Granted, Now you can access camera",Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access and camera",Toast.LENGTH_LONG).show();
                if (Build.VERSION.SDK_INT >= 23) {
                    // The rationale dialog appears only when the system asks for one. OK
                    // re-requests with code 1, so the answer returns to this method.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                    {
                        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    FullScannerActivityYarimSayfaTest.this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                }
                            }
                        };
                        g_2.a alertBuilder = new g_2.a(this);
                        AlertController.b alertParams = alertBuilder.a;
                        alertParams.h = "You need to allow access to both the permissions";
                        alertParams.i = "OK";
                        alertParams.j = okListener;
                        alertParams.k = "Cancel";
                        alertParams.l = null;
                        alertBuilder.a().show();
                    }
                }
            }
        }
    }

    /**
     * Called for each scan result. Empty text is dropped. Otherwise the code is looked up, and id
     * -1 means no stock definition exists.
     */
    @Override
    public void y(final l rawResult) {
        // Prints scan results
        if (TextUtils.isEmpty(rawResult.a.toString())) {
            return;
        }
        final FullScannerActivityYarimSayfaTest thiscontext = this;
        hepsibu = db.findStockByBarcode(rawResult.a.toString());
        if (hepsibu.id==-1)
        {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("TeamCounting");
            alertDialogBuilder.setMessage("Item Definition Not Found." + rawResult.a.toString());
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    AppState.clearPendingMessage();
                    // resume camera preview
                    barcodeScanner.u=thiscontext;
                }
            });

            // The raw result goes to AddNewItemListener, which later feeds it back into y for a
            // fresh lookup.
            alertDialogBuilder.setPositiveButton("Add New Item", new AddNewItemListener(this, rawResult));

            // Showing Alert Message
            alertDialogBuilder.show();

            return;
        }
        Log.d("QRCodeScanner", rawResult.a);
        Log.d("QRCodeScanner", rawResult.d.toString());

        // Show a dialog for test user to scan more or exit with result
        g_2.a builder = new g_2.a(this);
        final EditText input = new EditText(this);
        input.setText("1");


        input.requestFocus();
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        AlertController.b viewParams = builder.a;
        viewParams.v = input;
        viewParams.u = 0;
        viewParams.w = false;
        viewParams.f = "Scan Result";
        DialogInterface.OnClickListener addListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ArrayList<CountItem> products = new ArrayList<CountItem>();
                CountItem newProduct = new CountItem();
                newProduct.barcode = rawResult.a.toString();
                String inputStr = input.getText().toString();
                // An empty quantity defaults to "1", so the check below always holds and the
                // lookup always runs.
                if ((inputStr.isEmpty())) {
                    inputStr = "1";
                }
                if (!(inputStr.isEmpty())) {
                    // hepsibu is a field that a later scan can replace while this dialog is open,
                    // so it is read again for this barcode.
                    hepsibu=db.findStockByBarcode(newProduct.barcode);
                    if ( hepsibu.id==-1) {
                        Toast.makeText(getBaseContext(),
                                newProduct.barcode + " NOT FOUND", Toast.LENGTH_LONG).show();

                        return;
                    }
                }

                newProduct.countCode = AppState.countCode;
                newProduct.locationCode = AppState.locationCode;

                // Text that is not a number, such as "abc", makes parseDouble throw
                // NumberFormatException, and nothing here catches it.
                newProduct.quantity = Double.parseDouble(inputStr);
                newProduct.name = hepsibu.name;
                newProduct.erpCode = hepsibu.erpCode;

                newProduct.id = -1;

                // Inserting Product/Rows
                products.add(newProduct);
                db.insertCountItems(products);

                // Both counters grow on every add. createCount is tested first, and scanCount only
                // when createCount stays at or below its threshold.
                AppState.scanCount = AppState.scanCount + 1;


                AppState.createCount = AppState.createCount.intValue() + 1;
                // The comparison is strict. With a threshold of 3, the fourth add makes the count
                // 4, which triggers the ad load and resets the counter to 0.
                if (AppState.createCount.intValue() > AppState.createAdThreshold
                        .intValue()) {
                    AppState.createCount = 0;
                    u.M(FullScannerActivityYarimSayfaTest.this, new c_2() {
                        @Override
                        public void a(e.b.b.b.a.v.b initializationStatus) {
                        }
                    });
                    e_2 adRequest = new e_2(new e_2.a());
                    e.b.b.b.a.x.a.a(FullScannerActivityYarimSayfaTest.this, getString(R.string.resim_ad_unit_id), adRequest, new e.b.b.b.a.x.b() {
                        @Override
                        public void a(j_2 loadAdError) {
                            Log.i("TAG", loadAdError.b);
                            //Reklam yükleme başarısız
                            interstitialAd = null;
                        }

                        @Override
                        public void b(Object loadedAd) {
                            interstitialAd = (e.b.b.b.a.x.a) loadedAd;
                            //Reklam yükleme başarılı.
                            Log.i("TAG", "onAdLoaded");
                        }
                    });
                } else if (AppState.scanCount.intValue() > AppState.scanAdThreshold
                        .intValue()) {
                    AppState.scanCount = 0;
                    u.M(FullScannerActivityYarimSayfaTest.this, new c_2() {
                        @Override
                        public void a(e.b.b.b.a.v.b initializationStatus) {
                        }
                    });
                    e_2 adRequest = new e_2(new e_2.a());

                    e.b.b.b.a.x.a.a(FullScannerActivityYarimSayfaTest.this, getString(R.string.resim_ad_unit_id), adRequest, new e.b.b.b.a.x.b() {
                        @Override
                        public void a(j_2 loadAdError) {
                            Log.i("TAG", loadAdError.b);
                            //Reklam yükleme başarısız
                            interstitialAd = null;
                        }

                        @Override
                        public void b(Object loadedAd) {
                            interstitialAd = (e.b.b.b.a.x.a) loadedAd;
                            //Reklam yükleme başarılı.
                            Log.i("TAG", "onAdLoaded");
                        }
                    });
                }
                Toast.makeText(getBaseContext(),
                        newProduct.barcode + " added ", Toast.LENGTH_LONG)
                        .show();
                // resume camera preview
                barcodeScanner.u=thiscontext;
            }
        };
        AlertController.b addParams = builder.a;
        addParams.i = "Add Counting";
        addParams.j = addListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // resume camera preview
                barcodeScanner.u=thiscontext;
            }
        };
        AlertController.b cancelParams = builder.a;
        cancelParams.m = "Cancel";
        cancelParams.n = cancelListener;
        // Message reads code->name->erpCode.
        builder.a.h = rawResult.a.toString() + "->" + hepsibu.name + "->" + hepsibu.erpCode;
        builder.a().show();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
