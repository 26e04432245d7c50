/*
 * Handles permission requests for BaseActivity and BaseFragment hosts through a listener class
 * generated for each host class. The class is found by reflection under the host class name plus
 * "$OnGrantedListener", and is cached in BINDERS. If every permission is already held, the
 * listener's onGranted runs at once. Otherwise the listener is stored on the host and the system
 * request is started with a new request code, and the host handles the result. Any exception
 * during lookup or callback is rethrown wrapped in a RuntimeException.
 */
package huya.com.libcommon.permission;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import huya.com.anotation.OnGrantedListener;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionCompat {

    //维护一个permission注解的bind类缓存，避免再次查找,注意静态化map引用带来好处的同时，会伴随内存泄漏的风险！
    static final Map<Class<?>, OnGrantedListener> BINDERS = new LinkedHashMap<>();

    /**
     * Shared by all hosts; each request takes the current value and advances it, starting from 0.
     */
    private static int sNextRequestCode = 0;

    /**
     * The listener is looked up before the permission check, so a host with no generated listener
     * in its class chain fails even when the permissions are already held.
     */
    public static void requestPermission(BaseActivity activity, String[] permissions){
        Class<?> targetClass = activity.getClass();
        try {
            // Both branches of the rationale check below call startRequest the same way, so an
            // earlier denial does not change what happens.
            OnGrantedListener defaultClickListener = findOnGrantedListenerForClass(targetClass, permissions);
            //2.权限判断
            if(PermissionUtils.hasSelfPermissions(activity,permissions)){
                //有权限，调用方法.
                defaultClickListener.onGranted(activity,permissions);
            }else{
                //没权限判断是否有拒绝过
                if (PermissionUtils.shouldShowRequestPermissionRationale(activity,permissions)) {
                    //拒绝过了
                    startRequest(activity, defaultClickListener, permissions);
                } else {
                    //没拒绝过-申请权限
                    startRequest(activity, defaultClickListener, permissions);
                }
            }
        } catch (Exception e) {
            // Wraps every exception, including ones thrown from onGranted, under this message.
            throw new RuntimeException("Unable to bind views for " + targetClass.getName(), e);
        }
    }


    /**
     * Permission checks use the fragment's host activity, but onGranted receives the fragment
     * itself as its target.
     */
    public static void requestPermission(BaseFragment fragment, String[] permissions){
        Class<?> targetClass = fragment.getClass();
        try {
            OnGrantedListener defaultClickListener = findOnGrantedListenerForClass(targetClass, permissions);
            //2.权限判断
            if(PermissionUtils.hasSelfPermissions(fragment.getActivity(),permissions)){
                //有权限，调用方法.
                defaultClickListener.onGranted(fragment,permissions);
            }else{
                //没权限判断是否有拒绝过
                if (PermissionUtils.shouldShowRequestPermissionRationale(fragment.getActivity(),permissions)) {
                    //拒绝过了
                    startRequest(fragment, defaultClickListener, permissions);
                } else {
                    //没拒绝过-申请权限
                    startRequest(fragment, defaultClickListener, permissions);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to bind views for " + targetClass.getName(), e);
        }
    }

    /**
     * 通过反射注解生成的帮助类实现权限申请回调接口的类
     * 查找权限申请回调接口 Granted的OnGrantedListener
     */
    @SuppressWarnings("unchecked")
    private static <T> OnGrantedListener<T> findOnGrantedListenerForClass(Class<?> cls, String[] permissions)
            throws IllegalAccessException, InstantiationException {

        // The cache is keyed by exact runtime class, so each subclass gets its own entry after its
        // first lookup.
        OnGrantedListener<T> binder = BINDERS.get(cls);

        if (binder != null) {
            return binder;
        }

        // Example: for a host class a.b.MainActivity this loads
        // a.b.MainActivity$OnGrantedListener; if that class does not exist, the search recurses
        // into the superclass and reuses whatever listener it finds there.
        String clsName = cls.getName();
        Class<?> onGrantedListenerClazz = null;
        try {
            //根据注解处理器生成的类名，加载OnGrantedListener
             onGrantedListenerClazz = Class.forName(clsName + "$OnGrantedListener");
             // newInstance needs an accessible no-argument constructor; IllegalAccessException and
             // InstantiationException are passed to the caller.
             binder = (OnGrantedListener<T>) onGrantedListenerClazz.newInstance();
        } catch (ClassNotFoundException e) {
            //根据注解处理器生成的类名，找不到类，则继续找父类
            binder = findOnGrantedListenerForClass(cls.getSuperclass(), permissions);
        }
        //保存到map，下次使用直接获取
        BINDERS.put(cls, binder);
        // Each class on the recursion path is cached, so the subclass and its ancestor both map to
        // the same listener.
        return binder;
    }

    /**
     * 设置回调并向系统请求权限
     */
    private static void startRequest(BaseActivity activity, OnGrantedListener defaultClickListener, @NonNull String[] permissions){
        //保存回调，等待权限请求结果
        activity.setOnGrantedListener(defaultClickListener);
        // The code comes from the shared counter, so no two requests in the process reuse a
        // request code until the int wraps.
        ActivityCompat.requestPermissions(activity,permissions,getNextRequestCode());
    }

    private static void startRequest(BaseFragment fragment, OnGrantedListener defaultClickListener, @NonNull String[] permissions){
        //保存回调，等待权限请求结果
        fragment.setOnGrantedListener(defaultClickListener);
        fragment.requestPermissions(permissions,getNextRequestCode());
    }

    /**
     * Post-increment: the first call returns 0, the next returns 1, and so on.
     */
    private static int getNextRequestCode() {
        return sNextRequestCode++;
    }

}
