/*
 * Test screen that shows a 10-second CToast, reads the screen width in pixels and prints DesUtils
 * encryption and decryption results to standard output.
 */
package com.game.popstar;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.game.popstar.contral.DesUtils;
import com.callalia.kekea1.R;

public class testdemo extends Activity{
	Toast toast;
	private int display;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.drawable.main);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        display=metric.widthPixels;
        CToast mCToast = CToast.makeText(this, "我来自CToast!", 10000);
        mCToast.show();
        String test="enumeration.id=-1";
        DesUtils des=null;
        try {
			// If construction fails, des stays null, so the calls below throw, and those errors
			// are only printed.
			des = new DesUtils();
		} catch (Exception e) {
			e.printStackTrace();
		}
        System.out.println("加密前的字符："+test);
        try {
			System.out.println("加密后的字符："+des.encrypt("enumerationValue.id=-1"));
		} catch (Exception e) {
			e.printStackTrace();
		}        
        try {
			// Decrypts a fixed hex string and prints the result.
			System.out.println("解密后的字符："+des.decrypt("b1476e5db250bcecdd5a0887e868483f0bf6ece645fb9873"));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private Runnable r = new Runnable() {
        public void run() {
        	toast.cancel();
        }
    };
}
