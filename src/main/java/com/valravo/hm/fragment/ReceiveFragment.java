/*
 * Base for fragments that receive RongIMClient's incoming-message and connection-status callbacks
 * while they exist. onCreate registers the fragment as both listeners, and onDestroy hands
 * listening back to RongCloudUtil.initMessageListener.
 */
package com.valravo.hm.fragment;

import android.os.Bundle;

import com.valravo.hm.util.RongCloudUtil;

import io.rong.imlib.RongIMClient;

public abstract class ReceiveFragment extends BaseFragment implements RongIMClient.OnReceiveMessageListener, RongIMClient.ConnectionStatusListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RongIMClient.setOnReceiveMessageListener(this);
		RongIMClient.setConnectionStatusListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RongCloudUtil.initMessageListener();  // 重置融云消息监听事件
	}
}
