/*
 * Bridges Google Play in-app billing to native game code. The constructor builds the shared
 * IabHelper and the SKU maps. GetAllPrices fills the localized price tables. Buy and
 * RestorePurchases start billing flows on the UI thread, and their outcomes reach native code
 * through callBackPurchaseSuccess. All state is static, so the constructor must run once before
 * any static method, and GetAllPrices should run before a purchase completes because the purchase
 * listener reads skuPrices.
 */
package water.pop.bubble.rio;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.ilyon.crosspromotion.CrossPromotion;

import in.app.billing.IabHelper;
import in.app.billing.IabResult;
import in.app.billing.Inventory;
import in.app.billing.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchases {
	

	public static IabHelper mHelper;
	
	private static final int RC_REQUEST = 10001; 
	public static boolean has_currency=false;
	public static String current_currency="";
	
	/**
	 * These four fields read resources while the class initializes, so CarnivalActivity._activity
	 * must already be set when InAppPurchases is first touched, or loading the class throws.
	 */
	public static String starter_pack_discount_id =CarnivalActivity._activity.getResources().getString(R.string.starter_pack_discount_id);
	public static Integer starter_pack_coins_amount=CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_coins_amount);
	public static Integer starter_pack_discount_percentage=CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_discount_percentage);
	public static Integer starter_pack_timing=CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_timing);
	
	/**
	 * items maps game item numbers to SKUs and reverseItems is its inverse. Any entry added to one
	 * must be added to the other, because purchase and restore results look the item number up by
	 * SKU.
	 */
	public static HashMap<Integer,String> items;
	/**
	 * Holds localized display prices per item number and stays empty until GetAllPrices succeeds;
	 * skuPrices holds the same prices as numbers per SKU for analytics.
	 */
	public static HashMap<Integer,String> prices;
	public static HashMap<String,Integer> reverseItems;
	public static HashMap<String, Double> skuPrices;
	
	public InAppPurchases()
	{	
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		
	    mHelper = new IabHelper(CarnivalActivity._activity, base64EncodedPublicKey);
	    mHelper.enableDebugLogging(false);
	    
	    // Fills the maps that every other method reads; until this runs, items, reverseItems and
	    // prices are null.
	    FillConstDict();
	    
	    mHelper.startSetup(new
 	       	IabHelper.OnIabSetupFinishedListener() {
	        public void onIabSetupFinished(IabResult result)
	        {
	           if (!result.isSuccess()) {
	           }
	        }
 	    });
	}
	
	public static void RestorePurchases()
	{
		// Billing calls are posted to the UI thread, and the inventory result arrives later in the
		// listener below.
		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mHelper != null)
					 mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener(){
					   public void onQueryInventoryFinished(IabResult result,
			                  Inventory inv) {
				   		// A failed inventory query reports status 1 with item 0.
				   		if (result.isFailure()) {
				   			callBackPurchaseSuccess(0,1);
				   		} 
				   		else {
				   			Boolean checkSuccess=false;
				   			// Every owned SKU among items is consumed and reported with status 4,
				   			// so two owned packs yield two callbacks. The consume runs with no
				   			// listener, so its outcome is never checked.
				   			for (String curr_item:items.values())
				   			{
				   				Boolean isPurchased = inv.getPurchase(curr_item) != null;
				   				if (isPurchased)
				   				{
				   					mHelper.consumeAsync(inv.getPurchase(curr_item), null);
				   					callBackPurchaseSuccess(reverseItems.get(curr_item), 4);
				   					checkSuccess=true;
				   				}
				   			}
				   			// Status 2 with item 0 signals that no owned item was found.
				   			if (!checkSuccess)
				   				callBackPurchaseSuccess(0,2);
				   		}
			             
			        }
				   });
				}
			});
	}
	
	
	
	/**
	 * Compares the payload returned by Play with the same fixed string that Buy sends; a mismatch
	 * is reported as status 2.
	 */
	static boolean verifyDeveloperPayload(Purchase p) {
	    String payload = "YOUR_DEVELOPER_PAYLOAD"; 
	    return p.getDeveloperPayload().equals(payload);
	}
	
	public native static void callBackPurchaseSuccess(int prod,int status);//status == 1 is fail    status == 2 is not verify payload    status == 3 Buy    status == 4 Restore
	
	public native static void callBackPurchaseFailed();
	
	/**
	 * Starts the Play purchase flow for a game item number, and the result arrives later in
	 * mPurchaseFinishedListener. An item number missing from items passes a null SKU.
	 */
	public static void Buy(final int item)
	{	
		CarnivalActivity._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	String payload = "YOUR_DEVELOPER_PAYLOAD"; 
        		if (mHelper != null)
        		{
         		   // An IllegalStateException from the helper is swallowed, and then no callback
         		   // reaches native code for this Buy.
         		   try {
         			  CrossPromotion.nativeOpened();
         			  mHelper.launchPurchaseFlow(CarnivalActivity._activity, InAppPurchases.items.get(item), RC_REQUEST, mPurchaseFinishedListener, payload);
         		   } catch (IllegalStateException e) {

         		   }
        		}
               
    			
            }	
        });

		
	}
	
	/**
	 * Turns a purchase result into one native callback on the UI thread. A failure gives status 1,
	 * or 2 for response -1005; a payload mismatch gives 2; a known SKU is consumed and reported
	 * with 3. A successful purchase of a SKU not in items produces no callback.
	 */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener 
    = new IabHelper.OnIabPurchaseFinishedListener() {
		
		public void onIabPurchaseFinished(final IabResult result, 
               final Purchase purchase) 
		{
	  	    if (result.isFailure()) {
	  	    	CarnivalActivity._activity.runOnUiThread(new Runnable() {
	  	            @Override
	  	            public void run() {
	  	            	
	  	            	int status = 1;
	  	            	// -1005: purchase cancelled by the user
	  					if (result.getResponse() == -1005)
	  						status = 2;
	  					callBackPurchaseSuccess(0,status);
	  	            }	
	  	    	});
	  	       
	  	        return;
	  	    }      
	  	    else if (!verifyDeveloperPayload(purchase)) {
	  	    	CarnivalActivity._activity.runOnUiThread(new Runnable() {
	  	            @Override
	  	            public void run() {
	  	            	callBackPurchaseSuccess(0,2);
	  	            }	
	  	    	});
	  	    }   
	  	    else if (items.containsValue(purchase.getSku())) { 
	  	    	CarnivalActivity._activity.runOnUiThread(new Runnable() {
	  	            @Override
	  	            public void run() {
	  	            	// Consuming at once lets the same coin pack be bought again, and the item
	  	            	// number for the callback comes from reverseItems.
	  	            	mHelper.consumeAsync(purchase, null);
	  	            	callBackPurchaseSuccess(reverseItems.get(purchase.getSku()),3);
	  	            	// Unboxing throws a NullPointerException if GetAllPrices never stored this
	  	            	// SKU's price.
	  	            	double value = skuPrices.get(purchase.getSku());
	  	            	// Both analytics calls use the first currency code GetAllPrices saw, or an
	  	            	// empty string if none was read.
	  	            	Analytics.ecommerceTrans(purchase.getSku(), value, current_currency);
	  	      			Analytics.ecommerceItem(purchase.getSku(), purchase.getSku(), "",value , 1L, current_currency);
	  	            }
	  	    	});
	  	    }   
	              
		}
  	};
  	
  	/**
  	 * Instance wrapper that posts the native callback onto the UI thread, for callers that are not
  	 * already on it.
  	 */
  	public void CallBackPurchaseSuccess(final int prod,final int status)
  	{
  		CarnivalActivity._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	callBackPurchaseSuccess(prod, status);
            }	
        });
  	}
  	
  	public void CallBackPurchaseFailed()
  	{
  		CarnivalActivity._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	callBackPurchaseFailed();
            }	
        });
  	}
  	
  	/**
  	 * Queries Play for every SKU in items in one synchronous call to the billing service. Each
  	 * product's display price is stored under its item number and its numeric price under its SKU.
  	 */
  	public void GetAllPrices()
  	{
  		skuPrices = new HashMap<String,Double>();
  		ArrayList<String> skuList = new ArrayList <String> ();
  		Iterator<Integer> it = items.keySet().iterator();
  		while(it.hasNext())
  			skuList.add(items.get(it.next()));
  		   
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		Bundle skuDetails;
		try {
			// Uses API version 3 with type inapp. Only RESPONSE_CODE 0 is handled; any other code
			// leaves prices unchanged and skuPrices empty, since it was just replaced.
			skuDetails = CarnivalActivity.mService.getSkuDetails(3, 
					CarnivalActivity._activity.getPackageName(), "inapp", querySkus);
			int response = skuDetails.getInt("RESPONSE_CODE");
			if (response == 0) {
	
			   ArrayList<String> responseList
			      = skuDetails.getStringArrayList("DETAILS_LIST");
			   
			   for (String thisResponse : responseList) {
				   
			      JSONObject object;
				try {
					object = new JSONObject(thisResponse);
					String productId = object.getString("productId");
					String price = object.getString("price");
					Log.d("price "+price+" productId "+productId,"priceCheck");
					prices.put(reverseItems.get(productId), price);
					// Micros are millionths of the currency unit, so a price_amount_micros of
					// 1990000 becomes 1990000 / 1000000 = 1.99.
					double price_d =  (double)Long.parseLong(object.getString("price_amount_micros"))/(1000 * 1000);
					skuPrices.put(productId, price_d);
					// Only the first product's currency code is kept, and has_currency is never
					// reset, so later calls keep that first code.
					if (!has_currency)
					{
						current_currency=object.getString("price_currency_code");
						has_currency=true;
					}
						
				} catch (JSONException e) {
					// A malformed entry is logged and skipped, and the remaining products are
					// still processed.
					e.printStackTrace();
				}
			      
			   }
			
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
  	}
  	
  	/**
  	 * Returns an empty string for any item whose price GetAllPrices has not stored, which includes
  	 * every item before its first success.
  	 */
  	public static String GetLocalePrice(int item)
  	{
  		
  		if (prices.containsKey(item))
  		{
  			return prices.get(item);
  		}
  		else
  			return "";
  	}
  	
  	
  	private void FillConstDict()
  	{
  		items = new HashMap<Integer,String>();
  		items.put(9, "waterpolo9coins");
  		items.put(10, "waterpolo30coins");
  		items.put(11, "waterpolo95coins");
  		items.put(12, "waterpolo200coins");
  		items.put(13, "waterpolo630coins");
  		// The starter pack SKU comes from resources, unlike the fixed coin SKUs.
  		items.put(17,starter_pack_discount_id);
  		
  		reverseItems = new HashMap<String,Integer>();
  		reverseItems.put("waterpolo9coins", 9);
  		reverseItems.put("waterpolo30coins", 10);
  		reverseItems.put("waterpolo95coins", 11);
  		reverseItems.put("waterpolo200coins", 12);
  		reverseItems.put("waterpolo630coins", 13);
  		reverseItems.put(starter_pack_discount_id,17);
  		
  		prices = new HashMap<Integer,String>();
  	}
  	
  	public static void SetValuesFirebase()
  	{
  	}
  	/**
  	 * These getters return the starter pack resource values read at class load.
  	 */
  	public static int GetStPackCoinsAmount()
  	{
  		return InAppPurchases.starter_pack_coins_amount;
  	}
  	
  	public static int GetStPackPercentage()
  	{
  		return InAppPurchases.starter_pack_discount_percentage;
  	}
  	
  	public static int GetStPackTiming()
  	{
  		return InAppPurchases.starter_pack_timing;
  	}
  	
  
}
