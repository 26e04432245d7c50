/*
 * The push server's switches in the stand-in (push.service.example): each user's push switch,
 * on unless the "pushSwitch" section of data.json lists the user under "off", set by changeSwitch
 * and read back by obtainSwitch (the settings screen's switch). Requests are sealed forms and
 * answers the app's JSON envelope.
 */
package standin;

import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class PushSwitchArea implements StandInServer.Area {

    /** Each user's switch, from the data file, then as set. */
    private final Map<Long, Boolean> switches = new HashMap<>();

    PushSwitchArea(StandInServer server) {
        for (JsonElement user : server.json.getAsJsonObject("pushSwitch").getAsJsonArray("off")) {
            switches.put(user.getAsLong(), false);
        }
    }

    @Override
    public Object answer(UniPacket request) {
        return null;
    }

    @Override
    public synchronized boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean change = path.endsWith("/api/v1/push/changeSwitch");
        if (!change && !path.endsWith("/api/v1/push/obtainSwitch")) {
            return false;
        }
        JsonObject request = StandInServer.sealedForm(body);
        if (request == null || !request.has("udbUserId")) {
            StandInServer.envelope(exchange, 500, "no user", null);
            return true;
        }
        long user = request.get("udbUserId").getAsLong();
        JsonObject result = new JsonObject();
        if (change) {
            switches.put(user, request.get("status").getAsInt() == 1);
            result.addProperty("result", "ok");
        } else {
            result.addProperty("status", switches.getOrDefault(user, true));
        }
        StandInServer.envelope(exchange, 200, "ok", result);
        return true;
    }
}
