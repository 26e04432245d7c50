/*
 * Receives a priority, tag and content for one console line.
 */
package com.dallevex.hybrid.react.debug.windows.console;

public interface LogPrinter {

    void println(int priority, String tag, String content);

}
