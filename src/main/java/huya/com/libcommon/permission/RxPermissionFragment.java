/*
 * Holds one pending PublishSubject per permission name and turns the system's request result into
 * a PermissionValue for each. RxPermissionHelper registers subjects with setSubject and then calls
 * request. onRequestPermissionsResult later removes each answered subject, emits its value and
 * completes it.
 */
package huya.com.libcommon.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

/**
 * A fragment without view, kept in the activity by RxPermissionHelper, that asks for permissions
 * and publishes each answer to the subject waiting for it.
 */
public class RxPermissionFragment extends Fragment {

    /**
     * Results with any other request code are ignored, so requests made elsewhere never reach the
     * subjects.
     */
    private static final int REQUEST_CODE = 42;

    private final Map<String, PublishSubject<PermissionValue>> mSubjects = new HashMap<>();

    private Activity mAttachActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mAttachActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the pending subjects, across configuration changes such
        // as a rotation while the system dialog is open.
        setRetainInstance(true);
    }

    /** The activity this fragment was last attached to. */
    public Activity getAttachActivity() {
        return mAttachActivity;
    }

    PublishSubject<PermissionValue> getSubject(String permission) {
        return mSubjects.get(permission);
    }

    void setSubject(String permission, PublishSubject<PermissionValue> subject) {
        mSubjects.put(permission, subject);
    }

    void request(String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            // Removing the subject means the next request for this permission creates a fresh
            // subject and asks again.
            PublishSubject<PermissionValue> subject = mSubjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            int type;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                type = PermissionValue.TYPE_GRANTED;
            } else if (shouldShowRequestPermissionRationale(permissions[i])) {
                type = PermissionValue.TYPE_DENIED;
            } else {
                type = PermissionValue.TYPE_NEVER_ASK;
            }
            subject.onNext(new PermissionValue(permissions[i], type));
            // Completing the subject lets a concat waiting on it move on to the next answer.
            subject.onComplete();
        }
    }
}
