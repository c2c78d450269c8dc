/*
 * Binds SelectClassActivity's four annotated view fields to their views for ButterKnife and clears
 * them again on unbind. The one-argument constructor looks the views up from the activity window's
 * decor view, and the two-argument one from any given root view.
 */
package cn.welraria.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welraria.login.R;
import cn.welraria.login.custome.groupRecycleView.GroupRecyclerView;

public class SelectClassActivity_ViewBinding implements Unbinder {
  private SelectClassActivity target;

  @UiThread
  public SelectClassActivity_ViewBinding(SelectClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectClassActivity_ViewBinding(SelectClassActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type.
    target.tvSelectedSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_selected_school_name, "field 'tvSelectedSchoolName'", TextView.class);
    target.tvSelectedGradeName = Utils.findRequiredViewAsType(source, R.id.tv_selected_grade_name, "field 'tvSelectedGradeName'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_select_class_cancel, "field 'ivCancel'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_classes_select, "field 'mRecyclerView'", GroupRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedSchoolName = null;
    target.tvSelectedGradeName = null;
    target.ivCancel = null;
    target.mRecyclerView = null;
  }
}
