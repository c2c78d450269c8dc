/*
 * Binds the class row holder's TextView to the view found by id in an inflated row, and clears it
 * again on unbind, which works only once per binding.
 */
package cn.welraria.login.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welraria.login.R;

public class RvClassesAdapter$InnerHolder_ViewBinding implements Unbinder {
  private RvClassesAdapter.InnerHolder target;

  @UiThread
  public RvClassesAdapter$InnerHolder_ViewBinding(RvClassesAdapter.InnerHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name appears in that error.
    target.tvClassItem = Utils.findRequiredViewAsType(source, R.id.tv_class_item, "field 'tvClassItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvClassesAdapter.InnerHolder target = this.target;
    // Clearing target before nulling the field is what makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassItem = null;
  }
}
