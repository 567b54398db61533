/*
 * Each test calls start() to init the SDK through GameHost and write an 8x8 PNG named shot.png
 * into the app's files dir, then calls h_2 and c entry points and reads the outcome from
 * Robolectric shadows: started activities and chooser intents, permission requests, dialogs,
 * content resolver inserts, clipboard and vibrator. Package manager entries and the running task
 * list are seeded by helpers before the call that reads them. Activity results and permission
 * answers are fed back through oMJAR and oMJRPR with the request codes the SDK used, so those
 * codes must match what the SDK started.
 */
package com.facebook.m.t.s;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.Intent.ACTION_CHOOSER;
import static android.content.Intent.EXTRA_STREAM;
import static android.content.Intent.EXTRA_TEXT;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;

import com.calratec.sdk.R;
import com.calratec.sdk.test.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import sdk.internal.core.util.Base64Helper;

/** The device and app utility jobs (h_2, c) as the game calls them, after the SDK's init. */
@RunWith(RobolectricTestRunner.class)
public class UtilityJobsTest {
    /**
     * Package name the store links are built from; LINK is the store URL the tests expect after
     * the share text.
     */
    private static final String GAME = "com.example.game";
    private static final String LINK = "https://play.google.com/store/apps/details?id=" + GAME;
    /**
     * Same shape as a permission result: each permission and its grant state sit at the same
     * index.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {PERMISSION_GRANTED};
    private static final int[] DENIED = {PERMISSION_DENIED};
    private final h_2 sdk = h_2.getInstance();
    private GameHost host;
    private Activity act;

    @Test
    public void shareGoesToTheNamedAppToMailAndToTheAlbum() throws Exception {
        File shot = start();
        ResolveInfo facebook = new ResolveInfo();
        // Registers an activity for that package and makes it resolve image/png sends, so the
        // share can target it by package.
        facebook.activityInfo = pm().addActivityIfNotPresent(new ComponentName("com.facebook.katana", "com.facebook.Share"));
        pm().addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), facebook);
        sdk.saAF("Beat me! ", shot.getPath(), GAME, "shot");
        // chosen() asserts that a chooser was started and unwraps the intent inside it.
        Intent share = chosen();
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("Beat me! " + LINK, share.getStringExtra(EXTRA_TEXT));
        // The image is expected through the file provider under external/screenshoot, named from
        // the last argument plus .png.
        assertEquals("content://com.calratec.sdk.fileprovider/external/screenshoot/shot.png", stream(share));

        sdk.mlWA("help@example.com", "Report", "It froze", shot.getPath());
        Intent mail = chosen();
        assertEquals("message/rfc822", mail.getType());
        // For mail the attachment comes through the provider's files path instead.
        assertEquals("content://com.calratec.sdk.fileprovider/files/shot.png", stream(mail));

        sdk.sIgTPhAm(shot.getPath());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(act.getContentResolver()).getInsertStatements();
        // The newest media store insert is expected under the Pictures relative path.
        assertEquals(Environment.DIRECTORY_PICTURES,
                inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    @Test
    public void albumPickAndCropReachTheGame() throws Exception {
        start();
        sdk.sctFAm();
        // Without storage permission the call only requests it, with code 102; once granted, the
        // same call starts the gallery with 103.
        assertEquals(102, shadowOf(act).getLastRequestedPermission().requestCode);
        shadowOf(act.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        sdk.sctFAm();
        assertEquals(103, shadowOf(act).getNextStartedActivityForResult().requestCode);
        // the gallery's answer goes to the crop screen,
        sdk.oMJAR(103, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(104, crop.requestCode);
        // which writes its square where it was told
        png(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        sdk.oMJAR(104, Activity.RESULT_OK, null);
        GameHost.idle();
        // The game is expected to receive this path, and the file must have content.
        File result = new File(act.getExternalCacheDir(), "mycrop_image.png");
        assertEquals("[onSelectAlbumSuccessListener[" + result + "]]", host.calls("onSelectAlbumSuccessListener").toString());
        assertTrue(result.length() > 0);
    }

    @Test
    public void storagePermissionAnswerReplaysTheShareThatFailed() throws Exception {
        File shot = start();
        // Inserts are numbered from 1 and writes to ids 1, 3 and 4 fail: the first share fails at
        // id 1 and starts nothing, the replay after the grant gets id 2 and succeeds, and 3 and 4
        // make the later shares fail as well.
        refuseMediaWrites(1, 3, 4);
        sdk.saA("Join me ", shot.getPath(), GAME, "shot");
        assertNull(next());
        // Granted under 101, the share that failed is replayed.
        sdk.oMJRPR(101, STORAGE, GRANTED);
        Intent share = chosen();
        assertEquals("Join me " + LINK, share.getStringExtra(EXTRA_TEXT));
        assertEquals("content://media/external/images/media/2", stream(share));

        // other request codes replay nothing; denied for good, the text goes alone
        sdk.saAAU("Look ", shot.getPath(), GAME, "shot");
        sdk.oMJRPR(105, STORAGE, GRANTED);
        assertNull(next());
        // Denied with no rationale, the share goes out as text only: no image, and for saAAU no
        // link either.
        sdk.oMJRPR(101, STORAGE, DENIED);
        share = chosen();
        assertEquals("Look ", share.getStringExtra(EXTRA_TEXT));
        assertEquals("null", stream(share));

        // denied with a reason to give: the reminder; OK asks again, Cancel sends the text alone
        sdk.saA("Join me ", shot.getPath(), GAME, "shot");
        // With a rationale to show, the next denial opens the reminder dialog instead of sharing.
        pm().setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        sdk.oMJRPR(101, STORAGE, DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.storage_permissions_remind), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameHost.idle();
        assertEquals(101, shadowOf(act).getLastRequestedPermission().requestCode);
        // After OK the next started activity is the permission request, not a chooser.
        assertFalse(ACTION_CHOOSER.equals(next().getAction()));
        sdk.oMJRPR(101, STORAGE, DENIED);
        // Cancel sends the text with the link but no image.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        GameHost.idle();
        share = chosen();
        assertEquals("Join me " + LINK, share.getStringExtra(EXTRA_TEXT));
        assertEquals("null", stream(share));
    }

    @Test
    public void rateAndReviewOpenTheStorePageAndTheReviewFlow() throws Exception {
        start();
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        // A store app that handles market VIEW intents, so the rate page resolves to that
        // component.
        handles(store, Intent.ACTION_VIEW, "market");
        sdk.sRaAp("Example Game", GAME);
        Intent page = next();
        assertEquals(store, page.getComponent());
        assertEquals("market://details?id=com.example.game", page.getDataString());

        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The review flow shows only through printed text, so output is captured around the call
        // and restored before the assert.
        System.setOut(new PrintStream(out, true));
        sdk.sRaApN();
        GameHost.idle();
        System.setOut(stdout);
        assertTrue(out.toString().contains("Play review flow launched"));
    }

    @Test
    public void deviceInfoDescribesThisDevice() throws Exception {
        start();
        h_2.iOSK();
        // Polls up to 500 times 10 ms, about five seconds, because getAIdC() is only filled in
        // some time after iOSK.
        for (int i = 0; i < 500 && c.getInstance().getAIdC() == null; i++) {
            Thread.sleep(10);
        }
        String info = sdk.gElBd();
        // The info must carry the SDK version and the Base64 of that id, between the line breaks
        // shown.
        assertTrue(info.contains(" sdk=v2.5.0\r\nMJA=" + Base64Helper.encode(c.getInstance().getAIdC().getId()) + "\r\nos Ver="));
        // the running tasks: this game on top, a sister game behind it
        tasks("com.calratec.sdk", "com.example.sister");
        // Expected: 1 for the package on top, 2 for one running behind it, 0 for one not running
        // at all.
        assertEquals(1, c.getInstance().isAAli(act, "com.calratec.sdk"));
        assertEquals(2, c.getInstance().isAAli(act, "com.example.sister"));
        assertEquals(0, c.getInstance().isAAli(act, "com.example.absent"));
    }

    @Test
    public void storeKeepsWhatTheGameSets() throws Exception {
        start();
        String name = sdk.gUILFN();
        c.setSPI(name, "coins", 40);
        // 40 plus 5 gives 45, returned and also stored.
        assertEquals(45, c.addSPI(name, "coins", 5));
        assertEquals(45, c.getSPI(name, "coins"));
        c.sSPVSr(name, "hat,shoes", "red,blue");
        // Keys and values are comma lists matched by position; reading hat,coat,shoes gives red,
        // an empty slot for coat, then blue.
        assertEquals("red,,blue", c.gSPVSr(name, "hat,coat,shoes"));
        assertFalse(c.getInstance().casTaP("tutorial"));
        // False on the first call and true on the second: the first call marks the key.
        assertTrue(c.getInstance().casTaP("tutorial"));
        c.crSP(name);
        assertEquals("{}", c.getSPA(name));
        act.getSharedPreferences("legacy", Context.MODE_PRIVATE).edit().putString("token", "t1").commit();
        // getOgPsg reads a platform preferences file written directly, outside the SDK's store.
        assertEquals("t1", c.getOgPsg("legacy", "token"));

        // one key holds a value of each type, under its type's suffix
        c.setSPI(name, "k", 7);
        c.setSPS(name, "k", "seven");
        c.setSPL(name, "k", 7000000000L);
        c.setSPB(name, "k", true);
        // Each typed setter keeps its own value for the same key, so none overwrites another.
        assertEquals("7 seven 7000000000 true", typed(name, "k"));
        // read as another type: that type's default
        c.setSPS(name, "only", "x");
        assertEquals(0, c.getSPI(name, "only"));
        c.rvSP(name, "k");
        // rvSP clears all four typed values back to 0, empty string, 0 and false, and getSPA then
        // shows only "only".
        assertEquals("0  0 false", typed(name, "k"));
        assertEquals("{\"only\":\"x\"}", c.getSPA(name));
        // unequal counts write nothing
        c.sSPVSr(name, "a,b", "1");
        // Two keys with one value write nothing, so both slots read empty, joined by one comma.
        assertEquals(",", c.gSPVSr(name, "a,b"));
    }

    @Test
    public void linksAndLaunchParametersReachTheGame() throws Exception {
        // Set before start() so init can pick it up, and cleared in finally so other tests see no
        // link.
        com.tenjin.android.e_2.setDeferredDeeplink("https://example.com/offer");
        try {
            start();
            // Only the VIEW intent with the BROWSABLE category is expected to reach the game; the
            // other is dropped.
            sdk.oNIt(new Intent(Intent.ACTION_VIEW, Uri.parse("game://level/3")).addCategory(Intent.CATEGORY_BROWSABLE));
            sdk.oNIt(new Intent(Intent.ACTION_VIEW, Uri.parse("game://not/browsable")));
            GameHost.idle();
            assertEquals("[onNewIntentCallback[game://level/3]]", host.calls("onNewIntentCallback").toString());
            // Tenjin starts 5 s after init and brings the deferred link
            GameHost.advance(6000);
            assertEquals("[onTenjinDeepLinkListener[https://example.com/offer]]", host.calls("onTenjinDeepLinkListener").toString());
            // a sister game that is not running is launched with this game's package
            ComponentName sister = new ComponentName("com.example.sister", "com.example.sister.Main");
            handles(sister, Intent.ACTION_MAIN, null);
            // The task list holds only this game's package.
            tasks("com.calratec.sdk");
            c.saAn("com.example.sister");
            Intent launch = next();
            assertEquals(sister, launch.getComponent());
            // The launch carries a params_l bundle whose pg_n is the launching package.
            assertEquals("com.calratec.sdk", launch.getBundleExtra("params_l").getString("pg_n"));
        } finally {
            com.tenjin.android.e_2.setDeferredDeeplink(null);
        }
    }

    @Test
    public void clipboardAssetCopyFilesAndVibration() throws Exception {
        start();
        sdk.cpTCbd("GIFT-2024");
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        byte[] asset = act.getAssets().open("video.mp4").readAllBytes();
        File dest = new File(act.getFilesDir(), "intro.mp4");
        sdk.cFFATSDC("video.mp4", dest.getPath());
        assertArrayEquals(asset, Files.readAllBytes(dest.toPath()));
        // an older copy is replaced
        Files.write(dest.toPath(), "old".getBytes());
        sdk.cFFATSDC("video.mp4", dest.getPath());
        GameHost.idle();
        assertArrayEquals(asset, Files.readAllBytes(dest.toPath()));
        File copy = new File(dest + ".copy");
        File moved = new File(dest + ".moved");
        // cpFUFC returns true and reF returns 1 on success; the moved file still matching the
        // asset shows the bytes survive copy then rename.
        assertTrue(sdk.cpFUFC(dest, copy));
        assertEquals(1, sdk.reF(copy.getPath(), moved.getPath()));
        assertArrayEquals(asset, Files.readAllBytes(moved.toPath()));

        sdk.MJVba(120);
        // The shadow vibrator records the duration it was given.
        assertEquals(120, shadowOf((Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }


    @Test
    public void timesAreUtcSeconds() {
        TimeZone zone = TimeZone.getDefault();
        // A zone nine hours from UTC makes any local-time formatting show up: 86400 s is still
        // 1970-01-02 only in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            assertEquals("1970-01-02", c.tsTSD(86400));
            // 90061 is 86400 + 3600 + 60 + 1, so one day, one hour, one minute and one second.
            assertEquals("1970-01-02 01:01:01", c.tsTSDT(90061));
            assertEquals(90061, c.sTUCTS("1970-01-02 01:01:01"));
            // Text that does not parse gives 0.
            assertEquals(0, c.sTUCTS("tomorrow"));
            // Only the first 13 characters, date and hour, are compared, so minutes and seconds
            // may differ.
            assertEquals(c.tsTSDT(c.getSCTS()).substring(0, 13), c.tsTSDT(0).substring(0, 13));
            // Allowed to differ from the wall clock by one second.
            assertEquals(System.currentTimeMillis() / 1000, c.getLTS(), 1);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Every test using host or act calls this first, since it sets both fields.
     */
    private File start() throws IOException {
        host = new GameHost().init();
        act = host.activity;
        return png(new File(act.getFilesDir(), "shot.png"));
    }

