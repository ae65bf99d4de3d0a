/*
 * Declares native methods whose bodies live outside Java, plus a static helper that forwards five
 * strings to the instance native method.
 */
package com.lanlalin.returnToC;

public class returnToC {

	public native void ByMMtoC(String rmb,String appID,String orderID,String tradeID, String dingdanhao);

	public static native void notifyToServiceStruts(String url, String result);

	public static void MM_To_C(String rmb, String appID, String orderID,String tradeID, String dingdanhao) {
		// A new object is created on each call because ByMMtoC is an instance method.
		new returnToC().ByMMtoC(rmb, appID, orderID, tradeID,dingdanhao);
	}

}
