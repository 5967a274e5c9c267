package com.teldario.common.model.event;

/**
 * 视频时禁言聊天,黑名单回调
 */
public class SocketBlockFromVideoEvent {
}
