package app.state;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalrolix.rapidmobilefsap.R;

import app.count.store.EasyCountDatabase;
import app.model.ServiceConfig;

/**
 * Process-wide state shared by activities and listeners through static fields; nothing here is
 * synchronized.
 */
public class AppState {
    public static String filterCardName;

    public static String filterEndDate;
    public static String filterFinishNumber;
    public static String filterStartDate;
    public static String filterCardCode;

    /**
     * Both counters grow by one on each successful add. A listener resets a counter to zero once
     * it passes its limit.
     */
    public static Integer addCount = 0;
    public static Integer addLimit = 10;
    public static Integer scanCount = 0;
    public static Integer scanLimit = 20;

    public static boolean mockupMode;

    /**
     * Both start at -1 until a spinner choice sets them.
     */
    public static Integer selectedPersonId = -1;
    public static Integer selectedCountPlanId = -1;
    public static String selectedCriteria = "";
    public static String selectedPersonName = "";
    public static String companyName;

    public static String cardName;
    public static String toWarehouseLabel;

    public static String filterStartNumber = "";
    public static String warehouseLabel = "";
    public static String selectedCode = "";

    public static String selectedDocEntry = "0";
    public static String endValue = "0";

    public static String selectedDate = "";
    public static String selectedDocNum;
    public static String toWarehouseCode = "0";

    public static boolean hasError = false;
    public static String sessionCookie = "";
    /**
     * Stays null until loadSettings runs, and listeners read settings.timeout and
     * settings.scannerMode directly, so it must be loaded first.
     */
    public static ServiceConfig settings = null;
    public static boolean hasPendingMessage = false;
    public static String pendingMessage = "";
    public static boolean transferCompleted = false;

    public static void clearPendingMessage() {
        pendingMessage = "";
        hasPendingMessage = false;
    }

    /**
     * On any exception this falls back to a ServiceConfig with NONE credentials and zero timeout
     * and scanner mode, and shows a toast.
     */
    public static void loadSettings(Context context) {
        try {
            EasyCountDatabase database = new EasyCountDatabase(context);
            settings = database.getSettings();
        } catch (Exception e) {
            settings = new ServiceConfig();
            settings.userName = "NONE";
            settings.password = "NONE";
            settings.timeout = 0;
            settings.scannerMode = 0;
            Toast.makeText(context, "Cannot Get Settings", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A failure only shows a toast, so the caller cannot tell whether the save happened.
     */
    public static void saveSettings(Context context) {
        try {
            EasyCountDatabase database = new EasyCountDatabase(context);
            database.saveSettings(settings);
        } catch (Exception e) {
            Toast.makeText(context, "Cannot Save Settings", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Sets the message and the flag together; clearPendingMessage resets both.
     */
    public static void setPendingMessage(String message) {
        pendingMessage = message;
        hasPendingMessage = true;
    }

    /**
     * Shows the activity's banner (the adView view) and loads an ad into it.
     */
    public static void showAds(Activity activity) {
        AdView adView = activity.findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * When scanMode equals modeDefault, adds go to the local database; any other value goes
     * through the item adder. modeTransferRequest and modeDefault are both 3.
     */
    public static int scanMode = 1;
    public static int modeSalesOrder = 1;

    public static int modePurchaseOrder = 2;
    public static int modeTransferRequest = 3;
    public static int modeDefault = 3;
}
