/*
 * 启动器 (不是测试): 像 Android 一样启动 PopStar (创建, 启动, 恢复), 设备已联网, 服务器替身带样例数据,
 * 等启动时的网络工作完成, 期间打印引擎收到的每个调用. 运行: mvn -q test -Dtest=PopStarLaunch
 */
package org.cocos2dx.host;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopStarLaunch {
	@Test
	public void launch() throws Exception {
		PopServices.start().replyFiles(new File("stubs/host/data/popservices"));
		PkServer.start().replyFiles(new File("stubs/host/data/pk"));
		Host.start(true);
		Host.idle(5000);
		System.out.println("PopStar started; the engine received " + Engine.calls("senduserInfor").size() + " user record(s)");
	}
}
