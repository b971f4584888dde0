/*
 * Full-screen barcode scanner built on CameraX and ML Kit. onCreate makes a PreviewView the whole
 * content, then either fetches the camera provider or asks for the camera permission; a grant
 * reported in onRequestPermissionsResult leads to the same fetch. bindCameraUseCases ties preview,
 * frame analysis and still capture for the back camera to the activity lifecycle. Frames are
 * decoded on a worker thread, and results are handled on the main thread. A code that differs from
 * lastBarcode beeps and is looked up in the stock database, which opens either a not-found dialog
 * or a quantity dialog.
 */
package com.zalrolix.rapidmobilefsap.ui.BarcodeScan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.media.Image;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import com.zalrolix.rapidmobilefsap.R;

import app.barcode.BarcodeItemAdder;
import app.barcode.BarcodeStockAdder;
import app.model.StockCount;
import app.state.AppState;
import app.ui.scan.listeners.AddItemClickListener;
import app.ui.scan.listeners.ClearMessageListener;
import app.ui.scan.listeners.DoNothingClickListener;
import app.ui.scan.listeners.ScanResultRunnable;

import common.util.AppHelper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FullScannerActivity extends AppCompatActivity {
    public PreviewView cameraPreview;
    public BarcodeItemAdder itemAdder;
    /**
     * Stock record of the latest new code, written in the main-thread success listener; it stays
     * null until the first new code is looked up.
     */
    public StockCount scannedItem;
    /**
     * Its database answers findStock for each new code; it is built in onCreate, so it is null
     * while the constructor runs.
     */
    public BarcodeStockAdder stockRepository;
    public InterstitialAd interstitialAd;
    /**
     * A single thread, so frames reach the analyzer one at a time; onDestroy casts it back to
     * ExecutorService, which holds only while this field keeps the executor made here.
     */
    public Executor analysisExecutor = Executors.newSingleThreadExecutor();

    /**
     * Raw value of the code handled last; it starts empty, is compared in every successful frame,
     * and is set back to empty by the Add New Item callback.
     */
    public String lastBarcode;

    /**
     * Only results carrying this code are handled in onRequestPermissionsResult.
     */
    public int cameraRequestCode = 1001;
    public final String[] requiredPermissions = new String[]{"android.permission.CAMERA"};
    /**
     * When this already holds a provider, onCreate returns before any provider request or
     * permission prompt.
     */
    public ProcessCameraProvider cameraProvider;

    /**
     * Taken from AppHelper in the constructor, so it exists before any frame arrives; it is closed
     * in onDestroy.
     */
    public BarcodeScanner barcodeScanner;

    public FullScannerActivity() {
        // Unused list of format codes
        for (int format : new int[]{4096, 32, 64, 1, 2}) {}
        barcodeScanner = AppHelper.getBarcodeScanner();
        scannedItem = null;
        lastBarcode = "";
    }

    /**
     * Both adders and the preview view are created before camera setup starts; a granted
     * permission leads straight to fetching the provider, while a missing one is requested and
     * handled in onRequestPermissionsResult.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate", "onCreate");
        stockRepository = new BarcodeStockAdder(this);

        itemAdder = new BarcodeItemAdder(this);

        cameraPreview = new PreviewView(this);
        setContentView(cameraPreview);
        // İzinleri kontrol et
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //is camera permission granted?
            boolean isCameraPermissionGranted = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (isCameraPermissionGranted) { //permission already granted
                Toast.makeText(getApplicationContext(),"Permission already granted",Toast.LENGTH_LONG).show();
            }
        }

        if (cameraProvider != null) {
            return;
        }
        if (allPermissionsGranted()) {
            // getInstance returns a future; ScanResultRunnable gets this activity and that future,
            // and it runs on the main executor once the future completes.
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
            ScanResultRunnable providerListener = new ScanResultRunnable(this, cameraProviderFuture);
            Executor mainExecutor = ContextCompat.getMainExecutor(this);
            cameraProviderFuture.addListener(providerListener, mainExecutor);
        } else {
            // The answer arrives in onRequestPermissionsResult, tagged with cameraRequestCode.
            ActivityCompat.requestPermissions(this, requiredPermissions, cameraRequestCode);
        }
    }

    /**
     * grantResults is not read; allPermissionsGranted checks the state again, so any refused entry
     * shows a toast and ends the screen with finish, while a full grant takes the same provider
     * path as onCreate.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        if (requestCode == cameraRequestCode) {
            if (allPermissionsGranted()) {
                ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
                ScanResultRunnable providerListener = new ScanResultRunnable(this, cameraProviderFuture);
                Executor mainExecutor = ContextCompat.getMainExecutor(this);
                cameraProviderFuture.addListener(providerListener, mainExecutor);
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Builds preview, analysis and capture use cases for the back camera and binds them to this
     * activity's lifecycle, so CameraX starts and stops them with it; the caller supplies the
     * provider.
     */
    public void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();
        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        // Image analysis setting to get the images from camera
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        //Specify the resolution we require for this app
        builder.setTargetResolution(new Size(1600,1200));
        // Only the newest frame waits while the analyzer is busy, and CameraX delivers the next
        // one only after the current ImageProxy is closed, which is why both the success and
        // failure listeners close it.
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        //Now build the builder and assign it to analysis
        ImageAnalysis analysis = builder.build();
        // Set an analyzer method that gets executed every time a new image is available.
        // Also set how we want to analyse the images.
        analysis.setAnalyzer(analysisExecutor, new ImageAnalysis.Analyzer() {
            @Override
            public void analyze(ImageProxy imageProxy) {
                // getImage can return null, and then no detection runs for this frame.
                Image image = imageProxy.getImage();
                if (image != null) {
                    // The frame's rotation is passed along so ML Kit reads the barcode upright
                    // whatever the sensor orientation.
                    InputImage inputImage = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
                    // process runs asynchronously; both listeners are registered on the main
                    // thread, so lastBarcode, scannedItem and the dialogs are only touched there.
                    Task<List<Barcode>> task = barcodeScanner.process(inputImage);
                    OnSuccessListener<List<Barcode>> successListener = new OnSuccessListener<List<Barcode>>() {
                        @Override
                        public void onSuccess(List<Barcode> barcodes) {
                            // One frame gives one decision: the last code while it is still in
                            // view, else the frame's first code, so two codes in view don't take
                            // turns at being new.
                            for (Barcode barcode : barcodes) if (barcode.getRawValue().equals(lastBarcode)) barcodes = Collections.singletonList(barcode);
                            // Example: with lastBarcode "A", a frame holding B and A gives [A],
                            // with no beep and no dialog; a frame holding B and C gives [B, C] cut
                            // to [B], which is new, so the loop below runs once and handles B.
                            if (!barcodes.isEmpty()) barcodes = barcodes.subList(0, 1);
                            for (Barcode barcode : barcodes) {
                                Log.i(barcodes.size()+" Adet Barkod Bulundu", barcode.getRawValue());
                                // İşlem yapar
                                if(!barcode.getRawValue().equals(lastBarcode))
                                {
                                    // Reached only for a code that differs from lastBarcode, so a
                                    // code held in view beeps and opens a dialog once; each player
                                    // is released when its sound ends.
                                    MediaPlayer mp= MediaPlayer.create(getApplicationContext(),R.raw.beep);
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                    String code = barcode.getRawValue();
                                    // A record with id -1 means no definition was found and leads
                                    // to the not-found dialog; any other id leads to the quantity
                                    // dialog.
                                    if ((scannedItem = stockRepository.database.findStock(code)).id == -1) {
                                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(FullScannerActivity.this);
                                        alertBuilder.setTitle("Rapid Mobile");
                                        alertBuilder.setMessage("Item Definition Not Found." + code);
                                        alertBuilder.setNegativeButton("Cancel", new ClearMessageListener(FullScannerActivity.this));
                                        // Add New Item stores the item; clearing lastBarcode lets the code held in view be read again.
                                        alertBuilder.setPositiveButton("Add New Item", (dialog, which) -> { AppState.clearPendingMessage(); AppHelper.showAddItemDialog(FullScannerActivity.this, code, () -> lastBarcode = ""); });
                                        alertBuilder.show();
                                    } else {
                                        Log.d("QRCodeScanner", code);
                                        androidx.appcompat.app.AlertDialog.Builder resultBuilder = new androidx.appcompat.app.AlertDialog.Builder(FullScannerActivity.this);
                                        EditText input = new EditText(FullScannerActivity.this);
                                        input.setText("1");
                                        input.requestFocus();
                                        input.setLayoutParams(new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                        resultBuilder.setView(input);
                                        resultBuilder.setTitle("Scan Result");
                                        // The listener gets the EditText itself rather than its
                                        // current text, so whatever is typed before Add List is
                                        // pressed stays reachable to it.
                                        AddItemClickListener addListener = new AddItemClickListener(FullScannerActivity.this, code, input);
                                        resultBuilder.setPositiveButton("Add List", addListener);
                                        DoNothingClickListener cancelListener = new DoNothingClickListener(FullScannerActivity.this);
                                        resultBuilder.setNeutralButton("Cancel", cancelListener);
                                        // Message reads code->name->itemCode, for example
                                        // 123->Soap->S1.
                                        resultBuilder.setMessage(code + "->" + scannedItem.description + "->" + scannedItem.itemCode);
                                        resultBuilder.create().show();
                                    }
                                }
                                // Set even when no dialog opened, so later frames with the same
                                // code match and are ignored; a frame without codes leaves it
                                // unchanged, so taking a code out of view and showing it again
                                // does not handle it twice.
                                lastBarcode=barcode.getRawValue();

                            }
                            // Closing here lets CameraX deliver the next frame.
                            imageProxy.close();

                        }
                    };
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                    OnFailureListener failureListener = new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Logs the ML Kit error and closes the frame so that analysis keeps
                            // going.
                            Log.e("Barkod HATA",e.getMessage());
                            imageProxy.close();
                        }
                    };
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
                }
            }
        });

        ImageCapture.Builder imageCaptureBuilder =
                new ImageCapture.Builder();
        // Enable the capture extension when the camera supports it
        HdrImageCaptureExtender captureExtender = HdrImageCaptureExtender.create(imageCaptureBuilder);
        if (captureExtender.isExtensionAvailable(cameraSelector)) {
            captureExtender.enableExtension(cameraSelector);
        }
        imageCaptureBuilder.setTargetRotation(
                getWindowManager().getDefaultDisplay().getRotation());
        final ImageCapture imageCapture = imageCaptureBuilder.build();

        preview.setSurfaceProvider(cameraPreview.getSurfaceProvider());  //setSurface Provider to preview using view object of previewView.

        // Connect the preview use case to the previewView
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, analysis, imageCapture);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ExecutorService) analysisExecutor).shutdown();
        barcodeScanner.close();

    }
    /**
     * Stops at the first permission that is not granted; with the single camera entry, this
     * amounts to the camera check.
     */
    public final boolean allPermissionsGranted() {
        for (String permission : requiredPermissions) {
            int permissionState = ContextCompat.checkSelfPermission(this, permission);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
