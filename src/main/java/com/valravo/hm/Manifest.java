/*
 * Holds the app's custom permission name as a string constant.
 */
package com.valravo.hm;

public final class Manifest {
	public static final class permission {
		public static final String hm = "getui.permission.GetuiService.com.valravo.hm";

	}
}
