/*
 * Static helpers drive the soft keyboard for an EditText and turn expression codes into image
 * spans. setTextAndExpression and createExpressioCharSequence share one routine. First, indexOfAll
 * records each occurrence of every expression code in a TreeMap keyed by start offset. The sorted
 * entries are then walked, appending the plain text before each match followed by an image span
 * whose text is the code. lastIndex holds the end of the previous match in the original string, so
 * offsets can be applied to the shrinking remainder.
 */
package com.valravo.hm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valravo.hm.MyAPP;
import com.valravo.hm.model.Expression;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**TextView与EditText选针对性操作的一些工具的集合类
 * 
 *
 */
public class TextUtil {

	/**收起软键盘
	 * @param editext
	 */
	public static void hideKeyboard(EditText editext) {
		InputMethodManager imm = (InputMethodManager) editext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editext.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏键盘
	}

	/**使输入框获得焦点,同时弹出软键盘
	 * @param editext
	 */
	public static void showKeyboard(EditText editext) {
		// 使输入框获得焦点
		editext.requestFocus();
		// Focus is requested first because the input method shows for the focused view;
		// SHOW_IMPLICIT marks the request as not made directly by the user.
		InputMethodManager imm = (InputMethodManager) editext.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editext, InputMethodManager.SHOW_IMPLICIT);
	}
	
	/**EditText点击时 不弹出软件键盘  
	 * 
	 */
	public static void unInputKeyboard(EditText editext){
		// TYPE_NULL stops the soft keyboard from opening on tap. inputKeyboard restores plain text
		// input, not whatever type the field had before.
		editext.setInputType(InputType.TYPE_NULL);
	}
	
	/**EditText点击时 弹出软件键盘  
	 * 
	 */
	public static void inputKeyboard(EditText editext){
		editext.setInputType(InputType.TYPE_CLASS_TEXT);
	}
	
	/**
	 * EditText插入一个表情
	 * @param et
	 * @param ex
	 */
	public static void addExpression(EditText et, Expression ex) {
		// The span covers the whole code, so the Editable still holds the code text while the
		// bitmap is drawn in its place. It is inserted at the selection start, which is the cursor
		// position.
		Bitmap bitmap = BitmapFactory.decodeResource(MyAPP.getAppRes(), ex.getResId());
	    ImageSpan imageSpan = new ImageSpan(MyAPP.getInstance(), bitmap);
	    String str = ex.getCode();
	    SpannableString spannableString = new SpannableString(str);
	    spannableString.setSpan(imageSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    et.getText().insert(et.getSelectionStart(), spannableString);
	}

	/**
	 * TextView插入一个表情
	 * @param tv
	 * @param ex
	 */
	public static void addExpression(TextView tv, Expression ex) {
		Bitmap bitmap = BitmapFactory.decodeResource(MyAPP.getAppRes(), ex.getResId());
		ImageSpan imageSpan = new ImageSpan(MyAPP.getInstance(), bitmap);
		String str = ex.getCode();
		SpannableString spannableString = new SpannableString(str);
		spannableString.setSpan(imageSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Appended at the end of the existing text rather than at a cursor.
		tv.append(spannableString);
	}
	/**根据表情对象生成一个可被插入到输入框或textview里方便的string(可以往里加入图片)
	 * @param ex
	 */
	public static SpannableString createExpressionString(Expression ex) {
		Bitmap bitmap = BitmapFactory.decodeResource(MyAPP.getAppRes(), ex.getResId());
		ImageSpan imageSpan = new ImageSpan(MyAPP.getInstance(), bitmap);
		String str = ex.getCode();
		SpannableString spannableString = new SpannableString(str);
		spannableString.setSpan(imageSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * TextView根据所给的Expression列表去除掉文本内容中的表情字段，替换为对应的图片文件
	 * @param tv 要赋值的TextView
	 * @param content 要获取的字符串
	 * @param exList 如果有表情列表 表情会匹配
	 */
	public static void setTextAndExpression(TextView tv,String content,List<Expression> exList) {
		// The view is cleared first, so the result replaces any earlier text. When two codes start
		// at the same offset, TreeMap.put keeps the one that comes later in exList.
		tv.setText("");
		TreeMap<Integer, Expression> treeMap = new TreeMap<Integer, Expression>();
		for (Expression ex:exList) {
			indexOfAll(content,0,ex,treeMap);
		}
		String headStr;String tailStr;int lastIndex = 0;
		for (Map.Entry<Integer, Expression> entry:treeMap.entrySet()) {
			// A match that starts inside the previous one is skipped, so these offsets stay
			// inside content.
			if (entry.getKey() < lastIndex) continue;
			// Trace with code "[x]" and content "a[x]b[x]", which match at 1 and 5. The first
			// match gives head "a", remainder "b[x]" and lastIndex 4. The second gives head "b",
			// remainder "" and lastIndex 8, so the view shows a, image, b, image.
			headStr = content.substring(0, entry.getKey()-lastIndex);
			tailStr = content.substring(entry.getKey()+entry.getValue().getCode().length()-lastIndex,content.length());
			tv.append(headStr);
			addExpression(tv, entry.getValue());
			content = tailStr;
			lastIndex = entry.getKey()+entry.getValue().getCode().length();
		}
		tv.append(content);
	}

	/**根据所给的Expression列表对于给定的string做转换表情操作 最后生成一个可以被setText生成的CharSequence
	 * @param context 上下文
	 * @param content
	 * @param exList
	 */
	public static CharSequence  createExpressioCharSequence(Context context, String content, List<Expression> exList) {
		// This TextView is never shown; it only accumulates the spanned text through append, which
		// getText then returns.
		TextView tv = new TextView(context);
		TreeMap<Integer, Expression> treeMap = new TreeMap<Integer, Expression>();
		for (Expression ex:exList) {
			indexOfAll(content,0,ex,treeMap);
		}
		String headStr;String tailStr;int lastIndex = 0;
		for (Map.Entry<Integer, Expression> entry:treeMap.entrySet()) {
			if (entry.getKey() < lastIndex) continue;
			headStr = content.substring(0, entry.getKey()-lastIndex);
			tailStr = content.substring(entry.getKey()+entry.getValue().getCode().length()-lastIndex,content.length());
			tv.append(headStr);
			addExpression(tv, entry.getValue());
			content = tailStr;
			lastIndex = entry.getKey()+entry.getValue().getCode().length();
		}
		tv.append(content);
		return tv.getText();
	}


	/**递归给treemap加入要转化的表情
	 * @param content
	 * @param lastIndex
	 * @param ex
	 * @param treeMap
	 */
	private static void indexOfAll(String content,int lastIndex,Expression ex,TreeMap<Integer, Expression> treeMap) {
		// The search resumes after each match, so overlapping occurrences of the same code are not
		// recorded. For example, "aaa" with code "aa" records only offset 0.
		int indexOf = content.indexOf(ex.getCode());
		if (indexOf!=-1 && !ex.getCode().isEmpty()) {
			treeMap.put(indexOf+lastIndex, ex);
			// An empty code matches nothing. Skips recursion when the match starts on the last
			// character; otherwise the rest after the code is searched, and lastIndex keeps
			// positions in the full string.
			if (indexOf!=content.length()-1) {
				indexOfAll(content.substring(indexOf+ex.getCode().length()),indexOf+lastIndex+ex.getCode().length(),ex, treeMap);
			}
		}
	}
}
