/*
 * Fetches a Facebook user's profile picture, saves it as a PNG in the app's files directory and
 * reports the saved path or a failure to the host game engine. The activity field must be set
 * before loadFriendsImage is called. Each new call replaces pendingRequest, and the response
 * callback ignores any response whose request is not the current pendingRequest. When a handled
 * response has its d() flag set, the image is fetched again with caching turned off, which can
 * report a second success for the same friend.
 */
package app.promo.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.AccessToken;
import com.facebook.internal.p;
import com.facebook.internal.q;
import com.facebook.internal.r;
import com.facebook.m.t.s.e_2;

import app.core.util.thread.MainThreadPoster;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FacebookFriendsImageLoader 
{
	/**
	 * Must be assigned before loadFriendsImage, which dereferences it at once for resources and
	 * later for the files directory.
	 */
	public Activity activity = null;
	/**
	 * Holds the most recently requested id; the callback reads it to name the saved file.
	 */
	public String friendId = "";
	/**
	 * Only the response to this request is processed; it is reset to null once handled.
	 */
	public q pendingRequest = null;

	public void loadFriendsImage(String friendId, boolean allowCache)
	{
		this.friendId = friendId;
		int size = activity.getResources().getDimensionPixelSize(com.facebook.R.dimen.com_facebook_profilepictureview_preset_size_normal);
		String accessToken = "";
		AccessToken at = AccessToken.f();
		if(at != null) {
			accessToken = at.p();
		}
		// With no token, failure is reported without building a request.
		if(accessToken.isEmpty()) {
			Log.e("FacebookFriendsImageLog", "getFacebookFriendsImage failed: no access token");
			notifyImageFailed();
			return;
		}
		final q.c callback = new q.c() 
		{		
			public void a(r _response)
			{ 
				// only the latest request is handled, older ones are ignored
				if (_response.c() == pendingRequest)
				{
					pendingRequest = null;
					Bitmap data = _response.a();
					Exception ex = _response.b();					
					if (ex != null)
					{
						Log.e("FacebookFriendsImageLog", "GetFacebookFriendsImageResponse has error:" + ex);
						notifyImageFailed();
						return;
					}
					if(data == null)
					{
						Log.e("FacebookFriendsImageLog", "GetFacebookFriendsImageResponse getBitmap return null");
						notifyImageFailed();
						return;
					}
					
					// One file per friend, for example "<filesDir>/fb_123.png", replaced on every
					// successful load.
					String filePath = new String(activity.getFilesDir().toString() + "/fb_" + FacebookFriendsImageLoader.this.friendId + ".png");
					
					File file = new File(filePath); 
					if(file.exists())
					{
						file.delete();
					}
					
					try
					{
						FileOutputStream fileout = new FileOutputStream(file);
						// PNG is lossless, so the quality value 90 has no effect on the output.
						data.compress(Bitmap.CompressFormat.PNG, 90, fileout);
						fileout.flush();
						fileout.close();
						
						notifyImageLoaded(filePath);
						
						if(_response.d())
						{
							// Goes through the whole method again, so a second success callback
							// may follow for the same friend.
							loadFriendsImage(FacebookFriendsImageLoader.this.friendId, false);
						}
						 
					}
					catch (FileNotFoundException e) 
					{
						e.printStackTrace();
						notifyImageFailed();
					}
					catch (IOException e) 
					{
						e.printStackTrace();
						notifyImageFailed();
					}
				}
			}			
		}; 
		q.b requestBuilder = new q.b(activity,
				q.e(friendId, size, size, accessToken));
		requestBuilder.g(allowCache);
		requestBuilder.i(activity);
		requestBuilder.h(callback);
		q request = requestBuilder.f();
		// Any earlier pending request is passed to p.c before being replaced; its response would
		// be dropped by the identity check anyway.
		if (pendingRequest != null) {
			p.c(pendingRequest);
		}
		pendingRequest = request;
		p.e(pendingRequest);
	}
	/**
	 * Posts with zero delay, so the engine callback runs later through MainThreadPoster rather
	 * than inside the network callback. MJSDK.callType selects Cocos (2) or Unity (3); any other
	 * value only logs an error.
	 */
	public static void notifyImageLoaded(final String path)
	{
		MainThreadPoster.instance.postDelayed(new Runnable() {
			public void run() 
			{
				long startTime = System.currentTimeMillis();
				switch(MJSDK.callType)
				{
					case 2:
						CallBackInterfaceForCocos.nativeFacebookGetFriendsImageSuccess(path);
						break;
					case 3:
						if(MJSDK.callbackUnity != null)
						{
							MJSDK.callbackUnity.onFacebookGetFriendsImageSuccessListener(path);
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
				e_2.tgFiTCBPE(startTime, "facebookGetFriendsImageSuccessCallback");
			}
		}, 0);
	}
	
	/**
	 * Uses the same dispatch as notifyImageLoaded, sending the failure callbacks of each engine.
	 */
	public static void notifyImageFailed()
	{
		MainThreadPoster.instance.postDelayed(new Runnable() {
			public void run() 
			{
				long startTime = System.currentTimeMillis();
				switch(MJSDK.callType)
				{
					case 2:
						CallBackInterfaceForCocos.nativeFacebookGetFriendsImageFailed();
						break;
					case 3:
						if(MJSDK.callbackUnity != null)
						{
							MJSDK.callbackUnity.onFacebookGetFriendsImageFailedListener();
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
				e_2.tgFiTCBPE(startTime, "facebookGetFriendsImageFaildCallback");
			}
		}, 0);
	}
}
