/*
 * Builds a debug screen whose ViewPager holds one TestMultilingualismFragment page per language
 * code. Android calls attachBaseContext before onCreate, and it swaps in a context that
 * LanguageUtil builds for the app's configured language. onCreate then inflates the layout and
 * adds pages to a FragmentPagerItems.Creator in a fixed order. Each page gets a Bundle with a
 * "title" and an "lcId" string, and the finished list goes to a FragmentPagerItemAdapter.
 */
package com.dallevex.niko.usersystem.debug;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.LanguageUtil;

import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItemAdapter;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItems;

public class TestMultilingualismActivity extends AppCompatActivity {


    /**
     * Android calls this before onCreate, so the context LanguageUtil returns is already the
     * activity's base when setContentView inflates the layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Audio service is taken from the application context; everything else from the localized wrapper
        final Context newContext = LanguageUtil.attachConfigurationContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                // The constant is the receiver of equals, so a null name does not throw here and
                // goes on to super.
                if (Context.AUDIO_SERVICE.equals(name)) {
                    // Inside the anonymous wrapper this call delegates to newBase, so the service
                    // is fetched outside the wrapper that LanguageUtil configures.
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        }, LanguageUtil.getAppSettingLanguageLCID());
        // Passing newContext rather than newBase is what applies the language. The LCID is read
        // only here, so a changed app setting shows only after the activity is recreated.
        super.attachBaseContext(newContext);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before findViewById, because view_pager exists only in this layout;
        // otherwise the lookup returns null and setAdapter below throws.
        setContentView(R.layout.niko_test_multilingualism);

        ViewPager mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Pages appear in the order of the add calls below. The number at the start of each title
        // is typed by hand and does not set that order.
        FragmentPagerItems.Creator mCreator = FragmentPagerItems.with(this);


        // These are kept as strings because each value is both passed to
        // LanguageUtil.getLanguageNameByLCID and stored under the "lcId" Bundle key.
        final String LC_ID_ARAB = "1025";// 阿拉伯语
        final String LC_ID_ENGLISH = "1033";// 英语
        final String LC_ID_THAILAND = "1054";// 泰语
        final String LC_ID_VIETNAMESE = "1066";// 越南语
        final String LC_ID_SPAIN = "1034";// 西班牙语
        final String LC_ID_INDIA = "1081";// 印地语
        final String LC_ID_FILIPINO = "1124";// 菲律宾语
        final String LC_ID_INDONESIA = "1057";// 印尼语
        final String LC_ID_MALAY = "1086";// 马来语
        final String LC_ID_RUSSIA = "1049";// 俄语
        final String LC_ID_PORTUGAL = "1046";// 葡萄牙语
        final String LC_ID_ZHTW = "1028";// 中文
        final String LC_ID_KO = "1042";// 韩文
        final String LC_ID_TR = "1055";// 土耳其
        final String LC_ID_URDU = "2117";// 孟加拉语
        final String LC_ID_UZBEK = "1056";// 乌尔都语


        // Every block follows one pattern: the label is a prefix plus the name LanguageUtil
        // returns for the code, and it serves as both the tab title and the "title" argument. The
        // code itself goes in as "lcId", so for LC_ID_KO the Bundle holds "1042".
        String s_ko = "1 韩语:" + LanguageUtil.getLanguageNameByLCID(LC_ID_KO);
        Bundle b_ko = new Bundle();
        b_ko.putString("title", s_ko);
        b_ko.putString("lcId", LC_ID_KO);
        mCreator.add(s_ko, TestMultilingualismFragment.class, b_ko);

        // Only the constant passed decides this page's language; the local variable names are just
        // labels. Here both the title lookup and lcId use LC_ID_ARAB, "1025".
        String s_urdu = "2 阿拉伯语:" + LanguageUtil.getLanguageNameByLCID(LC_ID_ARAB);
        Bundle b_urdu = new Bundle();
        b_urdu.putString("title", s_urdu);
        b_urdu.putString("lcId", LC_ID_ARAB);
        mCreator.add(s_urdu, TestMultilingualismFragment.class, b_urdu);


        String s_hnm = "3 俄罗斯语:" + LanguageUtil.getLanguageNameByLCID(LC_ID_RUSSIA);
        Bundle b_hnm = new Bundle();
        b_hnm.putString("title", s_hnm);
        b_hnm.putString("lcId", LC_ID_RUSSIA);
        mCreator.add(s_hnm, TestMultilingualismFragment.class, b_hnm);

        String s_zhtw = "4 繁体:" + LanguageUtil.getLanguageNameByLCID(LC_ID_ZHTW);
        Bundle b_zhtw = new Bundle();
        b_zhtw.putString("title", s_zhtw);
        b_zhtw.putString("lcId", LC_ID_ZHTW);
        mCreator.add(s_zhtw, TestMultilingualismFragment.class, b_zhtw);

        String s_english = "5 英语:" + LanguageUtil.getLanguageNameByLCID(LC_ID_ENGLISH);
        Bundle b_english = new Bundle();
        b_english.putString("title", s_english);
        b_english.putString("lcId", LC_ID_ENGLISH);
        mCreator.add(s_english, TestMultilingualismFragment.class, b_english);


        String s_india = "6 印地语:" + LanguageUtil.getLanguageNameByLCID(LC_ID_INDIA);
        Bundle b_india = new Bundle();
        b_india.putString("title", s_india);
        b_india.putString("lcId", LC_ID_INDIA);
        mCreator.add(s_india, TestMultilingualismFragment.class, b_india);


        String s_spain = "7 西班牙语:" + LanguageUtil.getLanguageNameByLCID(LC_ID_SPAIN);
        Bundle b_spain = new Bundle();
        b_spain.putString("title", s_spain);
        b_spain.putString("lcId", LC_ID_SPAIN);
        mCreator.add(s_spain, TestMultilingualismFragment.class, b_spain);

        // This page uses LC_ID_UZBEK, "1056", for both the name lookup and the Bundle.
        String s_zh_uzbek = "8 乌尔都语:" + LanguageUtil.getLanguageNameByLCID(LC_ID_UZBEK);
        Bundle b_uzbek = new Bundle();
        b_uzbek.putString("title", s_zh_uzbek);
        b_uzbek.putString("lcId", LC_ID_UZBEK);
        mCreator.add(s_zh_uzbek, TestMultilingualismFragment.class, b_uzbek);


        String s_PORTUGAL = "9 葡萄牙语:" + LanguageUtil.getLanguageNameByLCID(LC_ID_PORTUGAL);
        Bundle b_PORTUGAL = new Bundle();
        b_PORTUGAL.putString("title", s_PORTUGAL);
        b_PORTUGAL.putString("lcId", LC_ID_PORTUGAL);
        mCreator.add(s_PORTUGAL, TestMultilingualismFragment.class, b_PORTUGAL);


        String s_INDONESIA = "10 印度尼西亚:" + LanguageUtil.getLanguageNameByLCID(LC_ID_INDONESIA);
        Bundle b_INDONESIA = new Bundle();
        b_INDONESIA.putString("title", s_INDONESIA);
        b_INDONESIA.putString("lcId", LC_ID_INDONESIA);
        mCreator.add(s_INDONESIA, TestMultilingualismFragment.class, b_INDONESIA);


        String s_VIETNAMESE = "11 越南:" + LanguageUtil.getLanguageNameByLCID(LC_ID_VIETNAMESE);
        Bundle b_VIETNAMESE = new Bundle();
        b_VIETNAMESE.putString("title", s_VIETNAMESE);
        b_VIETNAMESE.putString("lcId", LC_ID_VIETNAMESE);
        mCreator.add(s_VIETNAMESE, TestMultilingualismFragment.class, b_VIETNAMESE);


        String s_THAILAND = "12 泰国:" + LanguageUtil.getLanguageNameByLCID(LC_ID_THAILAND);
        Bundle b_THAILAND = new Bundle();
        b_THAILAND.putString("title", s_THAILAND);
        b_THAILAND.putString("lcId", LC_ID_THAILAND);
        mCreator.add(s_THAILAND, TestMultilingualismFragment.class, b_THAILAND);


        String s_FILIPINO = "13 菲律宾:" + LanguageUtil.getLanguageNameByLCID(LC_ID_FILIPINO);
        Bundle b_FILIPINO = new Bundle();
        b_FILIPINO.putString("title", s_FILIPINO);
        b_FILIPINO.putString("lcId", LC_ID_FILIPINO);
        mCreator.add(s_FILIPINO, TestMultilingualismFragment.class, b_FILIPINO);


        String s_MALAY = "14 马来西亚:" + LanguageUtil.getLanguageNameByLCID(LC_ID_MALAY);
        Bundle b_MALAY = new Bundle();
        b_MALAY.putString("title", s_MALAY);
        b_MALAY.putString("lcId", LC_ID_MALAY);
        mCreator.add(s_MALAY, TestMultilingualismFragment.class, b_MALAY);


        // This page uses LC_ID_URDU, "2117". To change a page's language, the constant must be
        // changed in both the getLanguageNameByLCID call and the putString call.
        String s_URDU = "15 孟加拉语:" + LanguageUtil.getLanguageNameByLCID(LC_ID_URDU);
        Bundle b_URDU = new Bundle();
        b_URDU.putString("title", s_URDU);
        b_URDU.putString("lcId", LC_ID_URDU);
        mCreator.add(s_URDU, TestMultilingualismFragment.class, b_URDU);

        String s_TR = "16 土耳其语:" + LanguageUtil.getLanguageNameByLCID(LC_ID_TR);
        Bundle b_TR = new Bundle();
        b_TR.putString("title", s_TR);
        b_TR.putString("lcId", LC_ID_TR);
        mCreator.add(s_TR, TestMultilingualismFragment.class, b_TR);


        mCreator.add(s_TR, TestMultilingualismFragment.class, b_TR);

        // create() turns the collected entries into the item list, and the adapter uses the
        // support FragmentManager to create each TestMultilingualismFragment from its class and
        // Bundle.
        mViewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), mCreator.create()));


    }

}
