package com.dallevex.niko.usersystem.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.usersystem.util.QADebugMgr;

/**
 * The QA switches of a debug package, read by QADebugMgr: a manual country code, or the default
 * one. A release package shows nothing.
 */
public class NikoQaDebugActivity extends AppCompatActivity {

    private static final String SP_NAME = "qa_debug";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        QADebugMgr mgr = QADebugMgr.getInstance();
        if (!mgr.isDebugPackage()) {
            return;
        }
        Switch open = new Switch(this);
        open.setText("country code");
        open.setChecked(mgr.getIsOpen());
        open.setOnCheckedChangeListener((v, checked) ->
                SharedPreferenceManager.WriteBooleanPreferences(SP_NAME, "is_open", checked));
        root.addView(open);
        EditText countryCode = new EditText(this);
        countryCode.setText(mgr.getDebugCountryCode());
        countryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SharedPreferenceManager.WriteStringPreferences(SP_NAME, "country_code", s.toString().trim());
            }
        });
        root.addView(countryCode);
        Switch useDefault = new Switch(this);
        useDefault.setText("default country code");
        useDefault.setChecked(mgr.getDebugCountryCodeDefault());
        useDefault.setOnCheckedChangeListener((v, checked) ->
                SharedPreferenceManager.WriteBooleanPreferences(SP_NAME, "country_code_default", checked));
        root.addView(useDefault);
    }
}
