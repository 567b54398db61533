/*
 * Shows a full-screen loading layout while a background task installs the app's secondary dex
 * files. It then records the installed digest through WfApp, signals the waiting starter through
 * the Messenger it was launched with, and ends its process.
 */
package com.calratec.sdk.base;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.calratec.sdk.R;

public class LoadResActivity extends Activity {
    public Messenger messenger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before content is set, because window features
        // cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏

        setContentView(R.layout.layout_load);
        // DexInstallDaemonThread in WfApp puts this Messenger in the intent under the MESSENGER
        // key; its handler releases the thread blocked in WfApp.attachBaseContext.
        messenger = (Messenger) getIntent().getParcelableExtra("MESSENGER");
        LoadDexTask loadDexTask = new LoadDexTask();
        loadDexTask.execute();
    }

    /**
     * Back is ignored so the user cannot leave before the dex install has been reported.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }

    public class LoadDexTask extends AsyncTask {  //异步任务

        @Override
        public Object doInBackground(Object... arg0) {

            try {
                WfApp.logTest("LoadResActivity start MultiDex.install");
                // The install runs off the UI thread; installFinish then saves the current digest,
                // so later launches with the same secondary dex skip the wait.
                MultiDex.install(LoadResActivity.this.getApplication());
                WfApp.logTest("LoadResActivity end MultiDex.install");

                ((WfApp) LoadResActivity.this.getApplication()).installFinish(LoadResActivity.this.getApplication());

                // tells the waiting main process that the dex is installed
                messenger.send(new Message());
            } catch (Exception e) {
                Log.e("loadDex", e.getLocalizedMessage());
            }

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // onPostExecute runs on the UI thread after doInBackground returns, whether or not the
            // install threw, and terminates the whole hosting process.
            LoadResActivity.this.finish();
            System.exit(0);
        }
    }
}