    private Intent next() {
        return shadowOf(act).getNextStartedActivity();
    }

    private Intent chosen() {
        Intent chooser = next();
        assertEquals(ACTION_CHOOSER, chooser.getAction());
        // Unwraps the target intent from the chooser's EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static String stream(Intent intent) {
        // String.valueOf turns a missing stream into "null", which the tests compare against.
        return String.valueOf((Uri) intent.getParcelableExtra(EXTRA_STREAM));
    }

    private static String typed(String name, String key) {
        // Reads one key as int, string, long and boolean, joined by spaces, e.g. "7 seven
        // 7000000000 true".
        return c.getSPI(name, key) + " " + c.getSPS(name, key) + " " + c.getSPL(name, key) + " " + c.getSPB(name, key);
    }

    private ShadowPackageManager pm() {
        return shadowOf(act.getPackageManager());
    }

    /** An installed app whose activity opens links of the scheme (null: its launcher entry). */
    private void handles(ComponentName activity, String action, String scheme) {
        pm().addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(action);
        // Launcher entries get CATEGORY_LAUNCHER; link handlers get CATEGORY_DEFAULT plus the
        // scheme, which implicit VIEW intents need in order to resolve.
        filter.addCategory(scheme == null ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        pm().addIntentFilterForActivity(activity, filter);
    }

    private void tasks(String... packages) {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        for (String name : packages) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            // Only topActivity is filled in; its package names the task.
            task.topActivity = new ComponentName(name, name + ".Main");
            tasks.add(task);
        }
        shadowOf((ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** The media store numbers new images from 1 and fails to write those given (storage full). */
    private void refuseMediaWrites(int... ids) {
        ShadowContentResolver resolver = shadowOf(act.getContentResolver());
        // The next insert gets id 1, so the ids passed here line up with the order of inserts.
        resolver.setNextDatabaseIdForInserts(1);
        for (int id : ids) {
            // Each listed id gets a stream that throws on write and on flush, as a full disk
            // would.
            resolver.registerOutputStream(Uri.parse("content://media/external/images/media/" + id), new OutputStream() {
                public void write(int b) throws IOException {
                    throw new IOException("No space left on device");
                }

                public void flush() throws IOException {
                    // Routing flush through write makes even a write of no bytes fail when
                    // flushed.
                    write(0);
                }
            });
        }
    }

    private static File png(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 ARGB bitmap compressed to PNG gives a small, real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
