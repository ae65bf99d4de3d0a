/*
 * Launches the activity once under Robolectric with window focus and prints its startup values.
 * System properties then choose what follows: a download message, a no-network message, or a
 * payment. It ends by draining the looper and printing any dialog text and the next started
 * activity.
 */
package com.lanlalin.doudizhu.shenlai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlalin.common.common;
import com.lanlalin.mm.MMPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: launches the game as the phone would, and plays the engine's part on request (see README). */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private int toasts;

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		doudizhu activity = Robolectric.buildActivity(doudizhu.class).setup().windowFocusChanged(true).get();
		System.out.println("channel " + common.ChannelID + ", operator " + common.ProvidersName + ", MM app id " + MMPay.APPID
				+ ", shortcut " + shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getExtras());
		String url = System.getProperty("download");
		Message msg = Message.obtain();
		msg.obj = url;
		// download wins over checknet; with neither, arg1 stays 0 and nothing is sent.
		msg.arg1 = url != null ? 1 : System.getProperty("checknet") != null ? 10 : 0;
		if (msg.arg1 > 0) {
			activity.toUiThread.sendMessage(msg);
		}
		// Waits up to 600 rounds of 100 ms for the success, failure or stop toast; String.valueOf
		// lets a null toast text compare as a string.
		for (int i = 0; i < 600 && url != null && !String.valueOf(ShadowToast.getTextOfLatestToast()).matches("下载(成功|失败|终止)"); i++) {
			idle();
			Thread.sleep(100);
		}
		if (System.getProperty("pay") != null) {
			// The value needs three comma-separated parts, passed in order to Pay; fewer parts
			// make the indexing throw.
			String[] pay = System.getProperty("pay").split(",");
			MMPay.Pay(pay[0], pay[1], pay[2]);
		}
		idle();
		if (ShadowDialog.getLatestDialog() != null) {
			print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		}
		System.out.println("started " + shadowOf(activity).getNextStartedActivity());
	}

	/** Runs what waits on the UI thread, printing each toast as it shows. */
	private void idle() {
		for (;;) {
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast " + ShadowToast.getTextOfLatestToast());
			}
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			// The count is checked between single tasks; a task that shows two toasts prints only
			// the later text.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	private static void print(View view) {
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println("dialog shows " + ((TextView) view).getText());
		}
		// Walks the tree depth first; a Button is a TextView, so button labels print too.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
