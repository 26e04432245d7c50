/*
 * Turns a reflective interface call into a WUP request body, and a reply body back into the call's
 * result. encode takes the servant name from the interface's @WupServant and the function name
 * from the method. It numbers each request from a counter shared by the instance and puts each
 * argument under its @WupReq key or "tReq". decode rejects a non-zero return code with WupError.
 * It then reads the result under the first @WupRsp key and class, or else under "tRsp" as the type
 * argument of the method's generic return type.
 */
package com.dallevex.mtp.hyns.wup;

import com.dallevex.mtp.hyns.NSHttpProtocol;
import com.duowan.jce.wup.UniPacket;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * WUP over HTTP: a call is a UniPacket naming the interface's servant and the method as function,
 * with each argument under its key; the reply packet holds the return code under "" and the
 * result under its key.
 */
public class WupProtocol implements NSHttpProtocol {

    private static final String DEFAULT_REQ_KEY = "tReq";
    private static final String DEFAULT_RSP_KEY = "tRsp";

    /**
     * Shared by every call through this instance; incrementAndGet keeps ids distinct across
     * threads, and the first request gets 1.
     */
    private final AtomicInteger mRequestId = new AtomicInteger();

    @Override
    public String getContentType() {
        return "application/multipart-formdata; charset=UTF-8";
    }

    @Override
    public byte[] encode(Class<?> api, Method method, Object[] args) {
        WupServant servant = api.getAnnotation(WupServant.class);
        if (servant == null) {
            throw new IllegalArgumentException(api.getName() + " has no @WupServant");
        }
        UniPacket packet = new UniPacket();
        packet.setServantName(servant.value());
        packet.setFuncName(method.getName());
        packet.setRequestId(mRequestId.incrementAndGet());
        Annotation[][] annotations = method.getParameterAnnotations();
        // A null args array puts no arguments; annotations[i] lines up with args[i] by position.
        for (int i = 0; args != null && i < args.length; i++) {
            String key = DEFAULT_REQ_KEY;
            for (Annotation a : annotations[i]) {
                if (a instanceof WupReq) {
                    key = ((WupReq) a).value();
                }
            }
            packet.put(key, args[i]);
        }
        return packet.encode();
    }

    /**
     * Throws WupError when the return code is not 0.
     */
    @Override
    public Object decode(Method method, byte[] body) throws Exception {
        UniPacket packet = new UniPacket();
        packet.decode(body);
        // The return code has a default of 0, so a reply that carries no code under "" counts as
        // success.
        int code = WupUtil.getCode(packet, "");
        if (code != 0) {
            throw new WupError(code, packet.getServantName() + "." + packet.getFuncName() + " returned " + code);
        }
        String key = DEFAULT_RSP_KEY;
        Class<?> type;
        WupRsp rsp = method.getAnnotation(WupRsp.class);
        // The annotation is used only when both arrays are non-empty. Otherwise the generic return
        // type decides, e.g. NSCall<UserInfo> reads a UserInfo from "tRsp".
        if (rsp != null && rsp.keys().length > 0 && rsp.classes().length > 0) {
            key = rsp.keys()[0];
            type = rsp.classes()[0];
        } else {
            type = resultType(method);
        }
        // A raw return type, or one whose argument is not a plain class, gives null; like Void, it
        // yields a null result without reading the packet.
        if (type == null || type == Void.class) {
            return null;
        }
        // The result class needs an accessible no-argument constructor; the fresh instance is
        // passed to getByClass with the key.
        return packet.getByClass(key, type.getDeclaredConstructor().newInstance());
    }

    /**
     * T of a method returning NSCall<T> or Observable<T>.
     */
    private static Class<?> resultType(Method method) {
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            // Only the first type argument is used; a nested one such as List<UserInfo> is a
            // ParameterizedType, not a Class, so it gives null.
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return null;
    }
}
