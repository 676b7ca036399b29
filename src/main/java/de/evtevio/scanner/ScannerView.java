/*
 * Links a camera preview to a decode loop through two flags: scanning, set by startScanning and
 * stopScanning, and surfaceReady, set by the SurfaceHolder callbacks. The camera opens only once
 * both are true, whichever comes last. Each frame arrives through a one-shot preview callback and
 * is decoded with zxing on a background thread; the result is posted to the main thread, which
 * then schedules the next frame request. releaseCamera, reached from stopScanning,
 * surfaceDestroyed or a failed open, cancels that request and frees the camera.
 */
package de.evtevio.scanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the camera preview (R.layout.scanner: camera_preview, reticle) and, while scanning, decodes
 * a preview frame every decode_interval ms with zxing (QR codes and barcodes); each decoded text
 * goes to the {@link OnDecodedCallback} on the main thread. Without a usable camera (none, no
 * permission) nothing is shown and the {@link OnCameraErrorCallback} is told.
 */
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Static, so all ScannerView instances share this one worker thread, and their decodes run one
     * at a time in submission order.
     */
    private static final ExecutorService decoder = Executors.newSingleThreadExecutor();

    private final SurfaceView preview;
    private final View reticle;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * The null check matters because the decoder thread may post this after releaseCamera has
     * already removed pending callbacks and cleared camera.
     */
    private final Runnable requestFrame = () -> {
        if (this.camera != null) {
            this.camera.setOneShotPreviewCallback(this);
        }
    };

    private final boolean allowFrontCamera;
    private final int decodeInterval;
    private final float reticleFraction;
    private final boolean useFlash;

    private OnDecodedCallback onDecodedCallback;
    private OnCameraErrorCallback onCameraErrorCallback;
    private Camera camera;
    private Camera.Size previewSize;
    private boolean scanning;
    private boolean surfaceReady;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.scanner, this);
        preview = findViewById(R.id.camera_preview);
        reticle = findViewById(R.id.reticle);

        // Defaults: back camera only, 500 ms between decodes, a reticle half the shorter side, no
        // torch and a white frame.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScannerView, defStyleAttr, 0);
        allowFrontCamera = a.getBoolean(R.styleable.ScannerView_allow_frontcamera, false);
        decodeInterval = a.getInt(R.styleable.ScannerView_decode_interval, 500);
        reticleFraction = a.getFloat(R.styleable.ScannerView_reticle_fraction, 0.5f);
        useFlash = a.getBoolean(R.styleable.ScannerView_use_flash, false);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Math.round(2 * getResources().getDisplayMetrics().density),
                a.getColor(R.styleable.ScannerView_reticle_color, Color.WHITE));
        a.recycle();
        reticle.setBackground(frame);

        preview.getHolder().addCallback(this);
    }

    public void setOnDecodedCallback(OnDecodedCallback onDecodedCallback) {
        this.onDecodedCallback = onDecodedCallback;
    }

    public void setOnCameraErrorCallback(OnCameraErrorCallback onCameraErrorCallback) {
        this.onCameraErrorCallback = onCameraErrorCallback;
    }

    /**
     * Opens the camera (as soon as the preview surface exists) and starts decoding
     */
    public void startScanning() {
        scanning = true;
        // Before the surface exists, only the flag is set and surfaceCreated opens the camera
        // later; the null test stops a repeated call from opening it twice.
        if (surfaceReady && camera == null) {
            openCamera();
        }
    }

    /**
     * Stops decoding and releases the camera
     */
    public void stopScanning() {
        scanning = false;
        releaseCamera();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 1080 x 1920 view with fraction 0.5 gives a centred 540 px square. The square is only
        // drawn; decoding still uses the whole frame.
        int size = Math.round(Math.min(w, h) * reticleFraction);
        reticle.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (scanning) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    private void openCamera() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int id = -1;
            // Picks the lowest-index back-facing camera. With allowFrontCamera the test passes at
            // once, so camera 0 is taken whichever way it faces; with no cameras, id stays -1.
            for (int i = 0; i < Camera.getNumberOfCameras() && id == -1; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK || allowFrontCamera) {
                    id = i;
                }
            }
            if (id == -1) {
                throw new RuntimeException("No camera available");
            }
            camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // getSupportedFlashModes returns null on devices without a flash, hence the extra
            // check.
            if (useFlash && parameters.getSupportedFlashModes() != null
                    && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            camera.setParameters(parameters);
            // The preview size is never changed above, so this is the camera's default size;
            // onPreviewFrame takes the frame dimensions from it.
            previewSize = parameters.getPreviewSize();
            camera.setDisplayOrientation(getDisplayOrientation(info));
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Any failure lands here, including a missing camera or a RuntimeException from
            // Camera.open; releasing first frees a camera opened before the failing step.
            releaseCamera();
            if (onCameraErrorCallback != null) {
                onCameraErrorCallback.onCameraError(e);
            }
        }
    }

    private int getDisplayOrientation(Camera.CameraInfo info) {
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90
                : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras mirror: orientation 270 on a display at 90 gives (360 - 0) % 360 = 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // A back camera at orientation 90 on a display at 0 gives (90 - 0 + 360) % 360 = 90;
        // adding 360 keeps the result non-negative.
        return (info.orientation - degrees + 360) % 360;
    }

    private void releaseCamera() {
        // Runs first so that a queued request cannot fire against this camera; when camera is
        // null, nothing else happens.
        mainHandler.removeCallbacks(requestFrame);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (frameCamera != camera || data == null) {
            return;
        }
        // Read here on the main thread so the task keeps this frame's size even if the camera is
        // reopened meanwhile.
        int width = previewSize.width;
        int height = previewSize.height;
        decoder.execute(() -> {
            String text = null;
            try {
                // Treats the first width x height bytes as luminance, which is the Y plane of the
                // default NV21 preview format, and applies no crop.
                text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
            } catch (ReaderException e) {
                // nothing readable in this frame
            } finally {
                reader.reset();
            }
            String decoded = text;
            mainHandler.post(() -> {
                // Checked again on the main thread because stopScanning may have run during the
                // decode; a code kept in view is reported again on each later frame.
                if (decoded != null && scanning && onDecodedCallback != null) {
                    onDecodedCallback.onDecoded(decoded);
                }
            });
            // Posted after every attempt, found or not, so frames are spaced by the decode time
            // plus decodeInterval.
            mainHandler.postDelayed(requestFrame, decodeInterval);
        });
    }
}
