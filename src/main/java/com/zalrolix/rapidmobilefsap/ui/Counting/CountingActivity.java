package com.zalrolix.rapidmobilefsap.ui.Counting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.Image;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.zalrolix.rapidmobilefsap.R;

import d.b.k.h_2;
import d.e.b.e2;
import d.e.b.h3.f1;
import d.e.b.h3.j1;
import d.e.b.h3.n1;
import d.e.b.i2;
import d.e.b.p2;
import d.e.b.t1;
import d.e.b.v1;
import d.e.b.w2;
import d.e.d.c_2;
import d.e.e.v;
import d.y.u;

import e.b.b.b.a.e_2;
import e.b.b.b.g.k.z4;
import e.b.b.b.j.d0;
import e.b.b.b.j.f_2;
import app.barcode.BarcodeStockAdder;
import app.barcode.result.ExtendedResult;
import app.model.CountItem;
import app.model.StockCount;
import app.adapter.StockCountAdapter;
import app.state.AppState;
import app.ui.counting.ClickAddButtonRunnable;
import app.ui.counting.ClickRemoveButtonRunnable;
import app.ui.counting.QuantityFocusRunnable;
import app.ui.counting.listeners.CountingBackClickListener;
import app.ui.counting.listeners.CountingDeleteClickListener;
import app.ui.counting.listeners.CountingEnterKeyListener;
import app.ui.counting.listeners.CountingResultRunnable;
import app.ui.counting.listeners.CountingSaveClickListener;
import app.ui.counting.listeners.CountingSendClickListener;
import app.ui.counting.listeners.CountingSubmitKeyListener;
import app.ui.counting.listeners.CountingToggleClickListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CountingActivity extends h_2 implements AdapterView.OnItemClickListener {


    public v previewView;
    public LinearLayout scanArea;
    public ListView itemListView;
    public EditText barcodeEdit, barcodeInput;
    public TextView resultText;
    public StockCountAdapter listAdapter;
    public BarcodeStockAdder stockRepository;
    /**
     * singleScanMode and lastSingleScanMode start different so that the first updateButtonStates
     * call paints the buttons. If they started equal, no colours would be set until the mode
     * changed.
     */
    public Boolean singleScanMode = true;
    public Boolean lastSingleScanMode = false;

    /**
     * Single-threaded, so work submitted here runs one task after another.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Only a permission result carrying this code is handled; results with other codes are
     * ignored.
     */
    public int cameraRequestCode = 1001;
    public final String[] requiredPermissions = new String[]{Manifest.permission.CAMERA};

    public CheckBox singleScanCheck;

    public AdView adView;
    public Button removeButton, addButton, searchButton, cancelButton, completeButton;



    public e.b.b.b.a.x.a interstitialAd;

    {
        // Leftover value list; iterating it has no effect
        for (int format : new int[]{4096, 32, 64, 1, 2}) {
        }
    }

    public e.b.f.b.a.b barcodeScanner = z4.O();

    public boolean scanBusy = false;
    public StockCount scanResult = null;
    public CountItem itemDetails = new CountItem();

    /**
     * Holds the last code seen. The same code read again does not beep or trigger a lookup, so a
     * barcode held in view is counted once.
     */
    public String lastBarcode = "";

    public c_2 cameraProvider;

    // Kamera erişimini başlatan fonksiyon
    public void startCamera(c_2 cameraProvider) {
        // Builds the camera pipeline and binds it to this activity. Every analysed frame goes to
        // barcodeScanner, and each code that differs from lastBarcode beeps and is looked up.
        w2 preview = new w2.b().c();

        LinkedHashSet<t1> linkedHashSet = new LinkedHashSet<>();
        linkedHashSet.add(new j1(1));
        v1 cameraSelector = new v1(linkedHashSet);

        e2.c_2 builder = new e2.c_2();
        Size resolution = new Size(1600, 1200);
        builder.a.E(f1.d_4, n1.w, resolution);
        builder.e(0);
        e2 imageAnalysis = builder.c();
        imageAnalysis.z(executor, new e2.a() {
            @Override
            public void a(p2 imageProxy) {
                Image mediaImage = imageProxy.B();
                if (mediaImage != null) {
                    e.b.f.b.b.a image = e.b.f.b.b.a.a(
                            mediaImage,
                            imageProxy.m().d());
                    e.b.b.b.j.h_2<List<e.b.f.b.a.a>> result = barcodeScanner.L(image);
                    f_2 onSuccess = new f_2() {
                        @Override
                        public void a(Object found) {
                            List<e.b.f.b.a.a> barcodes = (List<e.b.f.b.a.a>) found;
                            String allBarcode = "";
                            for (e.b.f.b.a.a barcode : barcodes) {
                                // Every code in the frame is written to barcodeEdit in turn.
                                // lookupBarcode reads that field, so each lookup uses the code
                                // just written, and the field ends up holding the last code.
                                barcodeEdit.setText(barcode.a());
                                allBarcode += (barcode.a());
                                Log.i(barcodes.size() + " Adet Barkod Bulundu", barcode.a());
                                if (!barcode.a().equals(lastBarcode)) {
                                    MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                                    mp.start();
                                    lookupBarcode(CountingActivity.this);
                                }
                                // Updated after each code, so two different codes in one frame
                                // both trigger a lookup.
                                lastBarcode = barcode.a();
                            }
                            // The frame is closed only after all results are handled, on both the
                            // success and the failure path.
                            imageProxy.close();
                        }
                    };
                    d0<List<e.b.f.b.a.a>> task = (d0) result;
                    task.b(e.b.b.b.j.j_2.a, onSuccess);
                    e.b.b.b.j.e_2 onFailure = new e.b.b.b.j.e_2() {
                        @Override
                        public void b(Exception error) {
                            Log.e("Barkod HATA", error.getMessage());
                            imageProxy.close();
                            barcodeEdit.setText("Error" + error.getMessage());
                        }
                    };
                    task.a(e.b.b.b.j.j_2.a, onFailure);
                }
            }
        });

        i2.c_2 imageCaptureBuilder = new i2.c_2();
        d.e.c.f_2 extender = d.e.c.e_2.g(imageCaptureBuilder);
        if (extender.d(cameraSelector)) {
            extender.a(cameraSelector);
        }
        // Read once at bind time, so a later rotation is not applied here.
        int defaultRotation = getWindowManager().getDefaultDisplay().getRotation();
        imageCaptureBuilder.e(defaultRotation);
        final i2 imageCapture = imageCaptureBuilder.c();

        // The preview surface comes from previewView, which onCreate must add before the camera
        // starts.
        preview.A(previewView.getSurfaceProvider());
        cameraProvider.a(this, cameraSelector, preview, imageAnalysis, imageCapture);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counting);
        setTitle("Wh:" + AppState.selectedCode + " Emp:" + AppState.selectedCategory);

        int defaultMode = AppState.modeDefault;
        AppState.scanMode = 3;

        // A licenseType of 0 also gates the 200-line list limit and the interstitial loading in
        // submitEntry.
        if (AppState.settings.licenseType == 0) {
            adView = (AdView) findViewById(R.id.adView);
            e_2.a adRequestBuilder = new e_2.a();
            e_2 adRequest = new e_2(adRequestBuilder);
            adView.a(adRequest);
        }

        previewView = new v(this);
        scanArea = (LinearLayout) findViewById(R.id.fullscannerBarcodeArea);
        scanArea.addView(previewView);

        // Must be created before refreshList, which reads stockRepository.database.
        stockRepository = new BarcodeStockAdder(this);
        itemListView = (ListView) findViewById(R.id.lvSayilanlar);
        refreshList();
        resultText = (TextView) findViewById(R.id.textView3);
        singleScanCheck = (CheckBox) findViewById(R.id.chkTekliOkut);

        searchButton = (Button) findViewById(R.id.btnStokBul);
        searchButton.setOnClickListener(new CountingToggleClickListener(this));
        barcodeEdit = (EditText) findViewById(R.id.txtBarkod);
        barcodeEdit.setSelectAllOnFocus(true);
        barcodeEdit.setOnKeyListener(new CountingSubmitKeyListener(this));
        barcodeInput = (EditText) findViewById(R.id.txtMiktar);
        barcodeInput.setSelectAllOnFocus(true);
        barcodeInput.setOnKeyListener(new CountingEnterKeyListener(this));
        removeButton = (Button) findViewById(R.id.btnCikart);
        removeButton.setOnClickListener(new CountingDeleteClickListener(this));
        addButton = (Button) findViewById(R.id.btnEkle);
        addButton.setOnClickListener(new CountingSaveClickListener(this));
        cancelButton = (Button) findViewById(R.id.btnSayimVazgec);
        cancelButton.setOnClickListener(new CountingBackClickListener(this));
        completeButton = (Button) findViewById(R.id.btnSayimTamamla);
        completeButton.setOnClickListener(new CountingSendClickListener(this));
        // Runs after addButton and removeButton are assigned, because it dereferences both.
        updateButtonStates();
    }

    /**
     * Returns early when the mode is unchanged. In single-scan mode add is highlighted blue;
     * otherwise remove is highlighted red.
     */
    public void updateButtonStates() {
        if (singleScanMode == lastSingleScanMode) return;
        lastSingleScanMode = singleScanMode;
        if (singleScanMode) {
            addButton.setBackgroundColor(Color.BLUE);
            addButton.setTextColor(Color.WHITE);
            removeButton.setBackgroundColor(Color.LTGRAY);
            removeButton.setTextColor(Color.BLACK);
        } else {
            addButton.setBackgroundColor(Color.LTGRAY);
            addButton.setTextColor(Color.BLACK);
            removeButton.setBackgroundColor(Color.RED);
            removeButton.setTextColor(Color.WHITE);
        }
    }

    // Returns true when the barcode field is empty
    public static boolean lookupBarcode(CountingActivity layout) {
        // The found item's code and barcode are shown in resultText. With the single-scan box
        // checked, the runnable posted depends on singleScanMode: add when true, remove when
        // false. Without the box, focus moves to the quantity field unless AppState.hasError is
        // set.
        if (!TextUtils.isEmpty(layout.barcodeEdit.getText().toString())) {
            layout.scanResult = layout.stockRepository.database.lookupItem(layout.barcodeEdit.getText().toString());
            layout.resultText.setText(layout.scanResult.itemCode + "->" + layout.scanResult.barcode);
            int lineNumber = layout.scanResult.lineNumber;
            if (layout.singleScanCheck.isChecked()) {
                if (layout.singleScanMode) {
                    Button click = layout.addButton;
                    // Posted rather than run directly, so it executes after the current callback
                    // returns.
                    click.post(new ClickAddButtonRunnable(layout));
                } else {
                    Button click = layout.removeButton;
                    click.post(new ClickRemoveButtonRunnable(layout));
                }
            } else if (!AppState.hasError) {
                // Made focusable first, because a view that is not focusable cannot take focus.
                layout.barcodeInput.setFocusable(true);
                layout.barcodeInput.post(new QuantityFocusRunnable(layout));
                (layout.barcodeInput).requestFocus();
            }

            return false;
        }

        return true;
    }

    public void refreshList() {
        // The result is cast to ArrayList, so the query must return one.
        ArrayList<CountItem> itemList = (ArrayList) this.stockRepository.database.queryItems(-1, "", "", AppState.selectedCriteria, true, true);
        // With licenseType 0 and more than 200 lines, the adapter and click listener are left as
        // they were. On the first call they are never set. Exactly 200 lines is still allowed.
        if (itemList.size() > 200 && AppState.settings.licenseType == 0) {
            z4.f(this, "A maximum of 200 lines are allowed in the free version.");
        } else {

            listAdapter = new StockCountAdapter(this, itemList);
            itemListView.setAdapter(listAdapter);
            this.itemListView.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listAdapter.onItemClick(parent, view, position, id);
    }

    /**
     * True only if every entry in requiredPermissions yields 0. An empty array yields true.
     */
    public final boolean hasCameraPermission() {
        String[] permissions = this.requiredPermissions;

        for (String permission : permissions) {
            if (d.k.e.a.a(this, permission) != 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read; permissions are checked again instead. On success,
        // cameraRunnable and the main executor are handed to the camera provider future.
        if (requestCode == cameraRequestCode) {
            if (hasCameraPermission()) {
                e.b.d.d.a.a<c_2> cameraProviderFuture = c_2.b(this);
                CountingResultRunnable cameraRunnable = new CountingResultRunnable(this, cameraProviderFuture);
                Executor executor = d.k.e.a.h(this);
                ((d.e.b.h3.g2.k.e_2) cameraProviderFuture).l.g(cameraRunnable, executor);
            } else {
                // A duration of 0 is Toast.LENGTH_SHORT. Denial closes the screen.
                Toast.makeText(this, "Permissions not granted by the user.", 0).show();
                this.finish();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setTitle("WH:" + AppState.selectedCode + " Emp:" + AppState.selectedCategory);
        // Reloads the list so that counts changed on other screens appear.
        this.refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the barcode and quantity text to addBarcode. If flag is set, a dialog offers Cancel or
     * Add New Item. On success, the list is refreshed, the counters rise, an interstitial may
     * load, and the fields reset.
     */
    public void submitEntry() throws InterruptedException {
        ExtendedResult addResult = this.stockRepository.addBarcode(this.barcodeEdit.getText().toString(), this.barcodeInput.getText().toString());
        if (addResult.flag) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("TeamCounting");
            builder.setMessage("Item Definition Not Found." + this.itemDetails.description);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    AppState.clearPendingMessage();
                }
            };
            String buttonText = "Cancel";
            builder.setNegativeButton(buttonText, listener);
            listener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    AppState.clearPendingMessage();
                    Runnable retryEntry = new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                // The retry refills both fields from itemDetails and resubmits. If
                                // flag is set again, the dialog appears again.
                                CountingActivity.this.barcodeEdit.setText(CountingActivity.this.itemDetails.description);
                                CountingActivity.this.barcodeInput.setText(CountingActivity.this.itemDetails.quantity.toString());
                                CountingActivity.this.submitEntry();
                            } catch (InterruptedException interrupted) {
                                interrupted.printStackTrace();
                            }

                        }
                    };
                    z4.a(CountingActivity.this, CountingActivity.this.itemDetails.description, retryEntry);
                }
            };
            buttonText = "Add New Item";
            builder.setPositiveButton(buttonText, listener);
            builder.show();
        } else if (addResult.success || addResult.flag) {
            this.refreshList();
            // Both counters rise on each entry, but the scan limit is checked first. When both are
            // over their limits, only scanCount resets, and addCount triggers on a later entry.
            AppState.addCount++;
            AppState.scanCount++;
            e_2.a adRequestBuilder;
            e_2 adRequest;

            // The comparison is strict: with scanLimit 5, loading starts on the sixth entry and
            // the counter returns to 0.
            if (AppState.scanCount > AppState.scanLimit && AppState.settings.licenseType == 0) {
                AppState.scanCount = 0;
                u.M(this, new e.b.b.b.a.v.c_2() {
                    @Override
                    public void a(e.b.b.b.a.v.b initializationStatus) {
                    }
                });
                adRequestBuilder = new e_2.a();
                adRequest = new e_2(adRequestBuilder);
                String adUnitId = this.getString(R.string.resim_ad_unit_id);
                e.b.b.b.a.x.b callback = new e.b.b.b.a.x.b() {
                    @Override
                    public void a(e.b.b.b.a.j_2 loadAdError) {
                        Log.i("TAG", loadAdError.b);
                        // interstitialAd holds the latest loaded ad and is null after a failed
                        // load.
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object loaded) {
                        e.b.b.b.a.x.a ad = (e.b.b.b.a.x.a) loaded;
                        interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");
                    }
                };
                e.b.b.b.a.x.a.a(this, adUnitId, adRequest, callback);
            } else if (AppState.addCount > AppState.addLimit && AppState.settings.licenseType == 0) {
                AppState.addCount = 0;
                u.M(this, new e.b.b.b.a.v.c_2() {
                    @Override
                    public void a(e.b.b.b.a.v.b initializationStatus) {
                    }
                });
                adRequestBuilder = new e_2.a();
                adRequest = new e_2(adRequestBuilder);
                String adUnitId = this.getString(R.string.resim_ad_unit_id);
                e.b.b.b.a.x.b callback = new e.b.b.b.a.x.b() {
                    @Override
                    public void a(e.b.b.b.a.j_2 loadAdError) {
                        Log.i("TAG", loadAdError.b);
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object loaded) {
                        e.b.b.b.a.x.a ad = (e.b.b.b.a.x.a) loaded;
                        interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");
                    }
                };
                e.b.b.b.a.x.a.a(this, adUnitId, adRequest, callback);
            }

            this.resultText.setText("");
            this.barcodeEdit.setText("");
            // The quantity defaults to 1 for the next scan, and focus returns to the barcode
            // field.
            this.barcodeInput.setText("1");
            this.barcodeEdit.requestFocus();
            this.barcodeEdit.requestFocus();
        } else {
            // success is false here, so the message reads "Error:false".
            z4.f(this, "Error:" + addResult.success);
        }

    }

}
