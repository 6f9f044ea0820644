package com.a.a.log;

/**
 * Finds the stack frame of the code that called the logger.
 */
class CallerFinder {

    /**
     * Returns the first frame outside CallerFinder, AppLogger and Thread.
     */
    static StackTraceElement getCaller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            String className = element.getClassName();
            if (!className.equals(CallerFinder.class.getName())
                    && !className.equals(AppLogger.class.getName())
                    && !className.equals(Thread.class.getName())) {
                return element;
            }
        }
        return stack[stack.length - 1];
    }
}
