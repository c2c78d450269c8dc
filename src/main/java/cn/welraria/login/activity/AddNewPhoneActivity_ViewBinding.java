/*
 * Binds the three views of AddNewPhoneActivity by id from a root view, which defaults to the
 * window's decor view, and clears them again on unbind. Because unbind sets target to null the
 * first time, a second call throws IllegalStateException.
 */
package cn.welraria.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welraria.login.R;

public class AddNewPhoneActivity_ViewBinding implements Unbinder {
  private AddNewPhoneActivity target;

  public AddNewPhoneActivity_ViewBinding(AddNewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewPhoneActivity_ViewBinding(AddNewPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_add_phone, "field 'ivBack'", ImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone_number_add, "field 'edtPhone'", EditText.class);
    target.btnAddCommit = Utils.findRequiredViewAsType(source, R.id.btn_request_add_phone, "field 'btnAddCommit'", Button.class);
  }

  @Override
  public void unbind() {
    AddNewPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edtPhone = null;
    target.btnAddCommit = null;
  }
}
