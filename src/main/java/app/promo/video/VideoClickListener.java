/*
 * A tap on the streamed video passes appName to c.MJOpSo, then finishes the activity and stops,
 * releases and clears the shared player.
 */
package app.promo.video;

import android.view.View;

import com.facebook.m.t.s.c;
import com.facebook.m.t.s.h_2;

public class VideoClickListener implements View.OnClickListener
{
    public final VideoPlayerActivity activity;

    public VideoClickListener(VideoPlayerActivity activity)
    {
        this.activity = activity;
    }
    public void onClick(View v)
    {
        c.MJOpSo(activity.appName);
        
        activity.finish();
        h_2.getInstance().gPr().stop();
        h_2.getInstance().gPr().release();
        
        h_2.getInstance().sPrN();
    }
}
