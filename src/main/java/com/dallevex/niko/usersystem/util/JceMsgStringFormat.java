/*
 * Fills {$...} placeholders in a message template from a map keyed by the full placeholder text,
 * braces included. Keys starting with {$$ hold epoch milliseconds shown as yyyy-MM-dd HH:mm:ss.
 * Keys starting with {$$$ abort with MsgContextException. Placeholders with no map value stay in
 * place.
 */
package com.dallevex.niko.usersystem.util;

import huya.com.libcommon.http.exception.MsgContextException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JceMsgStringFormat {

    public static String jceMsgFormat(String msgParam, Map<String, String> paramMap) {
        Pattern p = Pattern.compile("\\{\\$\\S*?\\}");
        Matcher m = p.matcher(msgParam);

        // The matcher scans the original template, so replacing into msgParam does not disturb the
        // search. replace swaps every copy of the key at once.
        while (m.find()) {
            String key = m.group();
            // This check comes before the {$$ case, which would also match these keys.
            if(key.startsWith("{$$$")) {
                throw new MsgContextException(0);
            }
            if(key.startsWith("{$$")) {
                String value = paramMap.get(key);
                if (value != null) {
                    // A non-numeric value is logged and its placeholder is left unchanged.
                    try {
                        msgParam = msgParam.replace(key, formatTime(Long.valueOf(value)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                continue;
            }
            String value = paramMap.get(key);
            if (value != null) {
                msgParam = msgParam.replace(key, value);
            }
        }
        return msgParam;
    }

    private static String formatTime(long timestamp) {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
        return date;
    }
}
