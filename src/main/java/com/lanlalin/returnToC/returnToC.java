package com.lanlalin.returnToC;

public class returnToC {

	/**
	 * Throws UnsatisfiedLinkError unless a native library providing it is loaded.
	 */
	public native void ByMMtoC(String rmb,String appID,String orderID,String tradeID, String dingdanhao);

	public static native void notifyToServiceStruts(java.lang.String url, java.lang.String result);

	/**
	 * ByMMtoC is an instance method, so each call creates a throwaway instance.
	 */
	public static void MM_To_C(String rmb, String appID, String orderID,String tradeID, String dingdanhao) {
		new returnToC().ByMMtoC(rmb, appID, orderID, tradeID,dingdanhao);
	}

}
