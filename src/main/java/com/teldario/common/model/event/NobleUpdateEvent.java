package com.teldario.common.model.event;

/**
 * 贵族升级
 */
public class NobleUpdateEvent {
}
