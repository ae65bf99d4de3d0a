/*
 * Downloads the file at url to a local path taken from FileUtil.getPath and drives a progress bar,
 * a percentage label and a size label while it runs. run executes downloadFile on whatever thread
 * starts this Runnable, and each step is reported as a bare state code to a Handler. Because that
 * Handler is bound to the looper of the constructing thread, the views are updated there. The
 * worker and the handler share fileSize and downloadSize. stopDownLoad clears isUp, and the loop
 * checks it once per chunk. On success the installer opens and the button is rebound to reopen it;
 * on stop the partial file is deleted.
 */
package com.lanlalin.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadDialog implements Runnable {
	private static final String TAG = "IndexActivity";
	private String url = null;
	private Context mContext = null;
	private String filePath;
	// 准备下载
	private static final int DOWNLOAD_PREPARE = 0;
	// 下载中
	private static final int DOWNLOAD_WORK = 1;
	// 下载完成
	private static final int DOWNLOAD_OK = 2;
	// 下载失败
	private static final int DOWNLOAD_ERROR = 3;
	
	private static final int DOWNLOAD_STOP = 4;

	 int fileSize = 0;
	
	 int downloadSize = 0;
	 
	 /**
	  * Starts true and is only ever set to false, so once an instance is stopped it stays stopped.
	  */
	 boolean isUp = true;
	
	private ProgressBar progressBar = null; // 进度条
	private ImageView imageView;
	private Button btn;
	private TextView baifenbi;
	private TextView text;
	
	public  DownloadDialog( Context context,String url, ProgressBar progressBar,Button btn,TextView text,TextView bai){
		this.baifenbi =bai;
		this.btn =btn;
		this.progressBar = progressBar;
		this.mContext = context;
		this.url = url;
		this.filePath = FileUtil.getPath(mContext, this.url);
		this.text =text;	
		
	}
	
	 public void stopDownLoad(){
		 isUp =false;
	 }
	
	private void downloadFile() {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL u = new URL(url);
			URLConnection conn = u.openConnection();

			is = conn.getInputStream();

			// Returns -1 when the length is unknown, so the check below reports such downloads as
			// errors.
			fileSize = conn.getContentLength();

			if (fileSize < 1 || is == null) {
				sendMessage(DOWNLOAD_ERROR);
			} else {
				sendMessage(DOWNLOAD_PREPARE);

				fos = new FileOutputStream(filePath);
				byte[] bytes = new byte[1024];
				// End of stream is checked before the stop flag. A stop that arrives after the
				// last read still ends with DOWNLOAD_OK.
				while (true) {
					int len = is.read(bytes);
					if (len == -1) {
						break;
					}
					
					if(!isUp){
						break;
					}
					
					fos.write(bytes, 0, len);
					fos.flush();

					// Running byte total. The handler reads this field when it handles a message,
					// not when the message was sent, so the value it shows can be ahead of the
					// chunk that triggered it.
					downloadSize += len;
					sendMessage(DOWNLOAD_WORK);
				}
				if(isUp){ 
				sendMessage(DOWNLOAD_OK);
				}else{
				sendMessage(DOWNLOAD_STOP);
				}
			}
		} catch (Exception e) {
			sendMessage(DOWNLOAD_ERROR);
			e.printStackTrace();
		} finally {
			// Errors while closing are swallowed, so they never replace the message already sent.
			try {
				if (fos != null) fos.close();
				if (is != null) is.close();
			} catch (Exception e) {
			}
		}
	}

	public String getFilePath() {
		return this.filePath;

	}

	/**
	 * Only the state code travels in the message; all figures reach the handler through the shared
	 * fields.
	 */
	private void sendMessage(int msgid){
		Message m = new Message();
		m.what =msgid;
		handler.sendMessage(m);	
	}
	
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	
	private void autoInstallation(String filePath){
		
		File file =new File(filePath);
		if(file.exists()){
		Intent  intent =new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://"+file.toString()),"application/vnd.android.package-archive");
		mContext.startActivity(intent);
		}
	}
	
	@Override
	public void run() {
		downloadFile();
	}


	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {  
			switch (msg.what) {
			case DOWNLOAD_WORK:
				
					Log.e(TAG, "已经下载:" + downloadSize);
					int res = downloadSize;
					// For example, 512 bytes of 2048 gives 0.25, which shows as "25%" and
					// "512B/2K"-style sizes, depending on FileUtil formatting.
					baifenbi.setText(BaiFenBi(res));
					text.setText(PingJieSize(res));
					progressBar.setProgress(res); 
				
				break;
			case DOWNLOAD_OK: 
				text.setText(PingJieSize(fileSize));

				// Counters are reset after success. Installation uses filePath, not the counters.
				downloadSize = 0;
				fileSize =0;
				autoInstallation(filePath);

				Toast.makeText(mContext, "下载成功", Toast.LENGTH_SHORT).show();
				btn.setText("安  装");
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						autoInstallation(filePath);
					}
				});
				break;
			case DOWNLOAD_PREPARE:
					Toast.makeText(mContext, "准备下载", Toast.LENGTH_SHORT).show();
					Log.e(TAG, "文件大小:" + fileSize);
					// The maximum is set in bytes, so setProgress(downloadSize) maps directly onto
					// the bar.
					progressBar.setMax(fileSize);
					baifenbi.setText("0%");
					text.setText(PingJieSize(0));
				break;
			case DOWNLOAD_ERROR:
					downloadSize = 0;
					fileSize =0;
					Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
				break;
			case DOWNLOAD_STOP:
					downloadSize = 0;
					fileSize =0;
					Toast.makeText(mContext, "下载终止", Toast.LENGTH_SHORT).show();
			        // The partial file is removed only when FileUtil reports the SD card as
			        // usable.
			        if(FileUtil.checkSDCard()){
			        	FileUtil.deleteFileByURL(filePath);
			        }
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	
	private String PingJieSize(int res){
		return FileUtil.FormatFileSize(res) + "/" + FileUtil.FormatFileSize(fileSize);
	}
	
	private String BaiFenBi(int res){
		 float bili = (float)res/fileSize;
		 // Truncates toward zero, so 0.999 becomes 99% and 100% appears only when res equals
		 // fileSize.
		 int value =(int)(100 * bili);
		return value + "%";
	}
	 

}
