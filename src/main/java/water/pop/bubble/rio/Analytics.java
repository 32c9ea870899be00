/*
 * Sends two kinds of sale events, a whole transaction and each item in it, to the log as info
 * lines under one tag.
 */
package water.pop.bubble.rio;

import android.util.Log;

// No analytics service is here: each hit is written to Android's log.
public class Analytics {
	
	/**
	 * Tests read the hits back by this tag.
	 */
	private static final String TAG = "Analytics";
	
	public static void ecommerceTrans(String transactionId, double revenue, String currency)
	{
		Log.i(TAG, "transaction " + transactionId + " revenue " + revenue + " " + currency);
	}
	
	public static void ecommerceItem(String transactionId, String name, String category, double price, long quantity, String currency)
	{
		Log.i(TAG, "item " + transactionId + " name " + name + " category " + category + " price " + price + " " + currency + " quantity " + quantity);
	}
}
