/*
 * Shows a RecyclerView list in which each row pairs an item id with a string resource, looked up
 * by name and shown in the language of the LCID the adapter was built with. Every bind runs
 * onBindViewHolder, getStringByLocale, getResource, getApplicationResource and updateResource in
 * turn. Together they load the app's Resources, switch their configuration to that locale, fetch
 * the string and fill any %n$s placeholders with sample text. updateResource also sets the
 * process-wide default Locale, and on Android N and later the default LocaleList, so that state
 * outlives the row and reaches other code.
 */
package com.dallevex.niko.usersystem.debug;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.LanguageUtil;

import huya.com.libcommon.CommonApplication;

import java.util.List;
import java.util.Locale;

public class TestMultilingualismAdapter extends RecyclerView.Adapter<TestMultilingualismAdapter.ViewHolder> {

    private final List<DummyContent.DummyItem> mValues;
    /**
     * One LCID is used for every row of this adapter.
     */
    private final String mLcId;

    public TestMultilingualismAdapter(List<DummyContent.DummyItem> items, String lcId) {
        mValues = items;
        mLcId = lcId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.niko_fragment_testmultilingualism, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mIdView.setText(mValues.get(position).id);
        // The string is resolved again on every bind, so each scroll reconfigures Resources and
        // resets the default Locale.
        String trValue = getStringByLocale(holder.mContentView.getContext(), mValues.get(position).resIdText, mLcId);

        holder.mContentView.setText(trValue);


        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    // Fills format placeholders with sample values; strings missing a lower placeholder are logged and marked
    public String getStringByLocale(Context mContext, String resNameId, String languageCode) {
        // Ids do not depend on locale, so the name is resolved against the application's
        // resources. An unknown name gives 0, and getString then throws
        // Resources.NotFoundException.
        int idNumber = CommonApplication.getContext().getResources().getIdentifier(resNameId, "string", CommonApplication.getContext().getPackageName());
        Resources resources = getResource(mContext, languageCode);
        String stringById = resources.getString(idNumber);
        // The branches test the highest %n$s index first, and each one requires every lower index.
        // For "%1$s and %3$s" the %3$s branch finds no %2$s, so the string is logged and returned
        // unformatted, after the resource name and a marker line. Indexes above 5 are not looked
        // for; a string using %6$s reaches String.format with too few arguments and throws
        // MissingFormatArgumentException.
        if (stringById.contains("%5$s")) {
            if (stringById.contains("%1$s") && stringById.contains("%2$s") && stringById.contains("%3$s") && stringById.contains("%4$s")) {
                stringById = String.format(stringById, "变量一", "变量二", "变量三", "变量四", "变量五");
            } else {
                LogUtils.e("lcId: " + languageCode + "   " + resNameId + " : " + stringById);
                stringById =resNameId+"  ?????????? ?????????? ?????????? ??????????\n" +stringById;
            }
        } else if (stringById.contains("%4$s")) {
            if (stringById.contains("%1$s") && stringById.contains("%2$s") && stringById.contains("%3$s")) {
                stringById = String.format(stringById, "变量一", "变量二", "变量三", "变量四");
            } else {
                LogUtils.e("lcId: " + languageCode + "   " + resNameId + " : " + stringById);
                stringById =resNameId+"  ?????????? ?????????? ?????????? ??????????\n" +stringById;
            }
        } else if (stringById.contains("%3$s")) {
            if (stringById.contains("%1$s") && stringById.contains("%2$s")) {
                stringById = String.format(stringById, "变量一", "变量二", "变量三");
            } else {
                LogUtils.e("lcId: " + languageCode + "   " + resNameId + " : " + stringById);
                stringById =resNameId+"  ?????????? ?????????? ?????????? ??????????\n" +stringById;
            }
        } else if (stringById.contains("%2$s")) {
            if (stringById.contains("%1$s")) {
                stringById = String.format(stringById, "变量一", "变量二");
            } else {
                LogUtils.e("lcId: " + languageCode + "   " + resNameId + " : " + stringById);
                stringById =resNameId+"  ?????????? ?????????? ?????????? ??????????\n" +stringById;
            }
        } else if (stringById.contains("%1$s")) {
            // %1$s is the lowest index, so no further check is needed.
            stringById = String.format(stringById, "变量一");
        }
        return stringById;
    }

    /**
     * If the app's own Resources cannot be loaded, this falls back to CommonApplication's
     * Resources, which keep their current locale, so the row may show another language.
     */
    private Resources getResource(Context context, String lcId) {
        Resources resources = null;
        PackageManager pm = context.getApplicationContext().getPackageManager();
        resources = getApplicationResource(pm, context.getPackageName(), LanguageUtil.getNewLanguageLocale(context, lcId));
        if (resources == null) {
            resources = CommonApplication.getContext().getResources();
        }
        return resources;
    }

    private Resources getApplicationResource(PackageManager pm, String applicationPackageName, Locale locale) {
        Resources resources = null;

        try {
            resources = pm.getResourcesForApplication(applicationPackageName);
            updateResource(resources, locale);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
        }
        return resources;
    }

    private static void updateResource(Resources resources, Locale locale) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // On N and later the locale list is set as well, because resource lookup uses it there;
        // below N only the single locale is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            LocaleList mLocaleList = new LocaleList(locale);
            LocaleList.setDefault(mLocaleList);
            config.setLocales(mLocaleList);
        }

        // This changes the JVM default for the whole process, not just this Resources object.
        Locale.setDefault(locale);

        config.setLocale(locale);
        // This applies the edited configuration to this Resources object, so getString in
        // getStringByLocale reads the chosen locale's values.
        resources.updateConfiguration(config, dm);
    }

    /**
     * Caches the row's views; the layout must contain item_number and content TextViews.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public DummyContent.DummyItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.item_number);
            mContentView = (TextView) view.findViewById(R.id.content);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
