/*
 * Receives CrashInfo reports through CallbackThread.ExceptionListener. If the figure from
 * manager.getMemoryMb is below 200 and c.getLC() is not in the listed string, the process exits at
 * once. Otherwise the stack trace is rendered to a string and passed to e_2.tgFiTANRDE. It is then
 * written to a .txt file in the app's files directory and handed to MJSDK.ulFiEF under the label
 * "ANR".
 */
package ad.manager.tasks;

import sdk.core.support.anr.CallbackThread;
import sdk.core.support.anr.CrashInfo;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.c;
import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.h_2;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class CrashReportHandler implements CallbackThread.ExceptionListener {
    public final h_2 manager;

    public CrashReportHandler(h_2 sdkBridge) {
        this.manager = sdkBridge;
    }

    @Override
    public void onCrash(CrashInfo crash) {
        try {
            // Low memory outside the listed countries exits; otherwise the trace is saved to a file and uploaded
            if (manager.getMemoryMb(MJSDK.currentActivity) < 200 && !"US,JP,CA,GB,AU,NZ,DE,HK,TW,SG,KR".contains(c.getLC())) {
                LogUtil.logDebug("onLowMemory");
                System.exit(0);
                return;
            }
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            crash.printStackTrace(printWriter);
            printWriter.flush();
            final String exceptionStr = stringWriter.toString();
            printWriter.close();
            e_2.tgFiTANRDE(exceptionStr);
            // The name is MJSDK.gtTGDID(), an underscore and the current epoch milliseconds, as in
            // <value>_<millis>.txt, so successive reports get distinct files.
            String filePath = MJSDK.currentActivity.getFilesDir().toString() + "/" + MJSDK.gtTGDID() + "_" + (new Date()).getTime() + ".txt";
            BufferedWriter writer = new BufferedWriter(new FileWriter(filePath));
            writer.write(exceptionStr);
            writer.flush();
            writer.close();
            MJSDK.ulFiEF("ANR", filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
