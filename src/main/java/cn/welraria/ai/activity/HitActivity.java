package cn.welraria.ai.activity;

import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.welraria.ai.engine.HitEngine;
import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.util.CustomCameraXPreviewHelper;
import cn.welraria.ai.util.CustomExternalTextureConverter;

import com.google.mediapipe.components.CameraHelper;
import com.google.mediapipe.components.FrameProcessor;
import com.google.mediapipe.components.PermissionHelper;
import com.google.mediapipe.formats.proto.LandmarkProto;
import com.google.mediapipe.framework.AndroidAssetUtil;
import com.google.mediapipe.framework.PacketGetter;
import com.google.mediapipe.glutil.EglManager;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 游戏所有activity的基类
 */
public abstract class HitActivity extends AppCompatActivity {
  /**
   * Graph output stream whose packets carry the NormalizedLandmarkList parsed in the packet
   * callback set up in onResume.
   */
  private static final String OUTPUT_LANDMARKS_STREAM_NAME = "pose_landmarks";

  //姿态与目标区域的碰撞检测
  private HitEngine mHitEngine;

  //当前帧的姿态点，在姿态识别回调中更新
  private PosePoint[] currentPose = null;

  String TAG = "PreviewActivity";
  // Flips the camera-preview frames vertically before sending them into FrameProcessor to be
  // processed in a MediaPipe graph, and flips the processed frames back when they are displayed.
  // This is needed because OpenGL represents images assuming the image origin is at the bottom-left
  // corner, whereas MediaPipe in general assumes the image origin is at the top-left corner.
  private static final boolean FLIP_FRAMES_VERTICALLY = true;

  // Number of output frames allocated in ExternalTextureConverter.
  private static final int NUM_BUFFERS = 1;

  static {
    // Load all native libraries needed by the app.
    System.loadLibrary("mediapipe_jni");
    // opencv_java3 is tried first. If it is not packaged, opencv_java4 is loaded instead. If that
    // also fails, the error escapes the static initializer and the class cannot be used.
    try {
      System.loadLibrary("opencv_java3");
    } catch (UnsatisfiedLinkError e) {
      System.loadLibrary("opencv_java4");
    }
  }

  // {@link SurfaceTexture} where the camera-preview frames can be accessed.
  private SurfaceTexture previewFrameTexture;
  // {@link SurfaceView} that displays the camera-preview frames processed by a MediaPipe graph.
  private SurfaceView previewDisplayView;

  // Creates and manages an {@link EGLContext}.
  private EglManager eglManager;
  // Sends camera-preview frames into a MediaPipe graph for processing, and displays the processed
  // frames onto a {@link Surface}.
  protected FrameProcessor processor;
  // Converts the GL_TEXTURE_EXTERNAL_OES texture from Android camera into a regular texture to be
  // consumed by {@link FrameProcessor} and the underlying MediaPipe graph.
  private CustomExternalTextureConverter converter;

  // Handles camera access via the {@link CameraX} Jetpack support library.
  protected CustomCameraXPreviewHelper cameraHelper;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the camera helper and hit engine exist after onCreate. The EGL context, processor and
    // preview view are built on the first onResume.
    cameraHelper = new CustomCameraXPreviewHelper();

