// Stand-in for the ad SDK: what the agent tells the app of its rewarded videos.
package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

public interface RewardedVideoListener {
	void onRewardedVideoInitSuccess();
	void onRewardedVideoInitFail(SupersonicError error);
	void onRewardedVideoAdOpened();
	void onRewardedVideoAdClosed();
	void onRewardedVideoAdRewarded(Placement placement);
	void onRewardedVideoShowFail(SupersonicError error);
	void onVideoStart();
	void onVideoEnd();
	void onVideoAvailabilityChanged(boolean available);
}
