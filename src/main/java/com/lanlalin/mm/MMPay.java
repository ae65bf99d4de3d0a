/*
 * Static holder for payment setup and the current order. PayIni calls the native SetAppInfo, then
 * hands APPID and APPKEY to the SDK and registers an IAPListener on common.s_doudizhu. Pay relies
 * on PayIni having set purchase and mListener first.
 */
package com.lanlalin.mm;

import com.lanlalin.common.common;

import mm.purchasesdk.Purchase;

public class MMPay {
 
	public native static void SetAppInfo();
	
	public static String APPID = "";
	public static String APPKEY = "";
	public static String PayPoint;
	public static String OrderId;
	public static String Money;
	public static IAPListener mListener;
	public static Purchase purchase;
	
	/**
	 * The only Java code shown that assigns APPID and APPKEY.
	 */
	private static void SetAppInfo(String appID, String appKey){
		APPID = appID;
		APPKEY = appKey;
		
	}
	
	public static void PayIni(){	
		
		SetAppInfo();
		mListener = new IAPListener(common.s_doudizhu);
		 purchase = Purchase.getInstance();

		purchase.setAppInfo(APPID , APPKEY,1); 	

		purchase.init(common.s_doudizhu, mListener);
	}
	
	/**
	 * These fields persist after the call so that IAPListener can read them when billing finishes.
	 * Each new Pay overwrites them.
	 */
	public static void Pay(String payPoint,String orderid,String money){
		PayPoint=payPoint;
		OrderId=orderid;	
		Money=money;
 
		// The order is placed on the activity's UI thread whatever thread calls Pay.
		common.s_doudizhu.runOnUiThread(new Runnable(){   
            public void run(){
				purchase.order(common.s_doudizhu, PayPoint, 1, OrderId, false, mListener);						
            }
		});	
	}
}
