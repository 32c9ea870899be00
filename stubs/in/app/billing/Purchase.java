// Stand-in for the billing client library: one purchase of a SKU with the payload it was made with.
package in.app.billing;

/**
 * Lacks the library's token, order id and signature.
 */
public class Purchase {
	
	private final String mSku;
	private final String mDeveloperPayload;
	
	Purchase(String sku, String developerPayload)
	{
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}
	
	public String getSku()
	{
		return mSku;
	}
	
	public String getDeveloperPayload()
	{
		return mDeveloperPayload;
	}
}
