/*
 * Robolectric tests that start the activity against a store built here and check what the game
 * engine would see: prices, purchase and restore callbacks, the logged sale, scheduled
 * notifications and rewarded video. Engine callbacks collect in ShadowInAppPurchases.callbacks.
 * start() empties that list, and assertEngineGot checks it in order and empties it again, so each
 * assertion sees only the callbacks since the last one. start() and fireNextAlarm are static so
 * EngineExample can reuse them.
 */
package water.pop.bubble.rio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.android.vending.billing.IInAppBillingService;

import engine.ShadowInAppPurchases;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class CarnivalActivityTest {
	
	/**
	 * Static so that the start() shared with EngineExample can fill it; tests compare the bound
	 * service with it.
	 */
	private static IInAppBillingService.Store store;
	private CarnivalActivity activity;
	
	// Binds a store that lists every SKU of the game but waterpolo630coins as the installed one, then starts the game.
	static CarnivalActivity start() throws Exception
	{
		store = new IInAppBillingService.Store()
				.sell("waterpolo9coins", 990000, "USD").sell("waterpolo30coins", 2990000, "USD")
				.sell("waterpolo95coins", 7990000, "USD").sell("waterpolo200coins", 14990000, "USD")
				.sell("waterpolostarterpack", 1990000, "USD");
		// Robolectric hands this binder to any bindService call for the component, so the
		// activity's connection receives the store.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), store);
		CarnivalActivity activity = Robolectric.setupActivity(CarnivalActivity.class);
		// Runs the posted onServiceConnected, which sets mService and fetches prices.
		shadowOf(Looper.getMainLooper()).idle();
		// Drops the callbacks made during start-up so each test sees only its own.
		ShadowInAppPurchases.callbacks.clear();
		return activity;
	}
	
	@Before
	public void setUp() throws Exception
	{
		activity = start();
	}
	
	// Fires the next alarm scheduled, as its time would, and hands back the notifications shown.
	static ShadowNotificationManager fireNextAlarm()
	{
		ShadowAlarmManager alarms = shadowOf((AlarmManager) CarnivalActivity._activity.getSystemService(Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((NotificationManager) CarnivalActivity._activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}
	
	private void assertEngineGot(String... callbacks)
	{
		assertEquals(Arrays.asList(callbacks), ShadowInAppPurchases.callbacks);
		ShadowInAppPurchases.callbacks.clear();
	}
	
	@Test
	public void startBindsTheStoreAndSetsUpTheJobs()
	{
		assertSame(activity, CarnivalActivity._activity);
		assertSame(store, CarnivalActivity.mService);
		// Six items although the store is given five SKUs; key 17 is the starter pack.
		assertEquals(6, InAppPurchases.items.size());
		assertEquals("waterpolostarterpack", InAppPurchases.items.get(17));
		assertNotNull(activity.mMediationAgent);
	}
	
	@Test
	public void pricesComeFromTheStoreAndTheStarterPackFromResources()
	{
		// 990000 micros becomes 0.99, formatted in US dollars as $0.99.
		assertEquals("$0.99", InAppPurchases.GetLocalePrice(9));
		assertEquals("", InAppPurchases.GetLocalePrice(13));
		assertEquals(500, InAppPurchases.GetStPackCoinsAmount());
		assertEquals(60, InAppPurchases.GetStPackPercentage());
		assertEquals(86400, InAppPurchases.GetStPackTiming());
	}
	
	@Test
	public void buyUnpaidIsCancelled()
	{
		InAppPurchases.Buy(10);
		assertEngineGot("callBackPurchaseSuccess(0, 2)");
	}
	
	@Test
	public void buyPaidIsConsumedAndRecordsTheSale()
	{
		// Set on the helper directly so purchases succeed and stay owned until consumed.
		InAppPurchases.mHelper.paid = true;
		InAppPurchases.Buy(17);
		assertEngineGot("callBackPurchaseSuccess(17, 3)");
		// 1990000 micros gives revenue 1.99, logged with the SKU as the transaction id.
		assertEquals("transaction waterpolostarterpack revenue 1.99 USD",
				ShadowLog.getLogsForTag("Analytics").get(0).msg);
		// The buy consumed the pack, so nothing is expected to be left to restore.
		InAppPurchases.RestorePurchases();
		assertEngineGot("callBackPurchaseSuccess(0, 2)");
	}
	
	@Test
	public void purchaseWithAnotherPayloadIsRefusedAndLeftToRestore()
	{
		InAppPurchases.mHelper.paid = true;
		// Launched past Buy with a payload the listener does not expect, so the purchase is
		// refused but stays owned.
		InAppPurchases.mHelper.launchPurchaseFlow(activity, "waterpolo95coins", 10001,
				InAppPurchases.mPurchaseFinishedListener, "another payload");
		assertEngineGot("callBackPurchaseSuccess(0, 2)");
		InAppPurchases.RestorePurchases();
		// The first restore delivers item 11 and consumes it; the second finds nothing.
		assertEngineGot("callBackPurchaseSuccess(11, 4)");
		InAppPurchases.RestorePurchases();
		assertEngineGot("callBackPurchaseSuccess(0, 2)");
	}
	
	@Test
	public void scheduledNotificationShowsWhenItsAlarmFiresAndIsCleared()
	{
		Notifications.ScheduleNotification(5, "Bubbles", "Come back");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		// A delay of 5 lands 5000 ms past the current elapsed time.
		assertEquals(SystemClock.elapsedRealtime() + 5000, alarms.peekNextScheduledAlarm().getTriggerAtMs());
		ShadowNotificationManager manager = fireNextAlarm();
		Notification notification = manager.getAllNotifications().get(0);
		assertEquals("Bubbles", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
		Notifications.ClearAllNotifications();
		assertEquals(0, manager.size());
	}
	
	@Test
	public void rewardedVideoRewardsTheZoneShown()
	{
		// The ad agent set up during start has already made a video available.
		assertTrue(VideoAds.canShow());
		VideoAds.Show("a zone");
		assertEngineGot("callBackVideoFinished(a zone, false)");
	}
}
