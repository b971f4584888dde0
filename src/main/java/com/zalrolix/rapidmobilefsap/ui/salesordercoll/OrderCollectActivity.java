/*
 * Runs the screen where a user collects items against one order, showing each order line with its
 * collected and remaining quantity. Order lines and key come from AppHelper and the document type
 * from AppState.scanMode. Barcodes arrive from the keyboard or from a CameraX preview whose frames
 * are analysed on a single-thread executor. Results come back on the main thread, fill the barcode
 * field and run searchStock, which either triggers the add or remove button or moves focus to the
 * quantity field. A successful addCollectItem stores the line through BarcodeItemAdder, then
 * refreshList re-totals the stored collect records into the order lines.
 */
package com.zalrolix.rapidmobilefsap.ui.salesordercoll;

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

import app.barcode.BarcodeItemAdder;
import app.barcode.result.Result;
import app.count.store.EasyCountDatabase;
import app.model.CollectRecord;
import app.model.StockCount;
import app.adapter.OrderLineAdapter;
import app.model.settings.OrderKey;
import app.model.settings.AppSettings;
import app.state.AppState;
import app.salesorder.listeners.SendOrderClickListener;
import app.salesorder.listeners.ScanToggleClickListener;
import app.salesorder.listeners.ScannerInitRunnable;
import app.salesorder.listeners.FinishClickListener;
import app.salesorder.listeners.AddBarcodeClickListener;
import app.salesorder.listeners.RemoveBarcodeClickListener;
import app.salesorder.listeners.EnterKeyListener;
import app.salesorder.listeners.BarcodeKeyListener;
import app.salesorder.listeners.PrimaryButtonRunnable;
import app.salesorder.listeners.SecondaryButtonRunnable;
import app.salesorder.listeners.TertiaryButtonRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements OnItemClickListener so list taps reach the current adapter. Fields are public because
 * the static searchStock works on them through an activity reference, and each listener class is
 * built with this activity.
 */
