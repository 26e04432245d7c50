/*
 * Part of the stand-in server (the app's server isn't here): what the app reports. The monitor
 * SDK's POSTs to stat.example carry raw JCE metrics (not WUP) and are taken with 200 and no body;
 * the feedback SDK's isNeedUploadLog check is answered that no log is wanted (no feedback was filed
 * here that would want one).
 */
package standin;

import com.duowan.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class Reports implements StandInServer.Area {

    @Override
    public Object answer(UniPacket request) {
        return null;
    }

    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        if ("stat.example".equals(exchange.getRequestHeaders().getFirst("Host"))) {
            StandInServer.send(exchange, 200, new byte[0]);
            return true;
        }
        if ("/isNeedUploadLog".equals(exchange.getRequestURI().getPath())) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            StandInServer.send(exchange, 200,
                    "{\"requireLog\":false,\"maxFileSize\":0,\"feedback\":[]}".getBytes(StandardCharsets.UTF_8));
            return true;
        }
        return false;
    }
}
