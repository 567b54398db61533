/*
 * Places the close button at the top-right corner of the fitted video frame once, just before the
 * button is first drawn. It repeats the fit-into-90%-of-screen calculation from
 * VideoPlayerActivity.onResume, using the activity's videoWidth, videoHeight and closeButton
 * fields.
 */
package app.promo.video;

import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class CloseButtonLayoutListener implements ViewTreeObserver.OnPreDrawListener
{
    public final VideoPlayerActivity activity;

    public CloseButtonLayoutListener(VideoPlayerActivity activity)
    {
        this.activity = activity;
    }
    
  public boolean onPreDraw()
  {      
        // Removed first so the repositioning runs only on the first pre-draw pass; returning true
        // lets that draw go ahead.
        activity.closeButton.getViewTreeObserver().removeOnPreDrawListener(this);
        Display dp = activity.getWindowManager().getDefaultDisplay();
      
        int textureWidth  = dp.getWidth();
        int textureHeight = dp.getHeight();
        int surfaceWidth  = (int)(textureWidth * 0.9);
        int surfaceHeight = (int)(textureHeight * 0.9);
        
        FrameLayout.LayoutParams buttonFrame = new FrameLayout.LayoutParams(surfaceWidth / 8, surfaceWidth / 8);
        
        int videoFrameWidth = surfaceWidth;
        int videoFrameHeight = surfaceHeight;
        
        // Example: a 1000x600 screen gives 900x540; a 1280x720 video gives 900*720/1280 = 506.25 <
        // 540, so the frame becomes 900x506.
        if (videoFrameWidth * (float) activity.videoHeight / activity.videoWidth < videoFrameHeight)
        {
          videoFrameHeight = (int) (videoFrameWidth * (float) activity.videoHeight / activity.videoWidth);
        }
        else
        {
          videoFrameWidth = (int) (videoFrameHeight * (float) activity.videoWidth / activity.videoHeight);
        }      
      
        // place the button at the top right corner of the video frame
        buttonFrame.gravity = 48;
        // The frame's left edge plus its width, minus the button width, makes the button's right
        // edge meet the frame's right edge; getWidth() is already measured by pre-draw time.
        buttonFrame.leftMargin = ((textureWidth - videoFrameWidth) / 2 + videoFrameWidth - activity.closeButton.getWidth());
        buttonFrame.topMargin = ((textureHeight - videoFrameHeight) / 2);
        activity.closeButton.setLayoutParams(buttonFrame);
        return true;
  }
}
