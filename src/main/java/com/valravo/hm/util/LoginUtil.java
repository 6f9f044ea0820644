/*
 * Logs a user in by posting the account, the password and the push client id from ShareData to the
 * login endpoint. On a successful reply the User is parsed, stored in ShareData and passed to the
 * listener; otherwise the listener receives null. defaultLogin repeats this with the account and
 * password saved in preferences.
 */
package com.valravo.hm.util;

import com.valravo.hm.MyAPP;
import com.valravo.hm.common.ShareData;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.http.BaseResponse;
import com.valravo.hm.http.CommonRequestListener;
import com.valravo.hm.http.VolleyHttpClient;
import com.valravo.hm.model.User;

import java.util.HashMap;

public class LoginUtil {
	
	public interface LoginListener {

		public void onLogined(User user);
	}

	public static void login(String userName, String pwd,
			final LoginListener listener) {

		VolleyHttpClient httpClient = new VolleyHttpClient(MyAPP.getInstance());
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("account", userName);
		param.put("passWord", pwd);
		param.put("clientId", ShareData.GETUIID);

		httpClient.post(HttpConfig.LOGIN, param, new CommonRequestListener() {

			@Override
			public void onFinish(BaseResponse response) {

				User user = null;

				if (response.isSuccess()) {
					user = response.getObj(User.class);
					ShareData.setUser(user);
				}

				// The listener is called on every reply, so it must handle a null user.
				listener.onLogined(user);
			}
		});

	}

	public static void defaultLogin(final LoginListener listener) {
		// Missing saved values are sent as empty strings.
		login(SPUtil.getSP().getString("account", ""),
				SPUtil.getSP().getString("pwd", ""), listener);
	}
}
