/*
 * Runs a stock-counting screen where barcodes either are typed into barcodeEdit or come from
 * back-camera frames decoded by an ML Kit scanner, and each one is counted with the quantity in
 * quantityInput. The camera analyzer writes each new code into barcodeEdit and calls
 * lookupBarcode, which reads that field back, shows the stock match, and then either posts an add
 * or remove click or moves focus to the quantity field. submitEntry hands both fields to
 * BarcodeStockAdder.addBarcode, then reloads the list and resets the fields for the next item.
 * Every listener built in onCreate is constructed with the activity itself. When
 * AppState.settings.timeout is 0, a banner ad loads, the list is capped at 200 lines, and AppState
 * counters trigger interstitial loads.
 */
package com.zalrolix.rapidmobilefsap.ui.Counting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.extensions.HdrImageCaptureExtender;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import com.zalrolix.rapidmobilefsap.R;

import common.util.AppHelper;
import app.barcode.BarcodeStockAdder;
import app.barcode.result.ExtendedResult;
import app.model.CountItem;
import app.model.StockCount;
import app.adapter.StockCountAdapter;
import app.state.AppState;
import app.ui.counting.listeners.ClickAddButtonRunnable;
import app.ui.counting.listeners.ClickBarcodeInputRunnable;
import app.ui.counting.listeners.ClickRemoveButtonRunnable;
import app.ui.counting.listeners.CountingBackClickListener;
import app.ui.counting.listeners.CountingDeleteClickListener;
import app.ui.counting.listeners.CountingEnterKeyListener;
import app.ui.counting.listeners.CountingResultRunnable;
import app.ui.counting.listeners.CountingSaveClickListener;
import app.ui.counting.listeners.CountingSendClickListener;
import app.ui.counting.listeners.CountingSubmitKeyListener;
import app.ui.counting.listeners.CountingToggleClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Row clicks on itemListView arrive here through the OnItemClickListener interface, and
 * onItemClick passes them to the current adapter.
 */
public class CountingActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {


    /**
     * Built in code rather than from the layout, then placed inside scanArea in onCreate.
     */
    public PreviewView previewView;
    public LinearLayout scanArea;
    public ListView itemListView;
    public EditText barcodeEdit, quantityInput;
    public TextView resultText;
    /**
     * Replaced by a new adapter on each refreshList that passes the 200-line check.
     */
    public StockCountAdapter listAdapter;
    /**
     * Its database field serves both the stock lookup in lookupBarcode and the list query in
     * refreshList.
     */
    public BarcodeStockAdder stockRepository;
    /**
     * addMode and previousAddMode start different so that the first updateButtonStates
     * call paints the buttons. If they started equal, no colours would be set until the mode
     * changed.
     */
    public Boolean addMode = true;
    public Boolean previousAddMode = false;

    /**
     * Runs the frame analyzer on one background thread. onDestroy casts it to ExecutorService to
     * shut it down, so it must stay an ExecutorService.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    /**
     * onRequestPermissionsResult acts only on results that carry this code.
     */
    public int cameraRequestCode = 1001;
    /**
     * hasCameraPermission checks each entry here.
     */
    public final String[] requiredPermissions = new String[]{Manifest.permission.CAMERA};

    /**
     * When checked, lookupBarcode posts an add or remove click straight away instead of moving
     * focus to the quantity field.
     */
    public CheckBox singleScanCheck;

    public AdView adView;
    public Button removeButton, addButton, cameraButton, cancelButton, completeButton;



    /**
     * Set by the load callbacks in submitEntry, and set to null when a load fails.
     */
    public InterstitialAd interstitialAd;

    {
        // Leftover value list; iterating it has no effect
        for (int format : new int[]{4096, 32, 64, 1, 2}) {
        }
    }

    /**
     * One scanner per activity, used by every analyzed frame and closed in onDestroy.
     */
    public BarcodeScanner barcodeScanner = AppHelper.getBarcodeScanner();

    public boolean previewShown = false;
    /**
     * Holds the most recent findStock result; its itemCode and barcode fill resultText.
     */
    public StockCount scanResult = null;
    public CountItem itemDetails = new CountItem();

    /**
     * Remembers the code chosen from the previous frame that had one. A beep and lookup happen
     * only when the chosen code differs, so a barcode held in view is counted once.
     */
    public String lastBarcode = "";

    public ProcessCameraProvider cameraProvider;

