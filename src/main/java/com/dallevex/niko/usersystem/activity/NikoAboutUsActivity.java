package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;

/**
 * About the app: its name and version.
 */
public class NikoAboutUsActivity extends AppCompatActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NikoAboutUsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(R.string.mine_center_about_us);
        title.setTextSize(18);
        root.addView(title);
        TextView name = new TextView(this);
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        root.addView(name);
        TextView version = new TextView(this);
        version.setText(CommonViewUtil.getScreenMasterVersionName());
        root.addView(version);
        setContentView(root);
    }
}
