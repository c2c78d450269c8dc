package cn.welraria.ai.util;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide target that shows a loaded bitmap and then sets its ImageView's height so the image keeps
 * its aspect ratio at the view's current width.
 */
public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;
    public TransformationUtils(ImageView view) {
        super(view);
        target= view;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int width =resource.getWidth();
        int height =resource.getHeight();
        //get 获取当前ImageView控件的宽高，同时 获取的原图片 的宽高，然后自己计算组合，就可以得到控件的宽度和 按比例的高度,设置给glide控件就行
        double ww=0.1*target.getWidth();
        double www=0.1*width;
        // The two 0.1 factors cancel, so the ratio is view width over bitmap width: a 1080px view
        // and a 540x300 bitmap give 2.0 and a height of 600. A view not yet laid out has width 0,
        // which yields height 0.
        float i=(float)  ww/(float) www ;
        int Height=(int)(height*i);
         ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = Height;
        target.setLayoutParams(params);
    }
}
