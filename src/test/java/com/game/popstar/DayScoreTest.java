/*
 * Checks the daily high score: a score is posted to changeMaxGrade when it is the first of the day
 * or higher than the last one sent, and a lower score is not sent.
 */
package com.game.popstar;

import static org.junit.Assert.assertEquals;

import com.game.popstar.jni.getFromCocoJni;

import java.util.List;
import java.util.Map;

import org.cocos2dx.host.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//任务4: 每日最高分
@RunWith(RobolectricTestRunner.class)
public class DayScoreTest {
	@Test
	public void dayScoreIsSentWhenNewOrHigher() throws Exception {
		Game.online();
		Game.server.reply("changeMaxGrade", "{\"stat\":\"1\"}");
		getFromCocoJni.sendDayHighScore("300", "5");
		// Waits for the first post before sending more, so 300 is the best so far when 200 and 400
		// arrive.
		Game.requests("changeMaxGrade", 1);
		getFromCocoJni.sendDayHighScore("200", "6");
		getFromCocoJni.sendDayHighScore("400", "7");
		// Idling gives any post for 200 time to arrive before the test checks that only 300 and
		// 400 were sent.
		Host.idle(500);
		List<Map<String, String>> sent = Game.requests("changeMaxGrade", 2);
		assertEquals(2, sent.size());
		assertEquals("300", sent.get(0).get("grade"));
		assertEquals("400", sent.get(1).get("grade"));
		assertEquals("7", sent.get(1).get("level"));
	}
}
