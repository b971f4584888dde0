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

import androidx.appcompat.app.AlertController;

import com.zalrolix.rapidmobilefsap.R;

import app.barcode.BarcodeItemAdder;
import app.barcode.BarcodeStockAdder;
import app.model.StockCount;
import app.ui.scan.listeners.AddItemClickListener;
import app.ui.scan.listeners.ClearMessageListener;
import app.ui.scan.listeners.DoNothingClickListener;
import app.ui.scan.listeners.ScanResultRunnable;

import d.b.k.g_2;
import d.b.k.h_2;
import d.e.b.e2;
import d.e.b.h3.f1;
import d.e.b.h3.g2.k.e_2;
import d.e.b.h3.j1;
import d.e.b.h3.n1;
import d.e.b.i2;
import d.e.b.p2;
import d.e.b.t1;
import d.e.b.v1;
import d.e.b.w2;
import d.e.d.c_2;
import d.e.e.v;

import e.b.b.b.g.k.z4;
import e.b.b.b.j.d0;
import e.b.b.b.j.f_2;
import e.b.b.b.j.j_2;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Camera screen that decodes barcodes from frames. Each new code is looked up in stock and shows
 * either a not-found alert or a quantity dialog.
 */
public class FullScannerActivity extends h_2 {
    public v cameraPreview;
    public BarcodeItemAdder sessionHelper;
    public StockCount scannedItem;
    public BarcodeStockAdder database;
    public e.b.b.b.a.x.a interstitialAd;
    /**
     * A single thread, so frames are analysed one after another and never in parallel.
     */
    public Executor analysisExecutor = Executors.newSingleThreadExecutor();

    /**
     * The last decoded value. A code equal to it is skipped, so one code seen in many frames beeps
     * and opens a dialog only once.
     */
    public String lastBarcode;

    /**
     * Only results carrying this code are handled in onRequestPermissionsResult. The request made
     * with code 1 in onCreate is not handled there.
     */
    public int cameraRequestCode = 1001;
    public final String[] requiredPermissions = new String[]{"android.permission.CAMERA"};
    public c_2 cameraProvider;

    public e.b.f.b.a.b barcodeScanner;

