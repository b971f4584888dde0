/*
 * Tests when the counting, order-collect and both scanner screens show banner ads and load an
 * interstitial. Setup stores one stock item and one open order line for its code and resets the
 * add and scan counters. It also renders the item's barcode into a picture for the scanner
 * screens. Loads are counted from the log, so each asserted number is a running total within one
 * test, and the add counter carries over from one screen to the next.
 */
package com.zalrolix.rapidmobilefsap.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.zalrolix.rapidmobilefsap.ui.BarcodeScan.FullScannerActivity;
import com.zalrolix.rapidmobilefsap.ui.BarcodeScan.FullScannerActivityYarimSayfaTest;
import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;
import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import app.StandInTestBase;
import app.count.store.EasyCountDatabase;
import app.model.StockCount;
import app.model.settings.AppSettings;
import app.model.settings.OrderKey;
import app.state.AppState;
import common.util.AppHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Banners and interstitials through the ads stand-in; a failed interstitial load logs its message under "TAG". */
public class AdsTest extends StandInTestBase {
    /**
     * Barcode saved for ITM001 in setup, used for every manual entry and for the rendered picture.
     */
    private static final String SOAP = "2000000000077";

    @Before
    public void stockOrderAndCounters() throws Exception {
        StockCount stock = new StockCount();
        stock.id = -1;
        stock.itemCode = "ITM001";
        stock.barcode = SOAP;
        stock.description = "Hand Soap 250 ml";
        new EasyCountDatabase(RuntimeEnvironment.getApplication()).saveStocks(Collections.singletonList(stock));
        // An order header plus one ITM001 line with 100 open, so every ITM001 entry on the
        // order-collect screen matches an open line with room left.
        AppHelper.orderKey = new OrderKey();
        AppHelper.orderKey.docEntry = "1";
        AppHelper.orderKey.docNum = "1001";
        AppSettings line = new AppSettings();
        line.itemCode = "ITM001";
        line.openQuantity = 100;
        AppHelper.orderLines = new ArrayList<>(Collections.singletonList(line));
        // Both counters start at 0, so the first interstitial comes at a known entry.
        AppState.addCount = 0;
        AppState.scanCount = 0;
        // EAN-13 bars at 300 by 120 pixels. Each set module is painted black and every other pixel
        // white.
        BitMatrix bars = new MultiFormatWriter().encode(SOAP, BarcodeFormat.EAN_13, 300, 120);
        BufferedImage picture = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bars.getWidth(); x++)
            for (int y = 0; y < bars.getHeight(); y++) picture.setRGB(x, y, bars.get(x, y) ? 0 : 0xFFFFFF);
        File file = File.createTempFile("soap", ".png");
        ImageIO.write(picture, "png", file);
        // The scanner screens below are expected to take their frames from this file. The @After
        // method clears the property so other tests see no picture.
        System.setProperty("camera.frames.image", file.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Every media source reports a 150 ms length and no preparation delay, giving
        // ShadowMediaPlayer the info it needs for any media the screens play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    @After
    public void noPicture() {
        System.clearProperty("camera.frames.image");
    }

    /**
     * Types the barcode and presses add the given number of times, then returns the running total
     * of loads, not just the loads from this call.
     */
    private static long loadsAfter(EditText barcode, Button add, int entries) {
        for (int i = 0; i < entries; i++) {
            barcode.setText(SOAP);
            add.performClick();
        }
        return loads();
    }

    private static long loads() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so interstitial callbacks posted to the main looper have logged. ShadowLog
        // keeps entries for the whole test, hence running totals.
        return ShadowLog.getLogsForTag("TAG").stream().filter(log -> log.msg.startsWith("No ad")).count();
    }

    private static long loadsAfterScannerAdd(Class<? extends Activity> scanner) {
        // Remembers the newest dialog so the wait below ends only when the scanner opens a new one
        // after reading the picture.
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(scanner).setup();
        // The new dialog's positive button is then pressed to accept the scan before loads are
        // counted.
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return loads();
    }

    @Test
    public void freeVersionLoadsBannersAndOneInterstitialAfterEachLimit() {
        CountingActivity counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
        assertNotNull(counting.adView);
        // Trace: after ten adds the total is 0, and the eleventh add makes it 1.
        assertEquals(0, loadsAfter(counting.barcodeEdit, counting.addButton, 10));
        assertEquals(1, loadsAfter(counting.barcodeEdit, counting.addButton, 1));
        OrderCollectActivity collecting = Robolectric.buildActivity(OrderCollectActivity.class).setup().get();
        assertNotNull(collecting.adView);
        // Nine more adds on order collect leave the total at 1, and the tenth makes it 2. So the
        // count carried over from the counting screen, and the next load came ten adds after the
        // first.
        assertEquals(1, loadsAfter(collecting.barcodeInput, collecting.addButton, 9));
        assertEquals(2, loadsAfter(collecting.barcodeInput, collecting.addButton, 1));
        // With addCount at addLimit, one scanner add is enough for the third load.
        AppState.addCount = AppState.addLimit;
        assertEquals(3, loadsAfterScannerAdd(FullScannerActivity.class));
        // With scanCount at scanLimit, the half-page scanner's add gives the fourth load.
        AppState.scanCount = AppState.scanLimit;
        assertEquals(4, loadsAfterScannerAdd(FullScannerActivityYarimSayfaTest.class));
    }

    @Test
    public void fullVersionLoadsNone() {
        // timeout 1 marks the full version. Even with both counters already at their limits,
        // nothing loads and no banner view is made.
        AppState.settings.timeout = 1;
        AppState.addCount = AppState.addLimit;
        AppState.scanCount = AppState.scanLimit;
        CountingActivity counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
        OrderCollectActivity collecting = Robolectric.buildActivity(OrderCollectActivity.class).setup().get();
        // adView stays null here, whereas the free version in the test above had a banner on both
        // screens.
        assertNull(counting.adView);
        assertNull(collecting.adView);
        assertEquals(0, loadsAfter(counting.barcodeEdit, counting.addButton, 1));
        assertEquals(0, loadsAfter(collecting.barcodeInput, collecting.addButton, 1));
        assertEquals(0, loadsAfterScannerAdd(FullScannerActivity.class));
        assertEquals(0, loadsAfterScannerAdd(FullScannerActivityYarimSayfaTest.class));
    }
}
