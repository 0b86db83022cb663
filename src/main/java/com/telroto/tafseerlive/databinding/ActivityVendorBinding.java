/*
 * Holds direct references to the views of the activity_vendor layout. That layout has a ViewPager
 * and four image buttons under a root LinearLayout. The constructor maps the inflated tree once,
 * using a static id-to-slot table, and fills the public fields. The static inflate and bind
 * methods lead to that constructor. There are no variables to bind, so the rebind cycle only sets
 * and clears a dirty flag.
 */
package com.telroto.tafseerlive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telroto.tafseerlive.R;

public class ActivityVendorBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the five identified views. Slot 0 is left for the root, which mapBindings
     * finds by its layout tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView aboutUsVendor;
    public final ImageView callHistory;
    public final ViewPager container;
    public final ImageView mainButtonVendor;
    public final LinearLayout mainContent;
    public final ImageView messagesButtonVendor;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.about_us_vendor, 2);
        sViewsWithIds.put(R.id.main_button_vendor, 3);
        sViewsWithIds.put(R.id.messages_button_vendor, 4);
        sViewsWithIds.put(R.id.call_history, 5);
    }

    public ActivityVendorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings =
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.aboutUsVendor = (ImageView) bindings[2];
        this.callHistory = (ImageView) bindings[5];
        this.container = (ViewPager) bindings[1];
        this.mainButtonVendor = (ImageView) bindings[3];
        this.mainContent = (LinearLayout) bindings[0];
        // The root is kept here as the public field mainContent. Its layout tag is cleared once it
        // has served to place it in slot 0.
        this.mainContent.setTag(null);
        this.messagesButtonVendor = (ImageView) bindings[4];
        setRootTag(root);
        // Invalidating at once means a pass is pending from construction until executeBindings
        // clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id gets false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // A pass has nothing to update and only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityVendorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVendorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vendor, root, attachToRoot, bindingComponent);
    }

    public static ActivityVendorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVendorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated detached, and bind must still find the expected root tag on it.
        return bind(inflater.inflate(R.layout.activity_vendor, null, false), bindingComponent);
    }

    public static ActivityVendorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVendorBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs, including a root from another layout, is refused with a
        // RuntimeException that carries the tag it actually had.
        if ("layout/activity_vendor_0".equals(view.getTag())) {
            return new ActivityVendorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
