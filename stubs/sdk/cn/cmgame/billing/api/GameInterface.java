/*
 * 替身 (stand-in): 中国移动游戏基地计费 SDK. 不连接任何计费服务:
 * doBilling 默认回答未支付 (2); 只有测试自己调用 setNextPayResult 才能让下一次回答别的结果.
 * exit 代表 SDK 的退出对话框, 玩家确认退出.
 */
package cn.cmgame.billing.api;

import android.app.Activity;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static int nextPayResult = 2;

	public static void setNextPayResult(int resultCode) {
		nextPayResult = resultCode;
	}

	public static void initializeApp(Activity activity) {
		System.out.println("GameInterface.initializeApp");
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void doBilling(Activity activity, boolean isUseSim, boolean isRepeated, String payCode,
			String data, IPayCallback callback) {
		// Answers at once with the preset code and then resets it to 2. The real SDK runs a
		// payment flow first.
		int result = nextPayResult;
		nextPayResult = 2;
		System.out.println("GameInterface.doBilling " + payCode + " " + data + " -> " + result);
		callback.onResult(result, payCode, null);
	}

	public static void exit(Activity activity, GameExitCallback callback) {
		System.out.println("GameInterface.exit: confirmed");
		callback.onConfirmExit();
	}
}
