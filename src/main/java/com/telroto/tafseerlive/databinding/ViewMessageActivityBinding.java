/*
 * The constructor lets mapBindings walk the root view once. It fills slot 0 with the root and slot
 * 1 with the view that sViewsWithIds maps to index 1, then attaches itself to the root and marks
 * itself dirty. bind checks the root's tag before building. As the layout has no variables, a
 * rebind only clears the dirty flag.
 */
package com.telroto.tafseerlive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telroto.tafseerlive.R;

/**
 * Gives typed access to the text view of the view-message layout. The layout has no variables,
 * so only view lookups happen here.
 */
public class ViewMessageActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    public final TextView viewMessageText;
    /**
     * Starts with every bit set and is set to 1 by invalidateAll. hasPendingBindings reports true
     * until executeBindings sets it to zero.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.view_message_text, 1);
    }

    public ViewMessageActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 2 is the slot count: one slot for the root and one for the mapped text view.
        Object[] bindings =
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked. setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        this.viewMessageText = (TextView) bindings[1];
        setRootTag(root);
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
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ViewMessageActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/view_message_activity_0".equals(view.getTag())) {
            return new ViewMessageActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
