// Stand-in for the game engine, whose C++ implements VideoAds' native callback: under Robolectric
// this shadow records it with its arguments, in the engine's one list of callbacks.
package engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import water.pop.bubble.rio.VideoAds;

@Implements(VideoAds.class)
public class ShadowVideoAds {
	
	@Implementation
	protected static void callBackVideoFinished(String zone, boolean isSkiped)
	{
		ShadowInAppPurchases.callbacks.add("callBackVideoFinished(" + zone + ", " + isSkiped + ")");
	}
}
