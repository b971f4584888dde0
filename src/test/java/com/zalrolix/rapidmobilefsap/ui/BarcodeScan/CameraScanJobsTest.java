/*
 * Drives the counting, order-collecting, camera-test and full-screen scanning screens against
 * pictures drawn with ZXing, and checks what a held barcode writes to the local database, to the
 * order lines and to the screen. show writes a PNG of one or more codes and points the
 * camera.frames.image property at it. framesSeen counts log lines to tell how many frames have
 * carried a code, and the tests hand that count to waitFor from the base class as the condition to
 * reach. setUp reloads three stock items and warehouse 01 before each test, and the after-method
 * clears the picture property.
 */
package com.zalrolix.rapidmobilefsap.ui.BarcodeScan;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.zalrolix.rapidmobilefsap.R;
import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;
import com.zalrolix.rapidmobilefsap.ui.Login.LoginActivity;
import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;
import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.StandInTestBase;
import app.count.store.EasyCountDatabase;
import app.model.CollectRecord;
import app.model.CountItem;
import app.model.StockCount;
import app.state.AppState;
import common.util.AppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera scanning screens, on frames of pictures made here with ZXing. */
public class CameraScanJobsTest extends StandInTestBase {
    /**
     * Barcode of the first stock item saved in setUp; several tests expect dialog text that joins
     * it with that item's name and code.
     */
    static final String SOAP = "2000000000077";

    @Before
    public void setUp() throws Exception {
        restartServer();
        // Every player created in these tests reports a 150 ms clip with no preparation delay,
        // which the first test relies on when it idles 200 ms and expects the beep to have ended.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // Counts made in these tests are stored under warehouse 01, the area the database queries
        // below filter on.
        AppState.selectedCriteria = "01";
        List<StockCount> stocks = new ArrayList<>();
        stocks.add(stock("ITM001", SOAP, "Hand Soap 250 ml"));
        stocks.add(stock("ITM013", "2000000000916", "Rice 1 kg"));
        stocks.add(stock("ITM002", "2000000000145", "Shampoo 400 ml"));
        db().saveStocks(stocks);
    }

    @After
    public void noPicture() {
        // Cleared after every test so the picture written by one test never becomes the frame of
        // the next.
        System.clearProperty("camera.frames.image");
    }

