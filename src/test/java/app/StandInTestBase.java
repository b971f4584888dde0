/*
 * Starts the server once, makes the JVM trust its certificate, and before every test resets the
 * static AppState to signed-out settings pointing at that server. Background work runs on real
 * threads while Robolectric's main looper only advances when idled. Because of that, the helpers
 * below poll and idle the looper: waitFor and its wrappers wait for dialogs or the progress
 * dialog. returnsWhileServerHeld proves that a click does no network work on the main thread, and
 * restartServer wipes the server's sessions and data without changing its address.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.model.ServiceConfig;
import app.state.AppState;
import common.util.AppHelper;
import servicelayer.StandInServiceLayer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in Service Layer (stubs/servicelayer).
 * One server serves the whole test run (RetrofitInterface fixes its base address at first use);
 * restartServer() reloads the sample data on the same port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {
    /**
     * The sample data both start and restartServer load, so every restart begins from the same
     * documents.
     */
    public static final String DATA = "stubs/servicelayer/sample-data.json";
    protected static StandInServiceLayer server;

    @Before
    public void pointAppAtStandIn() throws Exception {
        // The server is kept in a static field across tests, so the trust-store properties are set
        // only with that first start.
        if (server == null) {
            // Port 0 is passed the first time. restartServer later passes server.port(), so the
            // address never changes.
            server = StandInServiceLayer.start(DATA, 0);
            // The app checks the server's certificate against the platform's trust store: trust the stand-in's.
            System.setProperty("javax.net.ssl.trustStore", StandInServiceLayer.trustStore.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "standin");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        // AppState is static and would carry the previous test's session, error flag and pending
        // message into the next test, so each test starts signed out and error-free.
        AppState.sessionCookie = "";
        AppState.mockupMode = false;
        AppState.hasError = false;
        AppState.clearPendingMessage();
        AppState.settings = new ServiceConfig();
        AppState.settings.baseUrl = server.baseUrl();
        AppState.settings.userName = "manager";
        AppState.settings.password = "manager1";
        AppState.settings.companyDb = "SBODEMO";
        // timeout 0 gives the free version with ads; AdsTest sets it to 1 for the full version.
        AppState.settings.timeout = 0;
        AppState.settings.scannerMode = 0;
        // Persisted to the application, so code that reloads settings from storage sees these
        // values and not an earlier test's.
        AppState.saveSettings(RuntimeEnvironment.getApplication());
    }

    protected static void restartServer() throws Exception {
        // Keeps the port, so the base address already fixed in RetrofitInterface still reaches the
        // new server. That server reloads DATA and knows none of the old sessions.
        int port = server.port();
        server.stop();
        server = StandInServiceLayer.start(DATA, port);
    }

    /** Runs the main looper until the condition holds (background work runs on real threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // 20 s deadline. Each round idles the main looper first, so callbacks posted by worker
        // threads run before the check, then sleeps 20 ms, giving at most about 1000 rounds before
        // fail.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption ends the wait as a test error instead of letting it run to the
                // timeout.
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in time");
    }

    /**
     * Runs action and the main looper's due tasks (a dialog button's listener runs there) while the
     * stand-in holds every request (up to 10 s); true when they ended before the stand-in let go,
     * so they made no network call on the main thread.
     */
    protected static boolean returnsWhileServerHeld(Runnable action) throws InterruptedException {
        // held makes sure the helper thread owns the server's monitor before action runs. release
        // lets it go early once the check is done, instead of after the full 10 s.
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        AtomicBoolean letGo = new AtomicBoolean();
        new Thread(() -> {
            synchronized (server) {
                held.countDown();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                // letGo is set only after release or the 10 s timeout, so it turns true only if
                // the caller was still busy when the hold ended.
                letGo.set(true);
            }
        }).start();
        held.await();
        action.run();
        // Idling runs the listener a dialog click posted. If that listener called the server, it
        // would block until the hold ended, and letGo would be true by then.
        shadowOf(Looper.getMainLooper()).idle();
        // Read before countDown, so this thread's own release cannot turn letGo true first.
        boolean returnedFirst = !letGo.get();
        release.countDown();
        return returnedFirst;
    }

    /** Runs the main looper until the wait dialog of the last ProgressTaskRunner job has closed. */
    protected static void waitForProgressTask() {
        // AppHelper.progressDialog must already be assigned by the job, since the condition calls
        // isShowing on it.
        waitFor(() -> !AppHelper.progressDialog.isShowing());
    }

    /** The message of the newest dialog, once one that is showing has a message. */
    protected static String waitForDialogMessage() {
        waitFor(() -> dialogMessage() != null);
        // Reads the message again after the wait; it is the same dialog as long as nothing new
        // opened in between.
        return dialogMessage();
    }

    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A hidden dialog, or one whose message view is missing or empty, counts as none. So
        // dialogs built only from a custom view, like an input form, are ignored.
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null || message.getText().length() == 0 ? null : message.getText().toString();
    }

    protected static void dismissDialogs() {
        // Dismisses the newest dialog while it is showing, so a test starts without a leftover
        // message that waitForDialogMessage would return at once.
        Dialog dialog;
        while ((dialog = ShadowDialog.getLatestDialog()) != null && dialog.isShowing()) dialog.dismiss();
    }

    protected static <T extends Activity> T nextStarted(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when nothing was started or a different activity was started. Otherwise it
        // builds the requested activity from the same intent, so the caller's extras arrive, and
        // runs it through setup.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) return null;
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }
}
