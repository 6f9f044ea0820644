/*
 * Small numeric helpers reached through one lazily created shared instance, which also owns the
 * Random behind the two random methods.
 */
package com.valravo.hm.util;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MathUtil {
	
	private static MathUtil instance = null;
	private Random r = new Random();
	
	public static MathUtil getInstance() {

		if (instance == null)
			instance = new MathUtil();

		return instance;
	}
	
	
	/**
	 * 返回列表中的最大值。
	 */
	public <T extends Comparable>T getMax(List<T> list){
		
		// An empty list throws IndexOutOfBoundsException here; ties keep the earlier element
		// because only a strictly greater value replaces result.
		T result = list.get(0);
		
		for(int i = 1; i < list.size(); i++ ){
			T d = list.get(i);
			if (d.compareTo(result) > 0)
				result = d;
		}
		
		return result;
	}
	
	public <T extends Comparable>T getMin(List<T> list){
		
		// As in getMax, an empty list throws and ties keep the first smallest element.
		T result = list.get(0);
		
		for(int i = 1; i < list.size(); i++ ){
			T d = list.get(i);
			if (d.compareTo(result) < 0)
				result = d;
		}
		
		return result;
	}
	
	/**
	 * 保留指定位数的小数。
	 */
	public Double scale(double d, int scale){
		
		// Rounds through String.format in Locale.US, so the text keeps the '.' that parseDouble
		// needs whatever the device's locale.
		String str = String.format(Locale.US, "%."+scale+"f", d);
		
		// e.g. scale(3.14159, 2) formats "3.14" and parses it back to 3.14.
		return Double.parseDouble(str);
		
	}
	
	public boolean getRandomBoolean(){
		return r.nextBoolean();
	}
	
	public int getRandomInt(int n){
		// n must be positive; the result lies in 0 to n-1.
		return r.nextInt(n);
	}
	
	public String getPlainString(String value){
		// Accepts plain or exponent text, e.g. "1.5E+3" becomes "1500"; non-numeric text throws
		// NumberFormatException.
		BigDecimal b = new BigDecimal(value);
		String result = b.toPlainString();
		return result;
	}

}
