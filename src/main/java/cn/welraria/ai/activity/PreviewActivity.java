/*
 * Runs a camera preview through a MediaPipe pose-tracking graph and turns each 33-landmark result
 * into a RecognitionResult for subclasses. Frames go from the camera helper into the texture
 * converter and then to the frame processor, whose landmark callback parses the proto and adds a
 * PosePoint array to a synchronized queue. A background thread launched by start polls that queue,
 * runs ActionEngine.process on each pose, attaches the pose's normalized width and height and
 * calls onRecognitionResult. onResume must first build the view group, EGL manager and processor
 * before startCamera is used, and a watchdog thread restarts the camera when frames don't arrive
 * within about two seconds.
 */
package cn.welraria.ai.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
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

import cn.welraria.ai.engine.ActionEngine;
import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;
import cn.welraria.ai.model.SportAction;
import cn.welraria.ai.util.CustomCameraXPreviewHelper;
import cn.welraria.ai.util.CustomExternalTextureConverter;
import cn.welraria.ai.util.CustomFrameProcessor;

import com.google.mediapipe.components.CameraHelper;
import com.google.mediapipe.components.PermissionHelper;
import com.google.mediapipe.formats.proto.LandmarkProto;
import com.google.mediapipe.framework.AndroidAssetUtil;
import com.google.mediapipe.framework.PacketGetter;
import com.google.mediapipe.glutil.EglManager;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PreviewActivity extends AppCompatActivity {
    String TAG = "PreviewActivity";

    private static final String OUTPUT_LANDMARKS_STREAM_NAME = "pose_landmarks";
    private static final String INPUT_STREAM_NAME = "input_video";

    private static final int NUM_BUFFERS = 2;

    private static final boolean FLIP_FRAMES_VERTICALLY = true;

    static {
        // Load all native libraries needed by the app.
        System.loadLibrary("mediapipe_jni");
        // The OpenCV 3 library name is tried first and the OpenCV 4 name only if that load throws
        // UnsatisfiedLinkError; mediapipe_jni has no fallback, so if it is missing, class
        // initialization fails.
        try {
            System.loadLibrary("opencv_java3");
        } catch (java.lang.UnsatisfiedLinkError e) {
            System.loadLibrary("opencv_java4");
        }
    }

    /**
     * Written on the UI thread and read by the recognition thread and the landmark callback.
     * mRunning pauses processing while the thread keeps looping; mStop ends the loop and makes the
     * callback drop packets.
     */
    private volatile boolean mRunning = false;
    private volatile boolean mStop = false;

    /**
     * True when the front camera is chosen; each pose is then mirrored by switchPose before it is
     * queued.
     */
    private boolean mIsFacing = false;

    /**
     * Must be set by the subclass in initViewGroup, because setupPreviewDisplayView adds the
     * SurfaceView to it.
     */
    protected ViewGroup viewGroup = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before onResume, which builds the preview and processor that rely on the
        // camera helper.
        poseQueue = new LinkedList<>();
        mActionEngine = new ActionEngine();

        cameraHelper = new CustomCameraXPreviewHelper();
    }

    /**
     * Fills a fixed 33-slot array indexed by landmark number; putInQueue calls this only with
     * exactly 33 landmarks, so every slot is set. For the front camera the array is mirrored
     * before it is returned.
     */
    private PosePoint[] parseLandmarkList(LandmarkProto.NormalizedLandmarkList landmarkList) {
        PosePoint[] tempPoint = new PosePoint[33];
        for (int i = 0; i < landmarkList.getLandmarkCount(); i++) {
            tempPoint[i] = new PosePoint(i, landmarkList.getLandmark(i).getX(),
                    landmarkList.getLandmark(i).getY(),
                    landmarkList.getLandmark(i).getZ(),
                    landmarkList.getLandmark(i).getVisibility());
        }
        if (mIsFacing) {
            switchPose(tempPoint);
        }
        return tempPoint;
    }

    /**
     * Synchronized on the activity, like pollFromQueue, because the packet callback adds while the
     * recognition thread polls; null lists and lists with any count other than 33 are dropped.
     */
    private synchronized void putInQueue(LandmarkProto.NormalizedLandmarkList landmarkList) {
        if (landmarkList != null && landmarkList.getLandmarkCount() == 33) {
            PosePoint[] tempPoint = parseLandmarkList(landmarkList);
            poseQueue.add(tempPoint);
        }
    }

    // Mirrors the pose by swapping each left/right landmark pair.
    private void switchPose(PosePoint[] points) {
        // Pairs follow MediaPipe's pose landmark numbering, where 0 is the nose and has no
        // counterpart, so index 0 stays in place.
        if (points.length == 33) {
            switchPosePoint(points, 1, 4);
            switchPosePoint(points, 2, 5);
            switchPosePoint(points, 3, 6);
            switchPosePoint(points, 7, 8);
            switchPosePoint(points, 9, 10);
            switchPosePoint(points, 11, 12);
            switchPosePoint(points, 13, 14);
            switchPosePoint(points, 15, 16);
            switchPosePoint(points, 17, 18);
            switchPosePoint(points, 19, 20);
            switchPosePoint(points, 21, 22);
            switchPosePoint(points, 23, 24);
            switchPosePoint(points, 25, 26);
            switchPosePoint(points, 27, 28);
            switchPosePoint(points, 29, 30);
            switchPosePoint(points, 31, 32);
        }
    }

    /**
     * Builds new PosePoint objects instead of swapping references, so each slot's index field
     * still matches its position; e.g. swapping 11 and 12 leaves slot 11 with index 11 but with
     * the former point 12's x, y, z and confidence.
     */
    private void switchPosePoint(PosePoint[] points, int one, int another) {

        PosePoint temp = points[one];
        points[one] = new PosePoint(one, points[another].x, points[another].y, points[another].z, points[another].confidence);
        points[another] = new PosePoint(another, temp.x, temp.y, temp.z, temp.confidence);

    }

    /**
     * Unbounded FIFO of parsed poses, touched only through putInQueue and pollFromQueue.
     */
    private Queue<PosePoint[]> poseQueue;

    /**
     * Returns null on an empty queue so the recognition loop skips that pass instead of blocking.
     */
    private synchronized PosePoint[] pollFromQueue() {
        if (poseQueue.isEmpty()) {
            return null;
        } else {
            return poseQueue.poll();
        }
    }

    private Thread mRecThread;

    /**
     * Last pose taken by the recognition thread; getRectOfHuman reads it, and onPause and
     * onDestroy clear it.
     */
    private PosePoint[] currentPose = null;

    private RecognitionResult mRecognitionResult;

    /**
     * Called on the recognition thread, not the UI thread, once for each processed pose whose
     * engine result is non-null.
     */
    protected abstract void onRecognitionResult(RecognitionResult recognitionResult);


    private ActionEngine mActionEngine;
    private SportAction mSportAction;
    /**
     * Asset that start copies into the cache directory; its absolute path is what
     * ActionEngine.init receives.
     */
    private static final String mPoseSampleFile = "start_pose_sample.csv";

    /**
     * bCheckPause is updated even when this returns false because recognition is already running.
     * Otherwise it copies the sample asset, initializes the engine for the named action and
     * launches the recognition thread; the copy result is only logged and does not stop
     * initialization.
     */
    protected boolean start(String actionName, boolean bCheck) {
        this.bCheckPause = bCheck;
        if (mRunning) {
            return false;
        }
        boolean result = copyAssetAndWrite(mPoseSampleFile);
        Log.e(TAG, "result:" + result);
        File cacheDir = getCacheDir();
        File outFile = new File(cacheDir, mPoseSampleFile);
        Log.e(TAG, outFile.getAbsolutePath());
        mSportAction = mActionEngine.init(actionName, outFile.getAbsolutePath());
        startRecognize();
        return true;
    }

    /**
     * Changes the flag used by later process calls and asks the engine to reprocess; the thread
     * and the queue are left as they are.
     */
    protected void reProcess(boolean bCheck) {
        this.bCheckPause = bCheck;
        mActionEngine.reProcess();
    }

    public void stop() {
        stopRecognize();
    }

    /**
     * mStop ends the recognition loop after its current pass and makes the packet callback ignore
     * new landmarks; the thread is not joined.
     */
    private void stopRecognize() {
        mRunning = false;
        mStop = true;
    }

    /**
     * Each call launches a new thread; start only reaches this while mRunning is false.
     */
    private void startRecognize() {
        mRunning = true;
        mStop = false;
        mRecThread = new Thread(() -> {
            // Loops until mStop is set; while mRunning is false it only sleeps, which is how
            // onPause suspends recognition without ending the thread.
            while (!mStop) {
                if (mRunning) {
                    long start = System.currentTimeMillis();
                    PosePoint[] stdPose = pollFromQueue();
                    if (stdPose != null && stdPose.length == 33) {
                        currentPose = stdPose;
                        RecognitionResult recResult = mActionEngine.process(stdPose, bCheckPause);
                        long end = System.currentTimeMillis();
                        // When processing takes under 1 ms, end - start is 0 and the float
                        // division logs Infinity instead of throwing.
                        Log.e(TAG, String.format("Process Time:s:%d,e:%s,t:%d ms,%ffps", start, end, end - start, 1000f / (end - start)));

                        if (recResult != null) {
                            // Bounding box of all 33 landmarks in normalized coordinates, so width
                            // and height are fractions of the frame; e.g. x spanning 0.3 to 0.7
                            // gives a width of 0.4.
                            float minY = 100000;
                            float maxY = -100000;
                            float minX = 100000;
                            float maxX = -100000;
                            for (int i = 0; i < stdPose.length; i++) {
                                if (minX > stdPose[i].x) {
                                    minX = stdPose[i].x;
                                }
                                if (maxX < stdPose[i].x) {
                                    maxX = stdPose[i].x;
                                }

                                if (minY > stdPose[i].y) {
                                    minY = stdPose[i].y;
                                }
                                if (maxY < stdPose[i].y) {
                                    maxY = stdPose[i].y;
                                }
                            }
                            recResult.setWidthPercent(maxX - minX);
                            recResult.setHeightPercent(maxY - minY);
                            onRecognitionResult(recResult);
                        }
                    }
                }
                try {
                    // The 2 ms sleep keeps the loop from spinning flat out while the queue is
                    // empty or recognition is paused.
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        mRecThread.start();
    }

    // {@link SurfaceTexture} where the camera-preview frames can be accessed.
    private SurfaceTexture previewFrameTexture;
    // {@link SurfaceView} that displays the camera-preview frames processed by a MediaPipe graph.
    private SurfaceView previewDisplayView;

    // Creates and manages an {@link EGLContext}.
    private EglManager eglManager;
    // Sends camera-preview frames into a MediaPipe graph for processing, and displays the processed
    // frames onto a {@link Surface}.
    protected CustomFrameProcessor processor;
    // Converts the GL_TEXTURE_EXTERNAL_OES texture from Android camera into a regular texture to be
    // consumed by {@link FrameProcessor} and the underlying MediaPipe graph.
    private CustomExternalTextureConverter converter;

    // Handles camera access via the {@link CameraX} Jetpack support library.
    protected CustomCameraXPreviewHelper cameraHelper;

    /**
     * The SurfaceView starts hidden; onCameraStarted makes it visible, which creates its surface
     * and fires the callbacks that attach it as the processor's video output.
     */
    private void setupPreviewDisplayView() {
        previewDisplayView = new SurfaceView(this);
        previewDisplayView.setVisibility(View.GONE);
        viewGroup.addView(previewDisplayView);
        previewDisplayView
                .getHolder()
                .addCallback(
                        new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder holder) {
                                Log.e(TAG, "surfaceCreated");
                                // The callback reads the processor field on every call, so after
                                // checkCamera replaces the processor the surface goes to the new
                                // one.
                                processor.getVideoSurfaceOutput().setSurface(holder.getSurface());
                            }

                            @Override
                            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                                Log.e(TAG, "surfaceChanged");
                                onPreviewDisplaySurfaceChanged(holder, format, width, height);
                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder holder) {
                                Log.e(TAG, "surfaceDestroyed");
                                processor.getVideoSurfaceOutput().setSurface(null);
                            }
                        });
    }

    //真正的预览尺寸
    private Size displaySize;

    /**
     * Hook for subclasses; by default the whole surface size is used unchanged.
     */
    protected Size computeViewSize(int width, int height) {
        return new Size(width, height);
    }

    protected void onPreviewDisplaySurfaceChanged(
            SurfaceHolder holder, int format, int width, int height) {
        // (Re-)Compute the ideal size of the camera-preview display (the area that the
        // camera-preview frames get rendered onto, potentially with scaling and rotation)
        // based on the size of the SurfaceView that contains the display.
        Size viewSize = computeViewSize(width, height);
        // displaySize stays null until the first surface change, so getPreviewSize returns null
        // before then.
        displaySize = cameraHelper.computeDisplaySizeFromViewSize(viewSize);
        boolean isCameraRotated = cameraHelper.isCameraRotated();

        // Connect the converter to the camera-preview frames as its input (via
        // previewFrameTexture), and configure the output width and height as the computed
        // display size.
        Log.e(TAG, "isCameraRotated:" + isCameraRotated + ",displaySize:(" + displaySize.getWidth() + "," + displaySize.getHeight() + ")");
        // In portrait the display height is passed where landscape passes the width, and the width
        // where landscape passes the height.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            converter.setSurfaceTextureAndAttachToGLContext(
                    previewFrameTexture, displaySize.getHeight(), displaySize.getWidth());
        } else {
            converter.setSurfaceTextureAndAttachToGLContext(
                    previewFrameTexture, displaySize.getWidth(), displaySize.getHeight());
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to MediaPipe's PermissionHelper after the default handling.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs as the camera helper's start listener; previewFrameTexture has to be stored before the
     * view turns visible, because the surfaceChanged that follows hands it to the converter.
     */
    protected void onCameraStarted(@Nullable SurfaceTexture surfaceTexture) {
        this.previewFrameTexture = surfaceTexture;
        // Make the display view visible to start showing the preview. This triggers the
        // SurfaceHolder.Callback added to (the holder of) previewDisplayView.
        Log.e(TAG, "onCameraStarted, surfaceTexture is null?" + (surfaceTexture == null));
        previewDisplayView.setVisibility(View.VISIBLE);
    }

    /**
     * Limits the setup in onResume to the first resume.
     */
    private boolean firstIn = true;

    /**
     * Passed to every ActionEngine.process call; start and reProcess set it.
     */
    private boolean bCheckPause = true;

    /**
     * Closes any earlier converter and builds a new one on the EGL context, so the eglManager and
     * processor from onResume must already exist. If a recognition thread was created earlier,
     * recognition resumes here; then the preview starts on the UI thread and a separate thread
     * runs the frame watchdog.
     */
    public void startCamera(boolean isFaceing) {
        // Reference time for the watchdog's 2-second timeout.
        startTime = System.currentTimeMillis();
        if (converter != null) {
            converter.close();
        }
        mIsFacing = isFaceing;
        converter =
                new CustomExternalTextureConverter(
                        eglManager.getContext(),
                        NUM_BUFFERS);
        converter.setFlipY(true);
        // Rotation is set only in landscape; portrait keeps the converter's default.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            converter.setRotation(Surface.ROTATION_90);
        }
        // Feeds converted frames to the current processor; checkCamera swaps this consumer when it
        // rebuilds the processor.
        converter.setConsumer(processor);
        if (mRecThread != null) {
            mRunning = true;
        }

        startPreview(mIsFacing);
        new Thread(() -> {
            checkCamera();
        }).start();
    }

    /**
     * Hiding the view first means that showing it again in onCameraStarted recreates the surface
     * and reruns the callbacks.
     */
    private void startPreview(boolean isFaceing) {
        runOnUiThread(() -> {
            previewDisplayView.setVisibility(View.GONE);
            cameraHelper.setOnCameraStartedListener(
                    this::onCameraStarted);
            cameraHelper.startCamera(
                    this,
                    isFaceing ? CameraHelper.CameraFacing.FRONT : CameraHelper.CameraFacing.BACK,
                    /*unusedSurfaceTexture=*/ null,
                    cameraTargetResolution());
        });
    }

    private long startTime = 0;
    private int count = 0;
    /**
     * Serializes watchdog runs so that overlapping startCamera calls don't check and restart at
     * the same time; count is shared between runs.
     */
    private final Object mCheckLock = new Object();

    // Restarts the processor and camera when no frames have arrived for more than 2 seconds.
    private void checkCamera() {
        // Polls every 500 ms and returns as soon as frames flow. Each time more than 2 s have
        // passed since startTime without frames, it rebuilds the processor, reattaches it and
        // restarts the camera on the UI thread, then resets startTime so the next restart waits
        // another 2 s; e.g. the first restart comes about 2.0 to 2.5 s after startCamera, and the
        // loop gives up after 5 restarts.
        synchronized (mCheckLock) {
        AtomicBoolean mInitPro = new AtomicBoolean(false);
        count = 0;
        while (count < 5) {
            if (isStarted()) {
                return;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            long currentTime = System.currentTimeMillis();
            if ((currentTime - startTime) > 2000 && !isStarted() && !mInitPro.get()) {
                mInitPro.set(true);
                startTime = currentTime;
                // The old processor is detached before initProceesor replaces the field, and the
                // new one is attached right after.
                converter.removeConsumer(processor);
                initProceesor(false);
                converter.setConsumer(processor);
                runOnUiThread(() -> {
                    Log.e(TAG, "checkCamera");
                    cameraHelper.stopCamera();
                    if (previewFrameTexture != null) {
                        previewFrameTexture.release();
                    }
                    previewDisplayView.setVisibility(View.GONE);
                    cameraHelper.startCamera(
                            this,
                            mIsFacing ? CameraHelper.CameraFacing.FRONT : CameraHelper.CameraFacing.BACK,
                            /*unusedSurfaceTexture=*/ null,
                            cameraTargetResolution());
                });
                count++;
                mInitPro.set(false);
            }
        }
        }
    }

    /**
     * converter is null until the first startCamera, so this and getFps need startCamera to have
     * run.
     */
    public boolean isStarted() {
        return converter.isStarted();
    }

    public float getFps() {
        return converter.getFps();
    }

    protected abstract void initViewGroup();

    public void setPause() {
        mActionEngine.setPause();
    }

    /**
     * Resolution asked of the camera helper on every start and restart.
     */
    protected abstract Size cameraTargetResolution();

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Subclasses build viewGroup in initViewGroup before setupPreviewDisplayView adds the
        // SurfaceView to it, and the EGL manager has to exist before initProceesor uses its native
        // context.
        if (firstIn) {
            firstIn = false;
            initViewGroup();
            setupPreviewDisplayView();
            // Initialize asset manager so that MediaPipe native libraries can access the app assets, e.g.,
            // binary graphs.
            AndroidAssetUtil.initializeNativeAssetManager(this);
            eglManager = new EglManager(null);
            PermissionHelper.checkAndRequestCameraPermissions(this);
            SharedPreferences preferences = getSharedPreferences("useGPU", 0);
            initProceesor(false);
        }
    }

    /**
     * true picks the GPU graph and false the CPU graph; both callers in this class pass false.
     */
    private void initProceesor(boolean usebCpuMoudle) {
        processor =
                new CustomFrameProcessor(
                        this,
                        eglManager.getNativeContext(),
                        usebCpuMoudle ? "pose_tracking_gpu.binarypb" : "pose_tracking_cpu.binarypb",
                        INPUT_STREAM_NAME,
                        "output_video");
        processor.getVideoSurfaceOutput().setFlipY(true);
        processor.addPacketCallback(
                OUTPUT_LANDMARKS_STREAM_NAME,
                (packet) -> {
                    // Packets are parsed only while not stopped and queued only while running; a
                    // parse failure leaves landmarkList null, so that packet is skipped.
                    if (!mStop) {
                        LandmarkProto.NormalizedLandmarkList landmarkList = null;
                        try {
                            landmarkList = LandmarkProto.NormalizedLandmarkList.parseFrom(PacketGetter.getProtoBytes(packet));
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        if (landmarkList != null && mRunning) {
                            putInQueue(landmarkList);
                        }
                    }
                });
        processor.preheat();
        processor.setAsynchronousErrorListener(
                (error) -> Log.e(TAG, "FrameProcessor error:" + error.getLocalizedMessage()));
    }

    @Override
    protected void onPause() {
        // Hiding the preview destroys its surface and detaches it from the processor; recognition
        // is suspended, but its thread keeps looping until onDestroy sets mStop.
        super.onPause();
        previewDisplayView.setVisibility(View.GONE);
        if (mRecThread != null) {
            mRunning = false;
        }
        currentPose = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stopping the loop here also makes the packet callback drop packets; the thread ends on
        // its next pass.
        if (converter != null) {
            converter.close();
        }
        if (mRecThread != null) {
            mRunning = false;
            mStop = true;
        }
        currentPose = null;

    }

    /**
     * Returns the four corners, clockwise from top-left, of the box around the current pose in
     * normalized coordinates, or null when no pose has been processed or after pause.
     */
    public PointF[] getRectOfHuman() {
        if (currentPose == null || currentPose.length != 33) {
            return null;
        }
        PointF[] rect = new PointF[4];
        float minY = 100000000;
        float maxY = -100000;
        float minX = 100000000;
        float maxX = -100000;
        for (int i = 0; i < currentPose.length; i++) {
            PosePoint poseBase = currentPose[i];
            if (minX > poseBase.getX()) {
                minX = poseBase.getX();
            }
            if (minY > poseBase.getY()) {
                minY = poseBase.getY();
            }
            if (maxX < poseBase.getX()) {
                maxX = poseBase.getX();
            }
            if (maxY < poseBase.getY()) {
                maxY = poseBase.getY();
            }
        }
        // Landmarks 1 to 6 are the eye points; the smallest of their y values is the one highest
        // in the frame.
        List<Float> orientation = new ArrayList<>();
        orientation.add(currentPose[1].y);
        orientation.add(currentPose[2].y);
        orientation.add(currentPose[3].y);
        orientation.add(currentPose[4].y);
        orientation.add(currentPose[5].y);
        orientation.add(currentPose[6].y);
        // When the top of the box is an eye landmark, extend it upwards by the distance between landmarks 4 and 6.
        if (minY == Collections.min(orientation)) {
            // E.g. with landmark 4 at (0.50, 0.20) and landmark 6 at (0.56, 0.28) the distance is
            // 0.10, so a top of 0.20 becomes 0.10.
            minY = (float) (minY - Math.sqrt((currentPose[4].x - currentPose[6].x) * (currentPose[4].x - currentPose[6].x) + (currentPose[4].y - currentPose[6].y) * (currentPose[4].y - currentPose[6].y)));
        }
        rect[0] = new PointF(minX, minY);// 左上角 顺时针
        rect[1] = new PointF(maxX, minY);// 右上角 顺时针
        rect[2] = new PointF(maxX, maxY);// 右下角 顺时针
        rect[3] = new PointF(minX, maxY);// 左下角 顺时针
        return rect;
    }


    public Size getPreviewSize() {
        return displaySize;
    }

    /**
     * Copies an asset into the cache directory once; an existing file longer than 10 bytes is kept
     * as it is, so a changed asset is not copied again. Returns true on success or when the file
     * is kept, and false if the file can't be created or any I/O fails.
     */
    private boolean copyAssetAndWrite(String fileName) {
        try {
            // 获得文件目录
            File cacheDir = getCacheDir();
            // 判断缓存目录是否创建
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // 在缓存目录下创建文件
            File outFile = new File(cacheDir, fileName);
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                if (!res) {
                    return false;
                }
            } else {
                // A file of 10 bytes or less, such as an empty one, is overwritten from the asset.
                if (outFile.length() > 10) {
                    return true;
                }
            }
            // 创建数据流集合，一边对接本地文件，一边对接安卓包内文件
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                //获取输入流并赋值
                is = getAssets().open(fileName);
                // 本地文件输出流
                fos = new FileOutputStream(outFile);
                // 创建byte类型数组，按照1024字节（1KB）从输入流中读取内容
                byte[] buffer = new byte[1024];
                // 记录读取到的byte数组长度
                int byteCount;

                // 遍历输入流，如果读取到的byte数组长度不等于 -1，说明有数据
                while ((byteCount = is.read(buffer)) != -1) {
                    // 将读取到的数据，写入到本地文件路径（本地路径 + 文件名）
                    fos.write(buffer, 0, byteCount);
                }
                // 刷新，并关闭数据流
                fos.flush();
                fos.close();
                fos = null;
            } catch (IOException e) {
                // After a failed copy the partial file is deleted so that a later call does not
                // keep it through the length check, and the exception goes to the outer handler,
                // which returns false.
                if (fos != null) {
                    fos.close();
                    fos = null;
                }
                outFile.delete();
                throw e;
            } finally {
                // fos is null after both the success and failure paths, so only the input stream
                // is still open here in those cases.
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
