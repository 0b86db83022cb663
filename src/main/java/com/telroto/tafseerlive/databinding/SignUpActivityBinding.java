/*
 * Exposes the views of the sign_up_activity layout as fields: four EditText inputs, their TextView
 * labels and a button. A static table assigns each view id a slot. The constructor maps the
 * inflated tree into those slots and casts each one to its field. Instances come from the static
 * inflate or bind methods, and bind first checks the root's layout tag. The layout has no
 * variables, so the rebind cycle only raises and clears a dirty flag.
 */
package com.telroto.tafseerlive.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telroto.tafseerlive.R;

public class SignUpActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its position in the mapped array. The nine ids take 1 to 9, leaving 0 for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    public final Button signUpButton;
    public final EditText signUpName;
    public final TextView signUpNameText;
    public final EditText signUpPassword;
    public final TextView signUpPasswordText;
    public final EditText signUpPhoneNumber;
    public final TextView signUpPhoneNumberText;
    public final EditText signUpRepeatPassword;
    public final TextView signUpRepeatPasswordText;
    /**
     * Starts with every bit set, but the constructor's invalidateAll resets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.sign_up_name, 1);
        sViewsWithIds.put(R.id.sign_up_name_text, 2);
        sViewsWithIds.put(R.id.sign_up_phone_number, 3);
        sViewsWithIds.put(R.id.sign_up_phone_number_text, 4);
        sViewsWithIds.put(R.id.sign_up_password, 5);
        sViewsWithIds.put(R.id.sign_up_password_text, 6);
        sViewsWithIds.put(R.id.sign_up_repeat_password, 7);
        sViewsWithIds.put(R.id.sign_up_repeat_password_text, 8);
        sViewsWithIds.put(R.id.sign_up_button, 9);
    }

    public SignUpActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings =
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag served only to place it in slot 0 during mapping, so it is cleared
        // here.
        this.mboundView0.setTag(null);
        // Indices follow the table above, not the order of the field declarations. The button,
        // registered last, sits at 9.
        this.signUpButton = (Button) bindings[9];
        this.signUpName = (EditText) bindings[1];
        this.signUpNameText = (TextView) bindings[2];
        this.signUpPassword = (EditText) bindings[5];
        this.signUpPasswordText = (TextView) bindings[6];
        this.signUpPhoneNumber = (EditText) bindings[3];
        this.signUpPhoneNumberText = (TextView) bindings[4];
        this.signUpRepeatPassword = (EditText) bindings[7];
        this.signUpRepeatPasswordText = (TextView) bindings[8];
        setRootTag(root);
        // Starts the binding dirty with one pass scheduled.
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
        // The layout declares no variables, so every variable id is refused.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so a field change never requests a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, since no view depends on bound data.
            this.mDirtyFlags = 0;
        }
    }

    public static SignUpActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SignUpActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.sign_up_activity, root, attachToRoot, bindingComponent);
    }

    public static SignUpActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SignUpActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates unattached, then relies on bind to confirm the view carries this layout's tag.
        return bind(inflater.inflate(R.layout.sign_up_activity, null, false), bindingComponent);
    }

    public static SignUpActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SignUpActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without the sign_up_activity root tag is rejected with a RuntimeException
        // naming the tag it had.
        if ("layout/sign_up_activity_0".equals(view.getTag())) {
            return new SignUpActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