public class OrderCollectActivity  extends AppCompatActivity implements AdapterView.OnItemClickListener{
    public InterstitialAd interstitialAd;
    public OrderLineAdapter adapter;
    public Button cancelButton, completeButton,addButton,removeButton, cameraButton;
    /**
     * previousAddMode starts different from addMode, so the first updateButtons call paints the
     * buttons instead of returning early.
     */
    public Boolean addMode = true, previousAddMode=false;
    public LinearLayout scannerArea;
    public EasyCountDatabase countDatabase;
    public StockCount selectedStock;
    public TextView infoText;
    public AdView adView;
    public EditText barcodeInput, quantityInput;
    public CheckBox singleItemCheckBox;
    public ListView listView;
    public boolean islemde =false;
    /**
     * A single thread means camera frames are analysed one at a time; it is shut down in
     * onDestroy.
     */
    public Executor executor = Executors.newSingleThreadExecutor();
    public PreviewView cameraView;
    public BarcodeItemAdder itemAdder;
    /**
     * onRequestPermissionsResult acts only on a result carrying this code.
     */
    public int cameraRequestCode = 1001;
    public BarcodeScanner scanner;
    public ProcessCameraProvider cameraProvider;
    /**
     * Holds the same list object as AppHelper.orderLines, so quantities written by refreshList are
     * seen through AppHelper as well.
     */
    public ArrayList<AppSettings> orderLines;
    public OrderKey orderKey;
    /**
     * Raw value of the last barcode taken from the camera, compared against each new frame so a
     * code held in view is handled once.
     */
    public String barkodLast="";
    /**
     * Replaced by AppState.scanMode in onCreate; both addItem and getOrderCollects receive it, so
     * records are stored and totalled per document type.
     */
    public int documentType=1;
    public final String[] requiredPermissions = new String[]{"android.permission.CAMERA"};
    public OrderCollectActivity() {
        // no-op loop over a fixed list of flags
        for (int format : new int[]{4096, 32, 64, 1, 2}) { }
        // The scanner is obtained at construction, so it already exists when bindCamera attaches
        // the analyzer; onDestroy closes it.
        this.scanner = AppHelper.getBarcodeScanner();
        this.islemde = false;
        this.selectedStock = null;
        this.barkodLast="";
    }
    /**
     * Ends the screen without any further step of its own.
     */
    public void onclickCompleteCollect(View v){
        this.finish();
    }
    public void onclickVazgec(View v){
        this.finish();
    }
    /**
     * itemAdder.addItem validates and stores the current text of both fields. On failure its
     * message is shown and the fields keep their text so the user can correct them. On success the
     * list is re-totalled, both counters rise, an ad may be loaded, and the fields are reset for
     * the next scan.
     */
    public void addCollectItem() throws InterruptedException {
        Result addResult=itemAdder.addItem(this.documentType,this.orderKey,this.orderLines,this.barcodeInput.getText().toString(),this.quantityInput.getText().toString());
        if(addResult.success==false){
            AppHelper.showMessage(OrderCollectActivity.this,addResult.message);
            return;
        }
        this.refreshList();
        // Both counters rise by one per successful add. With scanCount at 5 and scanLimit 5, the
        // next add makes it 6, which passes the strict greater-than test below.
        AppState.addCount = Integer.valueOf(AppState.addCount + 1);
        AppState.scanCount = Integer.valueOf(AppState.scanCount + 1);
        // reload the interstitial once the scan or add counter passes its limit
        if (AppState.scanCount > AppState.scanLimit && AppState.settings.timeout == 0) {
            // Resetting before the load means another full run of adds is needed before the next
            // load. The addCount test sits in the else branch, so one add never starts two loads.
            AppState.scanCount = 0;
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            // On success the loaded ad is only stored in interstitialAd; on failure the field is
            // set to null, so a stale ad is not kept.
            InterstitialAd.load(this, getString(R.string.resim_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("TAG", loadAdError.getMessage());
                    OrderCollectActivity.this.interstitialAd = null;
                }
                public void onAdLoaded(InterstitialAd  interstitialAd) {
                    OrderCollectActivity.this.interstitialAd = interstitialAd;
                    Log.i("TAG", "onAdLoaded");
                }
            });
        } else {
            if (AppState.addCount > AppState.addLimit && AppState.settings.timeout == 0) {
                AppState.addCount = 0;
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.resim_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        OrderCollectActivity.this.interstitialAd = null;
                    }
                    public void onAdLoaded(InterstitialAd  interstitialAd) {
                        OrderCollectActivity.this.interstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }
                });
            }
        }
        // Clears the lookup text, empties the barcode, sets quantity back to 1 and returns focus
        // to the barcode field for the next item.
        this.infoText.setText("");
        this.barcodeInput.setText("");
        this.quantityInput.setText("1");
        this.barcodeInput.requestFocus();
        this.barcodeInput.requestFocus();
    }
    public void refreshList(){
        // Totals every recorded collect line for this document type and order, then folds them
        // into the order lines. A line with no matching record is left at 0 collected with
        // collectId 0.
        List<CollectRecord> toplamlar = this.itemAdder.database.getOrderCollects(-1, this.documentType, this.orderKey.docEntry.toString(), this.orderKey.docNum.toString(),"","","",true,true);
        // collectedQuantity and collectId are reset before summing, so repeated calls do not
        // double-count. For openQuantity 10 with records of 3 and 4, collectedQuantity is 7 and
        // remainingQuantity is 3. collectId ends up as the id of the last matching record.
        for (AppSettings siparisItem : this.orderLines) {
            siparisItem.collectedQuantity=0;
            siparisItem.collectId=0;
            for (CollectRecord sayimItem : toplamlar) {
                if (sayimItem.itemCode.equals(siparisItem.itemCode)) {
                    siparisItem.collectedQuantity += sayimItem.quantity;
                    siparisItem.collectId=sayimItem.id;
                }
            }
            siparisItem.remainingQuantity = siparisItem.openQuantity - siparisItem.collectedQuantity;
        }
        // A new adapter is built on each refresh and the click listener is bound again, so
        // onItemClick always forwards to the adapter that shows the current totals.
        this.adapter = new OrderLineAdapter(this, this.orderLines);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }
    /**
     * Forwards the tap to the adapter field, which refreshList replaces each time.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.adapter.onItemClick(adapterView, view, i, l);
    }
    /**
     * Returns early when the mode has not changed, so repeated calls do not repaint. Add mode
     * shows the add button in blue and the remove button in grey; remove mode shows the add button
     * in grey and the remove button in red.
     */
    public void updateButtons(){
        if(this.addMode==this.previousAddMode) return;
        this.previousAddMode=this.addMode;
        if(this.addMode){
            this.addButton.setBackgroundColor(Color.BLUE);
            this.addButton.setTextColor(Color.WHITE);
            this.removeButton.setBackgroundColor(Color.LTGRAY);
            this.removeButton.setTextColor(Color.BLACK);
        }
        else {
            this.addButton.setBackgroundColor(Color.LTGRAY);
            this.addButton.setTextColor(Color.BLACK);
            this.removeButton.setBackgroundColor(Color.RED);
            this.removeButton.setTextColor(Color.WHITE);
        }
    }
    /**
     * Returns true only when the barcode field is empty and no lookup ran, and false once a stock
     * lookup has happened. The found item code and barcode are shown in infoText. In single-item
     * mode the add or remove action is posted to the matching button, so it runs on the UI thread
     * after the current event finishes. Otherwise, unless AppState.hasError is set, focus moves to
     * the quantity field so the user can type an amount.
     */
    public static boolean searchStock(OrderCollectActivity activity){
        boolean devamEt = true;
        if(TextUtils.isEmpty(activity.barcodeInput.getText().toString())==false){
            activity.selectedStock = activity.countDatabase.findStock(activity.barcodeInput.getText().toString());
            activity.infoText.setText(activity.selectedStock.itemCode + "->" + activity.selectedStock.barcode);
            devamEt = false;
            if (activity.singleItemCheckBox.isChecked()) {
                if (activity.addMode) {
                    activity.addButton.post(new PrimaryButtonRunnable(activity));
                } else {
                    activity.removeButton.post(new SecondaryButtonRunnable(activity));
                }
            } else {
                if (AppState.hasError == false) {
                    activity.quantityInput.setFocusable(true);
                    activity.quantityInput.post(new TertiaryButtonRunnable(activity));
                    activity.quantityInput.requestFocus();
                }
            }
        };
        return devamEt;
    }
    /**
     * Order matters here. itemAdder, orderLines, orderKey and listView must all be set before
     * refreshList, which reads the adder's database, the order key and the list view.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_collect);
        // The banner is requested only when the timeout setting is 0, the same condition that
        // allows the interstitial loads in addCollectItem.
        if (AppState.settings.timeout == 0) {
            this.adView = (AdView)this.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
        }
        this.itemAdder=new BarcodeItemAdder(this);
        // The preview view is created in code and placed in the scanner area; bindCamera later
        // connects its surface provider.
        this.cameraView = new PreviewView(this);
        this.scannerArea = (LinearLayout)this.findViewById(R.id.fullscannerBarcodeArea);
        this.scannerArea.addView(this.cameraView);
        this.documentType=AppState.scanMode;
        this.orderLines=AppHelper.orderLines;
        this.orderKey=AppHelper.orderKey;
        // Each mode check stands alone with no else, so a mode that matches none of the three
        // keeps the default title.
        if(AppState.scanMode == AppState.modeSalesOrder){
            this.setTitle("Sales Order DocNum:" + this.orderKey.docNum);
        }
        if(AppState.scanMode == AppState.modePurchaseOrder){
            this.setTitle("Purchase Order  DocNum:" + this.orderKey.docNum);
        }
        if(AppState.scanMode == AppState.modeTransferRequest){
            this.setTitle("Stock Transfer  DocNum:" + this.orderKey.docNum);
        }
        this.listView = (ListView)this.findViewById(R.id.lvSayilanlar);
        this.countDatabase = new EasyCountDatabase(this);
        this.countDatabase.getReadableDatabase();
        this.refreshList();
        this.infoText = (TextView)this.findViewById(R.id.textView3);
        this.singleItemCheckBox = (CheckBox)this.findViewById(R.id.chkTekliOkut);
        this.cameraButton = (Button)this.findViewById(R.id.btnStokBul);
        this.cameraButton.setOnClickListener(new ScanToggleClickListener(this));
        this.barcodeInput = (EditText)this.findViewById(R.id.txtBarkod);
        this.barcodeInput.setSelectAllOnFocus(true);
        this.barcodeInput.setOnKeyListener(new BarcodeKeyListener(this));
        this.quantityInput = (EditText)this.findViewById(R.id.txtMiktar);
        this.quantityInput.setSelectAllOnFocus(true);
        this.quantityInput.setOnKeyListener(new EnterKeyListener(this));
        this.removeButton = (Button)this.findViewById(R.id.btnCikart);
        this.removeButton.setOnClickListener(new RemoveBarcodeClickListener(this));
        this.addButton = (Button)this.findViewById(R.id.btnEkle);
        this.addButton.setOnClickListener(new AddBarcodeClickListener(this));
        this.cancelButton = (Button)this.findViewById(R.id.btnSayimVazgec);
        this.cancelButton.setOnClickListener(new FinishClickListener(this));
        this.completeButton = (Button)this.findViewById(R.id.btnSayimTamamla);
        this.completeButton.setOnClickListener(new SendOrderClickListener(this));
        // The first call paints the add-mode colours, because addMode differs from the initial
        // previousAddMode.
        this.updateButtons();
    }
    /**
     * The camera starts only from here. Results with any other request code are ignored.
     * Permission is checked again through hasCameraPermission rather than by reading grantResults.
     * When the provider future completes, ScannerInitRunnable runs on the main executor. On denial
     * a toast is shown and the screen closes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.cameraRequestCode) {
            if (this.hasCameraPermission()) {
                ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
                ScannerInitRunnable scannerInit = new ScannerInitRunnable(this, cameraProviderFuture);
                Executor mainExecutor = ContextCompat.getMainExecutor(this);
                cameraProviderFuture.addListener(scannerInit, mainExecutor);
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }
    }
    /**
     * Every listed permission must be granted. An empty list would count as granted.
     */
    public final boolean hasCameraPermission() {
        for (String permission : this.requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
        if(AppState.scanMode == AppState.modeSalesOrder){
            this.setTitle("Sales Order DocNum:" + this.orderKey.docNum);
        }
        if(AppState.scanMode == AppState.modePurchaseOrder){
            this.setTitle("Purchase Order  DocNum:" + this.orderKey.docNum);
        }
        this.refreshList();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ExecutorService) this.executor).shutdown();
        this.scanner.close();
        this.countDatabase.close();
        this.itemAdder.database.close();
    }
    /**
     * Builds preview, analysis and capture use cases on the back camera and binds them to this
     * activity's lifecycle, so the camera starts and stops with the screen. KEEP_ONLY_LATEST drops
     * frames that arrive while one is still being processed. The 1600x1200 size is a target, which
     * CameraX may adjust to a supported resolution.
     */
    public void bindCamera(ProcessCameraProvider cameraProvider) {
        Preview preview = (new Preview.Builder()).build();
        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        builder.setTargetResolution(new Size(1600, 1200));
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        ImageAnalysis analysis = builder.build();
        analysis.setAnalyzer(this.executor, new ImageAnalysis.Analyzer() {
            public void analyze(ImageProxy image) {
                Image mediaImage = image.getImage();
                // A frame without an image is not passed to the scanner.
                if(mediaImage!=null){
                    InputImage inputImage = InputImage.fromMediaImage(mediaImage, image.getImageInfo().getRotationDegrees());
                    // Processing is asynchronous; both listeners run on the main thread because
                    // they update views.
                    Task<List<Barcode>> task = scanner.process(inputImage);
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener() {
                        public void onSuccess(Object found) {
                            List<Barcode> barcodes = (List<Barcode>) found;
                            // One frame gives one decision: the last code while it is still in
                            // view, else the frame's first code, so two codes in view don't take
                            // turns at being new.
                            for (Barcode barcode : barcodes) if (barcode.getRawValue().equals(barkodLast)) barcodes = Collections.singletonList(barcode);
                            // For example, with codes A and B in view and barkodLast equal to B,
                            // the list becomes only B and nothing new happens. With barkodLast
                            // equal to C, the list A, B is cut to A, which is new, so it beeps and
                            // is looked up. An empty result skips the loop, and the image is still
                            // closed.
                            if (!barcodes.isEmpty()) barcodes = barcodes.subList(0, 1);
                            for (Barcode barcode : barcodes) {
                                // The field is written on every frame, including repeats, because
                                // searchStock reads the code from this field.
                                barcodeInput.setText(barcode.getRawValue());
                                Log.i(barcodes.size() + " Adet Barkod Bulundu", barcode.getRawValue());
                                // The beep and stock lookup run only when the code differs from
                                // the previous one, so holding the same barcode in view does not
                                // add it again.
                                if(barcode.getRawValue().equals(barkodLast)==false){
                                    MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                                    // Each beep creates its own player, which releases itself when
                                    // playback ends.
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    OrderCollectActivity.searchStock(OrderCollectActivity.this);
                                }
                                // Updated only after the comparison, so the check above always
                                // tests against the previous frame's code.
                                barkodLast=barcode.getRawValue();
                            }
                            // The frame is closed in both the success and failure listeners;
                            // CameraX delivers no further frame to the analyzer until the current
                            // one is closed.
                            image.close();
                        }
                    });
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                        public void onFailure(Exception exception) {
                            Log.e("Barkod HATA", exception.getMessage());
                            image.close();
                            // On failure the error text is written into the barcode field, which
                            // makes it visible to the user.
                            barcodeInput.setText("Error" + exception.getMessage());
                        }
                    });
                }
            }
        });
        ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
        HdrImageCaptureExtender extender = HdrImageCaptureExtender.create(imageCaptureBuilder);
        // HDR is enabled only when the extension reports itself available for the back camera;
        // otherwise capture uses the plain builder settings.
        if (extender.isExtensionAvailable(cameraSelector)) {
            extender.enableExtension(cameraSelector);
        }
        imageCaptureBuilder.setTargetRotation(this.getWindowManager().getDefaultDisplay().getRotation());
        ImageCapture imageCapture = imageCaptureBuilder.build();
        preview.setSurfaceProvider(this.cameraView.getSurfaceProvider());
        // All three use cases are bound in one call, so they share the same camera and lifecycle.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, analysis, imageCapture);
    }
}
