/*
 * The payment server's part of the stand-in (pay.service.example, pay.payment.example): each user's
 * balances (diamond, gem, coin, vdo), which start from the "pay" section of data.json and which
 * spend() lowers and add() raises, and the third-party charge and pay channel lists by the user's
 * country. Requests are sealed forms (keyType and the encrypted body) and answers the app's JSON
 * envelope.
 */
package standin;

import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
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

    /** Adds the amount to the user's account (a prize won). */
    public synchronized void add(long user, String account, long amount) {
        balances.computeIfAbsent(user, none -> new HashMap<>()).merge(account, amount, Long::sum);
    }

    @Override
    public Object answer(UniPacket request) {
        return null;
    }

    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith("/api/v1/account/balance") && !path.endsWith("/api/v1/coindealer/canUse3rdCharge")
                && !path.endsWith("/api/v1/payChannel/channelList")) {
            return false;
        }
        JsonObject request = StandInServer.sealedForm(body);
        if (request == null || !request.has("udbUserId")) {
            StandInServer.envelope(exchange, 500, "the body can't be read", null);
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
        } else if (path.endsWith("/canUse3rdCharge")) {
            result.addProperty("canUse", contains(pay.getAsJsonArray("thirdChargeCountries"), country));
        } else {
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
        }
        StandInServer.envelope(exchange, 200, "ok", result);
        return true;
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
