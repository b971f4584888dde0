/*
 * Holds app-wide static state and helpers shared across screens. orderKey and orderLines are set
 * by one screen and read by others, so the screen that assigned them last decides what later
 * screens see. progressDialog is likewise one global, so only one wait dialog is tracked at a
 * time. The dialog helpers build their views in code and pass button work to listeners. The date
 * helpers format with Locale.US so the digits stay ASCII whatever the device locale is.
 */
package common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;

import app.model.settings.AppSettings;
import app.model.settings.OrderKey;
import app.ui.dialogs.LoginAndAddItemListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The project's shared static helpers: message and add-item dialogs, date strings, the barcode
 * scanner client, and the selected order with its lines.
 */
public class AppHelper {
    /** Lines of the selected order or transfer request. */
    public static ArrayList<AppSettings> orderLines;
    /** Header of the selected order or transfer request. */
    public static OrderKey orderKey;
    /** The wait dialog of the running background job. */
    public static ProgressDialog progressDialog;

    /** Shows a message dialog on the UI thread; worker threads may call it too. */
    public static void showMessage(Context context, String message) {
        // The dialog is built inside the runnable, so both its creation and its show happen on the
        // main thread even when a worker thread calls this method.
        Runnable show = () -> new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise. For any other context the main-looper handler always posts, so the dialog
        // appears a little later even when called from the main thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(show);
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** Asks for a new item's code and description; OK sends and stores it, then runs onAdded. */
    public static void showAddItemDialog(Context context, String barcode, Runnable onAdded) {
        // The barcode field is prefilled with the passed value but stays editable, so the user can
        // correct it before pressing OK.
        EditText barcodeInput = new EditText(context);
        barcodeInput.setHint("Barcode");
        barcodeInput.setText(barcode);
        EditText codeInput = new EditText(context);
        codeInput.setHint("Item Code");
        EditText descriptionInput = new EditText(context);
        descriptionInput.setHint("Description");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(barcodeInput);
        layout.addView(codeInput);
        layout.addView(descriptionInput);
        // The listener gets the three fields themselves, not their text, so it reads whatever is
        // typed when OK is pressed. Cancel only closes the dialog, and onAdded never runs.
        new AlertDialog.Builder(context)
                .setTitle("Add New Item")
                .setView(layout)
                .setPositiveButton("OK", new LoginAndAddItemListener(context, barcodeInput, codeInput, descriptionInput, onAdded))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Today plus dayOffset days, as yyyy-MM-dd. */
    public static String getDate(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over into month and year, so an offset past the end of a month
        // lands in the next month. A negative offset counts back.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** The current year plus yearOffset. */
    public static int getYear(int yearOffset) {
        // getYear(-1) gives the previous year and getYear(0) the current one.
        return Calendar.getInstance().get(Calendar.YEAR) + yearOffset;
    }

    /** The date as yyyy-MM-dd; month runs from 1 to 12. */
    public static String formatDate(int year, int month, int day) {
        // Zero-pads the year to four digits and the month and day to two, so month 3 prints as 03.
        // No range check is made, so month 13 prints as 13.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** The ML Kit barcode scanner client. */
    public static BarcodeScanner getBarcodeScanner() {
        return BarcodeScanning.getClient();
    }
}
