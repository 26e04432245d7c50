/*
 * Wraps permission requests in Observables backed by a fragment with no view, found or added under
 * a fixed tag. Each subscription checks grants and joins any request already pending for the same
 * permission. It asks the system for the rest in a single call and emits all answers as one list.
 */
package huya.com.libcommon.permission;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions as an Observable, straight away and without explaining them first.
 * Permissions already granted are answered without asking.
 */
public class RxPermissionHelper {

    private static final String TAG = "RxPermissionHelper";

    private final FragmentActivity mActivity;

    public RxPermissionHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    private RxPermissionFragment getFragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        RxPermissionFragment fragment = (RxPermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionFragment();
            // Adds the fragment synchronously, so request can use it right away, and doesn't throw
            // when the activity's state is already saved.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** The answer for one permission. */
    public Observable<PermissionValue> requestNoRationale(final String permission) {
        // The list always holds exactly one element here, since one permission was given.
        return requestNoRationale(new String[]{permission}).map(list -> list.get(0));
    }

    /** The answers for the permissions, in the order they were given. */
    public Observable<List<PermissionValue>> requestNoRationale(final String... permissions) {
        // defer runs the checks when a subscription happens, and subscribeOn keeps the fragment
        // transaction and the permission calls on the main thread.
        return Observable.defer(() -> {
            RxPermissionFragment fragment = getFragment();
            List<Observable<PermissionValue>> answers = new ArrayList<>();
            List<String> toRequest = new ArrayList<>();
            for (String permission : permissions) {
                if (PermissionUtils.hasSelfPermissions(mActivity, permission)) {
                    answers.add(Observable.just(new PermissionValue(permission, PermissionValue.TYPE_GRANTED)));
                    continue;
                }
                PublishSubject<PermissionValue> subject = fragment.getSubject(permission);
                // A permission that is already waiting for an answer shares the existing subject,
                // so it isn't asked for twice.
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.setSubject(permission, subject);
                    toRequest.add(permission);
                }
                answers.add(subject);
            }
            if (!toRequest.isEmpty()) {
                fragment.request(toRequest.toArray(new String[0]));
            }
            // concat keeps the given order, and the list is emitted once every source has
            // completed.
            return Observable.concat(answers).toList().toObservable();
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
