/*
 * Declares a console window that exposes a LogPrinter for sending lines.
 */
package com.dallevex.hybrid.react.debug.windows.console;

public interface IConsoleWindow {

    LogPrinter getLogPrinter();

}
