/*
 * Holds an int T and a String TM, each behind a plain getter and setter.
 */
package com.valravo.hm.model;

public class TomorrowTip {
	private int T;
	private String TM;
	public int getT() {
		return T;
	}
	public void setT(int t) {
		T = t;
	}
	public String getTM() {
		return TM;
	}
	public void setTM(String tM) {
		TM = tM;
	}
	
	
}
