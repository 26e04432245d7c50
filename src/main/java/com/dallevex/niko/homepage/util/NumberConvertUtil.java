/*
 * Formats counts for display. The short-form helpers divide by 1000 or a million and append K or
 * M. getNumberText divides by 1000 repeatedly to keep a fixed number of digits plus a unit letter.
 * format splits a number at its unit boundary and trims it to two decimals. The class also has
 * string parsers that fall back to a default and a helper that applies a bundled bold number font
 * to a TextView.
 */
package com.dallevex.niko.homepage.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class NumberConvertUtil {

    /**
     * 1个K等于1000个单位
     */
    public static final float KILO = 1000f;

    /**
     * 1个M等于1百万个单位
     */
    public static final float MILLION = 1000 * KILO;

    /**
     * Filled once in the static block and read only by format. Each power of 1000 maps to its
     * suffix, and the key 1 maps to "" for numbers under 1000.
     */
    private static HashMap<Long, String> unitMap = new HashMap<>();

    static {
        unitMap.put(1L, "");
        unitMap.put((long) Math.pow(10, 3), "K");
        unitMap.put((long) Math.pow(10, 6), "M");
        unitMap.put((long) Math.pow(10, 9), "B");
        unitMap.put((long) Math.pow(10, 12), "B+");
    }

    /**
     * 转换观看人数
     *
     * @param viewerNum
     * @return
     */
    public static String convertViewerNum(long viewerNum) {
        // Integer division makes this true only from 10000 up, so 9999 stays "9999" while 12345
        // becomes "12.3 k"; negative values are printed as they are.
        if (viewerNum / 10000 > 0) {
            return (String.format(Locale.ENGLISH, "%.1f", viewerNum / KILO) + " k");
        } else {
            return String.valueOf(viewerNum);
        }
    }

    /**
     * 转换金币数，Coin >= 1M 显示 N.NM, Coin >= 10K 且百位为0 显示 NK, 否则显示 N.NK
     *
     * @param coin
     * @return
     */
    public static String convertCoinNum(long coin) {
        // Dividing by the float constants turns the long into a float. For example, 1230000 gives
        // "1.2M"; 12345 has remainder 345 and gives "12.3K"; 12045 has remainder 45 and gives
        // "12K". Values from 1000 to 9999 are printed whole.
        if (coin >= MILLION) {
            return String.format(Locale.ENGLISH, "%.1f", coin / MILLION) + "M";
        } else if (coin >= 10 * KILO) {
            int k = (int) (coin % 1000);
            if (k >= 100) { // 百位不为0，保留一位小数
                return String.format(Locale.ENGLISH, "%.1f", coin / KILO) + "K";
            } else { // 百位为0，不要小数
                return String.format(Locale.ENGLISH, "%.0f", coin / KILO) + "K";
            }
        } else {
            return String.valueOf(coin);
        }

    }

    public static boolean parseBoolean(String value, boolean def) {
        boolean temp = def;
        // Null or empty input keeps def. Any other text goes to Boolean.parseBoolean, which yields
        // true only for "true", ignoring case.
        if (value != null && value.length() > 0) {
            try {
                temp = Boolean.parseBoolean(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        return temp;
    }


    /**
     * 解析Int
     *
     * @param value
     * @param def   默认值
     * @return 转换后结果
     */
    public static int parseInt(String value, int def) {

        int temp = def;
        // Null or empty input returns def, as does text that Integer.parseInt rejects, such as
        // "4.2" or a value outside int range. Only the rejected case prints a stack trace.
        if (value != null && value.length() > 0) {
            try {
                temp = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        return temp;
    }

    public static long parseLong(String value, long def) {
        long temp = def;
        // Same rules as parseInt, over the long range.
        if (value != null && value.length() > 0) {
            try {
                temp = Long.parseLong(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        return temp;
    }
    public static String convertDiamondNum(long diamond) {
        // Same thresholds and rounding as convertCoinNum.
        if (diamond >= MILLION) {
            return String.format(Locale.ENGLISH, "%.1f", diamond / MILLION) + "M";
        } else if (diamond >= 10 * KILO) {
            int k = (int) (diamond % 1000);
            if (k >= 100) { // 百位不为0，保留一位小数
                return String.format(Locale.ENGLISH, "%.1f", diamond / KILO) + "K";
            } else { // 百位为0，不要小数
                return String.format(Locale.ENGLISH, "%.0f", diamond / KILO) + "K";
            }
        } else {
            return String.valueOf(diamond);
        }

    }

    /**
     * 转换佣金余额，>= 1M 显示 N.NM, >= 10K 且百位为0 显示 NK, 否则显示 N.NK
     *
     * @param coin1
     * @return
     */
    public static String convertCommissionBalanceNum(String coin1) {
        double coin = 0;
        try {
            // Any parse failure, including null input, returns "0" at once.
            coin = Double.parseDouble(coin1);
        } catch (Exception e) {
            return "0";
        }

        if (coin >= MILLION) {
            return String.format(Locale.ENGLISH, "%.1f", coin / MILLION) + "M";
        } else if (coin >= 10 * KILO) {
            int k = (int) (coin % 1000);
            if (k >= 100) { // 百位不为0，保留一位小数
                return String.format(Locale.ENGLISH, "%.1f", coin / KILO) + "K";
            } else { // 百位为0，不要小数
                return String.format(Locale.ENGLISH, "%.0f", coin / KILO) + "K";
            }
        } else {
            // Below 10000 the double itself is printed, so "250" comes back as "250.0".
            return String.valueOf(coin);
        }

    }

    /**
     * 格式化数字，数字保留显示位数 （一般是3位），大于该显示范围的用单位进行规约
    * @param num
     * @return
     */
    public static String formatNumberText(long num) {
        return formatNumberText(num, false, 3);
    }

    /**
     * 格式化数字，数字保留显示位数 （一般是3位），大于该显示范围的用单位进行规约
     * 同时单独设置最后一个字符的字号
     * @param num
     * @return
     */
    public static CharSequence formatNumberText(long num, int unitSize) {
        return formatNumberText(num, false, 3,unitSize);
    }

    /**
     * 格式化数字，数字保留显示位数 （一般是3位），大于该显示范围的用单位进行规约
     * @param num
     * @param isUpperUnit
     * @param keepLen
     * @return
     */
    public static String formatNumberText(long num, boolean isUpperUnit, int keepLen) {
        String numText;
        String unit = "";

        // Numbers under 1000, including every negative, are printed whole; unit is empty on this
        // path.
        if (num < 1000) {
            numText = String.valueOf(num);

            return String.format(Locale.ENGLISH, "%s%s", numText, unit);
        } else {
            return getNumberText(num, isUpperUnit, keepLen);
        }
    }

    public static CharSequence formatNumberText(long num, boolean isUpperUnit, int keepLen, int unitSize) {
        String numText;
        String unit = "";

        if (num < 1000) {
            numText = String.valueOf(num);
            return String.format(Locale.ENGLISH, "%s%s", numText, unit);
        } else {
            String format = getNumberText(num, isUpperUnit, keepLen);
            SpannableStringBuilder spanStr = new SpannableStringBuilder(format);
            // The span covers only the last character, which is the unit letter, or "+" for B+.
            // Its size is read as dp because the second argument is true. Numbers under 1000 come
            // back as a plain string with no span.
            spanStr.setSpan(new AbsoluteSizeSpan(unitSize, true),
                    spanStr.length() - 1,
                    spanStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanStr;
        }
    }

    @NotNull
    private static String getNumberText(long num, boolean isUpperUnit, int keepLen) {
        String[] units = {"", "K", "M", "B", "B+"};
        double numText = num;

        int index = 0;
        // Each pass divides by 1000 and moves one unit up, so 12345 becomes 12.345 with "K".
        while (numText >= 1000 && index < units.length) {
            numText /= 1000;
            index++;
        }

        String unit = isUpperUnit ? units[index].toUpperCase() : units[index];

        String str = String.valueOf(numText);
        String[] split = str.split("\\.");
        NumberFormat decimalFormat=NumberFormat.getInstance(Locale.ENGLISH);
        //允许展示的小数位数
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        // The digits before the point decide how keepLen is split. For 12.345 and keepLen 3, two
        // integer digits leave one decimal, and rounding DOWN gives "12.3K". 123456789 reduces to
        // 123.456789 and gives "123M". 1000 reduces to 1.0, leaving two decimals, so "1.00K".
        int decimalDigits = split != null && split.length > 1 ? Math.abs(keepLen - split[0].length()) : 0;
        decimalFormat.setMinimumFractionDigits(decimalDigits);
        decimalFormat.setMaximumFractionDigits(decimalDigits);

        int intDigits = split != null && split.length > 1 ? split[0].length() : keepLen;
        decimalFormat.setMinimumIntegerDigits(intDigits);
        decimalFormat.setMaximumIntegerDigits(intDigits);

        String numberText = decimalFormat.format(numText);
        return String.format(Locale.ENGLISH, "%s%s", numberText, unit);
    }



    public static String formatCommentCount(long num) {
        // 1500 gives "1.5k"; 999 and below, including negatives, are printed whole.
        return num >= 1000 ? String.format(Locale.US, "%.1fk", num / KILO) : String.valueOf(num);
    }

    /**
     * 设置数字使用的din粗体字体
     * @param textView
     */
    public static void setNumberTypeface(TextView textView) {
        if (textView == null)
            return;
        // The font is loaded from assets on every call; a null view is ignored.
        Typeface nikoTypeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/dinbold.ttf");
        textView.setTypeface(nikoTypeface);
    }
    /**
     * 格式化数字
     *
     * @param num         10340 得到10.34K
     * @param decimalDigits 数字位数小于该值时直接返回原数字
     * @return
     */
    public static String format(long num,String suffix,int decimalDigits){

        String sign=num<0?"-":"";
        long absNum=Math.abs(num);

        // digitsLen is one less than the digit count, for example 4 for 10340. For 0, log10 gives
        // negative infinity, which intValue turns into Integer.MIN_VALUE.
        int digitsLen= Double.valueOf(Math.log10(absNum)).intValue();

        // Numbers with fewer digits than decimalDigits are returned unchanged, sign included.
        if (decimalDigits > digitsLen+1){
            String numStr=String.valueOf(num);
            LogUtils.i("num="+numStr);
            return numStr;
        }

        long k=1;

        // Each unit covers three digit counts: 4 to 6 digits use 1000, 7 to 9 a million, 10 to 12
        // a billion, and 13 or more 10^12. Fewer than 4 digits keep k at 1 and an empty suffix.
        if (digitsLen>=3&&digitsLen<=5){
            k=(long)Math.pow(10,3);
        }else if (digitsLen>=6&&digitsLen<=8){
            k=(long)Math.pow(10,6);
        }else if (digitsLen>=9&&digitsLen<=11){
            k=(long)Math.pow(10,9);
        }else if (digitsLen>=12){
            k=(long)Math.pow(10,12);
        }

        long num1=absNum%k;
        long num2=absNum/k;
        // 小数部分补足前导0，保证位数与单位一致
        String fraction=String.valueOf(num1);
        // Leading zeros keep the remainder in the right decimal places. For 10034 the remainder 34
        // is padded to "034", giving 10.034 rather than 10.34.
        while (fraction.length() < String.valueOf(k).length() - 1) {
            fraction = "0" + fraction;
        }
        String d=sign+String.valueOf(num2)+"."+fraction;
        Double dd=new Double(d);

        DecimalFormat df = new DecimalFormat("0.##");
        if (num<0) {
            // CEILING on a negative value and FLOOR on a positive one both cut toward zero. So
            // 10340 gives "10.34K", 10345 also gives "10.34K", and -10345 gives "-10.34K".
            df.setRoundingMode(RoundingMode.CEILING);
        } else {
            df.setRoundingMode(RoundingMode.FLOOR);
        }

        // When k is 1 the remainder is 0, so 123 becomes "123.0" and is formatted as "123" with no
        // suffix.
        String result=df.format(dd)+unitMap.get(k);

        LogUtils.i("num="+result);
        return result;
    }

}
