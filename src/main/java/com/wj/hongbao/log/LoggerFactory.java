/*
 * Abstract source of Logger instances: unnamed, per class, or by name.
 */
package com.wj.hongbao.log;

public abstract class LoggerFactory {
    public abstract Logger getLogger();

    public abstract Logger getLogger(Class<?> clazz);

    public abstract Logger getLogger(String name);
}
