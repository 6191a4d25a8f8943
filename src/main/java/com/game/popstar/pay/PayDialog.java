/*
 * Builds a full-screen gift-purchase popup entirely in code, showing one of two offers chosen by
 * the constructor's type argument. Every size and offset is scaled from the screen width against a
 * 480-pixel-wide design. A Handler and a Runnable share the min field to run a one-second
 * countdown on the confirm button's label. The constructor sets min to 9 and posts the first tick.
 * Releasing the confirm button calls payTool.twicepayAction. Releasing the close button cancels
 * the dialog and then calls payTool.paycancel with Staticcommon.SureTwice. Every image is decoded
 * from the app's assets by getBitmapFromAssetsFile.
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
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.popstar.model.Staticcommon;

import java.io.IOException;
import java.io.InputStream;

public class PayDialog extends Dialog {
	/**
	 * Hosting activity; it supplies the context for every view, the AssetManager for images, and
	 * the argument to payTool.getInstance.
	 */
	private Activity ct = null;
	private coinInfo mycoin = coinInfo.getInstance();
	/**
	 * Shared payTool instance, fetched once in the constructor and called from both button
	 * listeners.
	 */
	payTool mypay;
	
	/**
	 * Screen width in pixels. Every dimension is written as display*n/480, with the multiplication
	 * done first so integer division does not zero small ratios; at 720 pixels the panel width is
	 * 720*474/480 = 711.
	 */
	private int display;
	private TextView btn_ok,btn_cancel;
	
	/**
	 * type 1 builds the revive-gift layout and type 2 the coin-gift layout. Any other value gets
	 * only the shared parts, with the six-yuan price line from the else branch below.
	 */
	public PayDialog(Activity context,int type){
		super(context);
		ct = context;
		mypay = payTool.getInstance(ct);
        // Window features must be requested before setContentView further down; Android rejects
        // the request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the asset images visible around the panel.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
        DisplayMetrics metric = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        display = metric.widthPixels;
		RelativeLayout rela = new RelativeLayout(ct);
		setContentView(rela);
		RelativeLayout relabg = new RelativeLayout(ct);
		// relabg fills the window, and every later decoration and button is added to it, not to
		// relabox. Their margins are therefore measured from the window's top and left, not from
		// the panel.
		relabg.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/games/transparent.png"));
		RelativeLayout.LayoutParams relabglp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		relabglp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rela.addView(relabg,relabglp);
		
		RelativeLayout relabox = new RelativeLayout(ct);
		relabox.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/public/bg_fuhuolibao.png"));
		// The panel is 474 by 668 design units, centred; the absolute margins below are chosen to
		// land inside it.
		RelativeLayout.LayoutParams relaboxlp = new RelativeLayout.LayoutParams(
				display*474/480, display*668/480);
		relaboxlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		relabg.addView(relabox,relaboxlp);
		
		ImageView light_lv = new ImageView(ct);
		light_lv.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/games/light_lv.png"));
		RelativeLayout.LayoutParams light_lvlp = new RelativeLayout.LayoutParams(
				display*456/480, display*456/480);
		light_lvlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The negative top margin lifts the glow image 108 design units above relabg's top edge,
		// so it sits partly off the top.
		light_lvlp.setMargins(0, -display*108/480, 0, 0);
		relabg.addView(light_lv,light_lvlp);
		
		ImageView bg_bannerred = new ImageView(ct);
		bg_bannerred.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/public/bg_bannerred.png"));
		RelativeLayout.LayoutParams bg_bannerredlp = new RelativeLayout.LayoutParams(
				display*480/480, display*133/480);
		bg_bannerredlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bg_bannerredlp.setMargins(0, display*54/480, 0, 0);
		relabg.addView(bg_bannerred,bg_bannerredlp);
		
		ImageView libao_big = new ImageView(ct);
		libao_big.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/public/libao_big.png"));
		RelativeLayout.LayoutParams libao_biglp = new RelativeLayout.LayoutParams(
				display*154/480, display*151/480);
		libao_biglp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		libao_biglp.setMargins(0, display*145/480, 0, 0);
		relabg.addView(libao_big,libao_biglp);
		
		if (type == 1) {
			ImageView words_fuhuolibao = new ImageView(ct);
			words_fuhuolibao.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/public/words_fuhuolibao.png"));
			RelativeLayout.LayoutParams words_fuhuolibaolp = new RelativeLayout.LayoutParams(
					display*210/480, display*66/480);
			words_fuhuolibaolp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			words_fuhuolibaolp.setMargins(0, display*65/480, 0, 0);
			relabg.addView(words_fuhuolibao,words_fuhuolibaolp);
			
			ImageView words_lijifuhuo = new ImageView(ct);
			words_lijifuhuo.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/public/words_lijifuhuo.png"));
			RelativeLayout.LayoutParams words_lijifuhuolp = new RelativeLayout.LayoutParams(
					display*267/480, display*60/480);
			words_lijifuhuolp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			words_lijifuhuolp.setMargins(0, display*296/480, 0, 0);
			relabg.addView(words_lijifuhuo,words_lijifuhuolp);
			
			TextView title = new TextView(ct);
			title.setText("接着游戏结束时的分数继续冲刺！");
			title.setTextSize(16);
			title.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams titlelp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titlelp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			titlelp.setMargins(0, display*390/480, 0, 0);
			relabg.addView(title,titlelp);
			
			ImageView words_zaisong = new ImageView(ct);
			words_zaisong.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/public/words_zaisong.png"));
			RelativeLayout.LayoutParams words_zaisonglp = new RelativeLayout.LayoutParams(
					display*80/480, display*28/480);
			// This view has no horizontal-centre rule, so its left margin places it. It shares a
			// row with the coin icon and the amount text, at 90, 187 and 247 design units from the
			// left.
			words_zaisonglp.setMargins(display*90/480, display*466/480, 0, 0);
			relabg.addView(words_zaisong,words_zaisonglp);
			
			ImageView icon_coinbig = new ImageView(ct);
			icon_coinbig.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/main/icon_coinbig.png"));
			RelativeLayout.LayoutParams icon_coinbiglp = new RelativeLayout.LayoutParams(
					display*50/480, display*50/480);
			icon_coinbiglp.setMargins(display*187/480, display*456/480, 0, 0);
			relabg.addView(icon_coinbig,icon_coinbiglp);
			
			TextView text1 = new TextView(ct);
			text1.setText("13000星币");
			text1.setTextSize(20);
			text1.setTextColor(0xFFFFD200);
			RelativeLayout.LayoutParams text1lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			text1lp.setMargins(display*247/480, display*460/480, 0, 0);
			relabg.addView(text1,text1lp);
		} else if (type == 2) {
			ImageView words_jinbilibao = new ImageView(ct);
			words_jinbilibao.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/public/words_jinbilibao.png"));
			RelativeLayout.LayoutParams words_jinbilibaolp = new RelativeLayout.LayoutParams(
					display*184/480, display*39/480);
			words_jinbilibaolp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			words_jinbilibaolp.setMargins(0, display*80/480, 0, 0);
			relabg.addView(words_jinbilibao,words_jinbilibaolp);
			
			ImageView icon_coinbig = new ImageView(ct);
			icon_coinbig.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/main/icon_coinbig.png"));
			RelativeLayout.LayoutParams icon_coinbiglp = new RelativeLayout.LayoutParams(
					display*100/480, display*100/480);
			icon_coinbiglp.setMargins(display*62/480, display*360/480, 0, 0);
			relabg.addView(icon_coinbig,icon_coinbiglp);
			
			ImageView icon_zeng = new ImageView(ct);
			icon_zeng.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/shop/icon_zeng.png"));
			RelativeLayout.LayoutParams icon_zenglp = new RelativeLayout.LayoutParams(
					display*60/480, display*60/480);
			icon_zenglp.setMargins(display*188/480, display*400/480, 0, 0);
			relabg.addView(icon_zeng,icon_zenglp);
			
			ImageView line_blue = new ImageView(ct);
			line_blue.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/hall/line_blue.png"));
			RelativeLayout.LayoutParams line_bluelp = new RelativeLayout.LayoutParams(
					display*340/480, display*1/480);
			line_bluelp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			line_bluelp.setMargins(0, display*500/480, 0, 0);
			relabg.addView(line_blue,line_bluelp);
			
			TextView tt1 = new TextView(ct);
			tt1.setText("获取");
			tt1.setTextSize(20);
			tt1.setTextColor(0xFF00BAFF);
			RelativeLayout.LayoutParams tt1lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tt1lp.setMargins(display*188/480, display*348/480, 0, 0);
			relabg.addView(tt1,tt1lp);
			
			TextView tt2 = new TextView(ct);
			tt2.setText("6000星币");
			tt2.setTextSize(20);
			tt2.setTextColor(0xFFF7CC02);
			RelativeLayout.LayoutParams tt2lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tt2lp.setMargins(display*254/480, display*348/480, 0, 0);
			relabg.addView(tt2,tt2lp);
			
			TextView tt3 = new TextView(ct);
			tt3.setText("1000星币");
			tt3.setTextSize(20);
			tt3.setTextColor(Color.WHITE);
			RelativeLayout.LayoutParams tt3lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tt3lp.setMargins(display*254/480, display*408/480, 0, 0);
			relabg.addView(tt3,tt3lp);
		}
		
		TextView text2 = new TextView(ct);
		// The price line depends only on whether type is 1, so every other type shows the six-yuan
		// text.
		if (type == 1) {
		text2.setText("点击领取礼包您将通过短信方式支付十元");
		}else{
		text2.setText("点击领取礼包您将通过短信方式支付六元");
		}
		text2.setTextSize(12);
		text2.setTextColor(0xFF00BAFF);
		RelativeLayout.LayoutParams text2lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		text2lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		text2lp.setMargins(0, display*680/480, 0, 0);
		relabg.addView(text2,text2lp);
		
		
		// The label starts at 9 and the runnable decrements it once a second, showing 8 down to 0.
		// On the tick after 0, min becomes -1, the label switches to the claim text, and no
		// further tick is posted, about ten seconds after construction.
		min = 9;
		btn_ok = new TextView(ct);
		btn_ok.setText("("+min+"秒)");
		// Right-aligned text with 15 design units of right padding keeps the countdown at the
		// right end of the button image.
		btn_ok.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		btn_ok.setPadding(0, 0, display*15/480, 0);
		btn_ok.setTextColor(Color.BLACK);
		btn_ok.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/public/bgn_lingqu_big.png"));
		RelativeLayout.LayoutParams btn_oklp = new RelativeLayout.LayoutParams(
				display*255/480, display*95/480);
		btn_oklp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		btn_oklp.setMargins(0, display*557/480, 0, 0);
		relabg.addView(btn_ok,btn_oklp);
		// Returning true consumes every event, which the view needs to receive ACTION_UP after
		// ACTION_DOWN. Both branches set the same image, so there is no pressed look. The listener
		// ignores min, so a release also works during the countdown.
		btn_ok.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					btn_ok.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/public/bgn_lingqu_big.png"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					btn_ok.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/public/bgn_lingqu_big.png"));
					// The dialog is not closed here; it stays on screen while payTool handles the
					// action.
					mypay.twicepayAction();
				}
				return true;
			}
		});
		
		// The first tick is posted here, after btn_ok has been assigned above, because the
		// runnable writes to btn_ok.
		handler.postDelayed(runnable, 1000);
		
		btn_cancel = new TextView(ct);
		btn_cancel.setText("关闭");
		btn_cancel.setGravity(Gravity.CENTER);
		btn_cancel.setTextSize(18);
		btn_cancel.setTextColor(Color.WHITE);
		btn_cancel.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/hall/btn_close.png"));
		RelativeLayout.LayoutParams btn_cancellp = new RelativeLayout.LayoutParams(
				display*68/480, display*68/480);
		btn_cancellp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btn_cancellp.setMargins(0, display*76/480, display*20/480, 0);
		relabg.addView(btn_cancel,btn_cancellp);
		btn_cancel.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					btn_cancel.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/hall/btn_close.png"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					btn_cancel.setBackgroundDrawable(getBitmapFromAssetsFile("popstar/hall/btn_close.png"));

					// cancel() rather than dismiss(), so any cancel listener on the dialog also
					// runs. The dialog is closed before payTool is told of the cancellation.
					PayDialog.this.cancel();
					mypay.paycancel(Staticcommon.SureTwice);

				}
				return true;
			}
		});
	}
	
	/**
	 * Remaining countdown seconds, shared by the constructor and the runnable.
	 */
	private int min;
	/**
	 * new Handler() binds to the constructing thread's Looper. It is created during field
	 * initialisation, so the dialog must be built on a thread with a Looper, such as the main
	 * thread, and the ticks run there.
	 */
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Decrement first, then test, so the label shows each value from 8 down to 0 before
			// the final switch.
			min--;
			if (min < 0) {
				btn_ok.setText("领取");
			} else {
				btn_ok.setText("("+min+"秒)");
				handler.postDelayed(this, 1000);
			}
		}
	};
	
	/**
	 * Overrides the dialog's own key handling and reports no key as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	/**
	 * Opens the named asset, decodes it and wraps the bitmap in a drawable. On an IOException it
	 * returns null, and passing null to setBackgroundDrawable leaves the view without a
	 * background. Each call decodes the file again, including every touch in the listeners.
	 */
	private Drawable getBitmapFromAssetsFile(String fileName) {  
	    Drawable drawable = null;  
	    AssetManager am = ct.getResources().getAssets();  
	    try {  
	        InputStream is = am.open(fileName);  
	        Bitmap image = BitmapFactory.decodeStream(is);
	        drawable = new BitmapDrawable(image); 
	        // The stream is closed only after a successful decode on this path; the catch only
	        // logs.
	        is.close();  
	    } catch (IOException e) {  
	        e.printStackTrace();  
	    }  
	    return drawable;  
	}
}
