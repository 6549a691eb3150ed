/*
 * Runs the SDK's application-level init with the same GameConfig app info that MainActivity later
 * passes to dwInit.
 */
package com.rallara.rxxyd.aligames;

import com.telteria.plats.DwApplication;
import com.telteria.plats.DwUnionPlats;

public class MyApplication extends DwApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		DwUnionPlats.getInstance().dwApplicationInit(MyApplication.this, GameConfig.dwAppInfo());
	}
}
