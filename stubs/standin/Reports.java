/*
 * Part of the stand-in server (the app's server isn't here): what the app reports. The monitor
 * SDK's POSTs to stat.example carry raw JCE metrics (not WUP) and are taken with 200 and no body.
 * The feedback SDK's isNeedUploadLog check (a form with the user's uid) is answered from data.json's
 * "reports" section: a user with a feedback there whose logs are wanted is asked for the logs of
 * its last logHours, up to maxLogSize bytes; anyone else is told no log is wanted. The upload that
 * follows (uploadLog, a multipart form naming the feedback in fbId) is taken for a feedback whose
 * logs are wanted and refused (403) otherwise.
 */
package standin;

import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Reports implements StandInServer.Area {

    /** The value of an upload's fbId field: the part's head lines, a blank line, the value. */
    private static final Pattern FEEDBACK_ID = Pattern.compile("name=\"fbId\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)");

    /** data.json's "reports" section. */
    static final class Section {
        List<WantedLog> wantLogs;
        int logHours;
        long maxLogSize;
    }

    /** A feedback of a user for which the logs are wanted. */
    static final class WantedLog {
        String feedback;
        long user;
    }

    private final Section reports;

    Reports(StandInServer server) {
        reports = new Gson().fromJson(server.json.get("reports"), Section.class);
    }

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
            String uid = StandInServer.form(body).getOrDefault("uid", "");
            JsonArray feedback = new JsonArray();
            long now = System.currentTimeMillis();
            for (WantedLog wanted : reports.wantLogs) {
                if (String.valueOf(wanted.user).equals(uid)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("fbId", wanted.feedback);
                    entry.addProperty("logBeginTime", now - reports.logHours * 3_600_000L);
                    entry.addProperty("logEndTime", now);
                    entry.addProperty("requireSupplementary", false);
                    feedback.add(entry);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("requireLog", feedback.size() > 0);
            answer.addProperty("maxFileSize", reports.maxLogSize);
            answer.add("feedback", feedback);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            StandInServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if ("/uploadLog".equals(exchange.getRequestURI().getPath())) {
            Matcher fbId = FEEDBACK_ID.matcher(new String(body, StandardCharsets.ISO_8859_1));
            String feedback = fbId.find() ? fbId.group(1) : null;
            boolean wanted = false;
            for (WantedLog log : reports.wantLogs) {
                wanted |= log.feedback.equals(feedback);
            }
            if (wanted) {
                System.out.println("[stand-in server] logs of feedback " + feedback + " uploaded: " + body.length + " bytes");
            }
            StandInServer.send(exchange, wanted ? 200 : 403, new byte[0]);
            return true;
        }
        return false;
    }
}
