package com.wj.hongbao.log;

/**
 * 日志对象, 由LoggerFactory创建
 */
public interface Logger {
}