    public FullScannerActivity() {
        // Unused list of format codes
        for (int format : new int[]{4096, 32, 64, 1, 2}) {}
        barcodeScanner = z4.O();
        scannedItem = null;
        lastBarcode = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate", "onCreate");
        database = new BarcodeStockAdder(this);

        sessionHelper = new BarcodeItemAdder(this);

        cameraPreview = new v(this);
        setContentView(cameraPreview);
        // İzinleri kontrol et
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //is camera permission granted?
            boolean isCameraPermissionGranted = d.k.e.a.a(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (isCameraPermissionGranted) { //permission already granted
                Toast.makeText(getApplicationContext(),"Permission already granted",Toast.LENGTH_LONG).show();
            } else { //request for the permission
                d.k.d.a.n(this,new String[]{Manifest.permission.CAMERA},1);
            }
        }

        // Returns early once a provider is held, so the camera is not set up twice.
        if (cameraProvider != null) {
            return;
        }
        // The camera starts only with every permission granted. Otherwise setup continues in
        // onRequestPermissionsResult after the user answers.
        if (allPermissionsGranted()) {
            e.b.d.d.a.a<c_2> cameraProviderFuture = c_2.b(this);
            ScanResultRunnable providerListener = new ScanResultRunnable(this, cameraProviderFuture);
            Executor mainExecutor = d.k.e.a.h(this);
            ((e_2) cameraProviderFuture).l.g(providerListener, mainExecutor);
        } else {
            d.k.d.a.n(this, requiredPermissions, cameraRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // On denial the activity finishes, because no scanning is possible without the camera.
        if (requestCode == cameraRequestCode) {
            if (allPermissionsGranted()) {
                e.b.d.d.a.a<c_2> cameraProviderFuture = c_2.b(this);
                ScanResultRunnable providerListener = new ScanResultRunnable(this, cameraProviderFuture);
                Executor mainExecutor = d.k.e.a.h(this);
                ((e_2) cameraProviderFuture).l.g(providerListener, mainExecutor);
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Builds preview, frame analysis and image capture for one camera selector, then passes all
     * three together with this activity to the provider.
     */
    public void bindCameraUseCases(c_2 cameraProvider) {
        w2 preview = new w2.b().c();
        LinkedHashSet<t1> cameraFilters = new LinkedHashSet<>();
        cameraFilters.add(new j1(1));
        v1 cameraSelector = new v1(cameraFilters);
        // Image analysis setting to get the images from camera
        e2.c_2 builder = new e2.c_2();
        //Specify the resolution we require for this app
        Size screenSize = new Size(1600,1200);  //Size
        builder.a.E(f1.d_4, n1.w, screenSize); //target resolution
        builder.e(0);
        //Now build the builder and assign it to analysis
        e2 analysis = builder.c();
        // Set an analyzer method that gets executed every time a new image is available.
        // Also set how we want to analyse the images.
        analysis.z(analysisExecutor, new e2.a() {
            @Override
            public void a(p2 imageProxy) {
                Image image = imageProxy.B();
                if (image != null) {
                    e.b.f.b.b.a inputImage = e.b.f.b.b.a.a(image, imageProxy.m().d());
                    e.b.b.b.j.h_2<List<e.b.f.b.a.a>> result = barcodeScanner.L(inputImage);
                    f_2<List<e.b.f.b.a.a>> successListener = new f_2<List<e.b.f.b.a.a>>() {
                        @Override
                        public void a(List<e.b.f.b.a.a> barcodes) {
                            String res = "";

                            // Every barcode found in the frame is handled in turn, and each one
                            // updates lastBarcode.
                            for (e.b.f.b.a.a barcode : barcodes) {
                                res +=barcode.a();
                                Log.i(barcodes.size()+" Adet Barkod Bulundu", barcode.a());
                                // İşlem yapar
                                if(!barcode.a().equals(lastBarcode))
                                {
                                    MediaPlayer mp= MediaPlayer.create(getApplicationContext(),R.raw.beep);
                                    mp.start();
                                    String code = barcode.a();
                                    // The lookup gives a record with id -1 when no stock matches.
                                    // The result is kept in scannedItem for the dialog text.
                                    if ((scannedItem = database.countDatabase.findStockByBarcode(code)).id == -1) {
                                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(FullScannerActivity.this);
                                        alertBuilder.setTitle("Rapid Mobile");
                                        alertBuilder.setMessage("Item Definition Not Found." + code);
                                        alertBuilder.setNegativeButton("Cancel", new ClearMessageListener(FullScannerActivity.this));
                                        alertBuilder.show();
                                    } else {
                                        Log.d("QRCodeScanner", code);
                                        g_2.a resultBuilder = new g_2.a(FullScannerActivity.this);
                                        EditText input = new EditText(FullScannerActivity.this);
                                        input.setText("1");
                                        input.requestFocus();
                                        input.setLayoutParams(new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                        AlertController.b viewParams = resultBuilder.a;
                                        viewParams.v = input;
                                        viewParams.u = 0;
                                        viewParams.w = false;
                                        viewParams.f = "Scan Result";
                                        AddItemClickListener addListener = new AddItemClickListener(FullScannerActivity.this, code, input);
                                        AlertController.b addParams = resultBuilder.a;
                                        addParams.i = "Add List";
                                        addParams.j = addListener;
                                        DoNothingClickListener cancelListener = new DoNothingClickListener(FullScannerActivity.this);
                                        AlertController.b cancelParams = resultBuilder.a;
                                        cancelParams.m = "Cancel";
                                        cancelParams.n = cancelListener;
                                        // Message reads code->name->erpCode, for example
                                        // 123->Soap->S1.
                                        resultBuilder.a.h = code + "->" + scannedItem.name + "->" + scannedItem.erpCode;
                                        resultBuilder.a().show();
                                    }
                                }
                                // Set even when the code repeats, so only a change of code
                                // triggers the beep and dialog again.
                                lastBarcode=barcode.a();

                            }
                            // Each frame is closed once on either path, here after all results are
                            // handled or in the failure listener.
                            imageProxy.close();

                        }
                    };
                    d0<List<e.b.f.b.a.a>> task = (d0<List<e.b.f.b.a.a>>) result;
                    task.b(j_2.a, successListener);
                    e.b.b.b.j.e_2 failureListener = new e.b.b.b.j.e_2() {
                        @Override
                        public void b(Exception e) {
                            Log.e("Barkod HATA",e.getMessage());
                            imageProxy.close();
                        }
                    };
                    task.a(j_2.a, failureListener);
                }
            }
        });

        i2.c_2 imageCaptureBuilder =
                new i2.c_2();
        // Enable the capture extension when the camera supports it
        d.e.c.f_2 captureExtender = d.e.c.e_2.g(imageCaptureBuilder);
        if (captureExtender.d(cameraSelector)) {
            captureExtender.a(cameraSelector);
        }
        // The capture rotation is taken from the display rotation when the use cases are bound.
        imageCaptureBuilder.e(
                getWindowManager().getDefaultDisplay().getRotation());
        final i2 imageCapture = imageCaptureBuilder.c();

        preview.A(cameraPreview.getSurfaceProvider());  //setSurface Provider to preview using view object of previewView.

        // Connect the preview use case to the previewView
        cameraProvider.a(this, cameraSelector, preview, analysis, imageCapture);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    /**
     * True only if every entry in requiredPermissions is granted. An empty array gives true.
     */
    public final boolean allPermissionsGranted() {
        for (String client : requiredPermissions) {
            int permissionState = d.k.e.a.a(this, client);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