    @Test
    public void countingCameraAsksThenCountsAHeldBarcodeOnce() throws Exception {
        CountingActivity counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
        List<ShadowMediaPlayer> beeps = new ArrayList<>();
        // The listener is set after setup, so only players created from here on are collected, one
        // entry per beep.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps.add(shadow));
        // With single scan checked, each accepted scan counts one unit without asking for a
        // quantity.
        counting.singleScanCheck.setChecked(true);
        show(BarcodeFormat.EAN_13, SOAP);
        counting.cameraButton.performClick();
        // No permission has been granted yet, so the click requests the camera under
        // cameraRequestCode instead of opening it.
        assertEquals(counting.cameraRequestCode, shadowOf(counting).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not deliver the permission answer by itself, so the grant is recorded
        // first and the callback is then called by hand with a granted result.
        counting.onRequestPermissionsResult(counting.cameraRequestCode, counting.requiredPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // Three frames of the same code have been read, yet the checks below expect one counted
        // unit and one beep: a code held in view is taken only once.
        waitFor(() -> framesSeen(SOAP) == 3);
        List<CountItem> counted = db().getCountItems(-1, "ITM001", "", "01", true, true);
        assertEquals(1, counted.size());
        assertEquals(1.0, counted.get(0).quantity, 0);
        assertEquals(SOAP, counting.barcodeEdit.getText().toString());
        assertEquals(1, beeps.size());
        // 200 ms is more than the 150 ms duration set in setUp, so the beep has played through and
        // its player has been released, which MediaPlayer reports as END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ShadowMediaPlayer.State.END, beeps.get(0).getState());
    }

    @Test
    public void countingAndCollectingCamerasTakeOneOfTwoCodesInViewOnce() throws Exception {
        // Granted before the screen opens, so the camera button opens the camera straight away
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CountingActivity counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
        List<ShadowMediaPlayer> beeps = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps.add(shadow));
        counting.singleScanCheck.setChecked(true);
        // Two EAN-13 codes side by side make an 800 px wide picture; only SOAP is waited for, and
        // a single beep shows the second code was not taken as well.
        show(BarcodeFormat.EAN_13, SOAP, "2000000000145");
        counting.cameraButton.performClick();

        waitFor(() -> framesSeen(SOAP) == 3);
        assertEquals(1, beeps.size());

        // The beep list is shared with the collecting screen, so the next entry added to it comes
        // from the collecting scan.
        OrderCollectActivity collect = openOrder(1);
        collect.singleItemCheckBox.setChecked(true);
        show(BarcodeFormat.CODE_128, "ITM013", "ITM014");
        collect.cameraButton.performClick();
        waitFor(() -> framesSeen("ITM013") == 3);
        // Two beeps in total, one from counting and one from collecting, although each picture
        // held two codes.
        assertEquals(2, beeps.size());
    }

    @Test
    public void deniedCameraClosesCounting() {
        CountingActivity counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
        // Without a granted permission the click asks for it; the denied answer then shows a toast
        // and finishes the screen.
        counting.cameraButton.performClick();
        counting.onRequestPermissionsResult(counting.cameraRequestCode, counting.requiredPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permissions not granted by the user.", ShadowToast.getTextOfLatestToast());
        assertTrue(counting.isFinishing());
    }

    @Test
    public void collectingCameraCollectsACode128AgainstTheOrderLine() throws Exception {
        OrderCollectActivity collect = openOrder(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        collect.singleItemCheckBox.setChecked(true);
        show(BarcodeFormat.CODE_128, "ITM013");
        collect.cameraButton.performClick();

        waitFor(() -> framesSeen("ITM013") == 3);
        // Reads collect rows for order 1 and item ITM013; a single row of quantity 1 with line
        // reference 1 shows the scan was tied to that order line.
        List<CollectRecord> rows = db().getOrderCollects(-1, 1, "1", "1001", "", "ITM013", "", true, true);
        assertEquals(1, rows.size());
        assertEquals(1.0, rows.get(0).quantity, 0);
        assertEquals("1", rows.get(0).documentLineRef);
        // The in-memory order line at index 1 also carries the collected unit, not only the
        // database row.
        assertEquals(1.0, AppHelper.orderLines.get(1).collectedQuantity, 0);
    }

    @Test
    public void fullScreenScannerAddsToCountingAndOffersNewItem() throws Exception {
        // scannerMode 1 makes the camera button start FullScannerActivity; the test builds that
        // activity itself from the intent the counting screen started.
        AppState.settings.scannerMode = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CountingActivity counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
        show(BarcodeFormat.EAN_13, SOAP);
        counting.cameraButton.performClick();
        ActivityController<FullScannerActivity> scanner = Robolectric.buildActivity(FullScannerActivity.class,
                shadowOf(counting).getNextStartedActivity()).setup();

        // The full-screen scanner asks before counting, showing barcode, name and item code joined
        // by ->.
        assertEquals(SOAP + "->Hand Soap 250 ml->ITM001", waitForDialogMessage());
        click(DialogInterface.BUTTON_POSITIVE);
        // The count is written only after the positive button, as one unit.
        waitFor(() -> framesSeen(SOAP) == 3);
        assertEquals(1.0, db().getCountItems(-1, "ITM001", "", "01", true, true).get(0).quantity, 0);

        // A barcode absent from the stock table; the scanner is taken through pause, stop, restart
        // and resume after the picture changes, and the next dialog is about the new code.
        show(BarcodeFormat.EAN_13, "2000000009995");
        scanner.pause().stop().restart().resume();
        assertEquals("Item Definition Not Found.2000000009995", waitForDialogMessage());
        // Frames of the unknown code keep being logged while the question is open; this count of 3
        // is the baseline for the 6 below.
        waitFor(() -> framesSeen("2000000009995") == 3);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Add New Item", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        // The Add New Item form is found through the field already holding the scanned barcode;
        // children 1 and 2 of its parent are the item code and name fields.
        ViewGroup form = (ViewGroup) button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2000000009995").getParent();
        ((EditText) form.getChildAt(1)).setText("ITM900");
        ((EditText) form.getChildAt(2)).setText("Glue 20 g");
        click(DialogInterface.BUTTON_POSITIVE);
        // The add runs as a progress task and finishes before the scanner is cycled again, so the
        // next scan finds the new item.
        waitForProgressTask();
        scanner.pause().stop().restart().resume();
        assertEquals("2000000009995->Glue 20 g->ITM900", waitForDialogMessage());
        // Log entries are kept for the whole test, so 6 means three frames before the item was
        // added plus three after.
        waitFor(() -> framesSeen("2000000009995") == 6);
    }

    @Test
    public void fullScreenScannerAddsToTheOrderBeingCollected() throws Exception {
        AppState.settings.scannerMode = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Order 2 is opened in scan mode 1, and the scanned shampoo is collected against it.
        OrderCollectActivity collect = openOrder(2);
        show(BarcodeFormat.EAN_13, "2000000000145");
        collect.cameraButton.performClick();
        Robolectric.buildActivity(FullScannerActivity.class, shadowOf(collect).getNextStartedActivity()).setup();

        assertEquals("2000000000145->Shampoo 400 ml->ITM002", waitForDialogMessage());
        click(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> framesSeen("2000000000145") == 3);
        // Collect rows for order 2 and item ITM002 hold one unit after the single confirmed scan.
        assertEquals(1.0, db().getOrderCollects(-1, 1, "2", "1002", "", "ITM002", "", true, true).get(0).quantity, 0);
    }

    @Test
    public void cameraTestScreenShowsTheReadItemAndCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        show(BarcodeFormat.EAN_13, SOAP);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // button finds the first view whose text contains the given words, here the login screen's
        // camera test entry.
        button(login.getWindow().getDecorView(), "Camera test").performClick();
        // The camera test screen reads the same picture and shows the same barcode, name and code
        // text as the full-screen scanner.
        FullScannerActivityYarimSayfaTest test = nextStarted(login, FullScannerActivityYarimSayfaTest.class);

        assertEquals(SOAP + "->Hand Soap 250 ml->ITM001", waitForDialogMessage());
        dismissDialogs();
        button(test.getWindow().getDecorView(), "Close Camera").performClick();
        // Closing the camera sets the barcode area to GONE.
        assertEquals(View.GONE, test.barcodeArea.getVisibility());
    }

    @Test
    public void fullScreenScannerAsksOnceForTwoCodesInView() throws Exception {
        AppState.settings.scannerMode = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CountingActivity counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
        show(BarcodeFormat.EAN_13, SOAP, "2000000000145");
        counting.cameraButton.performClick();
        Robolectric.buildActivity(FullScannerActivity.class, shadowOf(counting).getNextStartedActivity()).setup();

        // Frames of either code count, since either may be the one read; by the third frame only
        // one question may have been shown.
        waitFor(() -> framesSeen(SOAP) + framesSeen("2000000000145") >= 3);
        // getShownDialogs holds every dialog shown during the test, so a second question for the
        // other code would make this 2.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void cameraScreensRefuseAQuantityThatIsNotANumber() throws Exception {
        AppState.settings.scannerMode = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The same SOAP picture serves both screens in this test.
        show(BarcodeFormat.EAN_13, SOAP);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        button(login.getWindow().getDecorView(), "Camera test").performClick();
        nextStarted(login, FullScannerActivityYarimSayfaTest.class);
        waitForDialogMessage();
        // The first EditText in the question dialog is its quantity field.
        quantity(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("abc");
        click(DialogInterface.BUTTON_POSITIVE);
        // The camera test screen reports the bad text alone; the counting scanner below puts the
        // barcode in front of it.
        assertEquals("abc NOT A NUMBER", ShadowToast.getTextOfLatestToast());
        dismissDialogs();

        CountingActivity counting = Robolectric.buildActivity(CountingActivity.class).setup().get();
        counting.cameraButton.performClick();
        Robolectric.buildActivity(FullScannerActivity.class, shadowOf(counting).getNextStartedActivity()).setup();
        waitForDialogMessage();
        quantity(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("abc");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SOAP + " abc NOT A NUMBER", ShadowToast.getTextOfLatestToast());
        // A refused quantity leaves no count row for ITM001.
        assertTrue(db().getCountItems(-1, "ITM001", "", "01", true, true).isEmpty());
    }

    /** Opens a sales order from OrderList's list as a tap on its row does. */
    static OrderCollectActivity openOrder(int docEntry) {
        // Scan mode 1 and empty filters are set before the list is built, so OrderList starts with
        // no date, customer or number filter.
        AppState.scanMode = 1;
        AppState.filterStartDate = AppState.filterEndDate = AppState.filterCardCode = "";
        AppState.filterCardName = AppState.filterStartNumber = AppState.filterFinishNumber = "";
        OrderList list = Robolectric.buildActivity(OrderList.class).setup().get();
        // Orders load after setup, and orders stays null until they arrive.
        waitFor(() -> list.orders != null);
        // Walks to the row whose docEntry matches; a docEntry missing from the list runs past the
        // end and throws.
        int position = 0;
        while (!list.orders.get(position).docEntry.equals(String.valueOf(docEntry))) position++;
        ListView rows = list.listView;
        // The row view comes from the adapter itself, so the click carries the same view, position
        // and id that a tap on that row would.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        return nextStarted(list, OrderCollectActivity.class);
    }

    /**
     * Returns the first view whose text contains text, matched case-insensitively by
     * findViewsWithText; when none is found get(0) throws IndexOutOfBoundsException.
     */
    static View button(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Depth-first search for the first EditText under view; a branch without one returns null,
     * which tells its parent to try the next child.
     */
    static EditText quantity(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = quantity(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Presses a button on the latest dialog, whichever AlertDialog class built it; a dialog of any
     * other type fails the cast.
     */
    static void click(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        }
        waitFor(() -> true);
    }

    /**
     * Counts log entries whose message is exactly code and whose tag ends in Bulundu; the waits
     * above read this as the number of frames in which code was read, and it only grows within a
     * test.
     */
    static int framesSeen(String code) {
        int seen = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (code.equals(item.msg) && item.tag.endsWith("Bulundu")) seen++;
        return seen;
    }

    /** The camera stand-in's picture: the codes drawn by ZXing, side by side. */
    static void show(BarcodeFormat format, String... codes) throws Exception {
        // Each code gets a 400 by 160 slot, so two codes make an 800 by 160 picture with the
        // second code drawn from x = 400.
        BufferedImage picture = new BufferedImage(400 * codes.length, 160, BufferedImage.TYPE_INT_RGB);
        for (int c = 0; c < codes.length; c++) {
            // MultiFormatWriter throws for text the format cannot carry, such as an EAN-13 with a
            // wrong check digit, which fails the test at this call.
            BitMatrix bits = new MultiFormatWriter().encode(codes[c], format, 400, 160);
            // Set bits are painted black (0) and clear bits white (0xffffff); a new BufferedImage
            // starts all black.
            for (int y = 0; y < bits.getHeight(); y++)
                for (int x = 0; x < bits.getWidth(); x++) picture.setRGB(400 * c + x, y, bits.get(x, y) ? 0 : 0xffffff);
        }
        // A temp file per call, deleted when the JVM exits; the property then points the camera
        // frames at its path.
        File file = File.createTempFile("frame", ".png");
        file.deleteOnExit();
        ImageIO.write(picture, "png", file);
        System.setProperty("camera.frames.image", file.getPath());
    }

    static StockCount stock(String code, String barcode, String name) {
        StockCount stock = new StockCount();
        stock.id = -1;
        stock.itemCode = code;
        stock.barcode = barcode;
        stock.description = name;
        stock.unitType = "Pcs";
        return stock;
    }

    /**
     * A new database helper per call on the application context, so each query sees what earlier
     * calls wrote.
     */
    static EasyCountDatabase db() {
        return new EasyCountDatabase(RuntimeEnvironment.getApplication());
    }
}
