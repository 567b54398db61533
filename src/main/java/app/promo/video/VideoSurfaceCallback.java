/*
 * Starts playback each time the video surface is created, including after onResume rebuilds the
 * layout, by attaching the shared player from h_2 to the new holder and calling start.
 */
package app.promo.video;

import android.view.SurfaceHolder;

import com.facebook.m.t.s.h_2;

public class VideoSurfaceCallback implements SurfaceHolder.Callback
{
    public VideoSurfaceCallback(VideoPlayerActivity activity)
    {
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        h_2.getInstance().gPr().setDisplay(holder);
        h_2.getInstance().gPr().start();
    }
    
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        
    }
    
    public void surfaceDestroyed(SurfaceHolder holder)
    {
    }
}
