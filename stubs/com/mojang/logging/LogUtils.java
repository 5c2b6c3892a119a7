package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Stands in for Mojang's logging helper.
public class LogUtils {

    public static Logger getLogger() {
        StackWalker stack = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);
        return LoggerFactory.getLogger(stack.getCallerClass());
    }
}
