/*
 * Activity that asks the player to confirm a purchase described by the shared coinInfo instance.
 * onCreate lays out, in code and scaled to the screen width, a box with a title, a line built from
 * the description and price, and one button whose touch-up calls payTool.twicepayAction. Pressing
 * any key closes the screen, reports through sendToCocoJni.sendpaySuc and plays a fade exit.
 */
package com.game.popstar.pay;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.game.popstar.jni.sendToCocoJni;
import com.callalia.kekea1.R;

import java.io.IOException;
import java.io.InputStream;

public class pay_action extends Activity {
	private int display;
	private TextView btn_ok;
	/**
	 * Same instance every caller of coinInfo.getInstance gets, so its fields must be filled before
	 * this activity starts.
	 */
	private coinInfo mycoin = coinInfo.getInstance();
	payTool mypay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mypay  = payTool.getInstance(pay_action.this);
		DisplayMetrics metric = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(metric);
		 display = metric.widthPixels;
		 RelativeLayout rela = new RelativeLayout(this);
		 setContentView(rela);
		 RelativeLayout relabox = new RelativeLayout(pay_action.this);
		 relabox.setBackgroundDrawable(pay_action.this.getBitmapFromAssetsFile("popstar/games/bg_quit.png"));
		 // Sizes follow a 480-pixel-wide design scaled by n*display/480; on a 1080-pixel screen
		 // the box is 994 by 549 pixels.
		 LayoutParams relaboxlp = new LayoutParams(442*display/480,244*display/480);
		 relaboxlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		 rela.addView(relabox,relaboxlp);
		 TextView title = new TextView(pay_action.this);
		 title.setText("快速获取");
		 title.setTextSize(16);
		 title.setTextColor(0xffdddddd);
		 LayoutParams titlelp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		 titlelp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		 titlelp.setMargins(0,5*display/480, 0, 0);
		 relabox.addView(title,titlelp);
		 TextView text1 = new TextView(pay_action.this);
		 // moneys must hold a plain decimal integer: parseInt throws NumberFormatException on
		 // null, empty or non-numeric text, which aborts onCreate. Parsing also drops leading
		 // zeros, so "06" shows as 6.
		 text1.setText(mycoin.getCoininfor()+"，需要支付"+Integer.parseInt(mycoin.getMoneys())+"元，您是否确认购买?");
		 text1.setTextColor(0xffdddddd);
		 LayoutParams text1lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		 text1lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		 text1lp.setMargins(40*display/480, 80*display/480,40*display/480, 0);
		 relabox.addView(text1,text1lp);
		 btn_ok = new TextView(pay_action.this);
		 btn_ok.setText("确认购买");
		 btn_ok.setGravity(Gravity.CENTER);
		 btn_ok.setTextColor(0xffdddddd);
		 btn_ok.setBackgroundDrawable(pay_action.this.getBitmapFromAssetsFile("popstar/public/btn_green.png"));
		 LayoutParams btn_oklp = new LayoutParams(139*display/480,52*display/480);
		 btn_oklp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		 btn_oklp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 btn_oklp.setMargins(0, 0, 0, 30*display/480);
		 relabox.addView(btn_ok,btn_oklp);
		 btn_ok.setOnTouchListener(new OnTouchListener() {	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					btn_ok.setBackgroundDrawable(pay_action.this.getBitmapFromAssetsFile("popstar/public/btn_green_p.png"));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					btn_ok.setBackgroundDrawable(pay_action.this.getBitmapFromAssetsFile("popstar/public/btn_green.png"));
					// Touch-up restores the normal image and hands the purchase to payTool; this
					// screen stays open.
					mypay.twicepayAction();
				}
				// Consuming ACTION_DOWN is what lets the matching ACTION_UP reach this listener.
				return true;
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only Back, finishes the activity and sends the report, passing the stored
		// amount, a literal "1" and the buy type.
		finish();
		sendToCocoJni.sendpaySuc(pay_action.this.mycoin.getMoneys(),"1",pay_action.this.mycoin.getBuyType());
		// Called right after finish so the fade and hold animations replace the default exit
		// transition.
		overridePendingTransition(R.anim.fade, R.anim.hold);
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Opens, decodes and wraps an asset image as a drawable; logs the stack trace and returns null
	 * if opening or reading fails.
	 */
	private Drawable getBitmapFromAssetsFile(String fileName) {
		Drawable drawable = null;
		InputStream is;
		AssetManager am = getResources().getAssets();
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