    // Kamera erişimini başlatan fonksiyon
    public void startCamera(ProcessCameraProvider cameraProvider) {
        // Preview, analysis and image capture are built here and bound together at the end, so the
        // camera runs only while this activity's lifecycle allows.
        Preview preview = new Preview.Builder().build();

        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        // 1600x1200 is a 4:3 target; CameraX picks the closest size the device supports.
        builder.setTargetResolution(new Size(1600, 1200));
        // Frames that arrive while one is still being analyzed are dropped, and only the newest is
        // kept, so decoding never falls behind the live view.
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        ImageAnalysis imageAnalysis = builder.build();
        imageAnalysis.setAnalyzer(executor, new ImageAnalysis.Analyzer() {
            @Override
            public void analyze(ImageProxy imageProxy) {
                // getImage can return null; such a frame is not scanned.
                Image mediaImage = imageProxy.getImage();
                if (mediaImage != null) {
                    // The rotation is passed along so the scanner sees the frame upright whatever
                    // the device orientation.
                    InputImage image = InputImage.fromMediaImage(
                            mediaImage,
                            imageProxy.getImageInfo().getRotationDegrees());
                    // process works asynchronously; the result arrives through the listeners
                    // below.
                    Task<List<Barcode>> task = barcodeScanner.process(image);
                    OnSuccessListener onSuccess = new OnSuccessListener() {
                        @Override
                        public void onSuccess(Object found) {
                            // The listener is raw-typed, so the result is cast back to the list
                            // the Task carries.
                            List<Barcode> barcodes = (List<Barcode>) found;
                            // One frame gives one decision: the last code while it is still in
                            // view, else the frame's first code, so two codes in view don't take
                            // turns at being new.
                            for (Barcode barcode : barcodes) if (barcode.getRawValue().equals(lastBarcode)) barcodes = Collections.singletonList(barcode);
                            // Example: lastBarcode is B and the frame finds [A, B]; the loop above
                            // narrows it to [B], so nothing beeps. If the frame finds [A, C], this
                            // keeps [A], A is new, so it beeps and is looked up.
                            if (!barcodes.isEmpty()) barcodes = barcodes.subList(0, 1);
                            // After the narrowing above, this loop runs at most once.
                            for (Barcode barcode : barcodes) {
                                // The code is written to barcodeEdit, and lookupBarcode reads
                                // that field.
                                barcodeEdit.setText(barcode.getRawValue());
                                Log.i(barcodes.size() + " Adet Barkod Bulundu", barcode.getRawValue());
                                // A repeat of the last code only refreshes the text field; it
                                // neither beeps nor triggers a new lookup.
                                if (!barcode.getRawValue().equals(lastBarcode)) {
                                    // A new player is made for each beep and released when it
                                    // finishes, so players don't pile up.
                                    MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    // Runs on the main thread, because the listener was registered
                                    // with MAIN_THREAD, so lookupBarcode can touch views.
                                    lookupBarcode(CountingActivity.this);
                                }
                                // A frame with no barcode leaves lastBarcode unchanged, so taking
                                // a code out of view and showing it again does not count it twice
                                // unless another code was read in between.
                                lastBarcode = barcode.getRawValue();
                            }
                            // Closing the proxy releases the frame; the analyzer gets its next
                            // frame only after this, so decoding one frame at a time is enforced
                            // here.
                            imageProxy.close();
                        }
                    };
                    // MAIN_THREAD delivery is needed because the success path writes to views and
                    // starts lookups.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess);
                    OnFailureListener onFailure = new OnFailureListener() {
                        @Override
                        public void onFailure(Exception error) {
                            Log.e("Barkod HATA", error.getMessage());
                            // The frame is also closed on failure, or analysis would stop
                            // receiving frames.
                            imageProxy.close();
                            // The error text lands in barcodeEdit but no lookup is started.
                            barcodeEdit.setText("Error" + error.getMessage());
                        }
                    };
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailure);
                }
            }
        });

        ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
        // HDR is enabled only when the back camera reports the extension as available; otherwise
        // capture runs without it.
        HdrImageCaptureExtender extender = HdrImageCaptureExtender.create(imageCaptureBuilder);
        if (extender.isExtensionAvailable(cameraSelector)) {
            extender.enableExtension(cameraSelector);
        }
        // Capture rotation is taken from the display once, when the camera is bound.
        imageCaptureBuilder.setTargetRotation(getWindowManager().getDefaultDisplay().getRotation());
        final ImageCapture imageCapture = imageCaptureBuilder.build();

        // Connects the preview stream to the PreviewView placed in scanArea.
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        // Binding to this activity starts and stops the camera with the activity's lifecycle.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counting);
        // The title shows the selection held in AppState; onResume rewrites it with a "WH:"
        // prefix.
        setTitle("Wh:" + AppState.selectedCode + " Emp:" + AppState.selectedPersonName);

        // The scan mode is reset to its default each time this screen is created.
        AppState.scanMode = AppState.modeDefault;

