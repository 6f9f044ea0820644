/*
 * Opens private-mode SharedPreferences through the application-wide instance, either by file name
 * or from the default file "hm", and returns the preferences object or a fresh editor for it.
 */
package com.valravo.hm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valravo.hm.MyAPP;

/**
 * SharedPreferences工具类
 * 
 */
public class SPUtil {


	/**
	 * 获得一个共享参数编辑器
	 * 
	 * @return
	 */
	public static SharedPreferences.Editor getEditor(String spName) {
		return MyAPP.getInstance().getSharedPreferences(spName,
				Context.MODE_PRIVATE).edit();
	}

	/**
	 * 根据名字获得共享参数对象
	 * 
	 * @param spName
	 * @return
	 */
	public static SharedPreferences getSP(String spName) {
		return MyAPP.getInstance().getSharedPreferences(spName,
				Context.MODE_PRIVATE);
	}


	/**
	 * 获得一个默认共享参数编辑器
	 * 
	 * @return
	 */
	public static SharedPreferences.Editor getEditor() {
		// Each call returns a new editor, and its changes persist only after commit or apply is
		// called on that same editor.
		return SPUtil.getEditor("hm");
	}

	/**
	 * 获得默认的共享参数
	 * 
	 * @return
	 */
	public static SharedPreferences getSP() {
		return SPUtil.getSP("hm");
	}

}
