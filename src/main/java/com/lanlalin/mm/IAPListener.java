/*
 * Receives the payment SDK callbacks for the activity. Only onBillingFinish does work: for codes
 * 102, 104 and 1001 it requires a non-blank TradeID or OrderId in the result map. It then forwards
 * the amount, app id and order id stored by MMPay.Pay, together with the trade id, to
 * returnToC.MM_To_C. Any other code shows a failure toast.
 */
package com.lanlalin.mm;

import android.content.Context;
import android.widget.Toast;

import com.lanlalin.doudizhu.shenlai.doudizhu;
import com.lanlalin.returnToC.returnToC;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

public class IAPListener implements OnPurchaseListener {

	private doudizhu context;

	public IAPListener(Context context) {
        // The cast fails with ClassCastException unless the context is the doudizhu activity.
        this.context = (doudizhu)context;
    }

	@Override
	public void onAfterApply() {	
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {	
	}

	@Override
	public void onBeforeDownload() {	
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		switch(code){
		case 102:
			if(arg1!=null){
			String tradeID = (String)arg1.get("TradeID");
			String orderID = (String)arg1.get("OrderId");				
			// Either id alone is enough. tradeID is passed on as read, so it can be null or blank
			// when only OrderId is present.
			if((tradeID!=null && tradeID.trim().length()!=0)||(orderID!=null && orderID.trim().length()!=0)){
				//下发C RMB或金币
				returnToC.MM_To_C(MMPay.Money,MMPay.APPID, MMPay.OrderId, tradeID, MMPay.OrderId);
			}		
		}	
		break;
		case 104:
			if(arg1!=null){
				String tradeID = (String)arg1.get("TradeID");
				String orderID = (String)arg1.get("OrderId");				
				if((tradeID!=null && tradeID.trim().length()!=0)||(orderID!=null && orderID.trim().length()!=0)){
					//下发C RMB或金币
					returnToC.MM_To_C(MMPay.Money,MMPay.APPID, MMPay.OrderId, tradeID, MMPay.OrderId);
				}		
			}	
		break;
		
		case 1001:
			if(arg1!=null){
				String tradeID = (String)arg1.get("TradeID");
				String orderID = (String)arg1.get("OrderId");				
				if((tradeID!=null && tradeID.trim().length()!=0)||(orderID!=null && orderID.trim().length()!=0)){
					//下发C RMB或金币
					returnToC.MM_To_C(MMPay.Money,MMPay.APPID, MMPay.OrderId, tradeID, MMPay.OrderId);
				}		
			}	

		break;
		default:
			// Every code not listed above, and only those, reaches this toast.
			Toast.makeText(context, "订购失败", Toast.LENGTH_SHORT).show();
		break;
		}
	}

	@Override
	public void onInitFinish(int code) {
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {	
	}


	@Override
	public void onUnsubscribeFinish(int code) {	
	}
}