        // A timeout of 0 also gates the 200-line list limit and the interstitial loading in
        // submitEntry.
        if (AppState.settings.timeout == 0) {
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // The preview view is made here and added into the scanner area from the layout.
        previewView = new PreviewView(this);
        scanArea = (LinearLayout) findViewById(R.id.fullscannerBarcodeArea);
        scanArea.addView(previewView);

        // stockRepository and itemListView must both exist before refreshList, which reads the
        // database and sets the list's adapter.
        stockRepository = new BarcodeStockAdder(this);
        itemListView = (ListView) findViewById(R.id.lvSayilanlar);
        refreshList();
        resultText = (TextView) findViewById(R.id.textView3);
        singleScanCheck = (CheckBox) findViewById(R.id.chkTekliOkut);

        cameraButton = (Button) findViewById(R.id.btnStokBul);
        cameraButton.setOnClickListener(new CountingToggleClickListener(this));
        barcodeEdit = (EditText) findViewById(R.id.txtBarkod);
        // Select-all on focus lets the next scan or typed entry replace the old text instead of
        // appending to it.
        barcodeEdit.setSelectAllOnFocus(true);
        barcodeEdit.setOnKeyListener(new CountingSubmitKeyListener(this));
        quantityInput = (EditText) findViewById(R.id.txtMiktar);
        quantityInput.setSelectAllOnFocus(true);
        quantityInput.setOnKeyListener(new CountingEnterKeyListener(this));
        removeButton = (Button) findViewById(R.id.btnCikart);
        removeButton.setOnClickListener(new CountingDeleteClickListener(this));
        addButton = (Button) findViewById(R.id.btnEkle);
        addButton.setOnClickListener(new CountingSaveClickListener(this));
        cancelButton = (Button) findViewById(R.id.btnSayimVazgec);
        cancelButton.setOnClickListener(new CountingBackClickListener(this));
        completeButton = (Button) findViewById(R.id.btnSayimTamamla);
        completeButton.setOnClickListener(new CountingSendClickListener(this));
        // This first call paints the add and remove buttons because addMode and previousAddMode
        // start out different.
        updateButtonStates();
    }

