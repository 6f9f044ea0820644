/*
 * Lets the user edit the server base address in a small focusable popup. The field starts from the
 * saved value, and submit trims it, rejects a blank entry, adds a trailing slash, commits it and
 * closes the window.
 */
package com.valravo.hm.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.valravo.hm.R;
import com.valravo.hm.config.HttpConfig;
import com.valravo.hm.config.SPConfig;
import com.valravo.hm.util.SPUtil;
import com.valravo.hm.util.ToastUtils;
import com.valravo.hm.widget.ClearEditText;

/**
 * 切换服务器地址: shows the saved server address (or the one in use) and saves an edited one to
 * SharedPreferences hm/service, which HttpConfig reads on the app's next start.
 */
public class ChangeServicePopUpWindow extends PopupWindow {

    public ChangeServicePopUpWindow(final Context context) {
        // The last argument makes the window focusable, so the field can get the keyboard.
        super(LayoutInflater.from(context).inflate(R.layout.change_service_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final ClearEditText etService = (ClearEditText) getContentView().findViewById(R.id.etService);
        // HttpConfig.HOST is shown only while no address has been saved yet.
        etService.setText(SPUtil.getSP(SPConfig.FLIE_HM).getString(SPConfig.SERVICE_URL, HttpConfig.HOST));
        getContentView().findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String service = etService.getText().toString().trim();
                // A blank or all-space entry shakes the field and keeps the window open, with
                // nothing saved.
                if (TextUtils.isEmpty(service)) {
                    etService.setShakeAnimation();
                    return;
                }
                // the paths are appended to it directly
                if (!service.endsWith("/")) {
                    service += "/";
                }
                // commit stores the value before it returns, so the value is saved before the
                // toast appears.
                SPUtil.getEditor(SPConfig.FLIE_HM).putString(SPConfig.SERVICE_URL, service).commit();
                ToastUtils.show(context, "服务器地址已保存，重启应用后生效", Toast.LENGTH_SHORT);
                dismiss();
            }
        });
        // A non-null background lets the outside touches enabled below close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
