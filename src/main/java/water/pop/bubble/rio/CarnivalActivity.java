/*
 * Main activity: on creation it records itself for static access, creates the purchase and video
 * ad helpers, and binds the store's billing service. Once the service is bound it is kept in a
 * static field and prices are fetched from it.
 */
package water.pop.bubble.rio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.supersonic.mediationsdk.sdk.Supersonic;

public class CarnivalActivity extends Activity {
	
	public static CarnivalActivity _activity;
	public static IInAppBillingService mService;
	public Supersonic mMediationAgent;
	
	private InAppPurchases mInAppPurchases;
	
	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);
			mInAppPurchases.GetAllPrices();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		_activity = this;
		// Must come before bindService, since the connection callback calls into this helper.
		mInAppPurchases = new InAppPurchases();
		new VideoAds();
		
		// The package makes the intent explicit, which bindService requires on newer Android.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the bind in onCreate so the connection is not leaked.
		unbindService(mServiceConn);
	}
}
