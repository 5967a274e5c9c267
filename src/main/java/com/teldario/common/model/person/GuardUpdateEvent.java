package com.teldario.common.model.person;

/**
 * 功能描述：
 * 守护更新事件
 */

public class GuardUpdateEvent {
}
