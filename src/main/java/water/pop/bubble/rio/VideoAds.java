/*
 * Wraps the Supersonic rewarded-video SDK for native game code. The constructor stores the SDK
 * agent on CarnivalActivity, registers this object as its listener, and starts initialization on
 * the UI thread; after that, canShow and Show use the agent. Of the SDK callbacks, only a granted
 * reward reaches native code, as callBackVideoFinished with the placement name and isSkiped false.
 */
package water.pop.bubble.rio;

import android.provider.Settings;

import com.ilyon.crosspromotion.CrossPromotion;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class VideoAds implements RewardedVideoListener
{
	public VideoAds()
	{
		CarnivalActivity._activity.mMediationAgent = SupersonicFactory.getInstance();
        //set the video listener - this is where you get callbacks from the RewardedVideo
		CarnivalActivity._activity.mMediationAgent.setRewardedVideoListener(this); 
       //initialize with this activity and the provided app and user ids. 
		CarnivalActivity._activity.runOnUiThread(new Runnable() { 
            @Override 
            public void run()
            {
		// The device ANDROID_ID serves as the user id given to the SDK.
		String userId = Settings.Secure.getString(CarnivalActivity._activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
       	String appKey = "YOUR_APP_KEY";
		CarnivalActivity._activity.mMediationAgent.initRewardedVideo(CarnivalActivity._activity, appKey, userId);
        }
        });
	}
	
	/**
	 * Both canShow and Show need the constructor to have run first, because mMediationAgent is set
	 * only there.
	 */
	static public boolean canShow()
	{
		return CarnivalActivity._activity.mMediationAgent.isRewardedVideoAvailable();
	}
	
	static public void Show(String zone)
	{
		CrossPromotion.nativeOpened();
		CarnivalActivity._activity.mMediationAgent.showRewardedVideo(zone);
	}
	
	static public void Hide()
	{
	}
	
	/**
	 * Posts the native callback to the UI thread; onRewardedVideoAdRewarded calls the native
	 * method directly instead.
	 */
	public void CallBackVideoFinished(final String zone, final boolean isSkiped)
	{
	    CarnivalActivity._activity.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	callBackVideoFinished(zone,isSkiped);
	        }	
	    });
	}
	
	native static public void callBackVideoFinished(String zone, boolean isSkiped);

	@Override
	public void onRewardedVideoInitSuccess() {
		
	}

	@Override
	public void onRewardedVideoInitFail(SupersonicError error) {
		
	}

	@Override
	public void onRewardedVideoAdOpened() {
		
	}

	@Override
	public void onRewardedVideoAdClosed() {
		
	}

	@Override
	public void onRewardedVideoAdRewarded(Placement placement) {
		// Closing a video or failing to show one sends nothing, so native code only hears about
		// videos that earned a reward.
		callBackVideoFinished(placement.getPlacementName(), false);
		
	}

	@Override
	public void onRewardedVideoShowFail(SupersonicError error) {
		
	}
	
	@Override 
    public void onVideoStart() { 
            // you can pause your game here and mute audio 
    } 
     
    @Override 
    public void onVideoEnd() { 
            // you can resume your game here and un-mute audio 
    }

	@Override
	public void onVideoAvailabilityChanged(boolean available) {
		
	}

	

}
