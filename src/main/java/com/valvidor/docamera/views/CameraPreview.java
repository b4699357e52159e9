/*
 * Hosts the camera preview. It opens the front or back camera, draws its frames through an OpenGL
 * surface with a selectable filter, and handles focus, flash, capture and switching cameras. start
 * opens the camera and creates the GL view and the crosshair. Once onSurfaceTextureReady supplies
 * the texture, configureCamera sets the camera parameters and starts the preview. Each new frame
 * triggers requestRender. FocusController callbacks move the crosshair and can release a capture
 * that was deferred while focusing. pauseCamera releases the camera and pauses the GL view, and a
 * later start reopens both.
 */
package com.valvidor.docamera.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valvidor.docamera.FilterStore;
import com.valvidor.docamera.R;
import com.valvidor.docamera.capture.CameraHelper;
import com.valvidor.docamera.focus.FocusCallback;
import com.valvidor.docamera.focus.FocusController;
import com.valvidor.docamera.gl.FilterRenderer;
import com.valvidor.docamera.filter.BrightFilter;
import com.valvidor.docamera.filter.FilterLabel;
import com.valvidor.docamera.filter.FilterLabels;
import com.valvidor.docamera.filter.GlFilter;
import com.valvidor.docamera.filter.GrayscaleFilter;
import com.valvidor.docamera.filter.NoFilter;
import com.valvidor.docamera.filter.RetroFilter;
import com.valvidor.lib.DisplayUtils;
import com.valvidor.lib.dolib.widget.BitmapReadyCallback;
import com.valvidor.lib.analytics.EventTracker;

import java.util.List;

/**
 *
 * OpenGL preview handling and rendering
 */
public class CameraPreview extends FrameLayout implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback, FocusCallback {

  private Paint borderPaint;
  private boolean needBorder;
  private int[] screenSize;
  /**
   * The constructor replaces this value with the stored preference. openCamera then sets it to
   * match the camera it tries to open.
   */
  private boolean frontCamera = true;
  private Camera camera;
  private GLSurfaceView glSurfaceView;
  private Camera.Size previewSize;
  private Camera.Size pictureSize;
  /**
   * deliverBitmap forwards bitmaps to this callback when it is set.
   */
  private BitmapReadyCallback renderCallback;
  private FilterRenderer renderer;
  /** Kept so the camera can be configured again when switching cameras. */
  private SurfaceTexture surfaceTexture;
  private FocusController touchListener;
  /**
   * A takePicture call made while focusing is true sets this flag instead of shooting.
   * onFocusComplete then clears the flag and shoots.
   */
  private boolean pendingCapture = false;
  private boolean focusing;
  private AutoFocusCrosshair focusCrosshair;
  private View touchView;
  /**
   * getOrientation and configureCamera read this index. The back camera is always taken as index
   * 0.
   */
  private int cameraId;
  private ImageView flashButton;
  private Camera.PictureCallback pictureCallback;
  private Camera.ShutterCallback shutterCallback;

