package com.dallevex.niko.login;

import com.duowan.ark.bind.DependencyProperty;
import com.duowan.ark.bind.ViewBinder;

/**
 * Binds a view to a DependencyProperty.
 */
public class BindUtil {

    /**
     * Shows the property's current value on the view.
     */
    public static <V, T> void bindingView(V view, DependencyProperty<T> property, ViewBinder<V, T> binder) {
        binder.bindView(view, property.get());
    }

    /**
     * Ends a binding made by bindingView; a DependencyProperty keeps no bindings, so nothing is
     * left to release.
     */
    public static <V, T> void unbinding(V view, DependencyProperty<T> property) {
    }
}
