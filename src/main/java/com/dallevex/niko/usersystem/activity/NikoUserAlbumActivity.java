package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dallevex.niko.usersystem.fragment.NikoUserAlbumFragment;

/**
 * A user's album.
 */
public class NikoUserAlbumActivity extends NikoFragmentHostActivity {

    private static final String KEY_UDB_ID = "udb_id";
    private static final String KEY_FROM = "from";

    public static void launch(Context context, long udbId, String from) {
        Intent intent = new Intent(context, NikoUserAlbumActivity.class);
        intent.putExtra(KEY_UDB_ID, udbId);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return NikoUserAlbumFragment.newInstance(getIntent().getLongExtra(KEY_UDB_ID, 0));
    }
}
