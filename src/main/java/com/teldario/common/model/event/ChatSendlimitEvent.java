package com.teldario.common.model.event;

/**
 * 消息超限
 */
public class ChatSendlimitEvent {
}
