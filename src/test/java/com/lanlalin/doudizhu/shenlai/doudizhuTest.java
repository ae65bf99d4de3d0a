/*
 * Tests the game activity under Robolectric, each test on a fresh activity that the controller
 * field creates and resumes. The send helper posts a message to toUiThread and turns the main
 * looper until a chosen toast appears. This lets the download, no-network and billing paths be
 * checked by the toasts, dialogs, logs and started activities they leave. The umeng classes log
 * what they receive, so analytics calls are read back through ShadowLog.
 */
package com.lanlalin.doudizhu.shenlai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.lanlalin.download.FileUtil;
import com.lanlalin.mm.IAPListener;
import com.lanlalin.mm.MMPay;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class doudizhuTest {
	private final ActivityController<doudizhu> controller = Robolectric.buildActivity(doudizhu.class).setup();
	private final doudizhu activity = controller.get();

	@Test
	public void launchSetsChannelBillingShortcutFullScreenAndSession() {
		assertEquals("300000000000", MMPay.APPID);
		// The shortcut is the first broadcast the app sent during setup.
		Intent shortcut = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals("斗地主", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(doudizhu.class.getName(), launch.getComponent().getClassName());

		// Focus must come before the flag check, and pause before the onPause log is searched.
		controller.windowFocusChanged(true).pause();
		assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
		String umeng = ShadowLog.getLogsForTag("umeng").toString();
		for (String told : new String[] {"setMessageChannel official", "setChannel official", "onResume " + activity, "onPause " + activity}) {
			assertTrue(told, umeng.contains(told));
		}
	}

	/**
	 * With arg1 0 nothing is posted and the helper only waits, and a null toast returns after one
	 * looper pass. Otherwise it idles up to 1000 times, sleeping 10 ms after each miss so the
	 * download thread can move on, and fails with the toast text after about 10 s.
	 */
	private void send(int arg1, Object obj, String toast) throws Exception {
		Message msg = Message.obtain();
		msg.arg1 = arg1;
		msg.obj = obj;
		if (arg1 > 0) {
			activity.toUiThread.sendMessage(msg);
		}
		for (int i = 0; i < 1000; i++, Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (toast == null || ShadowToast.showedToast(toast)) {
				return;
			}
		}
		throw new AssertionError(toast);
	}

	private static TextView view(int id) {
		// Reads from whichever dialog is latest, so it must follow the send that opened it.
		return ShadowAlertDialog.getLatestDialog().findViewById(id);
	}

	@Test
	public void downloadEndsInInstall() throws Exception {
		// A 3000-byte file URL lets the download run without a network; the length check below
		// shows the installed file holds all 3000 bytes.
		File apk = File.createTempFile("update", ".apk");
		Files.write(apk.toPath(), new byte[3000]);
		send(1, apk.toURI().toString(), "下载成功");
		assertEquals("安  装", view(R.id.btn).getText().toString());
		assertEquals("100%", view(R.id.baifenbi).getText().toString());
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(3000, new File(install.getData().getPath()).length());

		// On the same activity, a file that does not exist must give the failure toast.
		send(1, "file:/nothing/update.apk", "下载失败");
	}

	@Test
	public void cancelStopsDownloadAndDeletesFile() throws Exception {
		// Mounted storage sends getPath to the Downloads folder, the same path the last assertion
		// checks.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Semaphore clicked = new Semaphore(0);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler announces 4096 bytes, sends half, then blocks on the semaphore, which holds
		// the transfer midway while the button is clicked.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 4096);
			exchange.getResponseBody().write(new byte[2048]);
			exchange.getResponseBody().flush();
			clicked.acquireUninterruptibly();
			exchange.getResponseBody().write(new byte[2048]);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/part.apk";
		send(1, url, "准备下载");
		view(R.id.btn).performClick();
		// The semaphore is released only after the click, so the stop lands while the transfer is
		// half done, and the handler can then finish.
		clicked.release();
		send(0, null, "下载终止");
		server.stop(0);
		assertFalse(new File(FileUtil.getPath(activity, url)).exists());
	}

	@Test
	public void checkNetOpensWirelessSettings() throws Exception {
		send(10, null, null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers button clicks through a handler message, so the looper must run
		// before the settings intent exists.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void fileSizeUnits() {
		assertEquals("1023B", FileUtil.FormatFileSize(1023));
		assertEquals("1.00KB", FileUtil.FormatFileSize(1024));
		assertEquals("1.00MB", FileUtil.FormatFileSize(1024 * 1024));
	}

	@Test
	public void paidOrderCreditsTheGame() {
		// Purchase's protected constructor allows this subclass, which answers code 102 with a
		// trade id.
		MMPay.purchase = new Purchase() {
			@Override
			public void order(Context c, String payCode, int n, String orderId, boolean b, OnPurchaseListener listener) {
				HashMap<String, String> result = new HashMap<>();
				result.put("TradeID", "T1");
				listener.onBillingFinish(102, result);
			}
		};
		MMPay.Pay("30000001", "order1", "6");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ByMMtoC rmb=6 appID=300000000000 orderID=order1 tradeID=T1 dingdanhao=order1",
				ShadowLog.getLogsForTag("game").get(0).msg);
	}

	@Test
	public void billingRulesPayOnlyPaidCodesWithAnId() {
		HashMap<String, String> order = new HashMap<>();
		order.put("OrderId", "O1");
		IAPListener listener = MMPay.mListener;
		listener.onBillingFinish(104, order);
		listener.onBillingFinish(1001, order);
		listener.onBillingFinish(102, null);
		listener.onBillingFinish(102, new HashMap());
		assertEquals(2, ShadowLog.getLogsForTag("game").size());
		assertEquals(0, ShadowToast.shownToastCount());

		// Purchase.order as given answers 401 with a null map, which must toast the failure and
		// add no game log.
		MMPay.Pay("30000001", "order1", "6");
		assertEquals("订购失败", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowLog.getLogsForTag("game").size());
	}
}
