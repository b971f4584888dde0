/*
 * Runs one piece of work off the UI thread behind a blocking wait dialog, then hands follow-up
 * work back to the main thread. execute stores the context, the work and the callbacks in static
 * fields and starts a ProgressTask whose steps read those fields. A second call before the first
 * task ends therefore replaces what the first task will use. Exceptions thrown by the work are
 * caught and only set the failed flag.
 */
package app.ui.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import common.util.AppHelper;

import java.util.concurrent.Executor;

public class ProgressTaskRunner {
    public static ProgressTask task;
    public static Context context;
    public static Runnable backgroundWork;
    public static Runnable onComplete;
    public static Runnable onError;
    /**
     * Reset by execute and set when the work throws; read in onPostExecute.
     */
    public static boolean failed;

    public static class ProgressTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            // Kept in AppHelper.progressDialog so onPostExecute can dismiss the same dialog.
            AppHelper.progressDialog = new ProgressDialog(context);
            AppHelper.progressDialog.setMessage("Wait...");
            AppHelper.progressDialog.setIndeterminate(true);
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            AppHelper.progressDialog.setCancelable(false);
            AppHelper.progressDialog.show();
        }
        @Override
        public String doInBackground(String... params) {
            // The published text reaches onProgressUpdate, which ignores it.
            this.publishProgress("Sleeping...");

                try {
                    backgroundWork.run();
                }
                catch (Exception e)
                {
                        failed=true;
                }

            // The returned value is never read; success or failure travels through failed.
            return "ok";
        }
        @Override
        public void onProgressUpdate(String... progress) {
        }
        @Override
        public void onPostExecute(String unused) {
            AppHelper.progressDialog.dismiss();
            // Android P and later post through the context's main executor, and older versions use
            // a Handler on the main looper. Both queue the callbacks after the dialog closes,
            // onComplete first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Executor executor = context.getMainExecutor();
                executor.execute(onComplete);
                if (failed && onError != null) {
                    executor.execute(onError);
                }
            }
            else
            {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                if (onComplete!=null)
                    mainHandler.post(onComplete);
                if (failed && onError != null)
                    mainHandler.post(onError);
            }
        }
    }
        // The fourth argument is not used; the error callback is always cleared.
        public static boolean execute(Context curContext, Runnable bkgrndWork , Runnable onCompleteTask, Runnable onCompleteScanner) {
            context = curContext;
            backgroundWork = bkgrndWork;
            onComplete = onCompleteTask;
            onError = null;
            failed = false;
            // Lifts StrictMode limits on the calling thread, so network calls made on that thread
            // are not blocked.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            task = new ProgressTask();
            // execute returns true at once while the work finishes later, so callers must put
            // follow-up steps in onCompleteTask.
            task.execute();
            return true;
    }
}
