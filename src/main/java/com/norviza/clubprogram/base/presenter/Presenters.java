package com.norviza.clubprogram.base.presenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Attaches a screen to the presenter it created. A presenter is attached only when the screen is
 * the kind of view the presenter declares (the V of BasePresenter&lt;V&gt; or IPresenter&lt;V&gt;),
 * so a screen never ends up behind the wrong view type.
 */
public final class Presenters {

    private Presenters() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void attach(Object presenter, Object view) {
        if (presenter instanceof IPresenter && acceptsView(presenter.getClass(), view)) {
            ((IPresenter) presenter).attachView(view);
        }
    }

    public static void detach(Object presenter) {
        if (presenter instanceof IPresenter) {
            ((IPresenter<?>) presenter).detachView();
        }
    }

    private static boolean acceptsView(Class<?> presenterClass, Object view) {
        Type viewType = findViewType(presenterClass);
        if (viewType instanceof ParameterizedType) {
            viewType = ((ParameterizedType) viewType).getRawType();
        }
        return !(viewType instanceof Class) || ((Class<?>) viewType).isInstance(view);
    }

    /**
     * The type argument given to BasePresenter or IPresenter somewhere above presenterClass, or
     * null when it is left as a type variable.
     */
    private static Type findViewType(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BasePresenter.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            for (Type t : c.getGenericInterfaces()) {
                Type found = findInInterface(t);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Type findInInterface(Type t) {
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            if (p.getRawType() == IPresenter.class) {
                return p.getActualTypeArguments()[0];
            }
            t = p.getRawType();
        }
        if (t instanceof Class) {
            for (Type s : ((Class<?>) t).getGenericInterfaces()) {
                Type found = findInInterface(s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
