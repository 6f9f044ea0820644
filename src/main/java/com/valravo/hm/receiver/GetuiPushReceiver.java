/*
 * Receives push broadcasts and branches on the integer "action" extra. Action 10001 carries a byte
 * payload that is parsed as JSON into a message and shown as a notification, and action 10002
 * carries a client id that is stored in ShareData. Other actions are ignored.
 */
package com.valravo.hm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.valravo.hm.MyAPP;
import com.valravo.hm.R;
import com.valravo.hm.activity.LoginActivity;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.model.HMPayloadMsg;
import com.valravo.hm.util.JSONUtil;
import com.valravo.hm.util.NotificationUtil;

/**
 * 个推第三方消息接收器
 */
public class GetuiPushReceiver extends BroadcastReceiver {
	public final int PAYLOAD_SHIPAN = 1;
	
	@Override
	public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");
                
                if (payload != null) {
                    // Decoded with the platform default charset.
                    String data = new String(payload);
                    Toast.makeText(context, "receiver payload : " + data, Toast.LENGTH_LONG).show();
                    Log.i("hongmian", "receiver payload : " + data);
                    parsePayloadData(data);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
            	parseGeTuiId(bundle);
                break;

            default:
                break;
        }
	}

	/**
	 * 解析个推推送的数据（json格式）
	 * @param data
	 */
	private void parsePayloadData(String data){
		Log.i("hongmian", "parsePayloadData...");
		// The parsed title and content become the notification text, with LoginActivity as the
		// notification's target activity.
		HMPayloadMsg hpm = JSONUtil.fromJson(data, HMPayloadMsg.class);
		
		Log.i("hongmian", "fromJson ok! hpm=" + hpm);
		String title = hpm.getTitle();
		String content = hpm.getContent();
		// 显示通知
		NotificationUtil.getInstance().showClickDisappearNotification(
				MyAPP.getAppContext(), LoginActivity.class,
				R.drawable.ic_launcher, title, content);
			
		// 判断当前程序是否在前台
		if (MyAPP.isTopApplication()){
			Log.i("hongmian", "isTopApplication");
		}else {
			Log.i("hongmian", "NOT TopApplication");
		}
	}
	
	/**
	 * 获取个推clientid
	 * @param bundle
	 */
	private void parseGeTuiId(Bundle bundle) {
		// Overwrites any earlier stored id each time this broadcast arrives.
		ShareData.GETUIID = bundle.getString("clientid");
	}
}
