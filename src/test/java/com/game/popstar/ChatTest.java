/*
 * Checks chat. A message goes to the PK server as a tos 301 line, and empty or repeated texts are
 * refused with toasts. Only the newest 20 saved messages are reported back, and common messages
 * come from FloginInfo.staticMessage.
 */
package com.game.popstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.popstar.jni.getFromCocoJni;
import com.game.popstar.socketfightball.FloginInfo;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

//任务21: 聊天
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	@Test
	public void messagesAreSentCheckedAndTheLastTwentyKept() throws Exception {
		Game.online();
		getFromCocoJni.sendMessage("小星", "大家好", "", "0");
		Host.until(() -> !Game.pk.received().isEmpty());
		String sent = Game.pk.received().get(0);
		// An empty icon argument is expected to go out as ficonurl 1.
		assertTrue(sent.contains("\"tos\":301") && sent.contains("\"fmsg\":\"大家好\"") && sent.contains("\"ficonurl\":\"1\""));
		getFromCocoJni.sendMessage("小星", "", "1", "0");
		Host.idle(200);
		assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
		getFromCocoJni.sendMessage("小星", "大家好", "1", "0");
		Host.idle(200);
		// The text matches the first send, so the repeat check fires.
		assertEquals("消息重复频繁！请重新编辑!", ShadowToast.getTextOfLatestToast());

		for (int i = 0; i < 21; i++)
			getFromCocoJni.saveChatMes("1", "小红:", "消息" + i, "3");
		// Each of the 21 saves and this "0"/"0" request sends SendChatMesTotal, so 22 calls are
		// awaited.
		getFromCocoJni.sendMessage("0", "0", "1", "0");
		Object[] total = Host.await("SendChatMesTotal", 22).get(21);
		assertEquals(20, ((String[]) total[1]).length);
		// Of the 21 saved messages, 消息0 has been dropped, so the list runs from 消息1 to 消息20.
		assertEquals("消息1", ((String[]) total[1])[0]);
		assertEquals("消息20", ((String[]) total[1])[19]);

		getFromCocoJni.getConmonMsg("1");
		assertArrayEquals(FloginInfo.staticMessage, (String[]) Host.await("sendConmonMsg", 1).get(0)[0]);
	}
}
