package com.garmeno.logic.home.model;

/**
 * 消息 (MessageListParser 的列表元素).
 */
public class MessageBean {
}
