/*
 * Shows a popup list of the activities that the package manager returns for a plain-text
 * ACTION_SEND; tapping one closes the popup and sends the title and link straight to that
 * activity. The constructor does all the work. It queries with the shared intent and adds one row
 * per result through addRow. When nothing matches it adds a message row instead, and it always
 * ends the list with a cancel row.
 */
package com.valravo.hm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 分享面板: one row per app that takes a shared text (ACTION_SEND); a row hands the title and the
 * link to that app.
 */
public class CustomShareBoard extends PopupWindow {

    public CustomShareBoard(final Activity activity, String title, String url) {
        super(activity);
        // The subject carries the title alone, while the text joins the title and the link with
        // one space, so title "Hi" and url "u" give the text "Hi u".
        final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + " " + url);
        PackageManager pm = activity.getPackageManager();
        LinearLayout board = new LinearLayout(activity);
        board.setOrientation(LinearLayout.VERTICAL);
        for (final ResolveInfo target : pm.queryIntentActivities(send, 0)) {
            addRow(board, target.loadLabel(pm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // A copy of the shared intent is made explicit with the chosen activity's
                    // package and class, so it goes to that activity without the system chooser.
                    activity.startActivity(new Intent(send).setClassName(target.activityInfo.packageName, target.activityInfo.name));
                }
            });
        }
        // This check runs before the cancel row is added, since that row would make the count
        // nonzero.
        if (board.getChildCount() == 0) {
            addRow(board, "没有可以分享的应用", null);
        }
        addRow(board, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(board);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void addRow(LinearLayout board, CharSequence text, View.OnClickListener listener) {
        TextView row = new TextView(board.getContext());
        // Converts 14 dp to pixels, so at density 2 each side gets 28.
        int padding = (int) (14 * board.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.BLACK);
        row.setTextSize(16);
        row.setText(text);
        row.setOnClickListener(listener);
        board.addView(row);
    }
}
