/*
 * Part of the stand-in server: the log-in area. As the sign-in service (the login SDK's servant,
 * which the app sets) it checks a password against the accounts of the data file (users with a
 * mobile and a password, or with a passport and a password when they have no phone; an account's
 * uid is its user id), sends a phone its code (printed in the log, as a test gateway shows it) and
 * logs the phone in with it (a new number becomes a new account), moves an account to a new phone
 * and changes its password (each after the code sent to the bound phone; a new phone also after
 * its own code), resets a forgotten password after the code sent to the phone, binds a phone to an
 * account that has none after the phone's code, with the password it sets, gives each log-in a
 * ticket and a credential and takes the credential back at the next start, gives anonymous uids
 * and tells an account's status. As the app's server it answers the user calls
 * (queryUserInfoStatus, registerOrLogin, personHomePage, getUserInfoFromUserSys and the profile
 * edits) from the data file and the users that a first log-in stored, the dynamic config from the
 * data file's config map, and takes a profile picture's upload, whose address it answers for the
 * picture's object key.
 */
package standin;

import com.duowan.HUYA.GetConfigRsp;
import com.duowan.Show.CommonReq;
import com.duowan.Show.UserCardReq;
import com.duowan.Show.UserDataRsp;
import com.duowan.Show.UserId;
import com.duowan.Show.UserInfoReq;
import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.Show.UserSysAvatarUrlReq;
import com.duowan.Show.UserSysBirthdayReq;
import com.duowan.Show.UserSysDataReq;
import com.duowan.Show.UserSysDataRsp;
import com.duowan.Show.UserSysNickNameReq;
import com.duowan.Show.UserSysSexReq;
import com.duowan.jce.wup.UniPacket;
import com.duowan.wup.AppBindLoginMobileReq;
import com.duowan.wup.AppBindLoginMobileResp;
import com.duowan.wup.AppBindLoginMobileSmscodeReq;
import com.duowan.wup.AppBindLoginMobileSmscodeResp;
import com.duowan.wup.AppBindNewMobileReq;
import com.duowan.wup.AppBindNewMobileResp;
import com.duowan.wup.AppBindNewMobileSmscodeReq;
import com.duowan.wup.AppBindNewMobileSmscodeResp;
import com.duowan.wup.AppCredentialLoginReq;
import com.duowan.wup.AppLgnMobileSendSmsReq;
import com.duowan.wup.AppLgnMobileSendSmsResp;
import com.duowan.wup.AppLgnSmscodeLoginReq;
import com.duowan.wup.AppLgnSmscodeLoginResp;
import com.duowan.wup.AppLoginData;
import com.duowan.wup.AppPasswordLoginReq;
import com.duowan.wup.AppThirdLoginResp;
import com.duowan.wup.AppUnbindMobileSmscodeReq;
import com.duowan.wup.AppUnbindMobileSmscodeResp;
import com.duowan.wup.AppUnbindMobileSmscodeVerifyReq;
import com.duowan.wup.AppUnbindMobileSmscodeVerifyResp;
import com.duowan.wup.FindPasswordBySmsReq;
import com.duowan.wup.FindPasswordBySmsResp;
import com.duowan.wup.RegServSmsSendByUidReq;
import com.duowan.wup.RegServSmsSendReq;
import com.duowan.wup.RegServSmsSendResp;
import com.duowan.wup.RegServVerifySmsByUidReq;
import com.duowan.wup.RegServVerifySmsReq;
import com.duowan.wup.RegServVerifySmsResp;
import com.duowan.wup.ResponseHeader;
import com.duowan.wup.SmsChangePasswordReq;
import com.duowan.wup.SmsChangePasswordResp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class LoginArea implements StandInServer.Area {

    /** The servant of the sign-in service, as the app sets it for the login SDK. */
    private static final String SIGN_IN = "huyaudbyomeui";
    /** The codes the app reads: a wrong password, a number with no account (it offers to sign up), an expired ticket. */
    private static final int WRONG_PASSWORD = 10005;
    private static final int NOT_SIGNED_UP = 2017;
    private static final int WRONG_CODE = 10010;
    /** A phone or password change without a passed code, and a new phone that another account has. */
    private static final int NOT_VERIFIED = 10011;
    private static final int MOBILE_TAKEN = 10012;
    /** In the range that ends an auto-login without a retry. */
    private static final int BAD_CREDENTIAL = 40101;
    private static final int LOGIN_EXPIRED = 10305;
    private static final int NO_USER = 404;
    private static final String AVATAR_PATH = "/avatar/";

    /** An account of the sign-in service; its mobile is empty when it has no phone. */
    private static final class Account {
        final long uid;
        final String mobile;
        final String password;

        Account(long uid, String mobile, String password) {
            this.uid = uid;
            this.mobile = mobile;
            this.password = password;
        }
    }

    /** What a profile holds beyond the data file's user. */
    private static final class Extra {
        String avatar = "";
        long birthday;
        int sexSecrecy;
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    /** The accounts that sign in by an account name (they had no phone at first), by that name. */
    private final Map<String, Account> passports = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** The session each account got for its last passed code, which its phone or password change shows. */
    private final Map<Long, String> sessions = new HashMap<>();
    private final Map<Long, String> tickets = new HashMap<>();
    private final Map<Long, byte[]> credentials = new HashMap<>();
    private final Map<Long, Extra> extras = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    /** The address of each picture uploaded here, by its object key. */
    private final Map<String, String> addresses = new HashMap<>();
    private long nextAnonymous = 1_000_000_001L;

    LoginArea(StandInServer server) {
        this.server = server;
        for (JsonElement element : server.json.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("mobile")) {
                String mobile = user.get("mobile").getAsString();
                accounts.put(mobile, new Account(user.get("id").getAsLong(), mobile, user.get("password").getAsString()));
            } else if (user.has("passport")) {
                passports.put(user.get("passport").getAsString(), new Account(user.get("id").getAsLong(), "", user.get("password").getAsString()));
            }
        }
    }

    @Override
    public Object answer(UniPacket request) {
        if (SIGN_IN.equals(request.getServantName())) {
            return signIn(request);
        }
        switch (request.getFuncName()) {
            case "getConfig":
                GetConfigRsp config = new GetConfigRsp();
                config.mpConfig = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : server.json.getAsJsonObject("config").entrySet()) {
                    config.mpConfig.put(entry.getKey(), entry.getValue().getAsString());
                }
                config.mpExperiment = new HashMap<>();
                return config;
            case "queryUserInfoStatus": {
                UserId id = request.getByClass("tReq", new CommonReq()).tId;
                if (!signedIn(id)) {
                    return StandInServer.error(LOGIN_EXPIRED);
                }
                UserInfoStatusRsp status = new UserInfoStatusRsp();
                StandInServer.User user = server.userById(id.lUid);
                // -1 for no user yet, else a bit for each field he lacks: avatar 1, nickname 2, sex 4, birthday 8.
                Extra extra = extra(id.lUid);
                status.iStatus = user == null ? -1 : (extra.avatar.isEmpty() ? 1 : 0) | (user.nick.isEmpty() ? 2 : 0)
                        | (user.sex == 0 && extra.sexSecrecy == 0 ? 4 : 0) | (extra.birthday == 0 ? 8 : 0);
                return status;
            }
            case "registerOrLogin":
                return registerOrLogin(request.getByClass("tReq", new UserSysDataReq()));
            case "personHomePage":
                return card(request.getByClass("tReq", new UserCardReq()));
            case "getUserInfoFromUserSys": {
                long uid = request.getByClass("tReq", new UserInfoReq()).lUdbUserId;
                return server.userById(uid) == null ? StandInServer.error(NO_USER) : sysData(uid);
            }
            case "updateNickName": {
                UserSysNickNameReq req = request.getByClass("tReq", new UserSysNickNameReq());
                return edit(req.tId, req.lUdbUserId, u -> u.nick = req.sNickName);
            }
            case "updateSex": {
                UserSysSexReq req = request.getByClass("tReq", new UserSysSexReq());
                return edit(req.tId, req.lUdbUserId, u -> {
                    u.sex = req.iSex;
                    extra(u.id).sexSecrecy = req.iSexSecrecy;
                });
            }
            case "updateBirthday": {
                UserSysBirthdayReq req = request.getByClass("tReq", new UserSysBirthdayReq());
                return edit(req.tId, req.lUdbUserId, u -> extra(u.id).birthday = req.lBirthday);
            }
            case "updateFaceUrl": {
                UserSysAvatarUrlReq req = request.getByClass("tReq", new UserSysAvatarUrlReq());
                return edit(req.tId, req.lUdbUserId, u -> extra(u.id).avatar = address(req.sAvatarUrl));
            }
            default:
                return null;
        }
    }

    /** The sign-in service's calls. */
    private Object signIn(UniPacket request) {
        switch (request.getFuncName()) {
            case "passwordLogin": {
                AppPasswordLoginReq req = request.getByClass("tReq", new AppPasswordLoginReq());
                Account account = accounts.getOrDefault(number(req.user), passports.get(number(req.user)));
                AppThirdLoginResp rsp = new AppThirdLoginResp();
                if (account == null) {
                    rsp.header = failure(NOT_SIGNED_UP, "No account for this number");
                } else if (!req.password.equals(account.password)) {
                    rsp.header = failure(WRONG_PASSWORD, "Wrong password");
                } else {
                    rsp.header = new ResponseHeader();
                    rsp.loginData = login(account);
                }
                return rsp;
            }
            case "smsLoginCode": {
                String mobile = number(request.getByClass("tReq", new AppLgnMobileSendSmsReq()).mobile);
                AppLgnMobileSendSmsResp rsp = new AppLgnMobileSendSmsResp();
                rsp.header = sendCode(mobile);
                return rsp;
            }
            case "smsLogin": {
                AppLgnSmscodeLoginReq req = request.getByClass("tReq", new AppLgnSmscodeLoginReq());
                String mobile = number(req.mobile);
                AppLgnSmscodeLoginResp rsp = new AppLgnSmscodeLoginResp();
                if (!req.smscode.equals(codes.get(mobile))) {
                    rsp.header = failure(WRONG_CODE, "Wrong verification code");
                    return rsp;
                }
                codes.remove(mobile);
                Account account = accounts.get(mobile);
                if (account == null) {
                    long uid = 1;
                    for (StandInServer.User user : server.data.users) {
                        uid = Math.max(uid, user.id + 1);
                    }
                    for (Account other : accounts.values()) {
                        uid = Math.max(uid, other.uid + 1);
                    }
                    account = new Account(uid, mobile, null);
                    accounts.put(mobile, account);
                }
                rsp.header = new ResponseHeader();
                rsp.loginData = login(account);
                return rsp;
            }
            case "credentialLogin": {
                AppCredentialLoginReq req = request.getByClass("tReq", new AppCredentialLoginReq());
                AppThirdLoginResp rsp = new AppThirdLoginResp();
                Account account = account(req.uid);
                if (account == null || !Arrays.equals(req.credential, credentials.get(req.uid))) {
                    rsp.header = failure(BAD_CREDENTIAL, "Credential expired");
                } else {
                    rsp.header = new ResponseHeader();
                    rsp.loginData = login(account);
                }
                return rsp;
            }
            case "anonymousLogin": {
                AppThirdLoginResp rsp = new AppThirdLoginResp();
                rsp.header = new ResponseHeader();
                rsp.loginData = new AppLoginData();
                rsp.loginData.uid = nextAnonymous++;
                return rsp;
            }
            case "unbindMobileSmscode": {
                Account account = account(request.getByClass("tReq", new AppUnbindMobileSmscodeReq()).uid);
                AppUnbindMobileSmscodeResp rsp = new AppUnbindMobileSmscodeResp();
                rsp.header = account == null ? failure(NOT_SIGNED_UP, "No account") : sendCode(account.mobile);
                return rsp;
            }
            case "unbindMobileSmscodeVerify": {
                AppUnbindMobileSmscodeVerifyReq req = request.getByClass("tReq", new AppUnbindMobileSmscodeVerifyReq());
                AppUnbindMobileSmscodeVerifyResp rsp = new AppUnbindMobileSmscodeVerifyResp();
                rsp.header = verify(req.uid, req.smscode);
                rsp.sessionData = rsp.header.returnCode == 0 ? sessions.get(req.uid) : "";
                return rsp;
            }
            case "bindNewMobileSmscode": {
                AppBindNewMobileSmscodeReq req = request.getByClass("tReq", new AppBindNewMobileSmscodeReq());
                String mobile = number(req.mobile);
                AppBindNewMobileSmscodeResp rsp = new AppBindNewMobileSmscodeResp();
                if (!verified(req.uid, req.sessionData)) {
                    rsp.header = failure(NOT_VERIFIED, "Verify the bound phone first");
                } else if (accounts.containsKey(mobile)) {
                    rsp.header = failure(MOBILE_TAKEN, "This number has an account");
                } else {
                    rsp.header = sendCode(mobile);
                }
                return rsp;
            }
            case "bindNewMobile": {
                AppBindNewMobileReq req = request.getByClass("tReq", new AppBindNewMobileReq());
                String mobile = number(req.mobile);
                AppBindNewMobileResp rsp = new AppBindNewMobileResp();
                if (!verified(req.uid, req.sessionData)) {
                    rsp.header = failure(NOT_VERIFIED, "Verify the bound phone first");
                } else if (!req.smscode.equals(codes.get(mobile)) || accounts.containsKey(mobile)) {
                    rsp.header = failure(WRONG_CODE, "Wrong verification code");
                } else {
                    Account account = account(req.uid);
                    change(account, new Account(account.uid, mobile, account.password));
                    codes.remove(mobile);
                    rsp.header = new ResponseHeader();
                }
                return rsp;
            }
            case "smsSendByUid": {
                Account account = account(request.getByClass("tReq", new RegServSmsSendByUidReq()).uid);
                RegServSmsSendResp rsp = new RegServSmsSendResp();
                rsp.header = account == null ? failure(NOT_SIGNED_UP, "No account") : sendCode(account.mobile);
                return rsp;
            }
            case "verifySmsByUid": {
                RegServVerifySmsByUidReq req = request.getByClass("tReq", new RegServVerifySmsByUidReq());
                RegServVerifySmsResp rsp = new RegServVerifySmsResp();
                rsp.header = verify(req.uid, req.smsCode);
                rsp.sessionData = rsp.header.returnCode == 0 ? sessions.get(req.uid) : "";
                return rsp;
            }
            case "smsChangePassword": {
                SmsChangePasswordReq req = request.getByClass("tReq", new SmsChangePasswordReq());
                SmsChangePasswordResp rsp = new SmsChangePasswordResp();
                if (!verified(req.uid, req.sessionData)) {
                    rsp.header = failure(NOT_VERIFIED, "Verify the code first");
                } else {
                    Account account = account(req.uid);
                    change(account, new Account(account.uid, account.mobile, req.newPassword));
                    rsp.header = new ResponseHeader();
                }
                return rsp;
            }
            case "smsSend": {
                Account account = accounts.get(number(request.getByClass("tReq", new RegServSmsSendReq()).mobile));
                RegServSmsSendResp rsp = new RegServSmsSendResp();
                rsp.header = account == null ? failure(NOT_SIGNED_UP, "No account for this number") : sendCode(account.mobile);
                return rsp;
            }
            case "verifySms": {
                RegServVerifySmsReq req = request.getByClass("tReq", new RegServVerifySmsReq());
                Account account = accounts.get(number(req.mobile));
                RegServVerifySmsResp rsp = new RegServVerifySmsResp();
                rsp.header = account == null ? failure(NOT_SIGNED_UP, "No account for this number") : verify(account.uid, req.smsCode);
                rsp.sessionData = rsp.header.returnCode == 0 ? sessions.get(account.uid) : "";
                return rsp;
            }
            case "findPasswordBySms": {
                FindPasswordBySmsReq req = request.getByClass("tReq", new FindPasswordBySmsReq());
                Account account = accounts.get(number(req.mobile));
                FindPasswordBySmsResp rsp = new FindPasswordBySmsResp();
                if (account == null || !verified(account.uid, req.sessionData)) {
                    rsp.header = failure(NOT_VERIFIED, "Verify the code first");
                } else {
                    change(account, new Account(account.uid, account.mobile, req.newPassword));
                    rsp.header = new ResponseHeader();
                }
                return rsp;
            }
            case "bindLoginMobileSmscode": {
                AppBindLoginMobileSmscodeReq req = request.getByClass("tReq", new AppBindLoginMobileSmscodeReq());
                String mobile = number(req.mobile);
                AppBindLoginMobileSmscodeResp rsp = new AppBindLoginMobileSmscodeResp();
                if (account(req.uid) == null) {
                    rsp.header = failure(NOT_SIGNED_UP, "No account");
                } else if (accounts.containsKey(mobile)) {
                    rsp.header = failure(MOBILE_TAKEN, "This number has an account");
                } else {
                    rsp.header = sendCode(mobile);
                }
                return rsp;
            }
            case "bindLoginMobile": {
                AppBindLoginMobileReq req = request.getByClass("tReq", new AppBindLoginMobileReq());
                String mobile = number(req.mobile);
                Account account = account(req.uid);
                AppBindLoginMobileResp rsp = new AppBindLoginMobileResp();
                if (account == null) {
                    rsp.header = failure(NOT_SIGNED_UP, "No account");
                } else if (!req.smscode.equals(codes.get(mobile)) || accounts.containsKey(mobile)) {
                    rsp.header = failure(WRONG_CODE, "Wrong verification code");
                } else {
                    change(account, new Account(account.uid, mobile, req.password));
                    codes.remove(mobile);
                    rsp.header = new ResponseHeader();
                }
                return rsp;
            }
            case "getUserStatus": {
                long uid = request.getByClass("tReq", 0L);
                Map<String, Object> header = new HashMap<>();
                Map<String, Object> status = new HashMap<>();
                status.put("header", header);
                header.put("ret", 1);
                Account account = account(uid);
                if (account != null) {
                    header.put("ret", 0);
                    status.put("mobileMask", mask(account.mobile));
                    status.put("hasPassword", account.password == null ? 0 : 1);
                }
                return new Gson().toJson(status);
            }
            default:
                return null;
        }
    }

    /** A profile picture: its presigned upload address, the upload, and the picture. */
    @Override
    public boolean serve(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/gentS3PreSignedUrlForAvatar")) {
            JsonObject req = StandInServer.sealedForm(body);
            long uid = req.get("udbUserId").getAsLong();
            JsonObject result = new JsonObject();
            if (!req.get("bizToken").getAsString().equals(tickets.get(uid))) {
                StandInServer.envelope(exchange, LOGIN_EXPIRED, "login expired", result);
            } else {
                result.addProperty("url", "https://" + exchange.getRequestHeaders().getFirst("Host") + AVATAR_PATH
                        + req.get("objectKey").getAsString() + "?uid=" + uid);
                result.addProperty("result", false);
                StandInServer.envelope(exchange, 200, "success", result);
            }
            return true;
        }
        if (!path.startsWith(AVATAR_PATH)) {
            return false;
        }
        if ("PUT".equals(exchange.getRequestMethod())) {
            pictures.put(path, body);
            addresses.put(path.substring(AVATAR_PATH.length()), "https://" + exchange.getRequestHeaders().getFirst("Host") + path);
            StandInServer.send(exchange, 200, new byte[0]);
        } else if (pictures.containsKey(path)) {
            StandInServer.send(exchange, 200, pictures.get(path));
        } else {
            StandInServer.send(exchange, 404, new byte[0]);
        }
        return true;
    }

    /** Sends the phone a new code (printed in the log, as a test gateway shows it). */
    private ResponseHeader sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("[stand-in server] sign-in code for " + mobile + ": " + code);
        return new ResponseHeader();
    }

    private Account account(long uid) {
        for (Map<String, Account> map : Arrays.asList(accounts, passports)) {
            for (Account account : map.values()) {
                if (account.uid == uid) {
                    return account;
                }
            }
        }
        return null;
    }

    /** Checks the code sent to the account's phone; a right one gives the account a session for the change that follows. */
    private ResponseHeader verify(long uid, String code) {
        Account account = account(uid);
        if (account == null || !code.equals(codes.get(account.mobile))) {
            return failure(WRONG_CODE, "Wrong verification code");
        }
        sessions.put(uid, UUID.randomUUID().toString().replace("-", ""));
        return new ResponseHeader();
    }

    private boolean verified(long uid, String session) {
        return account(uid) != null && session != null && session.equals(sessions.get(uid));
    }

    /** Stores the account's new phone or password (its account name, if it has one, keeps signing in); its session and the code it used are spent. */
    private void change(Account account, Account changed) {
        accounts.remove(account.mobile);
        passports.replaceAll((name, kept) -> kept == account ? changed : kept);
        accounts.put(changed.mobile, changed);
        codes.remove(account.mobile);
        sessions.remove(account.uid);
    }

    /** An account's number as the data file has it: the area code and the mobile without leading zeros. */
    private static String number(String account) {
        return account.replaceFirst("^0+", "");
    }

    private static String mask(String mobile) {
        return mobile.isEmpty() ? "" : mobile.substring(0, 2) + "****" + mobile.substring(mobile.length() - 4);
    }

    private static ResponseHeader failure(int code, String description) {
        ResponseHeader header = new ResponseHeader();
        header.returnCode = code;
        header.message = description;
        header.description = description;
        return header;
    }

    /** A new ticket for the account, with its credential (the same one for the account's later log-ins). */
    private AppLoginData login(Account account) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(account.uid, ticket);
        byte[] credential = credentials.get(account.uid);
        if (credential == null) {
            credential = new byte[16];
            random.nextBytes(credential);
            credentials.put(account.uid, credential);
        }
        AppLoginData data = new AppLoginData(account.uid, mask(account.mobile), "", account.mobile, ticket);
        data.cred = credential;
        return data;
    }

    /** The request is a signed-in user's: its ticket is the one given last to its uid. */
    private boolean signedIn(UserId id) {
        return id != null && id.sToken != null && id.sToken.equals(tickets.get(id.lUid));
    }

    private Extra extra(long uid) {
        return extras.computeIfAbsent(uid, k -> new Extra());
    }

    /** The avatar the user set (his profile's), for other areas' lists. */
    String avatar(long uid) {
        return extra(uid).avatar;
    }

    /** The address of the picture uploaded here under the object key that the app sends; any other value (an address) as it is. */
    private String address(String key) {
        return addresses.getOrDefault(key, key);
    }

    /** Logs the user in to the app's server; a first log-in stores the user, with completion's profile (none after Skip). */
    private Object registerOrLogin(UserSysDataReq req) {
        if (!signedIn(req.tId) || req.tId.lUid != req.lUdbUserId) {
            return StandInServer.error(LOGIN_EXPIRED);
        }
        if (server.userById(req.lUdbUserId) == null) {
            StandInServer.User user = new StandInServer.User();
            user.id = req.lUdbUserId;
            user.nick = req.sNickName;
            user.sex = req.iSex;
            user.country = req.sCountryCode;
            server.data.users.add(user);
            Extra extra = extra(user.id);
            extra.avatar = address(req.sAvatarUrl);
            extra.birthday = req.lBirthday;
            extra.sexSecrecy = req.iSexSecrecy;
        }
        return sysData(req.lUdbUserId);
    }

    private interface Change {
        void apply(StandInServer.User user);
    }

    private Object edit(UserId id, long uid, Change change) {
        StandInServer.User user = server.userById(uid);
        if (!signedIn(id) || id.lUid != uid) {
            return StandInServer.error(LOGIN_EXPIRED);
        }
        if (user == null) {
            return StandInServer.error(NO_USER);
        }
        change.apply(user);
        return sysData(uid);
    }

    /** The user as the user system tells it; a uid with no profile yet has only its ids. */
    private UserSysDataRsp sysData(long uid) {
        UserSysDataRsp rsp = new UserSysDataRsp();
        rsp.userId = uid;
        rsp.udbUserId = uid;
        rsp.vUserActivityPrivilegeList = new ArrayList<>();
        StandInServer.User user = server.userById(uid);
        if (user != null) {
            Extra extra = extra(uid);
            rsp.nickName = user.nick;
            rsp.sex = user.sex;
            rsp.countryCode = user.country;
            rsp.avatarUrl = extra.avatar;
            rsp.birthday = extra.birthday;
            rsp.sexSecrecy = extra.sexSecrecy;
            rsp.signature = server.area(MineArea.class).signature(uid);
        }
        return rsp;
    }

    /** A user's card, for anyone who asks: with the asker's follow relation to the user and the user's fans (the room area keeps follows), and his VIP (VipArea). */
    private Object card(UserCardReq req) {
        long uid = req.anchorId;
        StandInServer.User user = server.userById(uid);
        if (user == null) {
            return StandInServer.error(NO_USER);
        }
        Extra extra = extra(uid);
        UserDataRsp rsp = new UserDataRsp();
        rsp.lUserId = uid;
        rsp.lUdbUserId = uid;
        rsp.sNickName = user.nick;
        rsp.iSex = user.sex;
        rsp.iSexSecrecy = extra.sexSecrecy;
        rsp.sAvatarUrl = extra.avatar;
        rsp.sCountryCode = user.country;
        RoomArea rooms = server.area(RoomArea.class);
        rsp.iFollow = req.tId == null ? 0 : rooms.relation(req.tId.lUid, uid);
        rsp.lFansCount = rooms.fans(uid).size();
        rsp.vAnchorNoticeOrder = server.area(HomeArea.class).notices(uid, req.tId == null ? 0 : req.tId.lUid).vAnchorNoticeOrder;
        rsp.vipRsp = server.area(VipArea.class).card(uid);
        server.area(MineArea.class).card(rsp);
        return rsp;
    }
}
