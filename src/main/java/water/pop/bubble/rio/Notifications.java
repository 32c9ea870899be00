/*
 * Schedules a local notification. It builds the notification now, wraps it in a broadcast intent
 * to NotificationPublisher, and gives that to AlarmManager to fire sec seconds later.
 * ClearAllNotifications removes notifications already shown.
 */
package water.pop.bubble.rio;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

@SuppressLint("NewApi")
public class Notifications {
	
	public static void AskPermission()
	{
		
	}
	
	public static void ScheduleNotification(int sec,String title,String msg)
	{
		Notification.Builder builder = new Notification.Builder(CarnivalActivity._activity);
		builder.setContentTitle(title);
		builder.setContentText(msg);
		builder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);
		Intent resultIntent = new Intent(CarnivalActivity._activity, CarnivalActivity.class);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(CarnivalActivity._activity);
		stackBuilder.addNextIntent(resultIntent);
		// Tapping the notification opens CarnivalActivity, and FLAG_ONE_SHOT lets this pending
		// intent be sent only once.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_ONE_SHOT);
		builder.setContentIntent(resultPendingIntent);
		
		Notification notification = builder.build();
		
		
	    Intent notificationIntent = new Intent(CarnivalActivity._activity, NotificationPublisher.class);
	    notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
	    notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
	    // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so a new schedule
	    // replaces the earlier alarm and its extras, and only one notification is ever pending.
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(CarnivalActivity._activity, 0,notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    // Time since boot keeps the delay independent of wall-clock changes; sec = 60 fires 60000
	    // ms from now. sec*1000 is int arithmetic, so sec must stay at or below 2147483.
	    long futureInMillis = SystemClock.elapsedRealtime() + sec*1000;
	    AlarmManager alarmManager = (AlarmManager)CarnivalActivity._activity.getSystemService(Context.ALARM_SERVICE);
	    
	    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,futureInMillis, pendingIntent);
	}
	
	public static void ClearAllNotifications()
	{
		NotificationManager notificationManager = (NotificationManager) CarnivalActivity._activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes notifications already shown, but any scheduled alarm still fires later.
		notificationManager.cancelAll();
	}
}
