/*
 * Exposes the views of the activity_incoming_call layout as fields, so callers can reach them
 * without looking each one up by id. A static table gives each view id a slot number. The
 * constructor has the data binding library walk the inflated tree once and casts each slot to its
 * field. The static inflate and bind methods are the only ways shown to build an instance. The
 * layout declares no variables, so the dirty-flag methods only track whether a rebind pass is
 * still scheduled.
 */
package com.telroto.tafseerlive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telroto.tafseerlive.R;

public class ActivityIncomingCallBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array that mapBindings returns. Index 0 is kept for
     * the root, so the nine ids fill slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView answerCall;
    public final Chronometer chronometerCall;
    public final ImageView hangupCall;
    public final ImageView hangupCallCalling;
    public final RelativeLayout inCall;
    private final LinearLayout mboundView0;
    public final ImageView muteCall;
    public final TextView newCaller;
    public final RelativeLayout requesting;
    public final ImageView speakerCall;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.chronometer_call, 1);
        sViewsWithIds.put(R.id.new_caller, 2);
        sViewsWithIds.put(R.id.requesting, 3);
        sViewsWithIds.put(R.id.answer_call, 4);
        sViewsWithIds.put(R.id.hangup_call, 5);
        sViewsWithIds.put(R.id.in_call, 6);
        sViewsWithIds.put(R.id.speaker_call, 7);
        sViewsWithIds.put(R.id.mute_call, 8);
        sViewsWithIds.put(R.id.hangup_call_calling, 9);
    }

    public ActivityIncomingCallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings =
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.answerCall = (ImageView) bindings[4];
        this.chronometerCall = (Chronometer) bindings[1];
        this.hangupCall = (ImageView) bindings[5];
        this.hangupCallCalling = (ImageView) bindings[9];
        this.inCall = (RelativeLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once mapping has used the root's layout tag to find slot 0, that tag is cleared.
        this.mboundView0.setTag(null);
        this.muteCall = (ImageView) bindings[8];
        this.newCaller = (TextView) bindings[2];
        this.requesting = (RelativeLayout) bindings[3];
        this.speakerCall = (ImageView) bindings[7];
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, so hasPendingBindings returns true until
        // executeBindings runs.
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
        // With no layout variables, every variable id is rejected by returning false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can trigger a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push into the views, so a pass only resets the flag and
            // hasPendingBindings turns false.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityIncomingCallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIncomingCallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_incoming_call, root, attachToRoot, bindingComponent);
    }

    public static ActivityIncomingCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIncomingCallBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the result through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.activity_incoming_call, null, false), bindingComponent);
    }

    public static ActivityIncomingCallBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIncomingCallBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view ends in a
        // RuntimeException that reports the tag it found.
        if ("layout/activity_incoming_call_0".equals(view.getTag())) {
            return new ActivityIncomingCallBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
