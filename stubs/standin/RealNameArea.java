/*
 * The stand-in server's real-name area: the face recognition service (face.example) that the face
 * recognition SDK's stand-in asks. It keeps each user's step-one
 * picture under the ticket it came with (an empty one, or one that holds no picture, has no face
 * and is refused), passes a face verification only after that upload for the same user and ticket,
 * and from then on tells the Me and anchor centre areas that the user is certified.
 */
package standin;

import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class RealNameArea implements StandInServer.Area {

    /** The SDK's code for a step-one picture without a face (NikoRealCertificationModel names it). */
    private static final int STEP_ONE_NO_FACE = 50097;

    /** Each user's step-one picture, by udb id and ticket. */
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final Set<Long> certified = ConcurrentHashMap.newKeySet();

    @Override
    public Object answer(UniPacket request) {
        return null;
    }

    /** Whether the user passed a face verification here. */
    boolean certified(long uid) {
        return certified.contains(uid);
    }

    /** Whether the bytes hold a picture (an empty one, or one that isn't a picture, has no face). */
    private static boolean isPicture(byte[] picture) {
        try {
            return picture.length > 0 && ImageIO.read(new ByteArrayInputStream(picture)) != null;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean upload = path.equals("/uploadPic");
        if (!upload && !path.equals("/verifyFace")) {
            return false;
        }
        Map<String, String> form = StandInServer.form(body);
        long uid = Long.parseLong(form.getOrDefault("udbId", "0"));
        String key = uid + " " + form.getOrDefault("bizToken", "");
        byte[] picture = Base64.getMimeDecoder().decode(form.getOrDefault("pic", ""));
        JsonObject answer = new JsonObject();
        if (upload && !isPicture(picture)) {
            answer.addProperty("returnCode", STEP_ONE_NO_FACE);
            answer.addProperty("desc", "no face in the picture");
        } else if (upload) {
            pictures.put(key, picture);
            answer.addProperty("returnCode", 0);
        } else if (!pictures.containsKey(key)) {
            answer.addProperty("returnCode", STEP_ONE_NO_FACE);
            answer.addProperty("desc", "no picture of step one");
        } else {
            certified.add(uid);
            answer.addProperty("returnCode", 0);
        }
        answer.addProperty("nResult", answer.get("returnCode").getAsInt());
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        StandInServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }
}
