package com.daltelix.exceptions;

/**
 * 聊天层的异常，例如读取消息里不存在的属性
 */
public class AdapterException extends Exception {
}