  public CameraPreview(Context context) {
    super(context);

    setBackgroundColor(Color.BLACK);
    frontCamera = CameraHelper.isFrontCamera(context);

    borderPaint = new Paint();
    borderPaint.setColor(Color.argb(125, 255, 255, 255));
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.camera_edge_width));

    screenSize = DisplayUtils.getScreenSize(context);
  }

  private void initGlRenderer(Context context) {
    // On a later start only the existing GL view is resumed, so the renderer and the view are
    // created once for each CameraPreview.
    if (glSurfaceView != null) {
      glSurfaceView.onResume();
    } else {
      // setup OpenGl surface
      glSurfaceView = new GLSurfaceView(context);
      glSurfaceView.setEGLContextClientVersion(2);
      // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil buffer.
      glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
      renderer = new FilterRenderer(getContext(), new PreviewHandler(this));
      glSurfaceView.setRenderer(renderer);
      // Frames are drawn only on requestRender, which onFrameAvailable and setRenderCallback call.
      glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

      addView(glSurfaceView);
    }
  }

  /**
   * Start Camera preview.
   */
  public void start(View touchView, ImageView flashButton, Camera.ShutterCallback shutterCallback,
      Camera.PictureCallback pictureCallback) {
    // Stored before the camera opens because later steps read them: configureCamera and
    // resumePreview use touchView, updateFlashButton uses flashButton, and takePicture uses the
    // two callbacks.
    this.touchView = touchView;
    this.flashButton = flashButton;
    this.shutterCallback = shutterCallback;
    this.pictureCallback = pictureCallback;

    camera = openCamera(frontCamera);
    if (camera == null) {
      Toast.makeText(getContext(), R.string.camera_open_error_text, Toast.LENGTH_SHORT).show();
    } else {
      initGlRenderer(getContext());

      // Created only once. Later starts reuse the crosshair that was already added.
      if (focusCrosshair == null) {
        // The focus crosshair view.
        focusCrosshair = new AutoFocusCrosshair(getContext());
        int focusCircleSize = getResources().getDimensionPixelSize(R.dimen.camera_focus_indicator_size);
        RelativeLayout.LayoutParams focusCircleLayoutParams = new RelativeLayout.LayoutParams(
            focusCircleSize, focusCircleSize);
        addView(focusCrosshair, focusCircleLayoutParams);
      }

      updateFlashButton();
    }
  }

  /**
   * Configures the camera for the given texture and starts the preview.
   */
  private void configureCamera(SurfaceTexture surfaceTexture) {
    // Requires camera to be non-null; both callers check this before calling.
    Camera.Parameters parameters = camera.getParameters();
    // - Set FPS to the maximum value
    final int[] maxFpsRange = CameraHelper.findLargestRange(parameters
        .getSupportedPreviewFpsRange());
    // The two array entries are passed as the lower and upper bounds of the chosen range.
    parameters.setPreviewFpsRange(maxFpsRange[0], maxFpsRange[1]);

    // - Auto focus
    boolean autoFocusSupported = CameraHelper.supportsAutoFocus(camera);
    if (autoFocusSupported) {
      parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    // - Choose preview image size and aspect ratio based on RenderView
    int cameraDisplayOrientation = CameraHelper.getCameraDisplayOrientation(getContext(),
        cameraId);
    camera.setDisplayOrientation(cameraDisplayOrientation);
    int renderViewDimension[] = DisplayUtils.getPreviewDimensions(getContext());
    int surfaceWidth = renderViewDimension[0];
    int surfaceHeight = renderViewDimension[1];
    // The supported sizes come from a fresh getParameters call. The chosen sizes are written into
    // parameters and applied together with the other settings.
    List<Camera.Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();
    previewSize = CameraHelper.findBestSize(previewSizes, surfaceWidth, surfaceHeight);
    pictureSize = CameraHelper.pickPictureSize(getContext(), camera);
    parameters.setPreviewSize(previewSize.width, previewSize.height);
    parameters.setPictureSize(pictureSize.width, pictureSize.height);

    camera.setParameters(parameters);

    // Setup renderer, camera, then start preview
    try {
      renderer.setPreviewSize(previewSize.width, previewSize.height);
      camera.setPreviewTexture(surfaceTexture);
      // A new FocusController is built on each configuration, so after a camera switch it controls
      // the newly opened camera.
      touchListener = new FocusController(getContext(), this);
      touchListener.setCamera(camera);
      touchView.setOnTouchListener(touchListener);
      // Starts the preview and attaches touchListener to touchView a second time, which is
      // harmless because it is the same listener.
      resumePreview();
    } catch (Exception e) {
      // Any failure is logged and shown as the camera error. The preview is then not started.
      e.printStackTrace();
      Toast.makeText(getContext(), R.string.camera_open_error_text, Toast.LENGTH_SHORT).show();
    }
  }

  public void setNeedBorder(boolean needBorder) {
    this.needBorder = needBorder;
    invalidate();
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);

    if (needBorder) {
      // Drawn after the children so the border sits over the GL view. The rectangle uses the
      // screen size read in the constructor, not this view's own size.
      canvas.drawRect(0, 0, screenSize[0], screenSize[1], borderPaint);
    }
  }

  /**
   * Switch to front or back camera.
   */
  public void toggleCamera() {
    frontCamera = !frontCamera;
    // openCamera releases the current camera first, so the old camera is closed even if the new
    // one fails to open.
    camera = openCamera(frontCamera);
    if (camera == null) {
      Toast.makeText(getContext(), R.string.camera_open_error_text, Toast.LENGTH_SHORT).show();
    } else {
      // The surface texture is already available, so configure the new camera with it again.
      configureCamera(surfaceTexture);

      updateFlashButton();

      // The preference is saved only when the new camera opened.
      CameraHelper.setFrontCamera(getContext(), frontCamera);
    }
  }

  /**
   * Shows or hide flash button according to the new camera we switched to
   */
  private void updateFlashButton() {
    // If flash not supported, hide the button.
    boolean supportsFlash = CameraHelper.supportsFlashOn(camera);

    // INVISIBLE keeps the button's space in the layout, and turning off clickable stops presses
    // from reaching it.
    flashButton.setVisibility(supportsFlash ? VISIBLE : INVISIBLE);
    flashButton.setClickable(supportsFlash);
  }

  /**
   * Toggles the flash mode of the camera.
   */
  public void toggleFlash() {
    // If flash not supported, just return.
    boolean supportsFlash = CameraHelper.supportsFlashOn(camera);
    if (!supportsFlash) return;

    String flashMode = camera.getParameters().getFlashMode();

    Camera.Parameters params = camera.getParameters();
    // Only OFF and ON are swapped. Any other mode, such as auto, leaves both the parameters and
    // the icon unchanged.
    if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
      params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
      camera.setParameters(params);
      flashButton.setImageResource(R.drawable.src_flash_on);
    } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_ON)) {
      params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
      camera.setParameters(params);
      flashButton.setImageResource(R.drawable.src_flash_off);
    }
  }

  public Camera.Size getPreviewSize() {
    return previewSize;
  }

  public void setRenderCallback(BitmapReadyCallback renderCallback) {
    // The comparison only skips the assignment. Every call, even with the same callback, still
    // requests a capture at this view's current size and forces a render.
    if (renderCallback != this.renderCallback) {
      this.renderCallback = renderCallback;
    }

    renderer.requestCapture(getWidth(), getHeight());
    glSurfaceView.requestRender();
  }

  public void resumePreview() {
    // Each step is skipped when its object is missing, so calling this before start does nothing.
    if (camera != null) {
      camera.startPreview();
    }

    if (touchView != null) {
      touchView.setOnTouchListener(touchListener);
    }
  }

  private Camera openCamera(boolean isFrontCamera) {
    Camera camera = null;

    // Passing false releases the camera but keeps the GL view running for the next camera.
    releaseCameraResources(false);

    if (isFrontCamera) {
      Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

      int numberOfCameras = Camera.getNumberOfCameras();
      // Scans cameras in index order and keeps the first front-facing one that opens. A failed
      // open is logged and the scan moves on. For example, with camera 0 facing back and camera 1
      // facing front, cameraId becomes 1. The result is null when no camera opens.
      for (int i = 0; i < numberOfCameras; i++) {
        Camera.getCameraInfo(i, cameraInfo);

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
          try {
            this.frontCamera = true;
            this.cameraId = i;
            camera = Camera.open(i);
            break;
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    } else {
      try {
        this.frontCamera = false;
        this.cameraId = 0;
        camera = Camera.open();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return camera;
  }

  public Camera getCamera() {
    return camera;
  }

  /**
   * Capture a picture
   */
  public void takePicture() {
    if (camera != null) {
      // While focusing, the shot is deferred until onFocusComplete. Repeated calls during one
      // focus still produce a single deferred shot.
      if (focusing) {
        pendingCapture = true;
      } else {
        camera.takePicture(shutterCallback, null,
            pictureCallback);
      }
    }
  }

  public void pauseCamera() {
    releaseCameraResources(true);
  }

  private void releaseCameraResources(boolean pause) {
    if (camera != null) {
      // The preview is stopped before the camera is released.
      camera.stopPreview();
      camera.release();
      camera = null;
    }

    if (focusCrosshair != null) {
      // Schedules the crosshair to hide so it does not stay visible over a released camera.
      focusCrosshair.scheduleHide();
    }

    // Detaches the camera from focus handling and cuts touch input, so taps cannot reach a
    // released camera.
    if (touchListener != null) {
      touchListener.setCamera(null);
    }

    if (touchView != null) {
      touchView.setOnTouchListener(null);
    }

    // pause is true only when called from pauseCamera.
    if (glSurfaceView != null && pause) {
      glSurfaceView.onPause();
    }
  }

  @Override
  public void onFocusStarted(int x, int y) {
    focusing = true;
    // x and y are applied as translations, that is, as offsets from the crosshair's layout
    // position.
    focusCrosshair.setTranslationX(x);
    focusCrosshair.setTranslationY(y);
    focusCrosshair.startFocusAnimation();
  }

  @Override
  public void onFocusComplete() {
    focusing = false;
    focusCrosshair.scheduleHide();

    // focusing is already false at this point, so takePicture shoots immediately instead of
    // deferring again.
    if (pendingCapture) {
      pendingCapture = false;
      takePicture();
    }
  }

  /**
   * Does nothing. This class never registers itself as a preview callback.
   */
  @Override public void onPreviewFrame(byte[] data, Camera camera) {

  }

  void onSurfaceTextureReady(SurfaceTexture surfaceTexture) {
    // Kept so toggleCamera can configure the next camera with the same texture. The frame listener
    // is set up before configuring so no early frame is missed.
    this.surfaceTexture = surfaceTexture;
    surfaceTexture.setOnFrameAvailableListener(this);
    if (camera == null) {
      Toast.makeText(getContext(), R.string.camera_open_error_text, Toast.LENGTH_SHORT).show();
    } else {
      configureCamera(surfaceTexture);
    }
  }

  void deliverBitmap(Bitmap frame) {
    if (renderCallback != null) {
      renderCallback.onBitmapReady(frame);
    }
  }

  @Override public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    // requestRender may be called from any thread. In RENDERMODE_WHEN_DIRTY each call schedules
    // one draw.
    glSurfaceView.requestRender();
  }

  public GlFilter getFilter() {
    return renderer.getFilter();
  }

  public int getOrientation() {
    // Returns the sensor orientation, in degrees, of the camera at cameraId, or 0 when no camera
    // is open.
    if (camera == null) return 0;

    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, cameraInfo);
    return cameraInfo.orientation;
  }

  /**
   * Cycles Retro to Bright to Grayscale to off. Off and any other filter go to Retro. The new
   * filter is stored so the choice persists.
   */
  public FilterLabel cycleFilter() {
    final GlFilter oldFilter = getFilter();
    final GlFilter newFilter;

    // Cycle order: Retro to Bright, Bright to Grayscale, Grayscale to none. NoFilter, or any other
    // filter type, goes to Retro.
    if (oldFilter instanceof GrayscaleFilter) {
      newFilter = new NoFilter();
    } else if (oldFilter instanceof BrightFilter) {
      newFilter = new GrayscaleFilter();
    } else if (oldFilter instanceof RetroFilter) {
      newFilter = new BrightFilter();
    } else {
      newFilter = new RetroFilter();
    }

    renderer.setFilter(newFilter);
    FilterStore.saveFilter(getContext(), newFilter);

    final FilterLabel newFilterLabel = FilterLabels.labelFor(getContext(), newFilter);
    final FilterLabel oldFilterLabel = FilterLabels.labelFor(getContext(), oldFilter);

    // The new and old labels are both tracked, so the event records what was switched from and to.
    EventTracker.getInstance(getContext()).trackCameraFilter(newFilterLabel.label, oldFilterLabel.label);

    return FilterLabels.labelFor(getContext(), newFilter);
  }

  public void stopPreview() {
    // Unlike resumePreview, this requires camera to be non-null.
    camera.stopPreview();
    if (touchView != null) {
      touchView.setOnTouchListener(null);
    }
  }

  public boolean isFrontCamera() {
    return frontCamera;
  }

  public int getCameraId() {
    return cameraId;
  }
}
