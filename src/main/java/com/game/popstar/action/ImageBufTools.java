/*
 * Keeps a local cache of images named by URL in the directory `StaticActCommon.sd_uri` and reports
 * through the caller's Handler. `getBitmap` looks for each URL's file on disk. Missing files are
 * queued in a Vector. One background thread works through that queue: it downloads each image and
 * saves it as a PNG. A counter shared by the calling thread and the worker sends `GET_ACTPIC_SUC`
 * once it equals the batch size, and each failed download sends `GET_ACTPIC_FAI`. The worker waits
 * on this object's monitor while the queue is empty, and `addListThread` wakes it.
 */
package com.game.popstar.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class ImageBufTools {
	/**
	 * Created on the first `getInstance` call and reused after that.
	 */
	private static ImageBufTools apkt = null;
	private Handler mhandler;
	/**
	 * Each element is a `String[]{url, fileName}`. It stays null until the first download is
	 * queued, and creating it also starts the worker thread.
	 */
	Vector downImgV;
	/**
	 * Number of URLs in the current batch; `mylen` counts how many of them are already done.
	 */
	private int length = 0;
	private int mylen = 0;

	/**
	 * `mkdir` creates only the last directory level, so the parent storage directory must already
	 * exist.
	 */
	protected ImageBufTools() {
		File fl =new File(StaticActCommon.sd_uri);  
    	if(!fl.exists()){
    		fl.mkdir();
    		System.out.println("mkdir"+StaticActCommon.sd_uri); 
    	}
		
	}

	public static ImageBufTools getInstance() {
		if (apkt == null) {
			apkt = new ImageBufTools();
		}
		return apkt;
	}

	/**
	 * Synchronized because both the caller thread (cached files) and the worker (downloads)
	 * increment. Example: with 3 URLs, 1 cached and 2 downloaded, `mylen` reaches 3 on the last
	 * download and exactly one success message goes out.
	 */
	private synchronized void doNotifyDataSetChanged(){//调用线程和下载线程都会计数
		mylen++;
		if(mylen==length){
			mhandler.sendEmptyMessage(StaticActCommon.GET_ACTPIC_SUC);
		}
	}
	
	/**
	 * Resets both counters, so every call starts a fresh batch count. The cache file name is the
	 * text after the last '/'; for example ".../a/pic.png" becomes "pic.png", so two URLs ending
	 * in the same name share one file.
	 */
	public void getBitmap(Handler mhandler,String[] httpUrl,int w,int h) {
		this.mhandler=mhandler;
		length = httpUrl.length;
		mylen = 0;
		for (int i = 0; i < length; i++) {
			Bitmap result;
			String bitmapName=httpUrl[i].substring(httpUrl[i].lastIndexOf("/")+1);
			try {
				// `decodeFile` gives null both for a missing file and for an unreadable one, and
				// either case queues a download.
				result = BitmapFactory.decodeFile(StaticActCommon.sd_uri+"/"+bitmapName);
				System.out.println("这里jieguo ++++++++"+result);
				if(result==null){
					addListThread(httpUrl[i],bitmapName);
				}else{
					doNotifyDataSetChanged();
				}
			} catch (Exception e) {

			}
			// Blocks 100 ms per URL, so a batch of n URLs holds the calling thread for at least
			// n×100 ms.
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Scales each axis on its own to exactly `newWidth`×`newHeight`, so the aspect ratio can
	 * change. Example: 200×100 to 100×100 gives scales 0.5 and 1.0.
	 */
	public Bitmap zoomBitmap(Bitmap bgimage, int newWidth, int newHeight) {

		// 获取这个图片的宽和高
		int width = bgimage.getWidth();
		int height = bgimage.getHeight();

		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();

		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// 设置缩放比例
		matrix.postScale(scaleWidth, scaleHeight);

		// 建立新的bitmap，其内容是对原bitmap的缩放后的图
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height,
				matrix, true);

		return bitmap;
	}
	
	
	/**
	 * The first call creates the queue and starts a worker that loops forever.
	 */
	private void addListThread(String httpuri,String imageName) {
		if (downImgV == null) {
			downImgV = new Vector();
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						if (downImgV.size() > 0) {
							System.out.println("RunAddHttPiMG");
							// Reads the head without removing it, so a URL being downloaded still
							// blocks duplicates in the check below; it is removed only after the
							// result is reported.
							String[] bufS=(String[]) downImgV.elementAt(0);
							boolean isok=loadVsNet(bufS[0],bufS[1]);
							if(isok){
								doNotifyDataSetChanged();
							}else{
								mhandler.sendEmptyMessage(StaticActCommon.GET_ACTPIC_FAI);
							}
							downImgV.remove(0);
						} else {
							downWait();
						}
						
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

			});
			th.start();
		}
		// A URL already in the queue, including the one being downloaded, is not added again.
		for (int i = 0; i < downImgV.size(); i++) {// 防止重复
			if (httpuri.equals(((String[]) downImgV.elementAt(i))[0])
					) {
				return;
			}
		}
		downImgV.add(new String[]{httpuri,imageName});
		// Notifies on this object's monitor, the same one `downWait` waits on.
		synchronized (this) {
			notify();
		}
	}
	
	/**
	 * The size is rechecked while holding the monitor, so the worker does not wait when an entry
	 * is already queued.
	 */
	protected void downWait() {
		synchronized (this) {
			try {
				if (downImgV.size() == 0)// 检查和等待之间加入的图片不会错过通知
					wait();
			} catch (InterruptedException ex) {
			}
		}

	}
		
	/**
	 * True only when the image both downloaded and decoded, and was then written to disk.
	 */
	private boolean loadVsNet(String httpuri,String imageName) {
		boolean isok =false;
		Bitmap bufB = CreatBitmapFromCard(httpuri);// 从网络下载图片
		if(bufB!=null){
			isok=saveBmpToSd(bufB, imageName);
		}
		
		return isok;

	}


	/*
	 * 将图片保存到SD卡
	 */
	private boolean saveBmpToSd(Bitmap bm, String imageName)
	{
		// Overwrites any existing file of the same name; PNG is lossless, so the quality argument
		// 100 has no effect.
		boolean isok = false;
		try {
			File file = new File(StaticActCommon.sd_uri+"/"+imageName);
			OutputStream outStream = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
			isok = true;

		} catch (FileNotFoundException e) {
			isok = false;
		} catch (IOException e) {
			isok = false;
		}
		return isok;
	}
	
	/**
	 * Returns null for a malformed URL, an I/O failure or data that cannot be decoded. Only a 10 s
	 * connect timeout is set.
	 */
	private Bitmap CreatBitmapFromCard(String url) {
		// 代表网络中获取的的图片
		URL myFileUrl = null;
		// 将要生成的图片对象
		Bitmap bitmap = null;

		try {

			myFileUrl = new URL(url);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (myFileUrl == null) {
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();

			conn.setConnectTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();

		} catch (IOException e) {
			e.printStackTrace();
			Log.e("hasfield", "hasfieldNO");
		}
		return bitmap;
	}

}
