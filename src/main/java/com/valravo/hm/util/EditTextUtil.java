/*
 * Shows and hides the soft keyboard for an EditText through the system InputMethodManager, and
 * switches a field's input type between TYPE_NULL and plain text.
 */
package com.valravo.hm.util;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextUtil 
{
    public static void hideKeyboard(EditText editext)
    {
        InputMethodManager imm = (InputMethodManager) editext
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editext.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
    public static void showKeyboard(EditText editext)
    {
        // Focus is requested first because the input method is shown for the focused view.
        editext.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) editext
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(editext, InputMethodManager.SHOW_IMPLICIT);
    }
    
    public static void unInputKeyboard(EditText editext)
    {
        editext.setInputType(InputType.TYPE_NULL);
    }
    
    public static void inputKeyboard(EditText editext)
    {
        // Sets plain text, so any earlier type such as number or password is not restored.
        editext.setInputType(InputType.TYPE_CLASS_TEXT);
    }
}
