package huya.com.biz.api;

import com.duowan.ark.data.exception.DataException;

/**
 * Makes the statistics of network calls and reads the outcome of a call from its failure.
 */
public interface IApiStatManager {

    ApiStat create();

    /** The cause of the failure, or null when the call succeeded. */
    Throwable parseThrowable(DataException exception);

    /** The success value to report for the call. */
    int parseSuccessCode(DataException exception, Throwable throwable);

    /** The return code to report for the call. */
    int parseRetCode(Throwable throwable);
}
