package com.teldario.common.bindmain.model;

/**
 * 关闭所有绑定认证界面
 */

public class CloseBindMainViewEvent {
}
