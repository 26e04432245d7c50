/*
 * Runs two embedded HTTP servers for in-app debugging: a file server rooted at the app's files
 * directory, and a DebugServer whose routes toggle switches, post event-bus messages, crash the
 * app or dump stacks, and serve a small REST API. onAppLaunched, an EventBus subscriber, reads
 * both ports from the ark ext config or falls back to defaults, registers every route and then
 * starts both servers; onAppTerminate stops both servers and drops them. Paths under /api/ are
 * forwarded to the RestfulApiManger singleton, which dispatches on both URI pattern and HTTP
 * method. isNeedStart tells callers whether the build or config allows the module to run.
 */
package com.duowan.ark.httpd;

import android.text.TextUtils;
import android.util.Log;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.ArkValue;
import com.duowan.ark.R;
import com.duowan.ark.app.ArkSwitch;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.def.ArkEvent;
import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.Reflect;
import com.duowan.ark.util.StringUtils;
import com.duowan.ark.util.Utils;
import com.duowan.ark.util.json.JsonUtils;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HTTPDModule extends AbsXService implements IHTTPDModule {
    private static final String TAG = "HTTPDModule";

    /**
     * Both server fields are set in onAppLaunched and reset to null in onAppTerminate.
     */
    private NanoHTTPD mWebServer = null;
    private DebugServer mDebugServer = null;

    private static final String KEY_HTTPD_DEBUG_PORT = "httpd_debug_port";
    private static final String KEY_HTTPD_FILE_PORT = "httpd_file_port";
    private static final int DEFAULT_DEBUG_PORT = 8083;
    private static final int DEFAULT_FILE_PORT = 8082;

    //START
    @Subscribe
    public void onAppLaunched(ArkEvent.AppLaunched appLaunchedEvent) {

        // A configured port replaces the default, but a key that is present with a non-integer
        // value is only logged: "httpd_file_port": "abc" leaves the port at 8082.
        int port = DEFAULT_FILE_PORT;
        JSONObject jsonObject = ArkValue.gArkExtConfig.data();
        if (null != jsonObject && jsonObject.has(KEY_HTTPD_FILE_PORT)) {
            try {
                port = jsonObject.getInt(KEY_HTTPD_FILE_PORT);
            } catch (Exception e) {
                KLog.error(TAG, "can not find " + KEY_HTTPD_FILE_PORT + " on ark.config");
            }
        }

        mWebServer = new SimpleWebServer(null, port, BaseApp.gContext.getFilesDir().getAbsoluteFile(), true);
        // A failed start is only printed, so the debug server below is still built and started.
        try {
            mWebServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int debugPort = DEFAULT_DEBUG_PORT;
        if (null != jsonObject && jsonObject.has(KEY_HTTPD_DEBUG_PORT)) {
            try {
                debugPort = jsonObject.getInt(KEY_HTTPD_DEBUG_PORT);
            } catch (Exception e) {
                KLog.error(TAG, "can not find " + KEY_HTTPD_DEBUG_PORT + " on ark.config");
            }
        }

        // All routes are registered before start() so that no request arrives before its handler
        // is in place.
        mDebugServer = new DebugServer(debugPort);

        //register common request handle
        mDebugServer.registerHandle("/", new DebugServer.IRequestHandle() {
            @Override
            public NanoHTTPD.Response handle(DebugServer.Request r) {
                return handleIndex(r);
            }
        });

        mDebugServer.registerHandle("/test", new DebugServer.IRequestHandle() {
            @Override
            public NanoHTTPD.Response handle(DebugServer.Request r) {
                return handleTest(r);
            }
        });

        mDebugServer.registerHandle("/admin", new DebugServer.IRequestHandle() {
            @Override
            public NanoHTTPD.Response handle(DebugServer.Request r) {
                return handleAdmin(r);
            }
        });

        mDebugServer.registerHandle("/sendMessage", new DebugServer.IRequestHandle() {
            @Override
            public NanoHTTPD.Response handle(DebugServer.Request r) {
                return handleSendMessage(r);
            }
        });

        mDebugServer.registerHandle("/suicide", new DebugServer.IRequestHandle() {
            @Override
            public NanoHTTPD.Response handle(DebugServer.Request r) {
                return handleSuicide(r);
            }
        });

        mDebugServer.registerHandle("/dump_stack", new DebugServer.IRequestHandle() {
            @Override
            public NanoHTTPD.Response handle(DebugServer.Request r) {
                return handleDumpStack(r);
            }
        });

        //debug request handle
        RestfulApiManger.instance().registerHandle(NanoHTTPD.Method.PUT, "/api/switch", new DebugServer.IRequestHandle() {
            @Override
            public NanoHTTPD.Response handle(DebugServer.Request r) {
                return handleApiSwitch(r);
            }
        });
        RestfulApiManger.instance().registerHandle(NanoHTTPD.Method.POST, "/api/method/gc", new DebugServer.IRequestHandle() {
            @Override
            public NanoHTTPD.Response handle(DebugServer.Request r) {
                return handleApiGC(r);
            }
        });
        // The \w+ segment is the last path component, which handleApiCPU reads as "current" or
        // "system".
        RestfulApiManger.instance().registerHandle(NanoHTTPD.Method.POST, "/api/status/cpu/\\w+", new DebugServer.IRequestHandle() {
            @Override
            public NanoHTTPD.Response handle(DebugServer.Request r) {
                return handleApiCPU(r);
            }
        });
        RestfulApiManger.instance().registerHandle(NanoHTTPD.Method.GET, "/api/log", new DebugServer.IRequestHandle() {
            @Override
            public NanoHTTPD.Response handle(DebugServer.Request r) {
                return handleApiLog(r);
            }
        });

        //forward to restful api
        mDebugServer.registerHandle("/api/.+", new DebugServer.IRequestHandle() {
            @Override
            public NanoHTTPD.Response handle(DebugServer.Request r) {
                return RestfulApiManger.instance().handleRequest(r);
            }
        });

        try {
            mDebugServer.start();
        } catch(Exception e) {
            e.printStackTrace();
        }

        // These three switches are set to off on every launch.
        ArkSwitch.instance().setEnable("Pause PubText", false);
        ArkSwitch.instance().setEnable("Only Error Logs", false);
        ArkSwitch.instance().setEnable("Stop File Log", false);
    }

    //STOP
    public void onAppTerminate(ArkEvent.AppTerminate appTerminate) {
        // Each server that exists is stopped and its field nulled, so a second call does nothing.
        if (null != mWebServer) {
            mWebServer.stop();
            mWebServer = null;
        }
        if (null != mDebugServer) {
            mDebugServer.stop();
            mDebugServer = null;
        }
    }

    private NanoHTTPD.Response handleIndex(DebugServer.Request r) {
        // The index page is returned as the raw resource text; unlike the admin page, it is not
        // run through Mustache.
        String tpl = Utils.readRawRes(BaseApp.gContext, R.raw.index_tpl);
        return new NanoHTTPD.Response(tpl);
    }

    /**
     * Echoes the request back as HTML. Each part goes through String.valueOf before encoding, so a
     * null map shows as "null" rather than failing.
     */
    private NanoHTTPD.Response handleTest(DebugServer.Request r) {
        return new NanoHTTPD.Response(
                "<html><head><title>"+"Debug Server"+"</title></head><body>"
                        + "<h1>Response</h1>"
                        + "<p><blockquote><b>URI -</b> " + TextUtils.htmlEncode(String.valueOf(r.uri)) + "<br />"
                        + "<b>Method -</b> " + TextUtils.htmlEncode(String.valueOf(r.method)) + "</blockquote></p>"
                        + "<h3>Headers</h3><p><blockquote>" + TextUtils.htmlEncode(String.valueOf(r.header)) + "</blockquote></p>"
                        + "<h3>Parms</h3><p><blockquote>" + TextUtils.htmlEncode(String.valueOf(r.params)) + "</blockquote></p>"
                        + "<h3>Files</h3><p><blockquote>" + TextUtils.htmlEncode(String.valueOf(r.files)) + "</blockquote></p>"
                        + "</body></html>" );
    }

    private NanoHTTPD.Response handleAdmin(DebugServer.Request r) {
        Utils.dwAssert(r.method == NanoHTTPD.Method.GET);

        // The array is sized from the key set, and idx advances once per key, so each slot is
        // filled in the set's iteration order.
        Set<String> keys = ArkSwitch.instance().keySet();
        Object switchArray[] = new Object[keys.size()];
        int idx = 0;
        for (final String tag: keys) {
            final Boolean bool = ArkSwitch.instance().isEnable(tag);
            // field names are looked up by the admin template
            switchArray[idx] = new Object() { String key = tag; Boolean state = bool;};
            idx++;
        }
        String template = Utils.readRawRes(BaseApp.gContext, R.raw.admin_tpl);

        Template tpl = Mustache.compiler().compile(template);
        // The template context exposes the switch objects as a List under switchs, which the
        // template iterates.
        String res = tpl.execute(new Object() {
            Object switchs_ = null;
            Object switchs = Arrays.asList(switchArray);
        });
        return new NanoHTTPD.Response(res);
    }

    /**
     * Renders a form that posts back to the same URL. When class_name is given, it also builds a
     * message from the class_body JSON and sends it through ArkUtils.
     */
    private NanoHTTPD.Response handleSendMessage(DebugServer.Request r) {
        String className = r.params.get("class_name");
        String classBody = r.params.get("class_body");
        // A missing or non-numeric loop_count or delay falls back to 0, because Integer.parseInt
        // throws on null or bad text and the catch swallows it.
        int loopCount = 0;
        try{
            String loopCountStr = r.params.get("loop_count");
            loopCount = Integer.parseInt(loopCountStr);
        } catch (Exception e) {
        }
        int delay = 0;
        try{
            String delayStr = r.params.get("delay");
            delay = Integer.parseInt(delayStr);
        } catch (Exception e) {
        }
        // The script resubmits the form after delay milliseconds while loop_count is non-zero,
        // lowering it by one each time. A first post with loop_count=3 and delay=500 is followed
        // by three more posts about half a second apart, so the message is sent four times.
        String body = "<html>\n" +
                "<form action=\"\" method=\"POST\">\n" +
                "Message Class Full Name<br/>\n" +
                "<input type=\"text\" name=\"class_name\" style='width:100%' value='"+ (className == null ? "" : TextUtils.htmlEncode(className)) +"'/>\n" +
                "<br/>\n" +
                "Message Body<br/>\n" +
                "<textarea name=\"class_body\" style='width:100%' rows=\"6\">\n"+(classBody != null ? TextUtils.htmlEncode(classBody) : "")+"</textarea>\n" +
                "<br/>\n" +
                "Loop Count<br/>\n" +
                "<input type=\"number\" id=\"loop_count\" name=\"loop_count\" value=\"" + loopCount + "\"/>\n" +
                "<br/>\n" +
                "Delay<br/>\n" +
                "<input type=\"number\" id=\"delay\" name=\"delay\" value=\"" + delay + "\"/>ms\n" +
                "<br/>\n" +
                "\n" +
                "<br/>\n" +
                "<input type=\"submit\" id=\"submit\" value=\"Submit\">\n" +
                "</form>\n"
                + "<script type=\"text/javascript\">  \n" +
                "function remainTime(){\n" +
                "\tloopCount=document.getElementById('loop_count').value;\n" +
                "\tif(loopCount != 0) {\n" +
                "\t\tdelayTime=document.getElementById('delay').value;\n" +
                "\t\tsetTimeout(\"document.getElementById('loop_count').value=document.getElementById('loop_count').value-1;document.getElementById('submit').click()\",delayTime);   \n" +
                "\t}\n" +
                "}  \n" +
                "remainTime();  \n" +
                "</script>  ";

        // error is the text shown in the pre block under the form: a stack trace, an empty-body
        // template or a success note. With no class_name it stays null, and String.format prints
        // "null".
        String error = null;
        if (!TextUtils.isEmpty(className)) {
            try {
                // Loading with initialize=false skips static initialisers. A class with no
                // EventBus subscriber raises IllegalArgumentException, and its trace ends up on
                // the page.
                Class clazz = Class.forName(className, false, HTTPDModule.class.getClassLoader());
                if (!EventBus.getDefault().hasSubscriberForEvent(clazz)) {
                    throw new IllegalArgumentException("no subscriber for message " + className);
                }

                // With an empty body, the Reflect helper creates an instance and it is shown as
                // JSON, giving the user a body to edit and resubmit.
                if (TextUtils.isEmpty(classBody)) {
                    String template = JsonUtils.toJson(Reflect.on(clazz).createAuto(true).get());
                    error = "handleDoSendMessage, empty message template = " + template;
                } else {
                    Object obj = JsonUtils.parseJsonWithThrowable(classBody, clazz);
                    ArkUtils.send(obj);
                    error = "handleDoSendMessage, succeed, message = <br/>" + TextUtils.htmlEncode(classBody);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                error = TextUtils.htmlEncode(Log.getStackTraceString(e));
            }
        }

        body += String.format("<pre>%s</pre>", error);
        body += "<html>\n";
        return new NanoHTTPD.Response(body);
    }

    /**
     * Queues a null dereference on the main thread, so the app crashes with a NullPointerException
     * shortly after this empty reply is returned.
     */
    private NanoHTTPD.Response handleSuicide(DebugServer.Request r) {
        BaseApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String s = null;
                s.length();
            }
        });
        return new NanoHTTPD.Response("");
    }

    private NanoHTTPD.Response handleDumpStack(DebugServer.Request r) {
        // Sends signal 3 to the app's own process; the reply only points the caller to the traces
        // file to read afterwards.
        android.os.Process.sendSignal(android.os.Process.myPid(), 3);
        return new NanoHTTPD.Response("check /data/anr/traces.txt");
    }

    private NanoHTTPD.Response handleApiSwitch(DebugServer.Request request) {
        String key = request.params.get("name");
        String value = request.params.get("state");
        String response = "0";    //failed
        try {
            // Boolean.parseBoolean never throws and maps anything but a case-insensitive "true",
            // including a missing state, to false. So state=yes turns the switch off and the reply
            // is still "1".
            Boolean enable = Boolean.parseBoolean(value);
            ArkSwitch.instance().setEnable(key, enable);
            response = "1";
        } catch (Exception e) {
            e.printStackTrace();
            Utils.dwAssert(false);
        }
        return new NanoHTTPD.Response(response);
    }

    private NanoHTTPD.Response handleApiGC(DebugServer.Request r) {
        // System.gc is only a request to the runtime; "1" is returned either way.
        System.gc();
        return new NanoHTTPD.Response("1");
    }

    private NanoHTTPD.Response handleApiCPU(DebugServer.Request r) {
        Integer usage = 0;
        ProcessManager.CpuUsage cpuUsage = ProcessManager.instance().getCpuUsage();
        String uri = r.uri;
        // /api/status/cpu/current gives the process share and /api/status/cpu/system the whole-CPU
        // share, each truncated to an integer percent. For any other suffix usage stays 0 after
        // the assertion.
        if(uri.endsWith("current")) {
            usage = (int)cpuUsage.current;
        } else if(uri.endsWith("system")) {
            usage = (int)cpuUsage.system;
        } else {
            Utils.dwAssert(false);
        }
        return new NanoHTTPD.Response(usage.toString());
    }

    private NanoHTTPD.Response handleApiLog(DebugServer.Request r) {
        String levelStr = r.params.get("level");
        // With no level parameter, the handler only reports the current KLog level by name and
        // changes nothing.
        if (StringUtils.isNullOrEmpty(levelStr)) {
            String currentLevel;
            switch (KLog.getLogLevel()) {
                case Log.VERBOSE:
                    currentLevel = "verbose";
                    break;

                case Log.DEBUG:
                    currentLevel = "debug";
                    break;

                case Log.INFO:
                    currentLevel = "info";
                    break;

                case Log.WARN:
                    currentLevel = "warn";
                    break;

                case Log.ERROR:
                    currentLevel = "error";
                    break;

                case Log.ASSERT:
                    currentLevel = "assert";
                    break;

                default:
                    currentLevel = "wtf?";
                    break;
            }
            return new NanoHTTPD.Response(currentLevel);
        }

        // The one-letter codes v, d, i, w, e and a select the level; any other text leaves level
        // at 0 and replies "invalid level".
        int level = 0;
        String response = "success";
        if (levelStr.equals("v")) {
            level = Log.VERBOSE;
        } else if (levelStr.equals("d")) {
            level = Log.DEBUG;
        } else if (levelStr.equals("i")) {
            level = Log.INFO;
        } else if (levelStr.equals("w")) {
            level = Log.WARN;
        } else if (levelStr.equals("e")) {
            level = Log.ERROR;
        } else if (levelStr.equals("a")) {
            level = Log.ASSERT;
        } else {
            response = "invalid level";
        }

        // None of the android.util.Log priority constants is 0, so 0 reliably marks the invalid
        // case.
        if (0 != level) {
            KLog.setLogLevel(level);
        }

        return new NanoHTTPD.Response(response);
    }

    /**
     * Any one of the debuggable, snapshot or local-build flags is enough; otherwise the
     * httpd_enable config key decides.
     */
    public static boolean isNeedStart() {
        if (ArkValue.debuggable()) {
            return true;
        }
        if (ArkValue.isSnapshot()) {
            return true;
        }
        if (ArkValue.isLocalBuild()) {
            return true;
        }
        return isSwitchEnable();
    }

    private static boolean isSwitchEnable() {
        JSONObject jsonObject = ArkValue.gArkExtConfig.data();
        if (null == jsonObject) return false;
        Boolean enable = false;
        // A missing httpd_enable key, or one holding a value that is not a boolean, throws
        // JSONException and leaves enable false.
        try {
            enable = jsonObject.getBoolean("httpd_enable");
        } catch (JSONException e) {

        }
        return enable;
    }
}
