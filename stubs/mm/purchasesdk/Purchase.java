package mm.purchasesdk;

import android.content.Context;

/** Stand-in for the MM billing service: keeps the app's id and key, and answers every order unpaid. */
public class Purchase {
	private static final Purchase instance = new Purchase();
	String appId;
	String appKey;

	protected Purchase() {
	}

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int skipTimes) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(100);
	}

	public void order(Context context, String payCode, int count, String orderId, boolean needInput, OnPurchaseListener listener) {
		listener.onBillingFinish(401, null); // 401: not paid
	}
}
