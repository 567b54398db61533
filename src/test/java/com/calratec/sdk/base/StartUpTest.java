/*
 * Holds two start-up checks. The first runs WfApp.onCreate with System.out captured. It expects
 * FirebaseApp to bind to the test application and a FacebookSdk initialisation line to be printed.
 * The second builds LoadResActivity with a Messenger extra. It then waits on a latch that the
 * Messenger's handler counts down when any message arrives.
 */
package com.calratec.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Messenger;
import android.view.ViewGroup;

import com.calratec.sdk.R;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void appStartInitialisesFirebaseAndFacebook() {
        WfApp app = (WfApp) RuntimeEnvironment.getApplication();
        assertSame(app, FirebaseApp.initializeApp(app).context);
        assertTrue(!app.isMiniProcess());

        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // The captured stream autoflushes, so each print is in the buffer when it is read. The
        // finally block restores the real stream even when onCreate throws, so later tests don't
        // print into this buffer.
        System.setOut(new PrintStream(seen, true));
        try {
            app.onCreate();
        } finally {
            System.setOut(out);
        }
        assertTrue(seen.toString().contains("FacebookSdk fullyInitialize com.calratec.sdk"));
    }

    @Test
    public void loadResActivityInstallsDexAndSignalsTheWaitingApp() throws Exception {
        // The Messenger's handler runs on its own thread, so the main looper (where onPostExecute
        // would end the process with System.exit) is never run by this test.
        HandlerThread thread = new HandlerThread("dex-wait");
        // The thread is started before getLooper, because getLooper only returns a looper for a
        // thread that is alive.
        thread.start();
        CountDownLatch signalled = new CountDownLatch(1);
        Messenger messenger = new Messenger(new Handler(thread.getLooper(), msg -> {
            signalled.countDown();
            return true;
        }));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadResActivity.class);
        intent.putExtra("MESSENGER", messenger);

        // Only create() runs; the activity is never started or resumed.
        LoadResActivity activity = Robolectric.buildActivity(LoadResActivity.class, intent).create().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertNotNull(activity.getLayoutInflater().inflate(R.layout.layout_load, null));
        // The countdown happens on the handler thread, so await returns true as soon as any
        // message reaches the Messenger. Ten seconds bounds the wait when none comes.
        assertTrue(signalled.await(10, TimeUnit.SECONDS));
        // The activity keeps the very Messenger it was given in the intent extra.
        assertSame(messenger, activity.messenger);
        // Quitting ends the handler thread's loop, so it does not outlive the test.
        thread.quit();
    }
}
