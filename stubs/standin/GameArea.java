/*
 * The stand-in server's voice-room games area: the zilch dice game that a voice room runs, from the
 * "roomPlay" section's games of data.json (the room, its game id, dice, stake, round, seconds a
 * round lasts, prize pool and each player's dice this round; a player with no dice has not rolled
 * yet). queryGame names a room's running game, queryZilch gives its state to the asking
 * user (his own dice in sResult); a bet (a roll) is paid from the player's diamonds (PayArea), adds
 * the stake to the pool, rolls his dice and pushes the round's change to the room (1517, 20201).
 * A round lasts its seconds: from its start when it has players, else (a first round) from its
 * first roll. Then it ends: its result goes to the room (20202) and the next round starts (20201),
 * its players those who rolled, with no dice yet. queryZilchHistory gives the ended rounds' dice,
 * newest first, and the round that a player may roll in now.
 */
package standin;

import com.duowan.Show.ActivityBroadcast;
import com.duowan.Show.BetZilchReq;
import com.duowan.Show.BetZilchRsp;
import com.duowan.Show.QueryGameAnchorBonusRsp;
import com.duowan.Show.QueryGameReq;
import com.duowan.Show.QueryGameRsp;
import com.duowan.Show.QueryZilchHistoryReq;
import com.duowan.Show.QueryZilchHistoryRsp;
import com.duowan.Show.QueryZilchReq;
import com.duowan.Show.QueryZilchRsp;
import com.duowan.Show.ZilchPlayer;
import com.duowan.Show.ZilchPlayerHistory;
import com.duowan.jce.wup.UniPacket;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

final class GameArea implements StandInServer.Area {

    /** The room activity push's uri, and its operation of a zilch round's change. */
    private static final int ACTIVITY_BROADCAST = 1517;
    private static final int ZILCH_CHANGED = 20201;
    private static final int ROUND_ENDED = 20202;
    /** The zilch statuses (the app's ApiStauts): running, no such game, rolled twice, too few diamonds. */
    private static final int RUNNING = 1;
    private static final int ENDED = 602;
    private static final int REPEAT = 606;
    private static final int NO_MONEY = 801;
    /** BetZilchRsp.iType of a stake paid in diamonds. */
    private static final int DIAMONDS = 1;

    private final StandInServer server;
    /** Each running game by its voice room's anchor. */
    private final Map<Long, Game> games = new HashMap<>();
    private final Random dice = new Random();

    private static final class Game {
        long room;
        String code;
        long id;
        int diceNum;
        int amount;
        int round;
        int seconds;
        int pool;
        /** When the round's seconds started to run; 0 while it waits for its first roll. */
        long roundStart;
        long changed = System.currentTimeMillis();
        /** Each player's dice this round, in the order they joined; empty before his roll. */
        final Map<Long, List<Integer>> rolls = new LinkedHashMap<>();
        /** The ended rounds, newest first. */
        final List<ZilchPlayerHistory> history = new ArrayList<>();
    }

    GameArea(StandInServer server) {
        this.server = server;
        for (JsonElement element : server.json.getAsJsonObject("roomPlay").getAsJsonArray("games")) {
            JsonObject data = element.getAsJsonObject();
            Game game = new Game();
            game.room = data.get("room").getAsLong();
            game.code = data.get("code").getAsString();
            game.id = data.get("id").getAsLong();
            game.diceNum = data.get("dice").getAsInt();
            game.amount = data.get("amount").getAsInt();
            game.round = data.get("round").getAsInt();
            game.seconds = data.get("seconds").getAsInt();
            game.pool = data.get("pool").getAsInt();
            data.getAsJsonObject("rolls").entrySet().forEach(player -> {
                List<Integer> faces = new ArrayList<>();
                player.getValue().getAsJsonArray().forEach(face -> faces.add(face.getAsInt()));
                game.rolls.put(Long.valueOf(player.getKey()), faces);
            });
            for (StandInServer.Room room : server.data.chatRooms) {
                if (room.id == game.room) {
                    games.put(room.anchor, game);
                }
            }
            if (!game.rolls.isEmpty()) {
                start(game);
            }
        }
    }

    @Override
    public Object answer(UniPacket request) {
        switch (request.getFuncName()) {
            case "queryGame": {
                Game game = games.get(request.getByClass("tReq", new QueryGameReq()).lAnchorId);
                return game == null ? new QueryGameRsp(0, "", "") : new QueryGameRsp(RUNNING, "", game.code);
            }
            case "queryZilch": {
                QueryZilchReq req = request.getByClass("tReq", new QueryZilchReq());
                return state(games.get(req.lAnchorId), req.tId.lUid);
            }
            case "betZilch":
                return bet(request.getByClass("tReq", new BetZilchReq()));
            case "queryZilchHistory":
                return history(request.getByClass("tReq", new QueryZilchHistoryReq()));
            default:
                return null;
        }
    }

    /** The game's state as the user sees it: the round's seconds left, the pool, the players and his own dice. */
    private synchronized QueryZilchRsp state(Game game, long uid) {
        QueryZilchRsp rsp = new QueryZilchRsp();
        if (game == null) {
            rsp.iStatus = ENDED;
            return rsp;
        }
        rsp.iStatus = RUNNING;
        rsp.lZilchId = game.id;
        rsp.iRound = game.round;
        rsp.iSeconds = seconds(game);
        rsp.iAmount = game.amount;
        rsp.iPool = game.pool;
        rsp.iDiceNum = game.diceNum;
        rsp.lTs = game.changed;
        rsp.sResult = game.rolls.getOrDefault(uid, Collections.emptyList()).toString();
        rsp.vZilchPlayerList = players(game);
        return rsp;
    }

