/*
 * Builds a borderless confirmation dialog entirely in code, sizing every view against the screen
 * width. The constructor stacks a backdrop, a centred box, a prompt and two image-backed text
 * buttons, loading each background from the app's assets through getBitmapFromAssetsFile. Each
 * button shows a pressed image on touch-down and restores it on touch-up; the left one then
 * dismisses and asks payTool to show the first pay dialog, the right one only dismisses.
 */
package com.game.popstar.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class PayDialogtwo extends Dialog {
	private TextView btn_ok,btn_cancel;
	private int display;
	/**
	 * Activity passed to the constructor; it must be stored before any asset load, since
	 * getBitmapFromAssetsFile reads its resources.
	 */
	private Activity ct;
	public PayDialogtwo(Activity context) {
		super(context);
		ct = context;
		// Must run before setContentView below, because the platform rejects window feature
		// requests once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 this.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
		 DisplayMetrics metric = new DisplayMetrics();
		 getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
		 // Screen width in pixels is the scale unit: each size is written for a 480-pixel-wide
		 // design as n*display/480, multiplying first so integer division drops only the final
		 // fraction.
		 display = metric.widthPixels;
		 RelativeLayout rela = new RelativeLayout(ct);
		 setContentView(rela);
		 RelativeLayout relabg = new RelativeLayout(ct);
		 relabg.setBackgroundDrawable(PayDialogtwo.this.getBitmapFromAssetsFile("popstar/games/transparent.png"));
		 // The backdrop spans the full width and is 800/480 of it in height, for example 1200
		 // pixels on a 720-pixel screen.
		 LayoutParams relabglp = new LayoutParams(480*display/480,800*display/480);
		 relabglp.addRule(RelativeLayout.CENTER_IN_PARENT);
		 rela.addView(relabg,relabglp);
		 RelativeLayout relabox = new RelativeLayout(ct);
		 relabox.setBackgroundDrawable(PayDialogtwo.this.getBitmapFromAssetsFile("popstar/shop/bg1.png"));
		 // On a 720-pixel screen the box is 418*720/480 = 627 by 283*720/480 = 424 pixels, the
		 // height truncated from 424.5.
		 LayoutParams relaboxlp = new LayoutParams(418*display/480,283*display/480);
		 relaboxlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		 relabg.addView(relabox,relaboxlp);
		 TextView title = new TextView(ct);
		 title.setText("若不进行付费，您将无法获得更多的游戏体验，是否确认？");
		 title.setTextSize(18);
		 title.setTextColor(0xffe79e2d);
		 LayoutParams titlelp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		 titlelp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		 titlelp.setMargins(20*display/480, 40*display/480, 20*display/480, 0);
		 relabox.addView(title,titlelp);
		 btn_ok = new TextView(ct);
		 btn_ok.setText("返回");
		 btn_ok.setGravity(Gravity.CENTER);
		 btn_ok.setTextSize(18);
		 btn_ok.setTextColor(Color.WHITE);
		 btn_ok.setBackgroundDrawable(PayDialogtwo.this.getBitmapFromAssetsFile("popstar/shop/btn_blue.png"));
		 LayoutParams btn_oklp = new LayoutParams(188*display/480,72*display/480);
		 btn_oklp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		 btn_oklp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 btn_oklp.setMargins(15*display/480, 0, 0, 30*display/480);
		 relabox.addView(btn_ok,btn_oklp);
		 btn_ok.setOnTouchListener(new OnTouchListener() {	
			@Override 
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					btn_ok.setBackgroundDrawable(PayDialogtwo.this.getBitmapFromAssetsFile("popstar/shop/btn_blue_p.png"));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					btn_ok.setBackgroundDrawable(PayDialogtwo.this.getBitmapFromAssetsFile("popstar/shop/btn_blue.png"));
					// Dismisses this dialog first, then asks payTool to show the first pay dialog
					// again.
					dismiss();
					payTool.showpaydialogone();
				}
				// Returning true for every action claims the gesture; returning false on
				// ACTION_DOWN would keep the ACTION_UP from ever reaching this listener.
				return true;
			}
		});
		 btn_cancel = new TextView(ct);
		 btn_cancel.setText("确认");
		 btn_cancel.setGravity(Gravity.CENTER);
		 btn_cancel.setTextSize(18);
		 btn_cancel.setTextColor(Color.WHITE);
		 btn_cancel.setBackgroundDrawable(PayDialogtwo.this.getBitmapFromAssetsFile("popstar/shop/btn_gray.png"));
		 LayoutParams btn_cancellp = new LayoutParams(188*display/480,72*display/480);
		 btn_cancellp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		 btn_cancellp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 btn_cancellp.setMargins(0, 0, 15*display/480, 30*display/480);
		 relabox.addView(btn_cancel,btn_cancellp);
		 btn_cancel.setOnTouchListener(new OnTouchListener() {	
				@Override 
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						btn_cancel.setBackgroundDrawable(PayDialogtwo.this.getBitmapFromAssetsFile("popstar/shop/btn_gray_p.png"));
					}else if(event.getAction()==MotionEvent.ACTION_UP){
						btn_cancel.setBackgroundDrawable(PayDialogtwo.this.getBitmapFromAssetsFile("popstar/shop/btn_gray.png"));
						// Unlike the left button, confirming only closes the dialog and starts no
						// further pay step.
						dismiss();
					}
					return true;
				}
			});
			
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Overrides without calling super, so the Dialog's own key-down handling never runs and
		// every key is reported as unhandled.
		return false;
	}
	/**
	 * Opens an asset by path, decodes it to a bitmap and wraps it as a drawable; if opening or
	 * reading fails it logs the stack trace and returns null, leaving the target view with no
	 * background.
	 */
	private Drawable getBitmapFromAssetsFile(String fileName) {
		Drawable drawable = null;
		InputStream is;
		AssetManager am = ct.getResources().getAssets();
		try {
			is = am.open(fileName);
			Bitmap image = BitmapFactory.decodeStream(is);
			drawable = new BitmapDrawable(image);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}
}
