/*
 * Binds the sign-contract data screen's views into the activity's fields and sends their clicks to
 * its handlers, and unbind undoes all of it. The constructor looks up each view by id under the
 * source view with Butterknife's Utils, which throws if a required view is missing or has the
 * wrong type. Each view that gets a listener is also kept in a private field here, so unbind can
 * detach the listener after the activity's fields are nulled. Clicks pass through
 * DebouncingOnClickListener to clickToEdit, clickToChoice, clickToTakeIdentityCardPic,
 * clickToDeleteIdentityCardPic or clickSubmit. unbind may run only once per binding, because a
 * second call throws.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

/**
 * @see NikoSignContractDataActivity
 */
public class NikoSignContractDataActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, and that null is how a repeated
     * unbind is detected.
     */
    private NikoSignContractDataActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners. Views that get no listener,
     * such as the agency and protocol layouts, have no entry here.
     */
    private View layoutNameView;
    private View layoutSexView;
    private View layoutIdentityCardView;
    private View layoutEmailView;
    private View layoutCountryView;
    private View layoutPhoneView;
    private View tvPhoneAreaCodeView;
    private View layoutAddressView;
    private View layoutNicknameView;
    private View layoutPayonneerView;
    private View layoutIdentityCardPicFrontView;
    private View ivIdentityCardPicFrontDeleteView;
    private View layoutIdentityCardPicBackView;
    private View ivIdentityCardPicBackDeleteView;
    private View tvSubmitView;

    @UiThread
    public NikoSignContractDataActivity_ViewBinding(NikoSignContractDataActivity target) {
        // Searches from the window's decor view, so the content view must already be set, or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NikoSignContractDataActivity_ViewBinding(final NikoSignContractDataActivity target, View source) {
        this.target = target;

        // The description string is used only in the exception message when the view is missing or
        // is not a NestedScrollView.
        target.mLayoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'mLayoutScroll'", NestedScrollView.class);
        // One local is reused for each lookup. It is stored both in the activity field and in this
        // binding's private field before the listener is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.layout_name, "field 'mLayoutName' and method 'clickToEdit'");
        target.mLayoutName = view;
        layoutNameView = view;
        // The anonymous listener captures the final target parameter, not this.target, so it holds
        // the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that one clickToEdit can serve the name,
                // identity card number, email, phone and payonneer rows and tell them apart by the
                // view.
                target.clickToEdit(p0);
            }
        });
        // The sex, country, area code, address and nickname views all route to clickToChoice,
        // which receives the clicked view to tell them apart.
        view = Utils.findRequiredView(source, R.id.layout_sex, "field 'mLayoutSex' and method 'clickToChoice'");
        target.mLayoutSex = view;
        layoutSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToChoice(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_identity_card, "field 'mLayoutIdentityCardNumber' and method 'clickToEdit'");
        target.mLayoutIdentityCardNumber = view;
        layoutIdentityCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToEdit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_email, "field 'mLayoutEmail' and method 'clickToEdit'");
        target.mLayoutEmail = view;
        layoutEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToEdit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_country, "field 'mLayoutCountry' and method 'clickToChoice'");
        target.mLayoutCountry = view;
        layoutCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToChoice(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_phone_number, "field 'mLayoutPhone' and method 'clickToEdit'");
        target.mLayoutPhone = view;
        layoutPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToEdit(p0);
            }
        });
        // The area code view is looked up as a plain View to attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_phone_area_code, "field 'mTvPhoneAreaCode' and method 'clickToChoice'");
        // castView checks the same object is a TextView before storing it in the typed field.
        target.mTvPhoneAreaCode = Utils.castView(view, R.id.tv_phone_area_code, "field 'mTvPhoneAreaCode'", TextView.class);
        tvPhoneAreaCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToChoice(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress' and method 'clickToChoice'");
        target.mLayoutAddress = view;
        layoutAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToChoice(p0);
            }
        });
        // The agency layout is bound as a field only, with no click handler.
        target.mLayoutAgency = Utils.findRequiredView(source, R.id.layout_agency, "field 'mLayoutAgency'");
        view = Utils.findRequiredView(source, R.id.layout_nickname, "field 'mLayoutNickName' and method 'clickToChoice'");
        target.mLayoutNickName = view;
        layoutNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToChoice(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_payonneer, "field 'mLayoutPayonneer' and method 'clickToEdit'");
        target.mLayoutPayonneer = view;
        layoutPayonneerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToEdit(p0);
            }
        });
        // The payonneer tips and the two section titles are display-only TextViews, with no
        // listener attached.
        target.mTvPayonneerTips = Utils.findRequiredViewAsType(source, R.id.tv_payonneer_tips, "field 'mTvPayonneerTips'", TextView.class);
        target.mTvIndentityCardPic = Utils.findRequiredViewAsType(source, R.id.tv_identity_card_pic_title, "field 'mTvIndentityCardPic'", TextView.class);
        target.mTvLiftPhoto = Utils.findRequiredViewAsType(source, R.id.tv_life_photo_title, "field 'mTvLiftPhoto'", TextView.class);
        // The front and back identity card layouts both call clickToTakeIdentityCardPic, and the
        // view argument says which side was tapped.
        view = Utils.findRequiredView(source, R.id.layout_identity_card_pic_front, "field 'mLayoutIdentityCardPicFront' and method 'clickToTakeIdentityCardPic'");
        target.mLayoutIdentityCardPicFront = view;
        layoutIdentityCardPicFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToTakeIdentityCardPic(p0);
            }
        });
        target.mIvIdentityCardPicFront = Utils.findRequiredViewAsType(source, R.id.iv_identity_card_pic_front, "field 'mIvIdentityCardPicFront'", ImageView.class);
        // The front delete icon shares clickToDeleteIdentityCardPic with the back delete icon. The
        // handler receives the icon view, not the layout.
        view = Utils.findRequiredView(source, R.id.iv_identity_card_pic_front_delete, "field 'mIvIdentityCardPicFrontDelete' and method 'clickToDeleteIdentityCardPic'");
        target.mIvIdentityCardPicFrontDelete = Utils.castView(view, R.id.iv_identity_card_pic_front_delete, "field 'mIvIdentityCardPicFrontDelete'", ImageView.class);
        ivIdentityCardPicFrontDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToDeleteIdentityCardPic(p0);
            }
        });
        // The add icon and label inside the front card slot are bound for display only.
        target.mIvIdentityCardPicFrontAdd = Utils.findRequiredViewAsType(source, R.id.iv_layout_identity_card_pic_front_add, "field 'mIvIdentityCardPicFrontAdd'", ImageView.class);
        target.mTvIdentityCardPicFront = Utils.findRequiredViewAsType(source, R.id.tv_layout_identity_card_pic_front, "field 'mTvIdentityCardPicFront'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_identity_card_pic_back, "field 'mLayoutIdentityCardPicBack' and method 'clickToTakeIdentityCardPic'");
        target.mLayoutIdentityCardPicBack = view;
        layoutIdentityCardPicBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToTakeIdentityCardPic(p0);
            }
        });
        target.mIvIdentityCardPicBack = Utils.findRequiredViewAsType(source, R.id.iv_identity_card_pic_back, "field 'mIvIdentityCardPicBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_identity_card_pic_back_delete, "field 'mIvIdentityCardPicBackDelete' and method 'clickToDeleteIdentityCardPic'");
        target.mIvIdentityCardPicBackDelete = Utils.castView(view, R.id.iv_identity_card_pic_back_delete, "field 'mIvIdentityCardPicBackDelete'", ImageView.class);
        ivIdentityCardPicBackDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToDeleteIdentityCardPic(p0);
            }
        });
        target.mIvIdentityCardPicBackAdd = Utils.findRequiredViewAsType(source, R.id.iv_layout_identity_card_pic_back_add, "field 'mIvIdentityCardPicBackAdd'", ImageView.class);
        target.mTvIdentityCardPicBack = Utils.findRequiredViewAsType(source, R.id.tv_layout_identity_card_pic_back, "field 'mTvIdentityCardPicBack'", TextView.class);
        // This list is bound here, but its adapter and contents are set by the activity.
        target.mRecyclerLiftPhoto = Utils.findRequiredViewAsType(source, R.id.v_recycler_life_photo, "field 'mRecyclerLiftPhoto'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'clickSubmit'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // clickSubmit takes no argument, so the clicked view p0 is dropped.
                target.clickSubmit();
            }
        });
        // The protocol row, checkbox and text are bound as fields only. No click listener is set
        // on them here.
        target.mLayoutProtocol = Utils.findRequiredView(source, R.id.layout_protocol, "field 'mLayoutProtocol'");
        target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
        target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoSignContractDataActivity target = this.target;
        // A second unbind fails fast with IllegalStateException instead of calling methods on
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work, so even if a later step throws, a retry
        // still reports the bindings as cleared.
        this.target = null;

        // Nulling every bound field drops the activity's references into the view tree. Code in
        // the activity that runs after unbind sees null views.
        target.mLayoutScroll = null;
        target.mLayoutName = null;
        target.mLayoutSex = null;
        target.mLayoutIdentityCardNumber = null;
        target.mLayoutEmail = null;
        target.mLayoutCountry = null;
        target.mLayoutPhone = null;
        target.mTvPhoneAreaCode = null;
        target.mLayoutAddress = null;
        target.mLayoutAgency = null;
        target.mLayoutNickName = null;
        target.mLayoutPayonneer = null;
        target.mTvPayonneerTips = null;
        target.mTvIndentityCardPic = null;
        target.mTvLiftPhoto = null;
        target.mLayoutIdentityCardPicFront = null;
        target.mIvIdentityCardPicFront = null;
        target.mIvIdentityCardPicFrontDelete = null;
        target.mIvIdentityCardPicFrontAdd = null;
        target.mTvIdentityCardPicFront = null;
        target.mLayoutIdentityCardPicBack = null;
        target.mIvIdentityCardPicBack = null;
        target.mIvIdentityCardPicBackDelete = null;
        target.mIvIdentityCardPicBackAdd = null;
        target.mTvIdentityCardPicBack = null;
        target.mRecyclerLiftPhoto = null;
        target.mTvSubmit = null;
        target.mLayoutProtocol = null;
        target.mCbProtocol = null;
        target.mTvProtocol = null;

        // Each listener holds the activity through its captured target, so it is removed from its
        // view before that view's reference is dropped.
        layoutNameView.setOnClickListener(null);
        layoutNameView = null;
        layoutSexView.setOnClickListener(null);
        layoutSexView = null;
        layoutIdentityCardView.setOnClickListener(null);
        layoutIdentityCardView = null;
        layoutEmailView.setOnClickListener(null);
        layoutEmailView = null;
        layoutCountryView.setOnClickListener(null);
        layoutCountryView = null;
        layoutPhoneView.setOnClickListener(null);
        layoutPhoneView = null;
        tvPhoneAreaCodeView.setOnClickListener(null);
        tvPhoneAreaCodeView = null;
        layoutAddressView.setOnClickListener(null);
        layoutAddressView = null;
        layoutNicknameView.setOnClickListener(null);
        layoutNicknameView = null;
        layoutPayonneerView.setOnClickListener(null);
        layoutPayonneerView = null;
        layoutIdentityCardPicFrontView.setOnClickListener(null);
        layoutIdentityCardPicFrontView = null;
        ivIdentityCardPicFrontDeleteView.setOnClickListener(null);
        ivIdentityCardPicFrontDeleteView = null;
        layoutIdentityCardPicBackView.setOnClickListener(null);
        layoutIdentityCardPicBackView = null;
        ivIdentityCardPicBackDeleteView.setOnClickListener(null);
        ivIdentityCardPicBackDeleteView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
