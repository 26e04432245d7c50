/*
 * Receives HYCodecLog's formatted lines once registered, replacing android.util.Log; the
 * three-argument error also gets the Throwable.
 */
package com.hy.androidcodec;

public interface ILog
{

    public void verbose(String tag, String msg);

    public void debug(String tag, String msg);

    public void info(String tag, String msg);

    public void warn(String tag, String msg);

    public void error(String tag, String msg);

    public void error(String tag, String msg, Throwable e);


}
