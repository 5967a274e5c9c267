package com.teldario.common.model.event;

/**
 * 视频邀请
 */
public class VideoInvitationEvent {
}
