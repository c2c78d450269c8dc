/*
 * Connects SelectGradeActivity's two @BindView fields to their views and disconnects them again.
 * The one-argument constructor searches the activity window's decor view, while the other searches
 * any given root. unbind nulls both fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package cn.welraria.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welraria.login.R;

public class SelectGradeActivity_ViewBinding implements Unbinder {
  private SelectGradeActivity target;

  public SelectGradeActivity_ViewBinding(SelectGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGradeActivity_ViewBinding(SelectGradeActivity target, View source) {
    this.target = target;

    // Throws if either view is missing from source or has another type, with a message naming the
    // field.
    target.tvSelectedSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_selected_school_name, "field 'tvSelectedSchoolName'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_select_grade_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectGradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedSchoolName = null;
    target.ivCancel = null;
  }
}
