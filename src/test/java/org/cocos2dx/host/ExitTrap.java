/*
 * Both checkPermission overrides are empty, so every other check passes. Only checkExit throws,
 * after storing the status in a volatile field that another thread can read.
 */
package org.cocos2dx.host;

import java.security.Permission;

//测试用: 拦截 System.exit 并记下状态码. 不能放在被 Robolectric 插桩的包里 (权限检查会递归)
@SuppressWarnings("removal")
public class ExitTrap extends SecurityManager {
	public volatile Integer status;

	@Override
	public void checkExit(int status) {
		this.status = status;
		throw new SecurityException("exit trapped");
	}

	@Override
	public void checkPermission(Permission perm) {
	}

	@Override
	public void checkPermission(Permission perm, Object context) {
	}
}
