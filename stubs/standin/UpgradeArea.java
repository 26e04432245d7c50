/*
 * The upgrade service's part of the stand-in (wupui): the app's report of a downloaded or installed
 * update is taken and answered by its code alone. The update check itself is StandInServer's.
 */
package standin;

import com.duowan.jce.wup.UniPacket;

final class UpgradeArea implements StandInServer.Area {

    @Override
    public Object answer(UniPacket request) {
        return "reportAppUpdateResult".equals(request.getFuncName()) ? StandInServer.NO_BODY : null;
    }
}
