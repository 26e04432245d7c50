package com.dallevex.niko.agelimit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dallevex.niko.R;

/**
 * Tells a user below the age limit that the app can't be used; the birthday screen stays behind
 * it.
 */
public class AgeLimitWarningDialog extends DialogFragment {

    public static AgeLimitWarningDialog newInstance() {
        return new AgeLimitWarningDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.age_limit_warning_tips)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
