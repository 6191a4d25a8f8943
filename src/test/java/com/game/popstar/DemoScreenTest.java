/*
 * Launches the testdemo activity while capturing System.out, then checks its layout, its toast and
 * the printed encryption. The hex text after the encrypted label must decrypt, with a new
 * DesUtils, to the expected plain text.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.game.popstar.contral.DesUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

//任务23: 演示界面
@RunWith(RobolectricTestRunner.class)
public class DemoScreenTest {
	@Test
	public void demoShowsLayoutToastAndPrintsDes() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		testdemo demo;
		try {
			demo = Robolectric.buildActivity(testdemo.class).setup().get();
		} finally {
			// Restored in finally so that a failing launch does not leave System.out redirected
			// for later tests.
			System.setOut(out);
		}
		ViewGroup content = demo.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LinearLayout);
		assertEquals("我来自CToast!", ShadowToast.getTextOfLatestToast());
		String text = printed.toString("UTF-8");
		assertTrue(text.contains("加密前的字符：enumeration.id=-1"));
		// Captures the run of lowercase hex digits after the label.
		Matcher encrypted = Pattern.compile("加密后的字符：([0-9a-f]+)").matcher(text);
		assertTrue(encrypted.find());
		// A new DesUtils has to decrypt what the activity printed, so this depends on every
		// DesUtils instance using the same key.
		assertEquals("enumerationValue.id=-1", new DesUtils().decrypt(encrypted.group(1)));
	}
}
