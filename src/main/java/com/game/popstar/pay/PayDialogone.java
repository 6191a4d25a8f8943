/*
 * Builds a purchase-confirmation popup whose message combines coinInfo's item description and
 * price. Its confirm and cancel buttons sit at the bottom corners of a 418 by 283 design-unit box.
 * Sizes are scaled from the screen width over 480, as in PayDialog. Confirm calls
 * payTool.twicepayAction and leaves the dialog open. Cancel dismisses this dialog and opens a
 * PayDialogtwo on the same activity.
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class PayDialogone extends Dialog {
	private Activity ct = null;
	/**
	 * Shared coinInfo singleton, read once in the constructor. Its description and price must be
	 * set before this dialog is created.
	 */
	private coinInfo mycoin = coinInfo.getInstance();
	payTool mypay;
	
	private int display;
	private TextView btn_ok,btn_cancel;
	
	public PayDialogone(Activity context){
		super(context);
		ct = context;
		mypay = payTool.getInstance(ct);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
        DisplayMetrics metric = new DisplayMetrics();  
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        display = metric.widthPixels;
		RelativeLayout rela = new RelativeLayout(ct);
		setContentView(rela);
		RelativeLayout relabg = new RelativeLayout(ct);
		relabg.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/games/transparent.png"));
		// Unlike PayDialog, the backdrop is a fixed 480 by 800 design units, centred, not
		// match-parent.
		RelativeLayout.LayoutParams relabglp = new RelativeLayout.LayoutParams(
				display*480/480, display*800/480);
		relabglp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rela.addView(relabg,relabglp);
		
		RelativeLayout relabox = new RelativeLayout(ct);
		relabox.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/shop/bg1.png"));
		RelativeLayout.LayoutParams relaboxlp = new RelativeLayout.LayoutParams(
				display*418/480, display*283/480);
		relaboxlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		relabg.addView(relabox,relaboxlp);
		
		
		TextView text1 = new TextView(ct);
		// getMoneys must hold a plain integer string, or Integer.parseInt throws and the dialog
		// cannot be built. "6" shows as 6, "06" also shows as 6, and "6.00" or null throws
		// NumberFormatException.
		text1.setText(mycoin.getCoininfor()+"，需要支付"+Integer.parseInt(mycoin.getMoneys())+"元，您是否确认购买?");
		text1.setTextSize(18);
		text1.setTextColor(0xFF070707);
		RelativeLayout.LayoutParams text1lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		text1lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The text and both buttons are children of relabox, so their margins are measured from
		// the panel, not from the window.
		text1lp.setMargins(display*20/480, display*40/480, display*20/480, 0);
		relabox.addView(text1,text1lp);
		
		
		btn_ok = new TextView(ct);
		btn_ok.setText("确认");
		btn_ok.setGravity(Gravity.CENTER);
		btn_ok.setTextSize(18);
		btn_ok.setTextColor(Color.WHITE);
		btn_ok.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/shop/btn_blue.png"));
		RelativeLayout.LayoutParams btn_oklp = new RelativeLayout.LayoutParams(
				display*188/480, display*72/480);
		// Bottom-left with 15 design units of side margin and 30 of bottom margin; the cancel
		// button mirrors this on the right.
		btn_oklp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		btn_oklp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btn_oklp.setMargins(display*15/480, 0, 0, display*30/480);
		relabox.addView(btn_ok,btn_oklp);
		// The pressed image is shown on ACTION_DOWN and restored on ACTION_UP. Returning true
		// keeps the whole gesture on this view, so the release is delivered here.
		btn_ok.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					btn_ok.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/shop/btn_blue_p.png"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					btn_ok.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/shop/btn_blue.png"));
					mypay.twicepayAction();
				}
				return true;
			}
		});
		
		btn_cancel = new TextView(ct);
		btn_cancel.setText("取消");
		btn_cancel.setGravity(Gravity.CENTER);
		btn_cancel.setTextSize(18);
		btn_cancel.setTextColor(Color.WHITE);
		btn_cancel.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/shop/btn_gray.png"));
		RelativeLayout.LayoutParams btn_cancellp = new RelativeLayout.LayoutParams(
				display*188/480, display*72/480);
		btn_cancellp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btn_cancellp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btn_cancellp.setMargins(0, 0, display*15/480, display*30/480);
		relabox.addView(btn_cancel,btn_cancellp);
		btn_cancel.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					btn_cancel.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/shop/btn_gray_p.png"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					btn_cancel.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/shop/btn_gray.png"));
					// dismiss() does not fire a cancel listener. This dialog is closed first, then
					// the follow-up dialog is shown on the same activity.
					PayDialogone.this.dismiss();
					
					PayDialogtwo paydialogtwo = new PayDialogtwo(ct);
					paydialogtwo.show();
				}
				return true;
			}
		});
	}
	
	/**
	 * Overrides the dialog's key handling and reports every key as unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	/**
	 * Same asset loader as in PayDialog: it returns null after logging an IOException and decodes
	 * the file again on every call.
	 */
	private Drawable getBitmapFromAssetsFile(String fileName) {  
	    Drawable drawable = null;  
	    AssetManager am = ct.getResources().getAssets();  
	    try {  
	        InputStream is = am.open(fileName);  
	        Bitmap image = BitmapFactory.decodeStream(is);
	        drawable = new BitmapDrawable(image); 
	        is.close();  
	    } catch (IOException e) {  
	        e.printStackTrace();  
	    }  
	    return drawable;  
	}
}
