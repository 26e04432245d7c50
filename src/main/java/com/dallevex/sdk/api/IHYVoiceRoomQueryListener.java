/*
 * Responses to voice-room subscription and info queries keyed by string session ids. Failed ids
 * come back in a Vector, and session details as maps of HYVoiceRoomQuery.IMSessionInfo.
 */
package com.dallevex.sdk.api;

import java.util.Map;
import java.util.Vector;

//暂时未实现
public interface IHYVoiceRoomQueryListener {

    void subsVoiceRoomRsp(int code, String msg, Vector<String> failedSessions);

    void unSubsVoiceRoomRsp(int code, String msg, Vector<String> failedSessions);

    void voiceRoomInfoStatusRsp(Map<String, HYVoiceRoomQuery.IMSessionInfo> sessions);

    void voiceRoomInfoChangeNotice(String sessionId, Map<String, HYVoiceRoomQuery.IMSessionInfo> sessionInfo);

}
