/*
 * A full-screen, transparent, no-title dialog fragment that inflates the rules layout, closes on a
 * tap and fixes its window width in onStart.
 */
package com.dallevex.niko.crossroom.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;

import com.dallevex.niko.R;

/**
 * The rules of a cross-room PK and its punishment, opened from the punishment editor; a tap
 * anywhere closes it.
 */
public class NikoCrossRoomRuleDialog extends FixedDialogFragment {

    public static NikoCrossRoomRuleDialog newInstance() {
        return new NikoCrossRoomRuleDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the style takes effect.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.niko_cross_room_dialog_rule, container, false);
        // The listener is on the inflated root, so a tap on the rules text closes the dialog as
        // well.
        view.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // Skipped when there is no dialog or window. Otherwise the width is the dp295
            // dimension and the height wraps the rules.
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.dp295), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
