/*
 * The stand-in server's stream area: the media SDK's stream-management service, which the SDK's
 * stand-in (StreamService) asks for the streams published in a room when a call or a player joins
 * it (GET live.example/streams/<room id>). A live room (a video room of the home list, a show
 * that is on included, or a voice room) has its anchor's stream, named after the room as GetPushUrl
 * names it; any other room has none. The room's group is named after the room.
 */
package standin;

import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StreamArea implements StandInServer.Area {

    private static final Pattern STREAMS = Pattern.compile("/streams/(\\d+)");

    private final StandInServer server;

    StreamArea(StandInServer server) {
        this.server = server;
    }

    @Override
    public Object answer(UniPacket request) {
        return null;
    }

    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        Matcher streams = STREAMS.matcher(exchange.getRequestURI().getPath());
        if (!streams.matches()) {
            return false;
        }
        long roomId = Long.parseLong(streams.group(1));
        StandInServer.Room room = server.area(RoomArea.class).room(roomId);
        JsonObject answer = new JsonObject();
        answer.addProperty("room", streams.group(1));
        answer.addProperty("group", streams.group(1));
        JsonArray published = new JsonArray();
        if (room != null) {
            JsonObject stream = new JsonObject();
            stream.addProperty("name", "room" + roomId);
            stream.addProperty("uid", room.anchor);
            stream.addProperty("id", roomId);
            published.add(stream);
        }
        answer.add("streams", published);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        StandInServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }
}
