/*
 * Checks user-info changes. A sex change is written locally and posted with type 2. For name
 * changes, each server namestate 1, 2 and 3 is passed to the engine and shown as its own toast.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;

import com.game.popstar.database.CommonlocalData;
import com.game.popstar.jni.getFromCocoJni;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

//任务3: 修改用户信息
@RunWith(RobolectricTestRunner.class)
public class ChangeUserTest {
	@Test
	public void changesAreStoredAndToldAndNameAnswersAreShown() throws Exception {
		PopStar game = Game.online();
		CommonlocalData local = CommonlocalData.getInstance(game);
		getFromCocoJni.ChangeUserInfor("usersex", "0");
		// Index 2 of SingeUserInfor holds the sex and index 0 holds the name, as these asserts
		// rely on.
		assertEquals("0", local.SingeUserInfor(2));
		assertEquals("2", Game.requests("changeUserInfo.action", 1).get(0).get("type"));

		String[] answers = { "1", "2", "3" };
		String[] toasts = { "修改成功", "您已经修改过名字,不能再修改了", "该名字已存在，请重新修改" };
		for (int i = 0; i < 3; i++) {
			// The reply is queued before the call so that the answer to this request is the one
			// under test.
			Game.server.reply("changeUserInfo.action", "{\"Statue\":1,\"namestate\":\"" + answers[i] + "\"}");
			getFromCocoJni.ChangeUserInfor("username", "新名字" + i);
			assertEquals(answers[i], Host.await("SendChangeuserNameStatue", i + 1).get(i)[0]);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		//只有服务器同意时才改本地名字
		assertEquals("新名字0", local.SingeUserInfor(0));
		//空字段什么都不做
		getFromCocoJni.ChangeUserInfor("", "x");
		Host.idle(300);
		// One sex change plus three name changes make four requests; the empty field adds none.
		assertEquals(4, Game.server.requests("changeUserInfo.action").size());
	}
}
