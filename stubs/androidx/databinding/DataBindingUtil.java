// Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding:databinding-runtime is not served by
// any registry): inflates or takes a layout, and asks the mapper (DataBinderMapperImpl) for the binding of it.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the runtime, there is no public bind(View) or findBinding here, so a binding is reached
 * only by inflating, by setContentView or by getBinding on a root.
 */
public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();
    /**
     * No setDefaultComponent exists here, unlike the runtime, so the default component is always
     * null.
     */
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean intoParent = parent != null && attachToParent;
        int firstNew = intoParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (intoParent) {
            return bindToAddedViews(bindingComponent, parent, firstNew, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, roots, layoutId);
    }

    public static <T extends ViewDataBinding> T getBinding(View view) {
        @SuppressWarnings("unchecked") T binding = (T) ViewDataBinding.getBinding(view);
        return binding;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
                                                               DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(bindingComponent, content, 0, layoutId);
    }

    /** Binds the views the layout added to parent from index firstNew on: one root, or several (a merge). */
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
                                                                  int firstNew, int layoutId) {
        int added = parent.getChildCount() - firstNew;
        if (added == 1) {
            return bind(component, parent.getChildAt(firstNew), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(firstNew + i);
        }
        return bind(component, roots, layoutId);
    }
}
