/*
 * Binds three TextViews from the given view tree into the fields of an InputStudentInfoActivity
 * and clears them again on unbind. Required lookups fail fast when an id is missing from the
 * layout. After unbind the binding keeps no reference to the activity.
 */
package cn.welraria.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welraria.login.R;

public class InputStudentInfoActivity_ViewBinding implements Unbinder {
    private InputStudentInfoActivity target;

    public InputStudentInfoActivity_ViewBinding(InputStudentInfoActivity target) {
        // The single-argument form searches the activity's decor view, which covers the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    public InputStudentInfoActivity_ViewBinding(InputStudentInfoActivity target, View source) {
        this.target = target;

        target.tvSelectedSchool = Utils.findRequiredViewAsType(source, R.id.tv_selected_school, "field 'tvSelectedSchool'", TextView.class);
        target.tvSelectedGrade = Utils.findRequiredViewAsType(source, R.id.tv_selected_grade, "field 'tvSelectedGrade'", TextView.class);
        target.tvSelectedClass = Utils.findRequiredViewAsType(source, R.id.tv_selected_class, "field 'tvSelectedClass'", TextView.class);

    }

    @Override
    public void unbind() {
        InputStudentInfoActivity target = this.target;
        // A second unbind throws, because the target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectedSchool = null;
        target.tvSelectedGrade = null;
        target.tvSelectedClass = null;

    }
}