    mHitEngine=new HitEngine();
  }

  /**
   * 外层父容器, 包裹了cameraview等
   */
  protected ViewGroup viewGroup = null;

  /**
   * 初始化必要view，比如相机相关
   */
  protected abstract void initViewGroup();

  /**
   * 从NormalizedLandmarkList转为标准PosePoint[]
   *
   * @param landmarkList 姿态识别回调的NormalizedLandmarkList
   * @return 标准PosePoint[]
   */
  private PosePoint[] parseLandmarkList(LandmarkProto.NormalizedLandmarkList landmarkList) {
    // Fixed at 33 slots, the pose size every reader in this class checks for. Slots past
    // getLandmarkCount stay null.
    PosePoint[] posePoints = new PosePoint[33];
    for (int i = 0; i < landmarkList.getLandmarkCount(); i++) {
      posePoints[i] =
        new PosePoint(
          i,
          landmarkList.getLandmark(i).getX(),
          landmarkList.getLandmark(i).getY(),
          landmarkList.getLandmark(i).getZ(),
          landmarkList.getLandmark(i).getVisibility());
    }
    // Front camera frames are mirrored, so left and right points are swapped before the pose is
    // stored.
    if (mIsFacing) {
      switchPose(posePoints);
    }
    return posePoints;
  }

  /**
   * 由于前置摄像头拍摄反转动作问题(人物动作和摄像头画面是镜像相反)，使用前置摄像头时会执行这个方法，交换左右两侧的点。
   *
   * @param posePoints 待转换的动作点
   */
  private void switchPose(PosePoint[] posePoints) {
    // Guard for the pair table below, which indexes up to 32.
    if (posePoints.length != 33) {
      return;
    }
    // Point 0 has no partner and stays in place. Every index from 1 to 32 appears in exactly one
    // pair.
    switchPosePoint(posePoints, 1, 4);
    switchPosePoint(posePoints, 2, 5);
    switchPosePoint(posePoints, 3, 6);
    switchPosePoint(posePoints, 7, 8);
    switchPosePoint(posePoints, 9, 10);
    switchPosePoint(posePoints, 11, 12);
    switchPosePoint(posePoints, 13, 14);
    switchPosePoint(posePoints, 15, 16);
    switchPosePoint(posePoints, 17, 18);
    switchPosePoint(posePoints, 19, 20);
    switchPosePoint(posePoints, 21, 22);
    switchPosePoint(posePoints, 23, 24);
    switchPosePoint(posePoints, 25, 26);
    switchPosePoint(posePoints, 27, 28);
    switchPosePoint(posePoints, 29, 30);
    switchPosePoint(posePoints, 31, 32);
  }

  /**
   * 交换两个点的位置
   *
   * @param posePoints 33个点
   * @param index1     第一个点的下标
   * @param index2     第二个点的下标
   */
  private void switchPosePoint(PosePoint[] posePoints, int index1, int index2) {
    // The first point is held before slot index1 is overwritten. New PosePoints are built so each
    // keeps its own slot index as its id.
    PosePoint posePoint1 = posePoints[index1];
    posePoints[index1] =
      new PosePoint(
        index1,
        posePoints[index2].x,
        posePoints[index2].y,
        posePoints[index2].z,
        posePoints[index2].confidence);
    posePoints[index2] =
      new PosePoint(
        index2,
        posePoint1.x,
        posePoint1.y,
        posePoint1.z,
        posePoint1.confidence);
  }

  /**
   * While false, landmark packets are dropped and currentPose is left as it is.
   */
  private volatile boolean mRunning = false;

  /**
   * 当前相机是否为前置
   */
  private boolean mIsFacing = false;

  /**
   * 开始姿态识别，已在运行时返回false。
   */
  protected boolean start() {
    if (mRunning) return false;
    else mRunning = true;
    return true;
  }

  /**
   * 停止姿态识别。
   */
  protected void stop() {
    mRunning = false;
  }

  private Thread mRecThread;
  /**
   * Sets up the UI components for the example.
   */
  private void setupPreviewDisplayView() {
    // Added hidden and shown only in onCameraStarted. Showing it fires surfaceChanged, which binds
    // the current texture to the converter.
    previewDisplayView = new SurfaceView(this);
    previewDisplayView.setVisibility(View.GONE);
    viewGroup.addView(previewDisplayView);



    previewDisplayView
            .getHolder()
            .addCallback(
                    new SurfaceHolder.Callback() {
                      @Override
                      public void surfaceCreated(SurfaceHolder holder) {
                        Log.e(TAG,"surfaceCreated");
                        // Graph output renders onto this surface until surfaceDestroyed detaches
                        // it with null.
                        processor.getVideoSurfaceOutput().setSurface(holder.getSurface());
                      }

                      @Override
                      public void surfaceChanged(
                              SurfaceHolder holder, int format, int width, int height) {
                        Log.e(TAG,"surfaceChanged");
                        onPreviewDisplaySurfaceChanged(holder, format, width, height);
                      }

                      @Override
                      public void surfaceDestroyed(SurfaceHolder holder) {
                        Log.e(TAG,"surfaceDestroyed");
                        processor.getVideoSurfaceOutput().setSurface(null);
                      }
                    });
  }

  private Size displaySize;
  /**
   * 设置相机控件的宽和高
   *
   * @param width  控件宽
   * @param height 控件高
   * @return 设置SurfaceView的高度宽度
   */
  protected Size computeViewSize(int width, int height) {
    // Subclasses may override this. The default passes the surface size through unchanged.
    return new Size(width, height);
  }
  protected void onPreviewDisplaySurfaceChanged(
    SurfaceHolder holder, int format, int width, int height) {
    // (Re-)Compute the ideal size of the camera-preview display (the area that the
    // camera-preview frames get rendered onto, potentially with scaling and rotation)
    // based on the size of the SurfaceView that contains the display.

    Size viewSize = computeViewSize(width, height);
    displaySize = cameraHelper.computeDisplaySizeFromViewSize(viewSize);
    boolean isCameraRotated = cameraHelper.isCameraRotated();
    Log.e(TAG,"isCameraRotated:"+isCameraRotated+",displaySize:("+displaySize.getWidth()+","+displaySize.getHeight()+")");
    // Orientation 1 is portrait, where width and height are passed in swapped order. Example:
    // displaySize 1080x1920 gives a 1920-wide, 1080-high converter output. In landscape the size
    // is passed as computed.
    if (getResources().getConfiguration().orientation==1) {
      // Connect the converter to the camera-preview frames as its input (via
      // previewFrameTexture), and configure the output width and height as the computed
      // display size.
      converter.setSurfaceTextureAndAttachToGLContext(
              previewFrameTexture,
              displaySize.getHeight(),
              displaySize.getWidth());
    }else {
      converter.setSurfaceTextureAndAttachToGLContext(
              previewFrameTexture,
              displaySize.getWidth(),
              displaySize.getHeight());
    }
  }

  @Override
  public void onRequestPermissionsResult(
    int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * The texture must be stored before the view is made visible, because the resulting
   * surfaceChanged attaches previewFrameTexture to the converter.
   */
  protected void onCameraStarted(@Nullable SurfaceTexture surfaceTexture) {
    previewFrameTexture = surfaceTexture;
    // Make the display view visible to start showing the preview.只要相机打开 便展示界面
    previewDisplayView.setVisibility(View.VISIBLE);
  }

  private long startTime;
  private long sampleTime;
  private long endTime;


  /**
   * Each call closes the previous converter and creates a new one on the same EGL context, feeding
   * processor. This must run after the first onResume, which creates eglManager, processor and
   * previewDisplayView.
   */
  public void startCamera(boolean isFacing) {
    startTime=System.currentTimeMillis();
    if(converter!=null) converter.close();
    mIsFacing = isFacing;
    converter =
            new CustomExternalTextureConverter(eglManager.getContext(), NUM_BUFFERS);

    converter.setFlipY(FLIP_FRAMES_VERTICALLY);
    // Orientation 2 is landscape, where frames are rotated 90 degrees. Portrait keeps the
    // converter's default rotation.
    if(getResources().getConfiguration().orientation==2){
      converter.setRotation(Surface.ROTATION_90);
    }
    converter.setConsumer(processor);
    if (mRecThread != null) mRunning = true;
    // Hidden until the camera reports started, so the next surfaceChanged binds the new converter
    // to the new texture.
    previewDisplayView.setVisibility(View.GONE);
    cameraHelper.setOnCameraStartedListener(
      surfaceTexture -> onCameraStarted(surfaceTexture));
    cameraHelper.startCamera(
      this, isFacing?CameraHelper.CameraFacing.FRONT:CameraHelper.CameraFacing.BACK, null, cameraTargetResolution());

    // Runs off the UI thread because checkCamera sleeps in one-second steps.
    new Thread(()->{
      checkCamera();
    }).start();
  }

  private boolean isStarted(){
    return converter.isStarted();
  }

  private int count=0;
  /**
   * Polls once a second until the converter reports started. Once more than 2000 ms pass without a
   * start, the camera is started again and the timer reset. Example: starting at 0 ms, the checks
   * at about 1000 and 2000 ms do nothing, and the check at about 3000 ms restarts. count limits
   * restarts to 10.
   */
  private void checkCamera(){
    AtomicBoolean isRestart = new AtomicBoolean(false);
    while (count<10){
      if(isStarted()){
          return;
      }
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      long temp=System.currentTimeMillis();
      //当发现超时并且相机还是未启动状态，则重启相机
      if (temp-startTime>2000&&!isStarted()&&!isRestart.get()) {
        isRestart.set(true);
        startTime=temp;
        // Camera calls go to the UI thread. The view is hidden first so the next onCameraStarted
        // shows it again and rebinds the texture.
        runOnUiThread(()->{
          previewDisplayView.setVisibility(View.GONE);
          cameraHelper.startCamera(
                  HitActivity.this,
                  mIsFacing?CameraHelper.CameraFacing.FRONT:CameraHelper.CameraFacing.BACK, null, cameraTargetResolution());

        });
        count++;
        isRestart.set(false);
      }
    }
  }

  //将尺寸提供给控件比例的配置文件
  protected abstract Size cameraTargetResolution();

  /**
   * firstIn makes the graph setup below run once per activity instance. Later resumes only set the
   * screen flag.
   */
  private boolean firstIn=true;
  private boolean bCheckPause=true;
  @Override
  protected void onResume() {
    super.onResume();

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    if (firstIn) {
      firstIn = false;
      // initViewGroup must set viewGroup before setupPreviewDisplayView adds the SurfaceView to
      // it.
      initViewGroup();
      setupPreviewDisplayView();

      // Initialize asset manager so that MediaPipe native libraries can access the app assets, e.g.,
      // binary graphs.
      AndroidAssetUtil.initializeNativeAssetManager(this);

      // Created before the FrameProcessor, which uses its native context, and before any
      // startCamera call, which uses its context for the converter.
      eglManager = new EglManager(null);
      processor =
              new FrameProcessor(
                      this,
                      eglManager.getNativeContext(),
                      "pose_tracking_gpu.binarypb",
                      "input_video",
                      "output_video");
      processor.getVideoSurfaceOutput().setFlipY(FLIP_FRAMES_VERTICALLY);

      // Only requests the permission. The camera is opened later, when a subclass calls
      // startCamera.
      PermissionHelper.checkAndRequestCameraPermissions(this);

      processor.addPacketCallback(
              OUTPUT_LANDMARKS_STREAM_NAME,
              (packet) -> {
                // Parse failures are logged and that packet is skipped. currentPose keeps its
                // previous value.
                if (mRunning) {
                  LandmarkProto.NormalizedLandmarkList landmarks = null;
                  try {
                    landmarks = LandmarkProto.NormalizedLandmarkList.parseFrom(PacketGetter.getProtoBytes(packet));
                  } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                  }
                  if (landmarks != null) {
                    PosePoint[] curPose = parseLandmarkList(landmarks);
                    //赋值 并等待中间处理层拿出去用
                    if (curPose != null && curPose.length == 33) {
                          // Only a full 33-point pose replaces currentPose. The hit methods
                          // consume it and reset it to null.
                          currentPose = curPose;
                    }
                  }
                }
                try {
                  Thread.sleep(2);
                } catch (InterruptedException e) {
                  e.printStackTrace();
                }
              });

      processor.setAsynchronousErrorListener(
              new FrameProcessor.ErrorListener() {
                @Override
                public void onError(RuntimeException e) {
                  Log.e(TAG, "FrameProcessor error:" + e.getLocalizedMessage());
                }
              });

      Log.e(TAG, "onResume finished.Graph " + processor.getGraph());
    }

  }

  @Override
  protected void onPause() {
    super.onPause();
    // currentPose is cleared below, so hit tests return false until a new packet arrives after
    // resume.
    previewDisplayView.setVisibility(View.GONE);//后台 隐藏相机画面

    if (mRecThread != null) mRunning = false;

    //暂停游戏时清空动作接收回调的点集，确保启动时传入新的动作
    currentPose = null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the converter from the last startCamera and clears the pose so no stale frame is
    // read.
    if(converter!=null) converter.close();
    if (mRecThread != null) mRunning = false;

    currentPose = null;
  }

  /**
   * 人体动作框 检测 矩形
   *
   * @param targetArea 四个点，左上，右上，右下，左下
   * @return true/false
   */
  public boolean hitRectByBody(PointF[] targetArea) {
    // currentPose is read once and then cleared, so each pose is tested at most once. A second
    // call before the next packet returns false. Corners become PosePoints with z 0 and confidence
    // 1.
    if (currentPose != null && currentPose.length == 33) {
      PosePoint[] targetArea_ = new PosePoint[targetArea.length];
      for (int i = 0; i < targetArea.length; i++) {
        targetArea_[i] = new PosePoint(0, targetArea[i].x, targetArea[i].y, 0, 1);
      }
      boolean res = mHitEngine.hitRectByBody(currentPose, targetArea_);
      currentPose = null;
      return res;
    }
    return false;
  }

  /**
   * 人体四个角 检测 矩形
   *
   * @param targetArea 四个点
   * @param handType   r左/l右手 然后写1 2  3 4 5 代表 拇指、食指、中指、无名指、小手指
   * @param range      误差回应范围
   * @return true false
   */
  public boolean hitRectByPoints(PointF[] targetArea, int[] handType, int range) {
    // Same one-shot use of currentPose as hitRectByBody. handType and range go to HitEngine
    // unchanged.
    if (currentPose != null && currentPose.length == 33) {
      PosePoint[] targetArea_ = new PosePoint[targetArea.length];
      for (int i = 0; i < targetArea.length; i++) {
        targetArea_[i] = new PosePoint(0, targetArea[i].x, targetArea[i].y, 0, 1);
      }
      boolean res = mHitEngine.hitRectByPoints(currentPose, targetArea_, handType, range);
      currentPose = null;
      return res;
    }
    return false;
  }

  /**
   * 人体动作框 检测 圆形
   *
   * @param target 圆心
   * @param range  误差回应范围 也就是圆的半径
   * @return true/false
   */
  public boolean hitCircleByBody(PointF target, float range) {
    // One-shot like hitRectByBody. The centre becomes a PosePoint with confidence 1.
    if (currentPose != null && currentPose.length == 33) {
      PosePoint target_ = new PosePoint(0, target.x, target.y, 0, 1);
      boolean res = mHitEngine.hitCircleByBody(currentPose, target_, range);
      currentPose = null;
      return res;
    }
    return false;
  }

  /**
   * 人体动作框 检测 圆形
   *
   * @param target   圆心
   * @param range    误差回应范围 也就是圆的半径
   * @param handType 右手/左手 然后写1 2  3 4 5 代表 拇指、食指、中指、无名指、小手指
   * @return true/false
   */
  public boolean hitCircleByPoints(PointF target, float range, int[] handType, int range2) {
    // range and range2 both go to HitEngine unchanged. The pose is cleared after one test.
    if (currentPose != null && currentPose.length == 33) {
      PosePoint target_ = new PosePoint(0, target.x, target.y, 0, 1);
      boolean res = mHitEngine.hitCircleByPoints(currentPose, target_, range, handType, range2);
      currentPose = null;
      return res;
    }
    return false;
  }

  /**
   * 得到人体的矩形
   *
   * @return 四个角点，左上，右上，右下，左下；没有姿态时为null
   */
  public PointF[] getRectOfHuman() {
    // Unlike the hit methods, this leaves currentPose in place.
    if (currentPose != null && currentPose.length == 33) {
      PointF[] targetArea = new PointF[4];
       // Axis-aligned box over all 33 points. Example: x from 0.3 to 0.7 and y from 0.1 to 0.9
       // give corners (0.3,0.1), (0.7,0.1), (0.7,0.9), (0.3,0.9).
       float min_x= 100000000,min_y=100000000,  max_x=-100000,max_y=-100000;

      for(int i = 0; i<currentPose.length; i++){
        PosePoint posePoint = currentPose[i];
        if(min_x>posePoint.getX()) min_x=posePoint.getX();
        if(min_y>posePoint.getY()) min_y=posePoint.getY();
          if(max_x<posePoint.getX()) max_x=posePoint.getX();
        if(max_y<posePoint.getY()) max_y=posePoint.getY();
      }
      targetArea[0]=new PointF(min_x,min_y);
      targetArea[1]=new PointF(max_x,min_y);
      targetArea[2]=new PointF(max_x,max_y);
      targetArea[3]=new PointF(min_x,max_y);
      return targetArea;
    }
    return null;
  }

}
