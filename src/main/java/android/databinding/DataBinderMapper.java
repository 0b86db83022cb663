/*
 * Maps layout resource ids to binding classes, and root view tags back to layout ids. getLayoutId
 * turns a root view's tag into its layout id. getDataBinder then calls the matching class's bind,
 * which checks the same tag again before building the binding. An unknown layout id gives null and
 * an unknown tag gives 0, so a layout missing from both switches gets no binding.
 */
package android.databinding;

import android.view.View;

import com.telroto.tafseerlive.R;
import com.telroto.tafseerlive.databinding.ActivityIncomingCallBinding;
import com.telroto.tafseerlive.databinding.ActivityVendorBinding;
import com.telroto.tafseerlive.databinding.SignUpActivityBinding;
import com.telroto.tafseerlive.databinding.ViewMessageActivityBinding;
import com.telroto.tafseerlive.databinding.ViewVendorsActivityBinding;

/**
 * Tells DataBindingUtil which binding class serves each layout; the data binding compiler
 * normally generates this class.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    /**
     * Each case hands the view to that layout's bind, which throws if the view carries another
     * layout's tag. Null comes back only for a layout id that is not listed.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_incoming_call:
                return ActivityIncomingCallBinding.bind(view, bindingComponent);
            case R.layout.activity_vendor:
                return ActivityVendorBinding.bind(view, bindingComponent);
            case R.layout.sign_up_activity:
                return SignUpActivityBinding.bind(view, bindingComponent);
            case R.layout.view_message_activity:
                return ViewMessageActivityBinding.bind(view, bindingComponent);
            case R.layout.view_vendors_activity:
                return ViewVendorsActivityBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * No layout here has a merge root, so none binds several views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * A null tag returns 0 just as an unknown one does. Each tag string here must equal the one
     * that the matching bind method checks on the root view, or a view this method recognises
     * would still be refused there.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_incoming_call_0":
                return R.layout.activity_incoming_call;
            case "layout/activity_vendor_0":
                return R.layout.activity_vendor;
            case "layout/sign_up_activity_0":
                return R.layout.sign_up_activity;
            case "layout/view_message_activity_0":
                return R.layout.view_message_activity;
            case "layout/view_vendors_activity_0":
                return R.layout.view_vendors_activity;
        }
        return 0;
    }

    /**
     * No layout declares a variable, so no BR id has a name.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
