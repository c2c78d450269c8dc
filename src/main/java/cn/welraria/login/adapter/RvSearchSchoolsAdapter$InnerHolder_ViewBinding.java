/*
 * Wires the search result holder's name TextView and row LinearLayout to views found by id in the
 * inflated row, and releases them on unbind.
 */
package cn.welraria.login.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welraria.login.R;

public class RvSearchSchoolsAdapter$InnerHolder_ViewBinding implements Unbinder {
  private RvSearchSchoolsAdapter.InnerHolder target;

  @UiThread
  public RvSearchSchoolsAdapter$InnerHolder_ViewBinding(RvSearchSchoolsAdapter.InnerHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mLlSchoolItem = Utils.findRequiredViewAsType(source, R.id.ll_school_item, "field 'mLlSchoolItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvSearchSchoolsAdapter.InnerHolder target = this.target;
    // This check makes unbind single-use: after the first call target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchoolName = null;
    target.mLlSchoolItem = null;
  }
}
