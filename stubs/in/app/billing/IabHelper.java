// Stand-in for the billing client library: no store is reached. It answers unpaid, every purchase
// failing as one the buyer cancelled; only a test may set paid, and then what is bought stays owned until consumed.
package in.app.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class IabHelper {
	
	public static final int IABHELPER_USER_CANCELLED = -1005;
	
	public boolean paid;
	private final HashMap<String, Purchase> mOwned = new HashMap<String, Purchase>();
	
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}
	
	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}
	
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}
	
	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
	
	/**
	 * Both arguments are ignored; the library keeps the key to verify purchase signatures.
	 */
	public IabHelper(Context ctx, String base64PublicKey)
	{
	}
	
	public void enableDebugLogging(boolean enable)
	{
	}
	
	public void startSetup(OnIabSetupFinishedListener listener)
	{
		// Setup succeeds at once here; the library binds to the store service first.
		listener.onIabSetupFinished(new IabResult(0));
	}
	
	public void queryInventoryAsync(QueryInventoryFinishedListener listener)
	{
		listener.onQueryInventoryFinished(new IabResult(0), new Inventory(mOwned));
	}
	
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
	{
		if (!paid) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED), null);
			return;
		}
		Purchase purchase = new Purchase(sku, extraData);
		mOwned.put(sku, purchase);
		listener.onIabPurchaseFinished(new IabResult(0), purchase);
	}
	
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
	{
		mOwned.remove(purchase.getSku());
		if (listener != null)
			listener.onConsumeFinished(purchase, new IabResult(0));
	}
}
