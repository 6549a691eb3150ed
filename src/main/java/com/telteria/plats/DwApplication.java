package com.telteria.plats;

import android.app.Application;

/**
 * 功能描述: SDK的Application基类, 游戏的Application继承此类
 */
public class DwApplication extends Application {
}
