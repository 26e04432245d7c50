/*
 * The stand-in server's web pages that show a user's own state (m.streamapp.example, a host of the
 * bridge's white list): the coin store (NikoEnv.coinStoreUrl, /coin/store: the coin dealers of the
 * user's country, each a link that opens a private chat with him through the app's bridge), the VIP
 * page and its check-in (/vip, /vip/checkin: the user's VIP state, VipArea's; the check-in page's
 * form, posted, checks a VIP in for the day, and refuses a user who isn't a VIP or has checked in
 * today already) and the anchor centre's income pages (/coin/detail: the anchor's gems and the
 * diamonds his gifts brought; /withdraw and /withdraw/new: the gems he may withdraw;
 * /wallet/conversion: his gems and diamonds to exchange).
 * The WebView asks for a page with the cookies that the app sets for the white list's hosts
 * (CookieUtil: udbUserId, bizToken, lang, country); each page is made for that udbUserId from
 * data.json's "pages" section (each country's dealers), the users' countries, VipArea's VIP states,
 * PayArea's balances and GiftArea's gifts.
 */
package standin;

import com.duowan.jce.wup.UniPacket;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class WebPagesArea implements StandInServer.Area {

    private static final List<String> PATHS = Arrays.asList("/coin/store", "/vip", "/vip/checkin", "/coin/detail",
            "/withdraw", "/withdraw/new", "/wallet/conversion");

    /** data.json's "pages" section: each country's coin dealers (user ids). */
    static final class Section {
        Map<String, List<Long>> coinDealers;
    }

    private final StandInServer server;
    private final Section pages;

    WebPagesArea(StandInServer server) {
        this.server = server;
        pages = new Gson().fromJson(server.json.get("pages"), Section.class);
    }

    @Override
    public Object answer(UniPacket request) {
        return null;
    }

    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!PATHS.contains(path)) {
            return false;
        }
        StandInServer.User user = server.userById(cookie(exchange, "udbUserId"));
        String page;
        if (user == null) {
            page = page("Not signed in", "");
        } else if (path.equals("/coin/store")) {
            page = page("Coin store", store(user));
        } else if (path.equals("/vip")) {
            page = page("VIP", p(user.nick + vip(user)));
        } else if (path.equals("/vip/checkin")) {
            page = page("VIP check-in", p(user.nick + vip(user)) + checkIn(user, "POST".equals(exchange.getRequestMethod())));
        } else if (path.equals("/coin/detail")) {
            page = page("Gem details", p(user.nick) + p("Gems: " + balance(user, "gem"))
                    + p("Gifts received: " + server.area(GiftArea.class).received(user.id) + " diamonds"));
        } else if (path.startsWith("/withdraw")) {
            page = page("Withdraw", p(user.nick) + p("Gems to withdraw: " + balance(user, "gem")));
        } else {
            page = page("Exchange gems for diamonds", p(user.nick) + p("Gems: " + balance(user, "gem"))
                    + p("Diamonds: " + balance(user, "diamond")));
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        StandInServer.send(exchange, 200, page.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** The user's VIP state, after his name. */
    private String vip(StandInServer.User user) {
        VipArea vip = server.area(VipArea.class);
        switch (vip.status(user.id)) {
            case VipArea.VIP:
                return ": VIP until " + vip.until(user.id);
            case VipArea.ENDED:
                return ": VIP ended " + vip.until(user.id);
            default:
                return ": not a VIP";
        }
    }

    /** The check-in form, or the check-in that the form posted: taken once a day from a VIP, else refused. */
    private String checkIn(StandInServer.User user, boolean posted) {
        VipArea vip = server.area(VipArea.class);
        if (vip.status(user.id) != VipArea.VIP) {
            return p("Only a VIP can check in");
        }
        if (posted) {
            return p(vip.checkIn(user.id) ? "Checked in today" : "Already checked in today");
        }
        return vip.signIn(user.id) == VipArea.SIGNED ? p("Checked in today")
                : "<form method=\"post\" action=\"/vip/checkin\"><button type=\"submit\">Check in</button></form>\n";
    }

    /** The dealers of the user's country, each a link to a private chat with him (the bridge's immsg). */
    private String store(StandInServer.User user) throws IOException {
        String country = user.country;
        for (StandInServer.Country known : server.data.countries) {
            country = known.code.equals(user.country) ? known.name : country;
        }
        List<Long> dealers = pages.coinDealers.getOrDefault(user.country, Collections.emptyList());
        StringBuilder html = new StringBuilder(p((dealers.isEmpty() ? "No coin dealer in " : "Coin dealers in ") + country));
        for (long id : dealers) {
            String nick = server.userById(id).nick;
            html.append("<p><a href=\"yomelive://huya.yome.com/immsg?suid=").append(id).append("&amp;nickName=")
                    .append(URLEncoder.encode(nick, StandardCharsets.UTF_8.name()).replace("+", "%20")).append("\">")
                    .append(escape(nick)).append("</a></p>\n");
        }
        return html.toString();
    }

    private long balance(StandInServer.User user, String account) {
        return server.area(PayArea.class).balance(user.id, account);
    }

    /** A cookie of the request as a number; 0 when it has none. */
    private static long cookie(HttpExchange exchange, String name) {
        for (String cookies : exchange.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name) && pair[1].matches("\\d+")) {
                    return Long.parseLong(pair[1]);
                }
            }
        }
        return 0;
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<meta name=\"viewport\" content=\"width=device-width\">\n"
                + "<title>" + title + "</title>\n</head>\n<body>\n<h1>" + title + "</h1>\n" + content + "</body>\n</html>\n";
    }

    private static String p(String text) {
        return "<p>" + escape(text) + "</p>\n";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
