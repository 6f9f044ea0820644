/*
 * Wraps the RongIM client: it sends a handshake message, builds image messages from a stream and
 * installs receive listeners. createImageMessage copies the stream to a JPEG in the cache folder.
 * It then decodes that file and writes a second JPEG scaled to fit 200 by 200 pixels and rotated
 * by its EXIF orientation, and returns a message that points at both files. Each received message
 * or push raises a counter kept in shared preferences, refreshes one chat notification showing it,
 * and is posted on the default EventBus.
 */
package com.valravo.hm.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.activity.CustomerActivity;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HandshakeMessage;
import io.rong.message.ImageMessage;
import io.rong.notification.PushNotificationMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

public class RongCloudUtil {

	public static void handshakeConnect(Conversation.ConversationType conversationType,
			String targetId, RongIMClient.SendMessageCallback callback) {

		// Sent with empty strings for the send call's two trailing text arguments; the callback
		// receives the outcome.
		HandshakeMessage hsm = HandshakeMessage.obtain("握手信息");
		RongIMClient.getInstance().sendMessage(conversationType, targetId, hsm,
				"", "", callback);

	}

	public static ImageMessage createImageMessage(String cacheDir,
			InputStream imgSourseInputStream) {

		// Both files get random UUID names in cacheDir/valravo, so repeated calls do not overwrite
		// earlier images.
		FileUtil.mkdirs(cacheDir + "/valravo/");
		File imageFileSource = new File(cacheDir, "valravo/"
				+ UUID.randomUUID().toString() + ".jpg");
		File imageFileThumb = new File(cacheDir, "valravo/"
				+ UUID.randomUUID().toString() + ".jpg");

		try {
			imageFileSource.createNewFile();
			FileOutputStream fosSource = new FileOutputStream(imageFileSource);
			byte[] buffer = new byte[1024];

			int len = 0;
			// The whole stream is copied in 1 KB chunks; closing it stays with the caller.
			while ((len = imgSourseInputStream.read(buffer)) != -1) {
				fosSource.write(buffer, 0, len);
			}

			fosSource.close();

			FileInputStream fisSource = new FileInputStream(imageFileSource);
			Bitmap bmpSource = BitmapFactory.decodeStream(fisSource);
			fisSource.close();

			Matrix m = new Matrix();
			// CENTER scaling keeps the aspect ratio, e.g. a 1000 by 500 photo scales by 0.2 to 200
			// by 100; the rotation is applied after the scaling.
			m.setRectToRect(new RectF(0, 0, bmpSource.getWidth(),
					bmpSource.getHeight()), new RectF(0, 0, 200, 200),
					Matrix.ScaleToFit.CENTER);
			m.postRotate(readPictureDegree(imageFileSource.getAbsolutePath()));
			// The filter flag smooths the downscaled pixels.
			Bitmap bmpThumb = Bitmap.createBitmap(bmpSource, 0, 0,
					bmpSource.getWidth(), bmpSource.getHeight(), m, true);

			imageFileThumb.createNewFile();
			FileOutputStream fosThumb = new FileOutputStream(imageFileThumb);
			bmpThumb.compress(Bitmap.CompressFormat.JPEG, 60, fosThumb);
			fosThumb.close();

			// Frees the pixel memory now that both files are written.
			bmpSource.recycle();
			bmpThumb.recycle();
		} catch (Exception e) {
			// If any step fails, only the trace is printed, and the message is still built from
			// both file Uris with whatever they hold by then.
			e.printStackTrace();
		}

		ImageMessage imgMsg = ImageMessage.obtain(Uri.fromFile(imageFileThumb),
				Uri.fromFile(imageFileSource));
		return imgMsg;
	}

	/**
	 * 读取照片exif信息中的旋转角度
	 * 
	 * @param path
	 *            照片路径
	 * @return角度
	 */
	private static int readPictureDegree(String path) {

		int degree = 0;
		if (TextUtils.isEmpty(path)) {
			return degree;
		}
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three rotation tags map to an angle; normal, missing, mirrored or
			// transposed orientations, and any read error, give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			degree = 0;
		}
		return degree;
	}
	
	public static void initPushMessageListener(){
		
		RongIMClient
				.setOnReceivePushMessageListener(new RongIMClient.OnReceivePushMessageListener() {
					@Override
					public boolean onReceivePushMessage(
							PushNotificationMessage message) {
						// Posting the PushNotificationMessage lets EventBus subscribers of that
						// type react.
						showChatNotification();
						EventBus.getDefault().post(message);
						return true;
					}
				});
	}
	
	
	public static void initMessageListener(){
		RongIMClient
				.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
					@Override
					public boolean onReceived(Message message, int left) {
						// Every received message raises the unread count and reaches EventBus
						// subscribers of Message.
						showChatNotification();
						EventBus.getDefault().post(message);
						return true;
					}
				});
	}
	
	
	public static int getUnReadNum(){
		return SPUtil.getSP().getInt("unReadNum", 0);
	}
	
	public static void putUnReadNum(int num){
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		SPUtil.getEditor().putInt("unReadNum", num).commit();
	}
	
	
	/**
	 * 显示消息未读的的推送通知。。
	 */
	public static void showChatNotification() {
		// The count is raised before the notification so its text includes the new message, e.g. a
		// stored 2 shows 3 unread; the new value is saved only after the notification call.
		int num = getUnReadNum() + 1;
		// The update notification uses a fixed number, so one chat notification is refreshed
		// rather than one posted per message.
		NotificationUtil.getInstance().showUpdateNotification(
				MyAPP.getInstance(), CustomerActivity.class,
				R.drawable.ic_launcher,
				MyAPP.getAppRes().getString(R.string.app_name),
				"您有" + num + "条未读信息", new Bundle());
		putUnReadNum(num);
	}

}
