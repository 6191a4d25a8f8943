/*
 * Saves a board through getFromCocoJni, asks for it back, and checks that sendSaveStars returns
 * the same values.
 */
package com.game.popstar;

import static org.junit.Assert.assertArrayEquals;

import com.game.popstar.jni.getFromCocoJni;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//任务12: 保存和恢复棋盘
@RunWith(RobolectricTestRunner.class)
public class SavedBoardTest {
	@Test
	public void savedBoardIsSentBack() {
		Host.start(false);
		getFromCocoJni.savelocalStars("12", "3400", "1", "0&1&2", "3&4&5", "6&7&8");
		getFromCocoJni.getlocalStars("1");
		// Each "&"-joined string comes back split into an array, for example "0&1&2" as {"0", "1",
		// "2"}.
		assertArrayEquals(new Object[] { "1", "12", "3400", new String[] { "0", "1", "2" }, new String[] { "3", "4", "5" },
				new String[] { "6", "7", "8" } }, Host.await("sendSaveStars", 1).get(0));
	}
}
