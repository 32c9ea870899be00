// Stand-in for the ad SDK: hands out the app's one ad agent.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {
	
	private static final Supersonic sInstance = new Supersonic();
	
	public static Supersonic getInstance()
	{
		return sInstance;
	}
}
