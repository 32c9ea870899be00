// Stand-in for the billing client library: the purchases owned when the inventory was queried.
package in.app.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no SKU details, unlike the library's inventory.
 */
public class Inventory {
	
	private final Map<String, Purchase> mPurchaseMap;
	
	Inventory(Map<String, Purchase> purchases)
	{
		mPurchaseMap = new HashMap<String, Purchase>(purchases);
	}
	
	public Purchase getPurchase(String sku)
	{
		return mPurchaseMap.get(sku);
	}
}
