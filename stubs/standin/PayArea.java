/*
 * The payment server's part of the stand-in (pay.service.example, pay.payment.example): each user's
 * balances (diamond, gem, coin, vdo), which start from the "pay" section of data.json and which
 * spend() lowers, and the third-party charge and pay channel lists by the user's country. Requests
 * are forms of keyType and body, the body being the request's JSON encrypted with the key of its
 * keyType (the app's AESUtil and HttpCommon); answers are {code, message, data: {keyType 0, result}}.
 */
package standin;

import com.dallevex.niko.base.utils.AESUtil;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import huya.com.libcommon.http.HttpCommon;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class PayArea implements StandInServer.Area {

    /** The accounts a balance answer holds, under the names the app reads. */
    private static final String[] ACCOUNTS = {"diamond", "gem", "coin", "vdo"};

    private final JsonObject pay;
    /** Each user's balances by account, from the data file, then as spent. */
    private final Map<Long, Map<String, Long>> balances = new HashMap<>();

    PayArea(StandInServer server) {
        pay = server.json.getAsJsonObject("pay");
        for (JsonElement entry : pay.getAsJsonArray("balances")) {
            JsonObject start = entry.getAsJsonObject();
            Map<String, Long> accounts = new HashMap<>();
            for (String account : ACCOUNTS) {
                accounts.put(account, start.has(account) ? start.get(account).getAsLong() : 0);
            }
            balances.put(start.get("user").getAsLong(), accounts);
        }
    }

    /** The user's balance of an account ("diamond", "gem", "coin", "vdo"); 0 for a user with none. */
    public synchronized long balance(long user, String account) {
        Map<String, Long> accounts = balances.get(user);
        return accounts == null ? 0 : accounts.getOrDefault(account, 0L);
    }

    /** Takes the amount from the user's account and returns true, or returns false when it holds less. */
    public synchronized boolean spend(long user, String account, long amount) {
        long left = balance(user, account) - amount;
        if (amount < 0 || left < 0) {
            return false;
        }
        balances.get(user).put(account, left);
        return true;
    }

    @Override
    public Object answer(UniPacket request) {
        return null;
    }

    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/oversea/nimo/api/v1/")) {
            return false;
        }
        JsonObject request = request(new String(body, StandardCharsets.UTF_8));
        if (request == null || !request.has("udbUserId")) {
            reply(exchange, 500, "the body can't be read", null);
            return true;
        }
        long user = request.get("udbUserId").getAsLong();
        String country = request.has("countryCode") ? request.get("countryCode").getAsString() : "";
        JsonObject result = new JsonObject();
        if (path.endsWith("/account/balance")) {
            for (String account : ACCOUNTS) {
                JsonObject balance = new JsonObject();
                balance.addProperty("useableBalance", String.valueOf(balance(user, account)));
                balance.addProperty("accountType", account);
                result.add(account, balance);
            }
        } else if (path.endsWith("/coindealer/canUse3rdCharge")) {
            result.addProperty("canUse", contains(pay.getAsJsonArray("thirdChargeCountries"), country));
        } else if (path.endsWith("/payChannel/channelList")) {
            JsonArray channels = new JsonArray();
            for (JsonElement channel : pay.getAsJsonArray("channels")) {
                JsonArray countries = channel.getAsJsonObject().getAsJsonArray("countries");
                if (countries.size() == 0 || contains(countries, country)) {
                    JsonObject item = new JsonObject();
                    item.add("id", channel.getAsJsonObject().get("id"));
                    channels.add(item);
                }
            }
            JsonObject simple = new JsonObject();
            simple.add("simpleChannelList", channels);
            result.add("simpleData", simple);
        } else {
            return false;
        }
        reply(exchange, 200, "ok", result);
        return true;
    }

    /** The form's body, decrypted with the key of its keyType; null when it isn't such a form. */
    private static JsonObject request(String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        try {
            String json = AESUtil.decode(HttpCommon.getKey(Integer.parseInt(fields.get("keyType"))), fields.get("body"));
            return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException notAForm) {
            return null;
        }
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static void reply(HttpExchange exchange, int code, String message, JsonObject result) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("keyType", 0);
        data.add("result", result);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        StandInServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
