/*
 * Checks strings against simple patterns and builds input filters that strip characters from text
 * typed into an EditText. One filter drops characters that getIsEmoji flags and the other drops
 * those that getIsSp flags. Each filter runs an optional callback for every dropped character.
 * setProhibitEmoji installs both filters, emoji first, in place of the field's existing filters.
 */
package com.dallevex.niko.base.utils;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.apkfuns.logutils.LogUtils;

import java.util.regex.Pattern;

/**
 * 正则匹配工具类
 *
 */
public class PatternUtil {

    public static boolean isNumberic(String s) {
        // An empty string matches, so it counts as numeric.
        if (!Pattern.compile("[0-9]*").matcher(s).matches()) {
            return false;
        }
        return true;
    }

    /** 必须包含1位英文字母 1位数字 */
    public static boolean isPswAvailable(String s) {
        // The lookaheads reject strings with no digit or no ASCII letter, and other characters are
        // allowed. So abc123 and a1! pass, while abc!! and an empty string fail.
        if (!Pattern.compile("^(?![0-9]+$)(?![A-Za-z]+$)(?![^0-9]+$)(?![^A-Za-z]+$).+$").matcher(s).matches()) {
            return false;
        }
        return true;
    }


    public static void setProhibitEmoji(EditText editText, Runnable runnable, Runnable spRunnable) {
        editText.setFilters(new InputFilter[]{getInputFilterProhibitEmoji(runnable), getInputFilterProhibitSP(spRunnable)});
    }

    public static InputFilter[] getProhibitEmojiFilters( Runnable runnable, Runnable spRunnable){
        return new InputFilter[]{getInputFilterProhibitEmoji(runnable), getInputFilterProhibitSP(spRunnable)};
    }

    public static InputFilter getInputFilterProhibitEmoji(Runnable runnable){
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest,
                                       int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (getIsEmoji(codePoint)) {
                        LogUtils.i("getIsEmoji true");
                        if(null != runnable){
                            runnable.run();
                        }
                        // The character after a flagged one is skipped too, so a surrogate pair is
                        // dropped as a whole; its high half is flagged because surrogates lie
                        // outside getIsEmoji's accepted ranges.
                        i++;
                        continue;
                    }
                    LogUtils.i("getIsEmoji false");
                    buffer.append(codePoint);
                }
                // Only the kept characters are returned here; the source's spans are not carried
                // over.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
    }

    public static boolean isEmoji(String string) {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|["
                        + "\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]");
        // find is used rather than matches, so one matching character anywhere in the string is
        // enough.
        return emoji.matcher(string).find();
    }

    public static boolean isSp(String str){
        for (char c : str.toCharArray()){
            if (getIsSp(c)){
                return true;
            }
        }
        return false;
    }

    public static InputFilter getInputFilterProhibitSP(Runnable runnable) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest,
                                       int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (getIsSp(codePoint) ){
                        LogUtils.i("getIsSp true");
                        if(null != runnable){
                            runnable.run();
                        }
                        continue;
                    }
                    LogUtils.i("getIsSp false");
                    buffer.append(codePoint);
                }
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    // Spans are copied only when nothing was removed, since otherwise the offsets
                    // would no longer line up.
                    if (buffer.length() == end - start) {
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    }
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
    }

    public static boolean getIsSp(char codePoint ){
        LogUtils.i("codePoint:"+codePoint+",type:"+ Character.getType(codePoint));
        //非数字字母
        return !Character.isSpaceChar(codePoint) && Character.getType(codePoint) > 10;
    }

    /**
     * 是否包括emoji表情
     */
    public static boolean getIsEmoji(char codePoint) {
        // A char is flagged unless it is NUL, tab, line feed, carriage return or inside the
        // accepted ranges. A char never reaches 0x10000, so surrogates and 0xFFFE-0xFFFF are
        // flagged.
        return !(codePoint == 0x0 || // 空字符 #0000
                codePoint == 0x9 || // 水平制表 #0009
                codePoint == 0xA || // 换行键 #000A
                codePoint == 0xD || // 回车键 #000D
                (codePoint >= 0x20 && codePoint <= 0xD7FF)
                || (codePoint >= 0xE000 && codePoint <= 0xFFFD)
                || (codePoint >= 0x10000 && codePoint <= 0x10FFFF));
    }
}