    /**
     * Returns early when the mode is unchanged. In add mode add is highlighted blue; otherwise
     * remove is highlighted red.
     */
    public void updateButtonStates() {
        if (addMode == previousAddMode) return;
        // Recording the mode makes later calls with the same mode skip the repaint.
        previousAddMode = addMode;
        if (addMode) {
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
    public static boolean lookupBarcode(CountingActivity activity) {
        // The found item's code and barcode are shown in resultText. With the single-scan box
        // checked, the runnable posted depends on addMode: add when true, remove when
        // false. Without the box, focus moves to the quantity field unless AppState.hasError is
        // set.
        if (!TextUtils.isEmpty(activity.barcodeEdit.getText().toString())) {
            // The stock is looked up by the text currently in barcodeEdit, which the camera path
            // has just written.
            activity.scanResult = activity.stockRepository.database.findStock(activity.barcodeEdit.getText().toString());
            activity.resultText.setText(activity.scanResult.itemCode + "->" + activity.scanResult.barcode);
            if (activity.singleScanCheck.isChecked()) {
                if (activity.addMode) {
                    // post defers the runnable to the button's message queue, so it runs after the
                    // current callback returns.
                    activity.addButton.post(new ClickAddButtonRunnable(activity));
                } else {
                    activity.removeButton.post(new ClickRemoveButtonRunnable(activity));
                }
            } else if (!AppState.hasError) {
                // The field is made focusable first so that requestFocus can take effect.
                activity.quantityInput.setFocusable(true);
                activity.quantityInput.post(new ClickBarcodeInputRunnable(activity));
                activity.quantityInput.requestFocus();
            }

            return false;
        }

        return true;
    }

    public void refreshList() {
        // Items come from the database filtered by AppState.selectedCriteria. The cast requires
        // getCountItems to return an ArrayList, or it throws ClassCastException.
        ArrayList<CountItem> itemList = (ArrayList) this.stockRepository.database.getCountItems(-1, "", "", AppState.selectedCriteria, true, true);
        // With timeout 0 and more than 200 lines, the adapter and click listener are left as
        // they were. On the first call they are never set. Exactly 200 lines is still allowed.
        if (itemList.size() > 200 && AppState.settings.timeout == 0) {
            AppHelper.showMessage(this, "A maximum of 200 lines are allowed in the free version.");
        } else {

            // A fresh adapter is built on each reload rather than updating the old one.
            listAdapter = new StockCountAdapter(this, itemList);
            itemListView.setAdapter(listAdapter);
            this.itemListView.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter handles the row click itself.
        listAdapter.onItemClick(parent, view, position, id);
    }

    /**
     * True only if every entry in requiredPermissions is granted. An empty array yields true.
     */
    public final boolean hasCameraPermission() {
        for (String permission : requiredPermissions) {
            // Returns false at the first permission not granted, without checking the rest.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == cameraRequestCode) {
            // Permission is checked again directly rather than by reading grantResults.
            if (hasCameraPermission()) {
                // The provider arrives asynchronously; the runnable, given both the activity and
                // the future, runs on the main executor once the future completes.
                ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
                CountingResultRunnable cameraRunnable = new CountingResultRunnable(this, cameraProviderFuture);
                cameraProviderFuture.addListener(cameraRunnable, ContextCompat.getMainExecutor(this));
            } else {
                // Denial closes the screen.
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                // The activity closes when permission is refused.
                this.finish();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setTitle("WH:" + AppState.selectedCode + " Emp:" + AppState.selectedPersonName);
        // The list is reloaded every time the screen returns to the foreground, as well as once in
        // onCreate.
        this.refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ExecutorService) executor).shutdown();
        // Shutdown stops the executor from taking new frames, and the scanner is then closed.
        barcodeScanner.close();
    }

    /**
     * Sends the barcode and quantity text to addBarcode. If stockNotFound is set, a dialog offers
     * Cancel or Add New Item. On success, the list is refreshed, the counters rise, an
     * interstitial may load, and the fields reset.
     */
    public void submitEntry() throws InterruptedException {
        // Both values are passed on as raw text; quantity is not parsed here.
        final String barcode = this.barcodeEdit.getText().toString(), quantity = this.quantityInput.getText().toString();
        ExtendedResult addResult = this.stockRepository.addBarcode(barcode, quantity);
        if (addResult.stockNotFound) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("TeamCounting");
            // The barcode is appended directly after the message text.
            builder.setMessage("Item Definition Not Found." + barcode);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Cancel only clears AppState's pending message.
                    AppState.clearPendingMessage();
                }
            };
            builder.setNegativeButton("Cancel", listener);
            // The listener variable is reused; the negative button already holds the first
            // listener.
            listener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    AppState.clearPendingMessage();
                    Runnable retryEntry = new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                // The retry refills both fields with the submitted values and
                                // resubmits. If stockNotFound is set again, the dialog appears again.
                                CountingActivity.this.barcodeEdit.setText(barcode);
                                CountingActivity.this.quantityInput.setText(quantity);
                                CountingActivity.this.submitEntry();
                            } catch (InterruptedException interrupted) {
                                // An interruption during the retry is only printed; the dialog is
                                // not reopened.
                                interrupted.printStackTrace();
                            }

                        }
                    };
                    // retryEntry is given to the add-item dialog together with the barcode.
                    AppHelper.showAddItemDialog(CountingActivity.this, barcode, retryEntry);
                }
            };
            builder.setPositiveButton("Add New Item", listener);
            builder.show();
        } else if (addResult.success || addResult.stockNotFound) {
            this.refreshList();
            // Both counters rise by one for each accepted entry.
            AppState.addCount++;
            AppState.scanCount++;
            AdRequest adRequest;

            // Example: with scanLimit 5, the sixth accepted entry starts an interstitial load and
            // scanCount restarts from 0. The addCount check runs only when this branch is skipped.
            if (AppState.scanCount > AppState.scanLimit && AppState.settings.timeout == 0) {
                AppState.scanCount = 0;
                // The completion callback is empty, so the load below does not wait for
                // initialization.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                adRequest = new AdRequest.Builder().build();
                // The ad unit id comes from a string resource.
                String adUnitId = this.getString(R.string.resim_ad_unit_id);
                InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // Set to null on failure so that an earlier ad is not kept.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd loaded) {
                        InterstitialAd ad = loaded;
                        interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");
                    }
                };
                // The result reaches interstitialAd only through the callback above.
                InterstitialAd.load(this, adUnitId, adRequest, callback);
            } else if (AppState.addCount > AppState.addLimit && AppState.settings.timeout == 0) {
                // Works like the scan branch above: addCount is reset to 0 and another load
                // starts.
                AppState.addCount = 0;
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                adRequest = new AdRequest.Builder().build();
                String adUnitId = this.getString(R.string.resim_ad_unit_id);
                InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd loaded) {
                        InterstitialAd ad = loaded;
                        interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");
                    }
                };
                InterstitialAd.load(this, adUnitId, adRequest, callback);
            }

            this.resultText.setText("");
            this.barcodeEdit.setText("");
            // The quantity resets to 1 for the next scan.
            this.quantityInput.setText("1");
            this.barcodeEdit.requestFocus();
            this.barcodeEdit.requestFocus();
        } else {
            // Any other failure shows the message from addBarcode.
            AppHelper.showMessage(this, "Error:" + addResult.message);
        }

    }

}
