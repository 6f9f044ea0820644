/*
 * Screen that shows the installed app's version name under a back title bar, with its layout
 * supplied through getContentViewId.
 */
package com.valravo.hm.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.R;
import com.valravo.hm.titlebar.BackTitleBar;
import com.valravo.hm.titlebar.TitleBar;

/**
 * 关于界面
 */
public class AboutActivity extends TitleBarActivity {
    @Bind(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If the package lookup fails, only the trace is printed and the version text stays as
            // laid out.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A versionName of 1.2 shows as "版本号:  V1.2".
            tvVersion.setText("版本号:  V" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected TitleBar bindTitleBar() {
        return new BackTitleBar(this, getString(R.string.about));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.about_em_activity;
    }

}
