/*
 * createIntent and onCreate are two ends of one hand-off. createIntent writes the arguments and
 * the fragment's class name into an intent. onCreate reads them back to build the fragment, then
 * places it in a container view whose id is generated at run time. Registration on the event bus
 * in onCreate is paired with unregistration in onDestroy.
 */
package com.dallevex.niko.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.duowan.ark.ArkUtils;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.udb.UserMgr;

/**
 * 需要登录的页面，整页显示一个 fragment：intent 里 {@link #KEY_FRAGMENT_NAME} 指定的类，或子类给出的 fragment，
 * intent 的 extras 并入它的参数。未登录时转去登录并关闭本页。页面在事件总线上，子类可订阅事件。
 */
public class LoginedFragmentActivity extends AppCompatActivity {

    public static final String KEY_FRAGMENT_NAME = "fragment_name";

    public static Intent createIntent(Context context, Class<?> activityClass, Class<? extends Fragment> fragmentClass, Bundle args) {
        Intent intent = new Intent(context, activityClass);
        // A null args bundle adds no extras, and only the fragment name is stored.
        if (args != null) {
            intent.putExtras(args);
        }
        if (fragmentClass != null) {
            // The name is written after the args, so it overrides any entry with the same key in
            // args.
            intent.putExtra(KEY_FRAGMENT_NAME, fragmentClass.getName());
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this);
            finish();
            return;
        }
        ArkUtils.register(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        // After recreation the fragment manager restores the fragment on its own, so adding it
        // again here would show two copies.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            if (fragment == null) {
                finish();
                return;
            }
            // Arguments the fragment already carries, such as those set by a newInstance factory,
            // are kept. Intent extras are added on top, so on a shared key the intent's value
            // wins.
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            if (getIntent().getExtras() != null) {
                args.putAll(getIntent().getExtras());
            }
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), fragment)
                    .commit();
        }
    }

    @Nullable
    protected Fragment createFragment() {
        String name = getIntent().getStringExtra(KEY_FRAGMENT_NAME);
        // Without a name this returns null and onCreate closes the page. Fragment.instantiate
        // builds the class by reflection, so the class needs a public no-argument constructor.
        return name == null ? null : Fragment.instantiate(this, name);
    }

    @Override
    protected void onDestroy() {
        ArkUtils.unregister(this);
        super.onDestroy();
    }
}
