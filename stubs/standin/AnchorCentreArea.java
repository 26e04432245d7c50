/*
 * The stand-in server's anchor centre area: whether an anchor may withdraw (the pay service's
 * feature/toggle, which shows the withdraw and exchange buttons, apply/validate, which opens the
 * withdrawal, and gem2Diamond/validate, which opens the gems' exchange for one who has gems in the
 * pay area's balances) and the anchor's real-name state (the commission service's getRealNameInfo),
 * computed from data.json's "anchorCentre" section: the users who may withdraw and each user's
 * real-name state (NOREALNAME when the data has none).
 */
package standin;

import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class AnchorCentreArea implements StandInServer.Area {

    /** The answer code of a call that worked (pay service), and of a commission call that worked. */
    private static final int OK = 200;
    private static final int COMMISSION_OK = 1;
    /** apply/validate's and gem2Diamond/validate's answer to a user who may not withdraw. */
    private static final int INVALID_ANCHOR = 40003;
    /** gem2Diamond/validate's answer to a user who has no gems. */
    private static final int NO_GEMS = 13009;

    /** data.json's "anchorCentre" section. */
    static final class Section {
        List<Long> withdrawUsers;
        Map<String, String> realNames;
    }

    private final StandInServer server;
    private final Section centre;

    AnchorCentreArea(StandInServer server) {
        this.server = server;
        centre = new Gson().fromJson(server.json.get("anchorCentre"), Section.class);
    }

    @Override
    public Object answer(UniPacket request) {
        return null;
    }

    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/commission/getRealNameInfo")) {
            String uid = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("uid=")) {
                    uid = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8.name());
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", uid.matches("\\d+") && server.area(RealNameArea.class).certified(Long.parseLong(uid)) ? "SUCCESS" : centre.realNames.getOrDefault(uid, "NOREALNAME"));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", COMMISSION_OK);
            answer.addProperty("message", "ok");
            answer.add("data", data);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            StandInServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        boolean toggle = path.endsWith("/api/v1/feature/toggle");
        boolean gems = path.endsWith("/api/v1/gem2Diamond/validate");
        if (!toggle && !gems && !path.endsWith("/api/v1/apply/validate")) {
            return false;
        }
        JsonObject request = StandInServer.sealedForm(body);
        if (request == null || !request.has("udbUserId")) {
            StandInServer.envelope(exchange, 500, "the body can't be read", null);
            return true;
        }
        long user = request.get("udbUserId").getAsLong();
        boolean may = centre.withdrawUsers.contains(user);
        if (toggle) {
            JsonObject result = new JsonObject();
            result.addProperty("useable", may);
            StandInServer.envelope(exchange, OK, "ok", result);
        } else if (gems && may && server.area(PayArea.class).balance(user, "gem") <= 0) {
            StandInServer.envelope(exchange, NO_GEMS, "ok", null);
        } else {
            StandInServer.envelope(exchange, may ? OK : INVALID_ANCHOR, "ok", null);
        }
        return true;
    }
}
