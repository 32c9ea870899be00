/*
 * Reuses CarnivalActivityTest's start() and fireNextAlarm, then runs one scripted sequence: prices
 * for every item, the starter pack values, an unpaid buy, a restore, a rewarded video, and a
 * notification that is scheduled, fired and cleared.
 */
package water.pop.bubble.rio;

import engine.ShadowInAppPurchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

// Does the game engine's part: starts the game with the store stand-in installed, calls what the engine calls
// and prints each answer and each callback that the engine received. Run: mvn test -Dtest=EngineExample
@RunWith(RobolectricTestRunner.class)
public class EngineExample {
	
	/**
	 * A null answer marks a void call and prints no arrow; the callbacks are then listed and
	 * cleared so each call shows only its own.
	 */
	private static void print(String call, Object answer)
	{
		System.out.println(call + (answer == null ? "" : " -> " + answer));
		for (String callback : ShadowInAppPurchases.callbacks)
			System.out.println("  engine got " + callback);
		ShadowInAppPurchases.callbacks.clear();
	}
	
	@Test
	public void run() throws Exception
	{
		CarnivalActivityTest.start();
		for (int item : InAppPurchases.items.keySet())
			print("GetLocalePrice(" + item + ")", "\"" + InAppPurchases.GetLocalePrice(item) + "\"");
		print("GetStPackCoinsAmount()", InAppPurchases.GetStPackCoinsAmount());
		print("GetStPackPercentage()", InAppPurchases.GetStPackPercentage());
		print("GetStPackTiming()", InAppPurchases.GetStPackTiming());
		// The helper is left unpaid here, so this buy is cancelled.
		InAppPurchases.Buy(9);
		print("Buy(9)", null);
		InAppPurchases.RestorePurchases();
		print("RestorePurchases()", null);
		print("VideoAds.canShow()", VideoAds.canShow());
		VideoAds.Show("a zone");
		print("VideoAds.Show(\"a zone\")", null);
		Notifications.ScheduleNotification(5, "Bubbles", "Come back and pop!");
		ShadowNotificationManager manager = CarnivalActivityTest.fireNextAlarm();
		// The count is the notifications currently shown: 1 is expected after the alarm and 0
		// after clearing.
		print("ScheduleNotification(5, \"Bubbles\", \"Come back and pop!\"), alarm fired: notifications shown", manager.size());
		Notifications.ClearAllNotifications();
		print("ClearAllNotifications(): notifications shown", manager.size());
	}
}
