/*
 * Closes the video player when its close button is tapped. It finishes the activity, then either
 * tears down the shared player or rewinds it, applies a fade-out exit, and reports the close to
 * the host engine only for local video.
 */
package app.promo.video;

import sdk.core.common.util.ResponseDecoder;

import android.view.View;

import com.facebook.m.t.s.h_2;

public class CloseButtonClickListener implements View.OnClickListener
{
    public final VideoPlayerActivity activity;

    public CloseButtonClickListener(VideoPlayerActivity activity)
    {
        this.activity = activity;
    }
    public void onClick(View v)
    {
        activity.finish();
        
        if(!activity.localVideo)
        {
            h_2.getInstance().gPr().stop();
            h_2.getInstance().gPr().release();
            
            h_2.getInstance().sPrN();
        }
        else
        {
            // Local video pauses and rewinds to the start instead of stopping and releasing, and
            // sPrN is not called in this branch.
            h_2.getInstance().gPr().pause();
            h_2.getInstance().gPr().seekTo(0);
        }
        

        int anim = ResponseDecoder.getResourceId(activity.getApplicationContext().getPackageName(), "anim", "fade_out");
        activity.overridePendingTransition(0, anim);
        
        if(activity.localVideo)
        {
            VideoPlayerActivity.notifyLocalVideoClosed();
        }
    }
}
