/*
 * Builds its view in code, with no layout file: a vertical RecyclerView whose
 * TestMultilingualismAdapter gets one item per string resource from DummyContent.createItems, plus
 * the LCID read from the fragment's arguments.
 */
package com.dallevex.niko.usersystem.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One tab of the multilingual test screen: every string resource in the LCID of the "lcId"
 * argument.
 */
public class TestMultilingualismFragment extends Fragment {

    private static final String ARG_LC_ID = "lcId";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments, or no "lcId" key in them, the adapter is given null.
        String lcId = getArguments() != null ? getArguments().getString(ARG_LC_ID) : null;
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new TestMultilingualismAdapter(DummyContent.createItems(), lcId));
        return recyclerView;
    }
}
