/*
 * startCamera opens the camera and starts the preview if the surface exists; otherwise
 * surfaceCreated starts it later. startSpot then asks for one preview frame at a time. Each frame
 * is decoded by processData on a new thread. Back on the main thread, a miss asks for the next
 * frame, while a hit goes to the delegate and no further frame is requested. stopCamera and
 * onDestroy end spotting and release the camera.
 */
package com.melnenix.appmain.ui.wigth

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout

/**
 * A camera preview that looks for a code in its frames while spotting; a subclass decodes a frame.
 * The delegate hears of a result or of a camera that cannot be opened.
 */
@Suppress("DEPRECATION")
abstract class QRCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), SurfaceHolder.Callback {

    interface Delegate {
        fun onScanQRCodeSuccess(result: String?)
        fun onScanQRCodeOpenCameraError()
    }

    private val surface = SurfaceView(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var delegate: Delegate? = null
    private var camera: Camera? = null
    /**
     * Set by the surface callbacks; startCamera and surfaceCreated each start the preview only
     * when the other half is ready, so whichever comes second starts it.
     */
    private var surfaceReady = false
    /**
     * Read on the main thread after each decode, so a result that arrives after stopCamera is
     * dropped.
     */
    private var spotting = false

    init {
        addView(surface, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surface.holder.addCallback(this)
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    fun getmCamera(): Camera? = camera

    fun startCamera() {
        if (camera != null) return
        try {
            camera = Camera.open()
        } catch (e: Exception) {
            delegate?.onScanQRCodeOpenCameraError()
            return
        }
        // Camera.open returns null when the device has no back-facing camera, so that also counts
        // as an open failure.
        if (camera == null) {
            delegate?.onScanQRCodeOpenCameraError()
            return
        }
        if (surfaceReady) startPreview()
    }

    fun stopCamera() {
        spotting = false
        camera?.let {
            it.setOneShotPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    /** The scan frame is the whole preview. */
    fun showScanRect() {}

    fun startSpot() {
        spotting = true
        requestFrame()
    }

    fun onDestroy() {
        stopCamera()
        delegate = null
    }

    /** The text of a code in a preview frame (NV21), or null. */
    protected abstract fun processData(data: ByteArray, width: Int, height: Int): String?

    private fun startPreview() {
        try {
            camera?.setPreviewDisplay(surface.holder)
            camera?.startPreview()
            // Asks for a frame again so that a startSpot made before the preview started still
            // gets frames.
            if (spotting) requestFrame()
        } catch (e: Exception) {
            delegate?.onScanQRCodeOpenCameraError()
        }
    }

    private fun requestFrame() {
        // A one-shot callback delivers a single frame, so each miss must call requestFrame again;
        // decodes follow one another instead of running on every frame.
        camera?.setOneShotPreviewCallback { data, cam ->
            val size = try { cam.parameters.previewSize } catch (e: Exception) { null }
            if (data == null || size == null) return@setOneShotPreviewCallback
            Thread {
                val result = processData(data, size.width, size.height)
                mainHandler.post {
                    if (!spotting) return@post
                    if (result != null) delegate?.onScanQRCodeSuccess(result) else requestFrame()
                }
            }.start()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        if (camera != null) startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        camera?.stopPreview()
    }
}
