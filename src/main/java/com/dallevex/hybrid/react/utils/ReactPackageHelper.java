/*
 * Assembles the React package list for a view type: the main shell package, then the common
 * package, then each package class the module registry lists for that type, in registry order.
 * Each entry is instantiated reflectively through its no-argument constructor.
 */
package com.dallevex.hybrid.react.utils;

import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.dallevex.hybrid.react.HYReact;
import com.dallevex.hybrid.react.HYReactCommonPackage;
import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.core.IReactModuleRegistry;

import java.util.ArrayList;
import java.util.List;

public final class ReactPackageHelper {

    private static final String TAG = "ReactPackageHelper";

    public static synchronized List<ReactPackage> getPackages(int type) {
        List<ReactPackage> packages = new ArrayList<>();
        ReactPackage mainPackage = createPackage(MainReactPackage.class);
        ReactPackage commonPackage = createPackage(HYReactCommonPackage.class);
        packages.add(mainPackage);
        packages.add(commonPackage);
        // With no registry, or when it returns null for the type, only the two built-in packages
        // are returned.
        IReactModuleRegistry registry = HYReact.getReactModuleRegistry();
        if (registry != null) {
            List<Class<? extends ReactPackage>> pkgs = registry.packages(type);
            if (pkgs != null) {
                for (Class<? extends ReactPackage> pkg : pkgs) {
                    packages.add(createPackage(pkg));
                }
            }
        }
        return packages;
    }

    /**
     * Uses Class.newInstance, so the class needs an accessible no-argument constructor. On any
     * failure the error is logged and null is returned, and getPackages adds that null to the list
     * as it is.
     */
    private static ReactPackage createPackage(Class<? extends ReactPackage> clazz) {
        ReactPackage pkg = null;
        try {
            pkg = clazz.newInstance();
        } catch (Exception e) {
            ReactLog.error(TAG, "createPackage failed %s", e);
        }
        return pkg;
    }

}
