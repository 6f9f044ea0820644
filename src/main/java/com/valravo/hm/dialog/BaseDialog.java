/*
 * Base for dialogs whose subclasses supply only a layout id. onCreate sets that layout as content,
 * then ButterKnife binds the subclass's annotated views from it.
 */
package com.valravo.hm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Dialog base: shows the subclass layout and binds its views with ButterKnife.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before bind, because ButterKnife looks the views up in the dialog.
        // In the reverse order it would find none.
        setContentView(getDialogLayoutId());
        ButterKnife.bind(this);
    }

    /**
     * Package-private, so subclasses must live in this package.
     */
    abstract int getDialogLayoutId();
}