    /** The round's players and their dice. */
    private ArrayList<ZilchPlayer> players(Game game) {
        ArrayList<ZilchPlayer> players = new ArrayList<>();
        game.rolls.forEach((player, faces) -> {
            ZilchPlayer item = new ZilchPlayer();
            item.lUserId = player;
            StandInServer.User user = server.userById(player);
            item.sNickName = user == null ? "" : user.nick;
            item.iRoll = faces.isEmpty() ? 0 : 1;
            item.sResult = faces.toString();
            players.add(item);
        });
        return players;
    }

    /** The seconds left of the round; 0 while it waits for its first roll. */
    private static int seconds(Game game) {
        return game.roundStart == 0 ? 0 : (int) Math.max(0, game.seconds - (System.currentTimeMillis() - game.roundStart) / 1000);
    }

    /** The round's seconds start to run; when they run out it ends. */
    private void start(Game game) {
        game.roundStart = System.currentTimeMillis();
        int round = game.round;
        server.clock.schedule(() -> end(game, round), game.seconds, TimeUnit.SECONDS);
    }

    /** The round ends: its dice go to the history, and the next round starts with those who rolled. */
    private synchronized void end(Game game, int round) {
        if (game.round != round) {
            return;
        }
        game.history.add(0, new ZilchPlayerHistory(round, players(game)));
        game.rolls.values().removeIf(List::isEmpty);
        game.rolls.replaceAll((player, faces) -> new ArrayList<>());
        game.round++;
        game.changed = System.currentTimeMillis();
        game.roundStart = 0;
        if (!game.rolls.isEmpty()) {
            start(game);
        }
        push(game, ROUND_ENDED);
        push(game, ZILCH_CHANGED);
    }

    /** The ended rounds' dice, the last ended round, and the round a player may roll in now with its seconds left and stake. */
    private synchronized QueryZilchHistoryRsp history(QueryZilchHistoryReq req) {
        Game game = games.get(req.lAnchorId);
        QueryZilchHistoryRsp rsp = new QueryZilchHistoryRsp();
        rsp.vZilchPlayerHistoryList = new ArrayList<>();
        if (game == null || game.id != req.lZilchId) {
            rsp.iStatus = ENDED;
            return rsp;
        }
        rsp.iStatus = RUNNING;
        rsp.lZilchId = game.id;
        rsp.iRound = game.round - 1;
        rsp.iNextRound = game.round;
        rsp.iSeconds = seconds(game);
        rsp.iAmount = game.amount;
        rsp.lTs = game.changed;
        rsp.vZilchPlayerHistoryList.addAll(game.history);
        return rsp;
    }

    /** Tells the room of a change of the game (operation): its round's roll, or its round's end. */
    private void push(Game game, int operation) {
        ActivityBroadcast push = new ActivityBroadcast();
        push.iOperationType = operation;
        push.mParamMap = new HashMap<>();
        push.mParamMap.put("lZilchId", String.valueOf(game.id));
        server.push.toTopic("1:" + game.room, ACTIVITY_BROADCAST, push);
    }

    /**
     * An anchor's game winnings as he ends a show: his room's game, the players who rolled this
     * round, the diamonds they staked and the pool his game holds; "NO" when no game ran in his room.
     */
    synchronized QueryGameAnchorBonusRsp winnings(long anchor) {
        Game game = games.get(anchor);
        int players = game == null ? 0 : (int) game.rolls.values().stream().filter(faces -> !faces.isEmpty()).count();
        if (players == 0) {
            return new QueryGameAnchorBonusRsp(0, "", "NO", 0, 0, 0);
        }
        return new QueryGameAnchorBonusRsp(0, "", game.code, players, players * game.amount, game.pool);
    }

    /** A player's roll in the game's current round, paid with the stake in diamonds. */
    private synchronized BetZilchRsp bet(BetZilchReq req) {
        Game game = games.get(req.lAnchorId);
        BetZilchRsp rsp = new BetZilchRsp();
        long uid = req.tId.lUid;
        if (game == null || game.id != req.lZilchId || game.round != req.iRound) {
            rsp.iStatus = ENDED;
        } else if (!game.rolls.getOrDefault(uid, Collections.emptyList()).isEmpty()) {
            rsp.iStatus = REPEAT;
        } else if (!server.area(PayArea.class).spend(uid, "diamond", game.amount)) {
            rsp.iStatus = NO_MONEY;
        } else {
            List<Integer> faces = new ArrayList<>();
            for (int i = 0; i < game.diceNum; i++) {
                faces.add(1 + dice.nextInt(6));
            }
            game.rolls.put(uid, faces);
            game.pool += game.amount;
            game.changed = System.currentTimeMillis();
            rsp.iStatus = RUNNING;
            rsp.sResult = faces.toString();
            rsp.iType = DIAMONDS;
            rsp.iDeductAmount = game.amount;
            if (game.roundStart == 0) {
                start(game);
            }
            push(game, ZILCH_CHANGED);
        }
        return rsp;
    }
}
