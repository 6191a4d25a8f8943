/*
 * Makes sure each image in a batch of URLs is present as a file under StaticActCommon.sd_uri, and
 * tells a Handler once the whole batch is there. getBitmap resets the batch counters and counts
 * images already on disk at once. It queues missing ones in downImgV for a single worker thread.
 * The worker downloads each queued image over HTTP, saves it as PNG and counts it on success, or
 * sends a failure message. The calling thread and the worker share the counters and the queue, and
 * they coordinate with wait/notify on the singleton.
 */
package com.game.popstar.downloadutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.Log;

import com.game.popstar.action.StaticActCommon;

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

    private static ImageBufTools apkt;
    private Handler mhandler;
    Vector downImgV;
    /**
     * Batch size set by getBitmap, while mylen counts images confirmed so far. type picks which
     * message codes are sent.
     */
    private int length=0;
    private int mylen=0;
    private String type=null;
    /**
     * mkdir creates only the last directory level, so the parent of sd_uri must already exist.
     */
    protected ImageBufTools() {  //初始化判断图片目录存不存在
            File fl = new File(StaticActCommon.sd_uri);
            if (!fl.exists()) {
                fl.mkdir();
                System.out.println("mkdir"+StaticActCommon.sd_uri);
            }
    }
    public static ImageBufTools getInstance() { //调用的时候直接本方法得到单例实例
        if (apkt == null) {
        	apkt = new ImageBufTools();
        }
        return apkt;
    }
    
    /**
     * This is synchronized because both the getBitmap caller, for cached files, and the worker,
     * for downloads, increment mylen. For example, with 3 URLs, 2 cached and 1 downloaded, the
     * third call makes mylen equal 3 and sends the success message. A type other than "action" or
     * "push" sends nothing.
     */
    private synchronized void doNotifyDataSetChanged(){ //调用线程和下载线程都会计数
    	mylen = mylen+1;
    	if(mylen==length) {
    		if(type.equals("action")){
    			mhandler.sendEmptyMessage(StaticActCommon.GET_ACTPIC_SUC);
    		}else if (type.equals("push")) {
    			mhandler.sendEmptyMessage(33);
			}   		
    	}
    }
    
    /**
     * Each call replaces the shared handler, type and counters, so a batch still downloading is
     * then counted against the new batch.
     */
    public void getBitmap(String type,Handler mhandler,String[] httpUrl,int w,int h) {  //根据图片下载地址加载图片，本地没有则下载
    	this.mhandler = mhandler;
    	length=httpUrl.length;
    	mylen=0;
    	this.type=type;   	
    	for(int i=0;i<length;i++){
    		// The local file name is the text after the last '/', for example "a/b/c.png" gives
    		// "c.png". Two URLs ending in the same name share one file.
    		String bitmapName = httpUrl[i].substring(httpUrl[i].lastIndexOf("/")+1);
    		try {
    			// decodeFile returns null both when the file is missing and when it cannot be
    			// decoded, and either case queues a download.
    			Bitmap result = BitmapFactory.decodeFile(StaticActCommon.sd_uri+"/"+bitmapName);
    			System.out.println("这里jieguo ++++++++"+result);
    			if(result == null)
    			{
    				addListThread(httpUrl[i],bitmapName);//下载http图片并存到sd卡
    			} else {
    				doNotifyDataSetChanged();//并且update自己的当前下载数量
    			}
    		} catch (Exception e) {
			}
    		try {
    			Thread.sleep(100);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    	}   	
    }
    
    /**
     * Scales each axis on its own to the exact target size. For example, 200x100 to 100x100 uses
     * factors 0.5 and 1.0, which does not keep the aspect ratio.
     */
    public Bitmap zoomBitmap(Bitmap bgimage, int newWidth, int newHeight){// 得到新图片  
        int width = bgimage.getWidth();  
        int height = bgimage.getHeight();  
        Matrix matrix = new Matrix();  
        float scaleWidth = ((float)newWidth)/width;  
        float scaleHeight = ((float)newHeight)/height;  
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);  
        return bitmap;  
   }  

    private void addListThread(String httpuri,String imageName) { //线程专门用来下载图片
        // The worker thread is started only once, on the first queued download, and it loops for
        // the life of the process.
        if (downImgV == null) {
        	downImgV = new Vector();
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    while (true) {
                    	if (downImgV.size() > 0) {
                    		System.out.println("RunAddHttPiMG");
                    		String[] bufS = (String[]) downImgV.elementAt(0);
                            // The head item stays in the queue until its download finishes, so the
                            // duplicate check below still sees the URL being fetched. A failed
                            // download is not counted toward mylen.
                            if (loadVsNet(bufS[0],bufS[1])) {
                                doNotifyDataSetChanged();
                            } else if (type.equals("action")) {//下载失败
                                mhandler.sendEmptyMessage(StaticActCommon.GET_ACTPIC_FAI);
                            } else if (type.equals("push")) {
                                mhandler.sendEmptyMessage(34);
                            }
                            downImgV.remove(0);
                        } else {
                            downWait(); //下载到底自己等待，等有图片来了调用下次运行
                        }
                        try {
                            // Waits half a second between queue items.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            thread.start();
        }
        // A URL already in the queue is not added again.
        for (int i = 0; i < downImgV.size(); i++) {//看有没有重复
            if (httpuri.equals(((String[]) downImgV.elementAt(i))[0])
            ) {
                return;
            }
        }
        downImgV.add(new String[]{httpuri,imageName});
        // notify must be called while holding this object's monitor. It wakes the worker if it is
        // blocked in downWait.
        synchronized (this) {
            notify();
        }
    }

    /**
     * An interrupt is swallowed, and the worker loop simply checks the queue again.
     */
    protected void downWait() { //下载等待
        try {
            synchronized (this) {
                if (downImgV.size() == 0) //检查和等待之间加入的图片不会错过通知
                    wait();
            }
        } catch (InterruptedException e) {
        }
    }
    
    /**
     * Returns true only when both the download and the write to storage succeed.
     */
    private boolean loadVsNet(String httpuri,String imageName) { //下载图片
        Bitmap bufB = CreatBitmapFromCard(httpuri);
        if (bufB != null) {
            return saveBmpToSd(bufB, imageName);
        } else {
            return false;
        }
    }
    
    /**
     * The file is written as PNG and overwrites any file with the same name. The quality value has
     * no effect for PNG, and any file error returns false.
     */
    private boolean saveBmpToSd(Bitmap bm, String imageName) { //图片写入sd
        boolean returnBoo = false;
        try {
            File file = new File(StaticActCommon.sd_uri+"/"+imageName);
            OutputStream outStream = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
            returnBoo = true;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {}
        return returnBoo;
    }
    
    /**
     * Returns null for a malformed URL, an IOException, or data that BitmapFactory cannot decode.
     * Connecting times out after ten seconds.
     */
    private Bitmap CreatBitmapFromCard(String url) { 
    	URL myFileUrl = null;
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
    		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection(); 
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
