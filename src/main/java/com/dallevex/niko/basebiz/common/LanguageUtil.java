package com.dallevex.niko.basebiz.common;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.dallevex.niko.base.BaseApplication;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's language, named by LCID strings ("1033" English, "1028" traditional Chinese ...):
 * the one set in the app, the system's at start, and the locale that resources use.
 */
public class LanguageUtil {

    private static final String SP_NAME = "language_setting";
    private static final String KEY_APP_SETTING_LCID = "app_setting_lcid";
    private static final String KEY_RESOURCE_LCID = "resource_lcid";
    private static final String KEY_SYSTEM_LANGUAGE = "system_language";
    private static final String KEY_SYSTEM_COUNTRY = "system_country";

    public static final String LCID_ENGLISH = "1033";

    private static final Map<String, Locale> LCID_LOCALES = new LinkedHashMap<>();

    static {
        LCID_LOCALES.put("1033", Locale.ENGLISH);
        LCID_LOCALES.put("1028", Locale.TRADITIONAL_CHINESE);
        LCID_LOCALES.put("1025", new Locale("ar"));
        LCID_LOCALES.put("1054", new Locale("th"));
        LCID_LOCALES.put("1066", new Locale("vi"));
        LCID_LOCALES.put("1034", new Locale("es"));
        LCID_LOCALES.put("1081", new Locale("hi"));
        LCID_LOCALES.put("1124", new Locale("fil"));
        LCID_LOCALES.put("1057", new Locale("in"));
        LCID_LOCALES.put("1086", new Locale("ms"));
        LCID_LOCALES.put("1049", new Locale("ru"));
        LCID_LOCALES.put("1046", new Locale("pt"));
        LCID_LOCALES.put("1042", Locale.KOREAN);
        LCID_LOCALES.put("1055", new Locale("tr"));
        LCID_LOCALES.put("2117", new Locale("bn"));
        LCID_LOCALES.put("1056", new Locale("ur"));
    }

    private static SharedPreferences sp() {
        return BaseApplication.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The language chosen in the app's settings; "" when none was chosen. */
    public static String getAppSettingLanguageLCID() {
        return sp().getString(KEY_APP_SETTING_LCID, "");
    }

    /** The language the app shows: the chosen one, else the system's at start, else English. */
    public static String getAppLanguageId() {
        String lcid = getAppSettingLanguageLCID();
        if (!TextUtils.isEmpty(lcid)) {
            return lcid;
        }
        String systemLcid = getLCIDByLocale(getSystemLocale());
        return systemLcid != null ? systemLcid : LCID_ENGLISH;
    }

    public static long getAppLanguageId2Long() {
        try {
            return Long.parseLong(getAppLanguageId());
        } catch (NumberFormatException e) {
            return Long.parseLong(LCID_ENGLISH);
        }
    }

    /** The language chosen for the content shown, falling back to the app language. */
    public static String getSaveResourceLanguageLCID() {
        String lcid = sp().getString(KEY_RESOURCE_LCID, "");
        return TextUtils.isEmpty(lcid) ? getAppLanguageId() : lcid;
    }

    /**
     * Records the system locale before the app applies its own language to the resources.
     */
    public static void saveSystemLocaleOnAppStart() {
        Locale locale = getConfigLocale(Resources.getSystem().getConfiguration());
        sp().edit().putString(KEY_SYSTEM_LANGUAGE, locale.getLanguage())
                .putString(KEY_SYSTEM_COUNTRY, locale.getCountry()).apply();
    }

    private static Locale getSystemLocale() {
        SharedPreferences sp = sp();
        String language = sp.getString(KEY_SYSTEM_LANGUAGE, null);
        if (language == null) {
            return getConfigLocale(Resources.getSystem().getConfiguration());
        }
        return new Locale(language, sp.getString(KEY_SYSTEM_COUNTRY, ""));
    }

    public static String getSystemCountry() {
        return getSystemLocale().getCountry();
    }

    /** The country of the locale the app's resources use now. */
    public static String getAppCurrentCountry() {
        return getConfigLocale(BaseApplication.sContext.getResources().getConfiguration()).getCountry();
    }

    private static String getLCIDByLocale(Locale locale) {
        if (locale == null) {
            return null;
        }
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            return "1028";
        }
        if ("id".equals(language)) {
            language = "in";
        }
        if ("tl".equals(language)) {
            language = "fil";
        }
        for (Map.Entry<String, Locale> entry : LCID_LOCALES.entrySet()) {
            if (entry.getValue().getLanguage().equals(language)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The locale of the language; the system locale when the LCID is empty or unknown.
     */
    public static Locale getNewLanguageLocale(Context context, String lcid) {
        Locale locale = TextUtils.isEmpty(lcid) ? null : LCID_LOCALES.get(lcid);
        return locale != null ? locale : getSystemLocale();
    }

    public static String getLanguageNameByLCID(String lcid) {
        Locale locale = LCID_LOCALES.get(lcid);
        return locale == null ? "" : locale.getDisplayLanguage(locale);
    }

    /** Whether the app's language is written right to left. */
    public static boolean isRTL() {
        Locale locale = getConfigLocale(BaseApplication.sContext.getResources().getConfiguration());
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Applies the language to the application's resources.
     */
    @SuppressWarnings("deprecation")
    public static void changeLanguage(String lcid) {
        Context context = BaseApplication.sContext;
        if (context == null) {
            return;
        }
        Locale locale = getNewLanguageLocale(context, lcid);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        DisplayMetrics dm = resources.getDisplayMetrics();
        resources.updateConfiguration(config, dm);
        Locale.setDefault(locale);
    }

    /**
     * A context whose resources use the language, for an activity's attachBaseContext.
     */
    public static Context attachConfigurationContext(Context context, String lcid) {
        Locale locale = getNewLanguageLocale(context, lcid);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        final Context configured = context.createConfigurationContext(config);
        // The given context is kept as the base, so what it overrides still applies; only the
        // resources come from the configured context.
        return new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                return configured.getResources();
            }

            @Override
            public AssetManager getAssets() {
                return configured.getAssets();
            }
        };
    }

    @SuppressWarnings("deprecation")
    private static Locale getConfigLocale(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }
}
