// Stand-in for the ad SDK's agent: no ad network is reached. Init makes a video available, and a show
// plays nothing but tells the listener all that a watched video would.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.model.Placement;

public class Supersonic {
	
	private RewardedVideoListener mListener;
	private boolean mAvailable;
	
	public void setRewardedVideoListener(RewardedVideoListener listener)
	{
		mListener = listener;
	}
	
	public void initRewardedVideo(Activity activity, String appKey, String userId)
	{
		// Arguments are ignored and init succeeds at once, where the SDK initialises
		// asynchronously.
		mListener.onRewardedVideoInitSuccess();
		mAvailable = true;
		mListener.onVideoAvailabilityChanged(true);
	}
	
	public boolean isRewardedVideoAvailable()
	{
		return mAvailable;
	}
	
	public void showRewardedVideo(String placementName)
	{
		// Rewards every show, even when no video is available.
		mListener.onRewardedVideoAdOpened();
		mListener.onVideoStart();
		mListener.onVideoEnd();
		mListener.onRewardedVideoAdRewarded(new Placement(placementName));
		mListener.onRewardedVideoAdClosed();
	}
}
