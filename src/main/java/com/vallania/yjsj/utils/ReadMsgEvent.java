package com.vallania.yjsj.utils;

/**
 * EventBus event: the system messages were read.
 */
public class ReadMsgEvent {
}
