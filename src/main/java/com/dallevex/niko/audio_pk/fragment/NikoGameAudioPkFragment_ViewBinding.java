/*
 * Connects the fragment's icon view to its mIvIcon field and routes its clicks to the fragment's
 * onClick. The view is kept so that unbind can clear the listener and the field references.
 */
package com.dallevex.niko.audio_pk.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoGameAudioPkFragment_ViewBinding implements Unbinder {
  private NikoGameAudioPkFragment target;

  private View view2131297177;

  @UiThread
  public NikoGameAudioPkFragment_ViewBinding(final NikoGameAudioPkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_game_audio_pk_icon, "field 'mIvIcon' and method 'onClick'");
    target.mIvIcon = Utils.castView(view, R.id.iv_game_audio_pk_icon, "field 'mIvIcon'", ImageView.class);
    view2131297177 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoGameAudioPkFragment target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;

    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
