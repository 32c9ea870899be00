// Stand-in for the store's billing service, which is not served: its interface, the Stub that hands it over
// a binder, and Store, a store that prices SKUs from the catalogue it is given.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public interface IInAppBillingService extends IInterface {
	
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;
	
	abstract class Stub extends Binder implements IInAppBillingService {
		
		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
		
		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}
		
		public static IInAppBillingService asInterface(IBinder obj)
		{
			// A null binder throws here and a remote one gives null, unlike AIDL-generated code,
			// which returns null for null and wraps a remote binder in a proxy.
			return (IInAppBillingService) obj.queryLocalInterface(DESCRIPTOR);
		}
		
		@Override
		public IBinder asBinder()
		{
			return this;
		}
	}
	
	class Store extends Stub {
		
		private final HashMap<String, String> mDetails = new HashMap<String, String>();
		
		public Store sell(String sku, long priceMicros, String currencyCode) throws JSONException
		{
			NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
			format.setCurrency(Currency.getInstance(currencyCode));
			mDetails.put(sku, new JSONObject().put("productId", sku).put("price", format.format(priceMicros / 1e6))
					.put("price_amount_micros", priceMicros).put("price_currency_code", currencyCode).toString());
			return this;
		}
		
		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
		{
			ArrayList<String> details = new ArrayList<String>();
			for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST"))
				if (mDetails.containsKey(sku))
					details.add(mDetails.get(sku));
			Bundle result = new Bundle();
			result.putInt("RESPONSE_CODE", 0);
			result.putStringArrayList("DETAILS_LIST", details);
			return result;
		}
	}
}
