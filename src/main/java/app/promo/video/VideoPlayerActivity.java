/*
 * Full-screen activity that shows playback from the shared player held by h_2 on a SurfaceView
 * sized to fit 90% of the display. onCreate reads the intent extras, and onResume rebuilds the
 * layout, centres the surface and wires its callback and listeners. onPause pauses playback.
 * Leaving through the back key or the close button either tears the player down (streamed video)
 * or rewinds it (local video), and only local-video closes are reported to the engine.
 */
package app.promo.video;

import sdk.core.common.util.ResponseDecoder;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.h_2;

import app.core.util.thread.MainThreadPoster;

public class VideoPlayerActivity extends Activity 
{
	/**
	 * Set only for non-local video; VideoClickListener passes it on when the video is tapped.
	 */
	public String appName = "";
	/**
	 * Width and height come from intent extras and default to 0; together they give the aspect
	 * ratio used here and in CloseButtonLayoutListener.
	 */
	public int    videoWidth = 0;
	public int    videoHeight = 0;
	/**
	 * Chooses between releasing the player and rewinding it when the activity is closed.
	 */
	public boolean localVideo = false;
	/**
	 * Assigned in onResume and read by both close-button listeners.
	 */
	public View closeButton;
	
	/**
	 * Posts with zero delay and dispatches on MJSDK.callType: 2 calls the Cocos native method, 3
	 * calls the Unity listener if one is set, and anything else only logs.
	 */
	public static void notifyLocalVideoClosed()
	{
		MainThreadPoster.instance.postDelayed(new Runnable() {
			public void run() 
			{
				long startTime = System.currentTimeMillis();
				switch(MJSDK.callType)
				{
					case 2:
						CallBackInterfaceForCocos.nativeLocalVideoClose();
						break;
					case 3:
						if(MJSDK.callbackUnity != null)
						{
							MJSDK.callbackUnity.onLocalVideoCloseListener();
						}
						else
						{
							LogUtil.logError("AdPlugIn.callbackinterfaceforunity == null");
						}
						break;
					default:
						LogUtil.logError("NO CALL TYPE");
						break;
				}
				e_2.tgFiTCBPE(startTime, "localVideoCloseCallback");
			}
		}, 0);
	}
	
	/**
	 * Follows the same steps as CloseButtonClickListener.onClick, so a change to one close path
	 * needs the same change in the other.
	 */
	public void onBackPressed() 
	{
		finish();
		
		if(!localVideo)
		{
			h_2.getInstance().gPr().stop();
			h_2.getInstance().gPr().release();
			
			h_2.getInstance().sPrN();
		}
		else
		{
			h_2.getInstance().gPr().pause();
			h_2.getInstance().gPr().seekTo(0);
		}
		

		// The animation is looked up by name at runtime; calling overridePendingTransition right
		// after finish sets the exit transition.
		int anim = ResponseDecoder.getResourceId(getApplicationContext().getPackageName(), "anim", "fade_out");
		super.overridePendingTransition(0, anim);
		
		if(localVideo)
		{
			notifyLocalVideoClosed();
		}
	}
	
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        localVideo = this.getIntent().getBooleanExtra("LocalVideo", false);
        if(!localVideo)
        {
            appName = this.getIntent().getStringExtra("appname");
        }
        videoWidth = this.getIntent().getIntExtra("videowidth", 0);
        videoHeight = this.getIntent().getIntExtra("videoheight", 0);
    }
    
    public void onPause()
    {
        super.onPause();
        // The null check keeps pausing from failing once the player has been released and cleared.
        if ((h_2.getInstance().gPr() != null) && (h_2.getInstance().gPr().isPlaying()))
        {
            h_2.getInstance().gPr().pause();
        }
    }
   
    public void onResume()
    {
        super.onResume();
        
        try
        {
            // This runs on every resume, so the views, surface callback and listeners are created
            // anew each time.
            int containerResid = ResponseDecoder.getResourceId(getApplicationContext().getPackageName(), "layout", "video");
            setContentView(containerResid);
            
            int surfaceResid = ResponseDecoder.getResourceId(getApplicationContext().getPackageName(), "id", "videosurface");
            SurfaceView surface = (SurfaceView)findViewById(surfaceResid);
            SurfaceHolder holder = surface.getHolder();
            holder.addCallback(new VideoSurfaceCallback(this));
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            
            Display dp = getWindowManager().getDefaultDisplay();
            int textureWidth  = dp.getWidth();
            int textureHeight = dp.getHeight();
            int surfaceWidth  = (int)(textureWidth * 0.9);
            int surfaceHeight = (int)(textureHeight * 0.9);
            
            int videoFrameWidth = surfaceWidth;
            int videoFrameHeight = surfaceHeight;
            
            // fit the video into 90% of the screen, keeping its aspect ratio
            if (videoFrameWidth * (float) videoHeight / videoWidth < videoFrameHeight)
            {
            	// Example: a 1080x1920 portrait screen gives 972x1728; a 1280x720 video gives
            	// 972*720/1280 = 546.75 < 1728, so the frame is 972x546, with left margin
            	// (1080-972)/2 = 54 and top margin (1920-546)/2 = 687.
            	videoFrameHeight = (int) (videoFrameWidth * (float) videoHeight / videoWidth);
            }
            else
            {
            	videoFrameWidth = (int) (videoFrameHeight * (float) videoWidth / videoHeight);
            }
            
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(videoFrameWidth, videoFrameHeight);
            
            // 48 is Gravity.TOP, so the margins alone position the surface.
            mLayoutParams.gravity = 48;
            mLayoutParams.leftMargin = ((textureWidth - videoFrameWidth) / 2);
            mLayoutParams.topMargin  = ((textureHeight - videoFrameHeight) / 2);
            surface.setLayoutParams(mLayoutParams);
            
            if(!localVideo)
            {
                // Only streamed videos respond to a tap on the surface.
                surface.setOnClickListener(new VideoClickListener(this));
            }
            
            int closeBtnResid = ResponseDecoder.getResourceId(getApplicationContext().getPackageName(), "id", "closeBtn");
            this.closeButton = findViewById(closeBtnResid);
      
            // These are provisional; CloseButtonLayoutListener sets new size and position from the
            // surface dimensions before the first draw.
            FrameLayout.LayoutParams buttonFrame = new FrameLayout.LayoutParams(videoFrameWidth / 8, videoFrameWidth / 8);
            
            this.closeButton.getViewTreeObserver().addOnPreDrawListener(new CloseButtonLayoutListener(this));
      
            this.closeButton.setLayoutParams(buttonFrame);
            this.closeButton.setOnClickListener(new CloseButtonClickListener(this));
           
            int validateBtnResid = ResponseDecoder.getResourceId(getApplicationContext().getPackageName(), "id", "validateBtn");
            // A missing view or resource throws here, and the catch below leaves the remaining
            // setup undone.
            findViewById(validateBtnResid).setVisibility(View.GONE);


        	int videoFrameResid = ResponseDecoder.getResourceId(getApplicationContext().getPackageName(), "id", "videoFrame");
            View videoFrameView = findViewById(videoFrameResid);
            // The popup animation is applied only if both the videoFrame view and the animation
            // resource exist.
            if(videoFrameView != null)
            {
            	int animResid = ResponseDecoder.getResourceId(getApplicationContext().getPackageName(), "anim", "popup");
            	if(animResid != 0)
            	{
            		videoFrameView.setAnimation(AnimationUtils.loadAnimation(this, animResid));
            	}
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
