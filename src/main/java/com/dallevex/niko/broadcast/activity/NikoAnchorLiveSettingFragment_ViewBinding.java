/*
 * Connects a live-setting fragment to its views: the constructor looks up each required view by id
 * and stores it in the fragment's fields. It also attaches listeners that forward taps on the
 * language toggle and the camera switch, and check changes on five share checkboxes, to fragment
 * methods. Views that carry listeners are kept in this object's own fields, so that unbind can
 * detach those listeners after nulling the fragment's references. The constructor runs on the UI
 * thread, and unbind may be called only once.
 */
package com.dallevex.niko.broadcast.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.widget.NikoTagTextView;

public class NikoAnchorLiveSettingFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; a null value marks the binding as already
	 * cleared.
	 */
	private NikoAnchorLiveSettingFragment target;

	/**
	 * Each of these holds a view that received a listener and is kept only so unbind can remove
	 * it: two click targets and five checkboxes make seven.
	 */
	private View view7f0904da;
	private View view7f090734;
	private View view7f0908b7;
	private View view7f090728;
	private View view7f090831;
	private View view7f09070e;
	private View view7f090712;

	@UiThread
	public NikoAnchorLiveSettingFragment_ViewBinding(final NikoAnchorLiveSettingFragment target, View source) {
		this.target = target;

		// Reused scratch reference: each listener-bearing view is first fetched as a plain View,
		// then cast for the fragment field, then saved in its own field here.
		View view;
		// A required lookup throws an exception naming the quoted field if the id is missing from
		// the layout or the view has another type, so a layout change surfaces at bind time.
		target.profileImg = Utils.findRequiredViewAsType(source, R.id.live_setting_profile, "field 'profileImg'", ImageView.class);
		target.startlive = Utils.findRequiredViewAsType(source, R.id.live_setting_startlive, "field 'startlive'", TextView.class);
		// fastMic and languageListContainer are kept as plain View, with no type check.
		target.fastMic = Utils.findRequiredView(source, R.id.live_setting_fast_mic, "field 'fastMic'");
		target.editTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'editTitle'", EditText.class);
		target.cbStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'cbStep1'", CheckBox.class);
		target.cbStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'cbStep2'", CheckBox.class);
		target.cbStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'cbStep3'", CheckBox.class);
		target.cbStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'cbStep4'", CheckBox.class);
		target.languageListContainer = Utils.findRequiredView(source, R.id.language_list_container, "field 'languageListContainer'");
		target.txtSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.txt_selected_language, "field 'txtSelectedLanguage'", TextView.class);
		target.languageRecyclerView = Utils.findRequiredViewAsType(source, R.id.language_recycler_view, "field 'languageRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.btn_toggle_expand, "field 'btnToggleExpand' and method 'toggleLanguageList'");
		target.btnToggleExpand = Utils.castView(view, R.id.btn_toggle_expand, "field 'btnToggleExpand'", ImageView.class);
		view7f0904da = view;
		// Debounced listener: repeat taps that arrive before the listener re-enables itself are
		// dropped rather than calling toggleLanguageList again.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.toggleLanguageList();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_fb, "field 'cbFacebook' and method 'checkedChanged'");
		target.cbFacebook = Utils.castView(view, R.id.tv_fb, "field 'cbFacebook'", CheckBox.class);
		view7f090734 = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// All five share checkboxes call the same checkedChanged, so the fragment tells
				// them apart by buttonView; checking Facebook, for example, arrives as
				// (cbFacebook, true).
				target.checkedChanged(buttonView, isChecked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_tw, "field 'cbTwitter' and method 'checkedChanged'");
		target.cbTwitter = Utils.castView(view, R.id.tv_tw, "field 'cbTwitter'", CheckBox.class);
		view7f0908b7 = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				target.checkedChanged(buttonView, isChecked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_line, "field 'cbLine' and method 'checkedChanged'");
		target.cbLine = Utils.castView(view, R.id.tv_line, "field 'cbLine'", CheckBox.class);
		view7f090728 = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				target.checkedChanged(buttonView, isChecked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_whats_app, "field 'cbWhatsApp' and method 'checkedChanged'");
		target.cbWhatsApp = Utils.castView(view, R.id.tv_whats_app, "field 'cbWhatsApp'", CheckBox.class);
		view7f090831 = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				target.checkedChanged(buttonView, isChecked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_ins, "field 'cbInstagram' and method 'checkedChanged'");
		target.cbInstagram = Utils.castView(view, R.id.tv_ins, "field 'cbInstagram'", CheckBox.class);
		view7f09070e = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				target.checkedChanged(buttonView, isChecked);
			}
		});
		// txtUpload, mRootContainer and mTvLiveTag get no listeners, so no copy of them is kept
		// here.
		target.txtUpload = Utils.findRequiredViewAsType(source, R.id.txt_upload, "field 'txtUpload'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'mBtnSwitchCamera' and method 'switchCamera'");
		target.mBtnSwitchCamera = Utils.castView(view, R.id.btn_switch_camera, "field 'mBtnSwitchCamera'", ImageView.class);
		view7f090712 = view;
		// Same debounced handling as the language toggle, forwarding to switchCamera.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.switchCamera();
			}
		});
		target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", ConstraintLayout.class);
		target.mTvLiveTag = Utils.findRequiredViewAsType(source, R.id.tv_live_tag, "field 'mTvLiveTag'", NikoTagTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NikoAnchorLiveSettingFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling target before the other clearing means a second call hits the exception above
		// instead of touching listener views that are already null.
		this.target = null;

		target.profileImg = null;
		target.startlive = null;
		target.fastMic = null;
		target.editTitle = null;
		target.cbStep1 = null;
		target.cbStep2 = null;
		target.cbStep3 = null;
		target.cbStep4 = null;
		target.languageListContainer = null;
		target.txtSelectedLanguage = null;
		target.languageRecyclerView = null;
		target.btnToggleExpand = null;
		target.cbFacebook = null;
		target.cbTwitter = null;
		target.cbLine = null;
		target.cbWhatsApp = null;
		target.cbInstagram = null;
		target.txtUpload = null;
		target.mBtnSwitchCamera = null;
		target.mRootContainer = null;
		target.mTvLiveTag = null;

		// The anonymous listeners capture the fragment, so detaching them keeps these views from
		// holding the fragment after unbind.
		view7f0904da.setOnClickListener(null);
		view7f0904da = null;
		((CompoundButton) view7f090734).setOnCheckedChangeListener(null);
		view7f090734 = null;
		((CompoundButton) view7f0908b7).setOnCheckedChangeListener(null);
		view7f0908b7 = null;
		((CompoundButton) view7f090728).setOnCheckedChangeListener(null);
		view7f090728 = null;
		((CompoundButton) view7f090831).setOnCheckedChangeListener(null);
		view7f090831 = null;
		((CompoundButton) view7f09070e).setOnCheckedChangeListener(null);
		view7f09070e = null;
		view7f090712.setOnClickListener(null);
		view7f090712 = null;
	}
}
