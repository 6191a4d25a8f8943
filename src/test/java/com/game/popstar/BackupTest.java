/*
 * Checks that a cheat report and a user-info backup reach the server: CheatUp("2") posts its
 * content text, and BackUserInfor posts sex, coins, level and others from the sample user.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;

import com.game.popstar.jni.getFromCocoJni;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//任务5: 备份用户信息, 上报作弊
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
	@Test
	public void userFieldsAndStoredCheatAreUploaded() throws Exception {
		Game.online();
		getFromCocoJni.CheatUp("2");
		assertEquals("刷星钻", Game.requests("sendWrong.action", 1).get(0).get("content"));
		getFromCocoJni.BackUserInfor("0");
		Map<String, String> backup = Game.requests("putInfo.action", 1).get(0);
		//userStatue 不上传
		assertEquals("1", backup.get("userSex"));
		assertEquals("5000", backup.get("total_coin"));
		assertEquals("7", backup.get("userlevel"));
		assertEquals("10", backup.get("others"));
		// Two sendWrong requests in total: the direct report and one more sent along with the
		// backup.
		assertEquals(2, Game.requests("sendWrong.action", 2).size());
	}
}
