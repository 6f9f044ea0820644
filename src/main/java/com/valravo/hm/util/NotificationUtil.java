/*
 * Posts tap-to-open status-bar notifications for a given activity through one lazily created
 * shared instance. The counter id gives the first two methods a new notification number on each
 * call, so their notifications stack. showUpdateNotification always uses number -1 and so replaces
 * its previous notification. Each method builds an Intent with FLAG_ACTIVITY_CLEAR_TOP, wraps it
 * in a PendingIntent, sets auto-cancel with default sound and vibration, and prints any Throwable
 * instead of throwing.
 */
package com.valravo.hm.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 通知栏
 */
public class NotificationUtil {
	/**
	 * Last notification number used; it starts at 0 and is pre-incremented, so the first
	 * notification is number 1.
	 */
	private int id;
	private static NotificationUtil instance = null;

	private NotificationUtil() {
		id = 0;
	}

	public static NotificationUtil getInstance() {

		if (instance == null)
			instance = new NotificationUtil();

		return instance;
	}

	@SuppressLint("NewApi")
	public void showClickDisappearNotification(Context context,
			Class activityClass, int icon, String title, String content) {
		try {
			Intent intent = new Intent(context, activityClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 with no flags, so a PendingIntent that already exists for an equal
			// intent is reused as it is.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			Notification n = new Notification.Builder(context).setSmallIcon(icon)
					.getNotification();
			// FLAG_AUTO_CANCEL removes the notification once it is tapped.
			n.flags = Notification.FLAG_AUTO_CANCEL;
			n.defaults = Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE;
			n.setLatestEventInfo(context, title, content, pendingIntent);
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// ++id gives each call its own notification, e.g. the third call posts number 3.
			nm.notify(++id, n);
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	public void showClickDisappearNotificationWithExtra(Context context,
			Class activityClass, int icon, String title, String content,
			Bundle extra) {
		try {
			Intent intent = new Intent(context, activityClass);
			intent.putExtras(extra);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The request code is the id before the increment, and FLAG_CANCEL_CURRENT replaces
			// any matching PendingIntent, so the new extras reach the activity.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
					intent, PendingIntent.FLAG_CANCEL_CURRENT);
			Notification n = new Notification.Builder(context).setSmallIcon(icon)
					.getNotification();
			n.flags = Notification.FLAG_AUTO_CANCEL;
			n.defaults = Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE;
			n.setLatestEventInfo(context, title, content, pendingIntent);
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.notify(++id, n);
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}
	
	@SuppressLint("NewApi")
	public void showUpdateNotification(Context context, Class activityClass,
			int icon, String title, CharSequence content, Bundle extra) {
		try {
			Intent intent = new Intent(context, activityClass);
			intent.putExtras(extra);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_UPDATE_CURRENT keeps a matching PendingIntent but replaces its extras with
			// these; id is read here but not changed.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification n = new Notification.Builder(context).setSmallIcon(icon)
					.getNotification();
			n.flags = Notification.FLAG_AUTO_CANCEL;
			n.defaults = Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE;
			n.setLatestEventInfo(context, title, content, pendingIntent);
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed number -1 makes each call replace the previous update notification instead
			// of adding one.
			nm.notify(-1, n);
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}
	

}
