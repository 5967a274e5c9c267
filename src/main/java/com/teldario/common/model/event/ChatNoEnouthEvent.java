package com.teldario.common.model.event;

/**
 * 余额不足
 */
public class ChatNoEnouthEvent {
}
