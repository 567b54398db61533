/*
 * Exercises f_2 jobs over the local Firebase library. setUp swaps in a new f_2, clears the
 * Facebook token, turns on the MJSDK Firebase flags and writes save.json with {"coins":3};
 * tearDown clears the token and h_2.googleUserId. The storage tests compare the local version kept
 * by AppLifecycle under "firebase_storage" with the stored copy's version. The other tests cover
 * remote config, scores, the realtime-database infobox for Unity and JS callers, Firestore user
 * data and a day-cached text served by a GameServer.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calratec.sdk.base.CallBackInterfaceForJS;
import com.calratec.sdk.base.Config;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.test.GameHost;
import com.facebook.AccessToken;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import local.server.GameServer;
import sdk.internal.core.util.AppLifecycle;

/** The Firebase jobs (f_2) as the game calls them, over the local Firebase replacement. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseJobsTest {
    private GameHost host;
    private f_2 fire;
    private Application app;
    private File save;

    @Before
    public void setUp() throws Exception {
        f_2.instance = new f_2(); // a new process: nobody signed in yet
        AccessToken.setCurrentAccessToken(null);
        // These are set before every test because needDownloadAnswersFromTheVersions turns
        // isUseFiS off and tearDown does not turn it back on.
        MJSDK.isUseFiS = MJSDK.isUseFiC = MJSDK.isUseFiDB = MJSDK.isUseFiDBI = MJSDK.isUseFiFL = true;
        host = new GameHost().init();
        fire = f_2.getInstance();
        app = RuntimeEnvironment.getApplication();
        save = new File(app.getFilesDir(), "save.json");
        // Known content lets the download tests compare bytes after a round trip.
        write(save, "{\"coins\":3}");
    }

    @After
    public void tearDown() {
        AccessToken.setCurrentAccessToken(null);
        h_2.googleUserId = "";
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 250 rounds of a 20 ms sleep plus a looper idle, about 5 s. It then asserts,
        // so a timeout fails as a plain assertion.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            GameHost.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private long localVersion() {
        // The key is the current storage user key followed by "version", and the value is 0 when
        // nothing has been uploaded under that key.
        return AppLifecycle.getInstance().getLong("firebase_storage", fire.getStorageUserKey() + "version", 0L);
    }

    /** Uploads the save file as the game does and waits for the upload thread and the stored copy. */
    private void upload(long expectedLocal) throws InterruptedException {
        fire.ulFiF("game", save.getPath(), "{\"slot\":\"1\"}");
        // The upload finishes on another thread, so the test waits until the recorded local
        // version reaches the expected number.
        waitFor(() -> localVersion() == expectedLocal);
    }

    private String last(String callback) {
        List<String> calls = host.calls(callback);
        // Returns the newest call of that callback, or null when there is none.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    private boolean stored(String path) {
        return com.google.firebase.storage.u.f().k().a(path).k().u();
    }

    @Test
    public void remoteConfigValuesReachTheGameAfterTheFetch() throws Exception {
        write(new File(app.getFilesDir(), "firebase_remote_config.json"), "{\"level_cap\":40,\"title\":\"Spring\"}");
        assertEquals("", f_2.getFiCS("title")); // nothing fetched yet

        // The values stay empty until this fetch reads the file written above and the looper has
        // run.
        f_2.iFiND();
        GameHost.idle();

        assertEquals(1, f_2.getFFiT());
        assertEquals(40L, f_2.getFiCL("level_cap"));
        assertEquals("Spring", f_2.getFiCS("title"));
        // With the list "a,b,c,d" and index 2, gFiTV1 gives the third item and gFiTV2 the fourth.
        f_2.setFiTCg("a,b,c,d");
        assertEquals("c", fire.gFiTV1(2));
        assertEquals("d", fire.gFiTV2(2));
    }

    @Test
    public void gameFileUploadsThenDownloadsOnlyWhenTheStoredCopyIsNewer() throws Exception {
        upload(1);
        // The template's keys are filled from the stored copy: version 1 and slot 1 from the
        // upload, and level "0" because the upload gave none.
        fire.gtFiMD("game", save.getPath(), "{\"version\":\"\",\"slot\":\"\",\"level\":\"\"}");
        GameHost.idle();
        assertEquals("onFirebaseGetMetaDataSuccessListener[{\"version\":\"1\",\"slot\":\"1\",\"level\":\"0\"}]",
                last("onFirebaseGetMetaDataSuccessListener"));

        File target = new File(app.getFilesDir(), "loaded.json");
        // Local 1 equals stored 1, so the download is refused with code 1.
        fire.dlFiF("game", save.getPath(), target.getPath());
        GameHost.idle();
        assertEquals("onFirebaseDownloadFileFailedListener[1]", last("onFirebaseDownloadFileFailedListener"));

        // Resetting the local version to 0 makes the stored 1 newer, so the next download goes
        // through.
        fire.sFiSLV(0); // another device's older copy
        fire.dlFiF("game", save.getPath(), target.getPath());
        GameHost.idle();
        assertEquals(1, host.calls("onFirebaseDownloadFileSuccessListener").size());
        assertEquals("{\"coins\":3}", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // After sFiRpDC, the local version takes the downloaded copy's version, 1.
        fire.sFiRpDC(); // the game keeps the downloaded copy: its version becomes the local one
        assertEquals(1, localVersion());
    }

    @Test
    public void needDownloadAnswersFromTheVersions() throws Exception {
        fire.iNDlFiF("game", save.getPath());
        GameHost.idle();
        upload(1);
        fire.iNDlFiF("game", save.getPath());
        GameHost.idle();
        fire.sFiSLV(0);
        fire.iNDlFiF("game", save.getPath());
        GameHost.idle();
        MJSDK.setIsUseFiS(false);
        fire.iNDlFiF("game", save.getPath());
        GameHost.idle();
        // Trace of the four answers: with nothing stored, 3; after uploading as version 1, local 1
        // equals stored 1, giving 0; after resetting local to 0, stored 1 is newer, giving 1; with
        // storage switched off, 2.
        assertEquals(Arrays.asList("onFirebaseIsNeedDownloadFileListener[3]", "onFirebaseIsNeedDownloadFileListener[0]",
                "onFirebaseIsNeedDownloadFileListener[1]", "onFirebaseIsNeedDownloadFileListener[2]"),
                host.calls("onFirebaseIsNeedDownloadFileListener"));
    }

    @Test
    public void uploadKeepsANewerStoredCopyUnlessForced() throws Exception {
        upload(1);
        upload(2); // local 1, stored 1: uploads as 2
        fire.sFiSLV(0);
        write(save, "{\"coins\":9}");
        // Local 0 against stored 2 means the stored copy is newer, so nothing is uploaded and the
        // local version stays 0.
        fire.ulFiF("game", save.getPath(), "{}");
        GameHost.idle();
        assertEquals(0, localVersion()); // stored 2 is newer than local 0: not uploaded

        fire.fUlFiF("game", save.getPath(), "{}");
        // The larger of local 0 and stored 2 is 2, so the forced upload is stored as 3.
        waitFor(() -> localVersion() == 3); // forced: one above the larger of the two
        File target = new File(app.getFilesDir(), "loaded.json");
        fire.fDlFiF("game", save.getPath(), target.getPath());
        GameHost.idle();
        // The forced download returns the content written before the forced upload, even though
        // local and stored are both 3.
        assertEquals("{\"coins\":9}", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void storedCopyWithoutVersionCountsAsVersionZero() throws Exception {
        // e.g. put there by another client: no "version" in its metadata
        com.google.firebase.storage.u.f().k().a("game/files/" + f_2.gDID() + "/save.json").q(android.net.Uri.fromFile(save));
        GameHost.idle();
        fire.iNDlFiF("game", save.getPath());
        fire.dlFiF("game", save.getPath(), new File(app.getFilesDir(), "loaded.json").getPath());
        GameHost.idle();
        // The answer is 0 and the download fails with code 1, the same as when the versions are
        // equal at 0.
        assertEquals("onFirebaseIsNeedDownloadFileListener[0]", last("onFirebaseIsNeedDownloadFileListener"));
        assertEquals("onFirebaseDownloadFileFailedListener[1]", last("onFirebaseDownloadFileFailedListener"));
        upload(1); // local 0 is not older: the game's copy goes up as 1
    }

    @Test
    public void storageKeyFollowsTheSignInType() throws Exception {
        upload(1); // logged out (2): the device id
        // The stored path is game/files/<key>/save.json, and the key here is the device id from
        // gDID.
        assertTrue(stored("game/files/" + f_2.gDID() + "/save.json"));

        AccessToken.setCurrentAccessToken(new AccessToken("token", "fb7", "Ann"));
        assertEquals(1, h_2.getInstance().iFAlL()); // Facebook (1): its user id
        upload(1);
        assertTrue(stored("game/files/fb7/save.json"));

        h_2.googleUserId = "42";
        fire.setSnTe(3); // Google: "gg_" + its user id
        upload(1);
        assertTrue(stored("game/files/gg_42/save.json"));

        fire.setSnTe(4); // any other type: no key, no storage
        fire.iNDlFiF("game", save.getPath());
        fire.dlFiF("game", save.getPath(), save.getPath());
        GameHost.idle();
        assertEquals("onFirebaseIsNeedDownloadFileListener[2]", last("onFirebaseIsNeedDownloadFileListener"));
        // With no key, needDownload answers 2 and the download fails with code 0, unlike code 1
        // for a copy that is not newer.
        assertEquals("onFirebaseDownloadFileFailedListener[0]", last("onFirebaseDownloadFileFailedListener"));
    }

    @Test
    public void signInTriesTheFacebookCredentialFirst() {
        AccessToken.setCurrentAccessToken(new AccessToken("token", "fb7", "Ann"));
        fire.iNDlFiF("game", save.getPath());
        GameHost.idle();
        // Answer 3 means the sign-in finished and nothing is stored yet.
        assertEquals("onFirebaseIsNeedDownloadFileListener[3]", last("onFirebaseIsNeedDownloadFileListener"));
        assertTrue(FirebaseAuth.getInstance().d().toString().endsWith("facebook.com}"));
    }

    @Test
    public void signInFallsBackToAnonymousWhenTheCredentialFails() {
        AccessToken.setCurrentAccessToken(new AccessToken("", "fb7", "Ann")); // a token Firebase refuses
        fire.gtFiS("game");
        GameHost.idle();
        assertEquals(1, host.calls("onFirebaseGetScoresFailedListener").size()); // signed in, nothing stored
        assertTrue(fire.signedIn);
        assertTrue(FirebaseAuth.getInstance().d().toString().endsWith("anonymous}"));
    }

    @Test
    public void scoresAreSubmittedAndReadBack() throws Exception {
        fire.smFiS("game", 5);
        GameHost.idle();
        fire.gtFiS("game");
        GameHost.idle();
        // the board as JSON, player id to {name, score}
        assertEquals("onFirebaseGetScoresSuccessListener[{\"" + fire.gtFiRkI() + "\":{\"score\":5,\"name\":\"id"
                + f_2.gDID() + "\"}}]", last("onFirebaseGetScoresSuccessListener"));

        // No entry exists for the id "nobody", so the game gets one failure.
        fire.gtFiSBFBUI("game", "nobody");
        GameHost.idle();
        assertEquals(1, host.calls("onFirebaseGetScoresFailedListener").size());
    }

    @Test
    public void infoboxReportsNewVersionsAndItems() throws Exception {
        Map<String, Object> infobox = new HashMap<>();
        infobox.put("version", 3);
        infobox.put("news", "Hello");
        // The infobox is read from /game/infobox/android, with version 3 and a "news" item.
        FirebaseDatabase.getInstance().getReference("/game/infobox/android").setValue(infobox);

        fire.gtFiIbV("game");
        GameHost.idle();
        fire.gtFiIbV("game");
        fire.gtFiIbU("game", "news");
        fire.gtFiIbU("game", "missing");
        GameHost.idle();
        // The first check reports an update with 1; the second, made after the first has run,
        // reports 0.
        assertEquals(Arrays.asList("onFirebaseInfoboxIsNeedUpdateListener[1]", "onFirebaseInfoboxIsNeedUpdateListener[0]"),
                host.calls("onFirebaseInfoboxIsNeedUpdateListener"));
        assertEquals("onFirebaseInfoboxGetUpdateSuccessListener[Hello]", last("onFirebaseInfoboxGetUpdateSuccessListener"));
        assertEquals(1, host.calls("onFirebaseInfoboxGetUpdateFailedListener").size());

        // a JS game gets the same answers through its registered function names
        List<String> js = new ArrayList<>();
        // With the JS call type, answers go through callbackJS. Each call is recorded as the
        // method name followed by the function name registered in mapCallbackJS and the value,
        // e.g. checkIsNeedUpdate[onNeed, 0].
        MJSDK.callType = Config.CALLTYPE_CALLBYJS;
        MJSDK.callbackJS = (CallBackInterfaceForJS) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CallBackInterfaceForJS.class}, (proxy, method, args) -> {
                    js.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        MJSDK.mapCallbackJS.put("checkIsNeedUpdate", "onNeed");
        MJSDK.mapCallbackJS.put("getUpdateInfoSuc", "onInfo");
        MJSDK.mapCallbackJS.put("getUpdateInfoFail", "onNoInfo");
        fire.gtFiIbV("game");
        fire.gtFiIbU("game", "news");
        fire.gtFiIbU("game", "missing");
        GameHost.idle();
        assertEquals(Arrays.asList("checkIsNeedUpdate[onNeed, 0]", "getUpdateInfoSuc[onInfo, Hello]", "getUpdateInfoFail[onNoInfo]"), js);
    }

    @Test
    public void firestoreUserDataIsWrittenToTheLiveApp() throws Exception {
        h_2.iOSK(); // the advertising id, which names the user's document
        // The advertising id arrives in the background, so the test waits until c.getgAID is no
        // longer empty.
        waitFor(() -> !c.getgAID().isEmpty());
        GameHost.advance(5000); // iFi's delayed start: analytics, the live app and its sign-in
        assertTrue(fire.getFiIS());
        assertTrue(fire.liveSignedIn);

        f_2.sFisUD("userandroid", "ab/c", "{\"coins\":5}");
        GameHost.idle();
        // The document is read back as "userandroid/ab_c": the slash in "ab/c" became an
        // underscore in the document id.
        Map<String, Object> data = FirebaseFirestore.f(fire.liveApp).b("userandroid/ab_c").d().getResult().d();
        // The number is compared as a double because it may come back as any Number type.
        assertEquals(5.0, ((Number) data.get("coins")).doubleValue(), 0);
    }

    @Test
    public void dayCachedTextIsFetchedOnceFromTheUrl() throws Exception {
        GameServer server = GameServer.start(0);
        try {
            server.putText("/text/news", "hello");
            String url = server.url() + "/text/news";
            assertEquals("", fire.gtFiDBD(url)); // signs in first
            GameHost.idle();
            assertEquals("", fire.gtFiDBD(url)); // starts the fetch
            // The fetch runs in the background, so the test polls until the cached text is
            // "hello".
            waitFor(() -> fire.gtFiDBD(url).equals("hello"));
            server.putText("/text/news", "changed");
            // The server now serves "changed", yet the cached copy is still returned.
            assertEquals("hello", fire.gtFiDBD(url)); // today's copy
        } finally {
            server.stop();
        }
    }
}
