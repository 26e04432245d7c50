/*
 * Four callbacks for the outcome of a channel join, with or without a password.
 */
package huya.com.transmit.api;

public interface JoinChannelListener {
    void onJoinSucceed();
    void onJoinPasswordFailed();
    void onJoinFailed();
    void onJoinPasswordSucceed();
}
