/*
 * Supplies the layout id and a back-button title bar, titled from a string resource, for the
 * notification list screen. onCreate adds nothing beyond the superclass call.
 */
package com.valravo.hm.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.adapter.NotificationAdapter;
import com.valravo.hm.titlebar.BackTitleBar;

/**通知列表*/
public class NotificationActivity extends TitleBarActivity<BackTitleBar> {
    @Bind(R.id.lvNotification)
    ListView lvNotification;
    private NotificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected BackTitleBar bindTitleBar() {
        return new BackTitleBar(this, getString(R.string.my_notification));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.notification_activity;
    }
}
