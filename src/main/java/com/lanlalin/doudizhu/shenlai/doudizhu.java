/*
 * Cocos2d-x activity that loads the native game library and, on creation, publishes itself as
 * common.s_doudizhu before setting up the channel, payment, shortcut, push and analytics. Later
 * code reaches the activity through that static field, and background code posts work to the UI
 * thread through the toUiThread handler.
 */
package com.lanlalin.doudizhu.shenlai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanlalin.common.common;
import com.lanlalin.mm.MMPay;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class doudizhu extends Cocos2dxActivity{
	
	
	static {
        // Runs once when the class is loaded, so the native library is available before any
        // instance is created.
        System.loadLibrary("game");
   }
	
	
	public String isAuto =null;
	String ComeFrom =null;

	String fistOrCaten =null;
	String RMB =null;
	String ID =null;
	String jinbiNumber;

	String choumaNumber;
	
	  @Override
	  public void onWindowFocusChanged(boolean hasFocus){
		  super.onWindowFocusChanged(hasFocus);
		  common.handleOnWindowFocusChanged(hasFocus);
	  }
	 
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	
		// Must come before MMPay.PayIni, which builds its listener and initializes purchases with
		// common.s_doudizhu.
		common.s_doudizhu = this;
		
		common.SetChannelID();
		common.setProvidersName();
		MMPay.PayIni();
		common.addShortcut(this);

		PushAgent mPushAgent = PushAgent.getInstance(this);
		// Uses common.ChannelID, so the earlier SetChannelID call has to run first.
		mPushAgent.setMessageChannel(common.ChannelID);
		mPushAgent.enable();
		mPushAgent.onAppStart();

		AnalyticsConfig.setAppkey(common.AppKey); 
		AnalyticsConfig.setChannel(common.ChannelID);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	 //自己定义了要设置那个消息来进行事件处理
	  public Handler toUiThread = new Handler() {
		public void handleMessage(Message msg) {
			// Dispatches on arg1, not what. A value of 1 passes the whole message to
			// CreateDownLoad, 10 starts the network check, and any other value is ignored.
			switch (msg.arg1) {
				case 1 : {
					common.CreateDownLoad(msg);
					break;
				}
				case 10 : {
					common.CreateCheckNet();
					break;
				}
			}
		}
	  };
}
