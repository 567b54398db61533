/*
 * Installs secondary dex files at application start; on pre-Lollipop devices, whenever the
 * secondary dex has changed, that install runs in a separate activity while the starting thread
 * waits. The digest of classes2.dex from the APK manifest is compared with the one saved in shared
 * preferences. On a mismatch, attachBaseContext starts DexInstallDaemonThread, which launches
 * LoadResActivity with a Messenger and loops; that activity installs, calls installFinish and
 * sends a message whose handler notifies the shared lock. attachBaseContext then wakes, quits that
 * looper and installs the dex itself, and onCreate initializes Firebase and the Facebook SDK on
 * Lollipop and later.
 */
package com.calratec.sdk.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.multidex.MultiDex;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class WfApp extends Application {
    /**
     * attachBaseContext waits on this monitor and the daemon thread's handler notifies it; the
     * zero-length array serves only as a lock object.
     */
    public static final byte[] lock=new byte[0];

    public static void logTest(String msg){
        // logging disabled
    }

    /**
     * Opens the APK at sourceDir as a jar and returns the manifest digest recorded for
     * classes2.dex, preferring SHA1-Digest and falling back to SHA-256-Digest. The result is null
     * if neither attribute exists, and any exception, including a missing classes2.dex entry,
     * yields an empty string.
     */
    public final String getDex2Sha1Digest(Context context){
        String source = context.getApplicationInfo().sourceDir;
        try{
            JarFile jarFile = new JarFile(source);

            Manifest manifest = jarFile.getManifest();
            Map<String, Attributes> map = manifest.getEntries();

            Attributes attributes = map.get("classes2.dex");
            String digest = attributes.getValue("SHA1-Digest");
            if(digest == null){
                digest = attributes.getValue("SHA-256-Digest");
            }
            logTest("get2thDexSHA1 SHA Digest " + digest);
            return digest;

        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LogUtil.logDebug("App attachBaseContext ");
        // Processes whose name contains :mini skip dex installation entirely.
        if( isMiniProcess() ){
            return;
        }

        // Lollipop and later runtimes load secondary dex files natively, so no install is done
        // here.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            return;
        }

        boolean needWait = false;
        String running = getDex2Sha1Digest(base);
        // A null or empty digest leaves needWait false, so the dex is installed in-process without
        // waiting; otherwise a wait happens only when the digest differs from the saved one, for
        // example on first launch, when nothing is saved and the default empty string never equals
        // a non-empty digest.
        if (running != null && !running.isEmpty()) {
            SharedPreferences sp = base.getSharedPreferences("isFirstLaunch", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            String saveValue = sp.getString("dex2-SHA1-Digest", "");
            logTest("needWait flag is "+running+" saveValue is "+saveValue);
            needWait=!running.contentEquals(saveValue);
        }else{
            logTest("needWait flag is empty");
        }
        if(needWait) {
            logTest("will enter waitForDexopt");
            DexInstallDaemonThread dexInstallDeamonThread=new DexInstallDaemonThread(this, base);

            dexInstallDeamonThread.start();

            logTest("waitForDexopt");
            // blocks until LoadResActivity reports that the secondary dex is installed
            synchronized (lock) {
                try {
                    logTest("waitForDexopt wait");
                    // wait releases the lock and blocks until the handler calls notify; an
                    // interrupt is only printed and falls through to the install below.
                    lock.wait();
                    logTest("waitForDexopt end wait");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            logTest("waitForDexopt all success");
            // Quitting the daemon thread's looper ends its Looper.loop so the thread can exit; the
            // field is null if run has not yet reached Looper.myLooper.
            Looper looper = dexInstallDeamonThread.looper;
            if (looper != null) {
                looper.quit();
            }
            logTest("attachBaseContext will MultiDex.install");
            MultiDex.install(this);
            logTest("attachBaseContext end MultiDex.install");
        }else {
            logTest("no need wait");
            MultiDex.install(this);
        }
    }

    /**
     * Writes the current classes2.dex digest under the same preferences file and key that
     * attachBaseContext reads; MODE_MULTI_PROCESS lets a value written by another process be seen
     * there.
     */
    public void installFinish(Context base){
        SharedPreferences sp = base.getSharedPreferences("isFirstLaunch", Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
        sp.edit().putString("dex2-SHA1-Digest",getDex2Sha1Digest(base)).apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try{
            // Firebase and Facebook setup run only on Lollipop and later; any exception is printed
            // and startup continues.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                FirebaseApp.initializeApp(this);
                FacebookSdk.E(this);
                FacebookSdk.c();
                FacebookSdk.H(true);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        isMiniProcess();
    }

    /**
     * Finds this process's name by matching its pid in the running-process list, then reports
     * whether the name contains :mini; any lookup failure leaves the name null and returns false.
     */
    public final boolean isMiniProcess(){
        String processName = null;
        try {
            ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
            for(ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()){
                if(processInfo.pid == android.os.Process.myPid()) {
                    processName = processInfo.processName;
                    break;
                }
            }
        } catch (Exception e) {
        }

        if(processName != null && processName.contains(":mini")){
            return true;
        }
        return false;
    }

    public static class DexInstallDaemonThread extends Thread {
        public Handler handler;
        public Looper looper;
        public Context context;

        public DexInstallDaemonThread(Context app, Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // The looper must be prepared before the Handler is built; handleMessage then runs on
            // this thread, because the main thread sits blocked in lock.wait and could not process
            // the message.
            Looper.prepare();
            this.looper = Looper.myLooper();
            //创建一个和该子线程绑定的handler（由于这里使用的是无参的构造 函数，事实上是将当前循环中的Looper对象传递进去）
            //该handler对象也是运行在该子线程
            this.handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    logTest("DexInstallDeamonThread received message");
                    synchronized (lock) {
                        logTest("DexInstallDeamonThread will notify");
                        lock.notify();
                        logTest("DexInstallDeamonThread end notify");
                    }
                }
            };
            // Wrapping the handler in a Messenger lets LoadResActivity send its completion message
            // back through the intent extra.
            Messenger messenger = new Messenger(this.handler);
            Intent intent = new Intent(context, LoadResActivity.class);
            intent.addFlags(268435456);
            intent.putExtra("MESSENGER", messenger);
            context.startActivity(intent);

            // loop keeps the thread serving messages until attachBaseContext calls quit on this
            // looper.
            Looper.loop();
        }
    }

}
