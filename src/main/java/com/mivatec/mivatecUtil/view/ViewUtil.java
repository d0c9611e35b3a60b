/*
 * Binds views and click handlers to an object by reflection, working from the annotations on its
 * fields and methods. find picks the root view for an Activity, Dialog, Fragment, ViewHolder or
 * View, fills each @Find or @Bind field from that root, then always calls click to wire the @Click
 * methods to the same root. Both passes walk the target's class and then its superclasses, and
 * they stop at the first class from the android, java or javax packages. The one piece of shared
 * state is the static idClass, which must be set before any @Find field without an id is bound if
 * it is to be used at all.
 */
package com.mivatec.mivatecUtil.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.mivatec.lororboot.annotation.Bind;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 注解绑定：@Find/@Bind 字段从布局中取控件，@Click 方法接收控件点击。
 * 查找从目标类一直到它的父类（android/java 的类除外）。
 */
public class ViewUtil {
    private static final String TAG = "ViewUtil";
    /**
     * R.id 类，@Find 不写 id 时按字段名在这里找；由 MivatecApplication 设置。
     */
    private static Class<?> idClass;

    public static void setIdClass(Class<?> idClass) {
        ViewUtil.idClass = idClass;
    }

    /**
     * 绑定 Activity、Dialog、Fragment、View 或 ViewHolder 自己的视图。
     */
    public static void find(Object target) {
        find(target, rootOf(target));
    }

    /**
     * 在 rootView 中填入 target 的 @Find/@Bind 字段，并挂上 @Click 方法。
     * target 实现 View.OnClickListener 时，@Bind 的控件点击交给它。
     */
    public static void find(Object target, View rootView) {
        // A null root binds neither fields nor clicks, because click is reached only through this
        // method's end.
        if (rootView == null) {
            return;
        }
        // For a chain such as MyActivity → BaseActivity → AppCompatActivity, only the first two
        // are scanned, because the third class's name starts with "android.".
        for (Class<?> c = target.getClass(); isOwnClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Find find = field.getAnnotation(Find.class);
                Bind bind = field.getAnnotation(Bind.class);
                int id;
                // @Find wins when a field carries both annotations, so a @Bind id on such a field
                // is ignored.
                if (find != null) {
                    id = find.value() != 0 ? find.value() : idOf(field.getName(), rootView);
                } else if (bind != null) {
                    id = bind.id();
                } else {
                    continue;
                }
                // An id of 0 means neither the annotation nor idOf found an id. The field is then
                // left unchanged and only a warning is logged; nothing is thrown.
                View view = id == 0 ? null : rootView.findViewById(id);
                if (view == null) {
                    Log.w(TAG, "view not found for " + c.getSimpleName() + "." + field.getName());
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                // A later call to setOnClickListener replaces this listener. Any @Click method
                // listing the same id therefore takes over, because click runs after all the
                // fields are bound.
                if (bind != null && target instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) target);
                }
            }
        }
        // Runs against the same root, so the click handlers always see the views that were just
        // assigned.
        click(target, rootView);
    }

    /**
     * 给 @Click(id = {...}) 列出的每个控件设置点击监听，调用所标方法。
     */
    public static void click(final Object target, View rootView) {
        if (rootView == null) {
            return;
        }
        // Classes are visited from the target's own class upward. For an id handled in more than
        // one class, the superclass's listener is set last and stays.
        for (Class<?> c = target.getClass(); isOwnClass(c); c = c.getSuperclass()) {
            for (final Method method : c.getDeclaredMethods()) {
                Click click = method.getAnnotation(Click.class);
                if (click == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : click.id()) {
                    // Unlike field binding, an id missing from the layout is skipped here without
                    // a log entry.
                    View view = rootView.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(v -> invoke(method, target, v));
                    }
                }
            }
        }
    }

    /**
     * A method with no parameters is called without the view. Otherwise the clicked view is the
     * only argument, so a method taking anything other than a single View-compatible parameter
     * fails with IllegalArgumentException at click time, not at bind time.
     */
    private static void invoke(Method method, Object target, View view) {
        try {
            if (method.getParameterTypes().length == 0) {
                method.invoke(target);
            } else {
                method.invoke(target, view);
            }
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so that a RuntimeException from the handler surfaces
            // as itself; checked exceptions and Errors are wrapped in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The Activity and Dialog cases return the window's decor view, so views in the whole window
     * are searched, including its non-content parts. Both Fragment types return null before their
     * view is created.
     */
    private static View rootOf(Object target) {
        if (target instanceof Activity) {
            return ((Activity) target).getWindow().getDecorView();
        } else if (target instanceof Dialog) {
            return ((Dialog) target).getWindow().getDecorView();
        } else if (target instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) target).getView();
        } else if (target instanceof android.app.Fragment) {
            return ((android.app.Fragment) target).getView();
        } else if (target instanceof RecyclerView.ViewHolder) {
            return ((RecyclerView.ViewHolder) target).itemView;
        } else if (target instanceof View) {
            return (View) target;
        }
        throw new IllegalArgumentException("no view to bind in " + target.getClass().getName());
    }

    /**
     * 字段名对应的 id：先查 id 类，再查资源。
     */
    private static int idOf(String name, View rootView) {
        // getField finds only public fields. Any failure, such as a missing field or a value that
        // isn't an int, falls through to the resource lookup.
        if (idClass != null) {
            try {
                return idClass.getField(name).getInt(null);
            } catch (Exception ignored) {
            }
        }
        // Returns 0 when the package has no id resource of that name, and find then treats the
        // field as not found. For example, a field named btnOk resolves to the id resource btnOk.
        return rootView.getResources().getIdentifier(name, "id", rootView.getContext().getPackageName());
    }

    private static boolean isOwnClass(Class<?> c) {
        if (c == null) {
            return false;
        }
        String name = c.getName();
        // The null case ends the walk when no superclass is left. Classes from other library
        // packages still count as own classes and are scanned.
        return !name.startsWith("android.") && !name.startsWith("java.") && !name.startsWith("javax.");
    }
}
