/*
 * Gives the game activity held in s_doudizhu static helpers for reading the channel and SIM
 * operator, adding a launcher shortcut, keeping the window immersive, and opening the download and
 * no-network dialogs. Every method except addShortcut dereferences s_doudizhu, so it must be
 * assigned before any of them runs.
 */
package com.lanlalin.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import com.lanlalin.doudizhu.shenlai.R;
import com.lanlalin.doudizhu.shenlai.doudizhu;
import com.lanlalin.download.DownloadDialog;

public class common {

	public static doudizhu s_doudizhu;

	public static String ChannelID;

	public static String AppKey = "000000000000000000000000";

	public static String ProvidersName;

	public static void SetChannelID() {
		ChannelID = s_doudizhu.getString(R.string.main_channel);
	}

	public static void setProvidersName() {
		// getSimOperator gives the MCC+MNC code. 46000, 46002 and 46007 map to the first carrier
		// name, and 46001 and 46003 to the next two. Any other code leaves ProvidersName null.
		String code = ((TelephonyManager) s_doudizhu.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		ProvidersName = code.matches("4600[027]") ? "中国移动" : code.equals("46001") ? "中国联通"
				: code.equals("46003") ? "中国电信" : null;
	}

	public static void addShortcut(Context context) {
		Intent launch = new Intent(context, doudizhu.class).setAction(Intent.ACTION_MAIN);
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.drawable.icon));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		context.sendBroadcast(shortcut);
	}

	public static void handleOnWindowFocusChanged(boolean hasFocus) {
		// The flags are applied again each time focus returns, such as after a dialog closes;
		// losing focus changes nothing.
		if (hasFocus) {
			s_doudizhu.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	public static void CreateDownLoad(Message msg) {
		View view = s_doudizhu.getLayoutInflater().inflate(R.layout.download_view, null);
		// The dialog cannot be cancelled, so back or an outside tap cannot close it; only the
		// button listener below dismisses it.
		final AlertDialog dialog = new AlertDialog.Builder(s_doudizhu).setView(view).setCancelable(false).show();
		Button btn = view.findViewById(R.id.btn);
		// msg.obj must be the download URL as a String, or the cast throws.
		final DownloadDialog down = new DownloadDialog(s_doudizhu, (String) msg.obj,
				view.findViewById(R.id.progressBar), btn,
				view.findViewById(R.id.onw_size), view.findViewById(R.id.baifenbi));
		down.setImageView(view.findViewById(R.id.icon));
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				down.stopDownLoad();
				dialog.dismiss();
			}
		});
		// The dialog and listener are in place before the transfer thread starts.
		new Thread(down).start();
	}

	public static void CreateCheckNet() {
		new AlertDialog.Builder(s_doudizhu).setTitle("网络提示").setMessage("网络未连接，请设置网络")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						s_doudizhu.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton("取消", null).show();
	}
}
