/*
 * Builds an alert dialog from the filter and certification flag given to newInstance: a radio
 * group with one button per filter, a check box, and, outside the official environment, two
 * coordinate fields. On confirm it reads the controls and reports to the listener: coordinates
 * first, only when both fields are filled, then the chosen filter and flag. Cancel reports
 * nothing.
 */
package com.dallevex.niko.homepage.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Filter of the nearby people list: everyone, men or women, and whether only certified people are
 * shown. Test builds may also set the position to search around.
 */
public class NikoNearPersonFilterDialog extends DialogFragment {
    /**
     * The values are the buttons' indexes in the label array of onCreateDialog, so their order
     * must match that array.
     */
    public static final int FILTER_ALL = 0;
    public static final int FILTER_MALE = 1;
    public static final int FILTER_FEMALE = 2;

    @IntDef({FILTER_ALL, FILTER_MALE, FILTER_FEMALE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Filter {
    }

    /**
     * Keys written by newInstance and read back in onCreateDialog.
     */
    private static final String ARG_FILTER = "filter";
    private static final String ARG_ONLY_CERT = "only_cert";

    /**
     * Held only in this field and not in the arguments, so a dialog the framework recreates has no
     * listener until it is set again, and confirm then reports nothing.
     */
    private OnFilterFinishListener mOnFilterFinishListener;

    /**
     * The settings go through the arguments Bundle so that a recreated dialog still starts from
     * them.
     */
    public static NikoNearPersonFilterDialog newInstance(@Filter int filter, boolean isOnlyCert) {
        Bundle args = new Bundle();
        args.putInt(ARG_FILTER, filter);
        args.putBoolean(ARG_ONLY_CERT, isOnlyCert);
        NikoNearPersonFilterDialog dialog = new NikoNearPersonFilterDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnFilterFinishListener(OnFilterFinishListener listener) {
        mOnFilterFinishListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments the dialog starts at FILTER_ALL with the certification box unchecked.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int filter = args.getInt(ARG_FILTER, FILTER_ALL);

        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp16);
        content.setPadding(padding, padding, padding, 0);

        RadioGroup group = new RadioGroup(requireContext());
        int[] labels = {R.string.niko_near_person_filter_all, R.string.male, R.string.female};
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(requireContext());
            // Each button needs its own id for group.check and getCheckedRadioButtonId; the tag
            // carries the filter value that confirm reads back.
            button.setId(View.generateViewId());
            button.setText(labels[i]);
            button.setTag(i);
            group.addView(button);
            // A filter outside 0 to 2 leaves no button checked; the checked id is then View.NO_ID,
            // findViewById returns null and confirm reports FILTER_ALL.
            if (i == filter) {
                group.check(button.getId());
            }
        }
        content.addView(group);

        CheckBox onlyCert = new CheckBox(requireContext());
        onlyCert.setText(R.string.niko_near_person_filter_only_cert);
        onlyCert.setChecked(args.getBoolean(ARG_ONLY_CERT, false));
        content.addView(onlyCert);

        EditText latitude = null;
        EditText longitude = null;
        // In the official environment both fields stay null, so onTest is never called there.
        if (!NikoEnv.isOfficial()) {
            latitude = new EditText(requireContext());
            latitude.setHint("latitude");
            content.addView(latitude);
            longitude = new EditText(requireContext());
            longitude.setHint("longitude");
            content.addView(longitude);
        }
        // Final copies, so the click lambda below can capture them.
        final EditText latitudeInput = latitude;
        final EditText longitudeInput = longitude;

        return new AlertDialog.Builder(requireContext())
                .setView(content)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // With no listener the choice is dropped, and the dialog still closes as the
                    // positive button does by default.
                    if (mOnFilterFinishListener == null) {
                        return;
                    }
                    View checked = group.findViewById(group.getCheckedRadioButtonId());
                    int chosen = checked != null ? (int) checked.getTag() : FILTER_ALL;
                    // onTest gets the raw, unparsed text, only when both fields hold something,
                    // and always before onFilterFinish.
                    if (latitudeInput != null && longitudeInput != null
                            && !TextUtils.isEmpty(latitudeInput.getText()) && !TextUtils.isEmpty(longitudeInput.getText())) {
                        mOnFilterFinishListener.onTest(latitudeInput.getText().toString(), longitudeInput.getText().toString());
                    }
                    mOnFilterFinishListener.onFilterFinish(chosen, onlyCert.isChecked());
                })
                .create();
    }

    public interface OnFilterFinishListener {
        void onFilterFinish(@Filter int filter, boolean isOnlyCert);

        void onTest(@Nullable String latitude, @Nullable String longitude);
    }
}
