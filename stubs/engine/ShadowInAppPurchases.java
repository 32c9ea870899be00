// Stand-in for the game engine, whose C++ implements InAppPurchases' native callbacks: under Robolectric
// this shadow records each callback with its arguments, in order, for the tests and the example to read.
package engine;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import water.pop.bubble.rio.InAppPurchases;

@Implements(InAppPurchases.class)
public class ShadowInAppPurchases {
	
	public static final List<String> callbacks = new ArrayList<String>();
	
	@Implementation
	protected static void callBackPurchaseSuccess(int prod, int status)
	{
		callbacks.add("callBackPurchaseSuccess(" + prod + ", " + status + ")");
	}
	
	@Implementation
	protected static void callBackPurchaseFailed()
	{
		callbacks.add("callBackPurchaseFailed()");
	}
}
