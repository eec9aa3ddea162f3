/*
 * Draws an animated image decoded by a BufferFrameDecoder that runs on its own worker handler. The
 * decoder hands each frame to onFrameReady, which copies the pixels into an ARGB_4444 bitmap
 * reduced by the decoder's sample size and posts InvalidateTask to the main-looper FrameHandler.
 * invalidateSelf then redraws the primary callback and the extra callbacks recorded weakly by
 * setVisible, so several views can show one drawable. setBounds picks the sample size and the draw
 * matrix. Playback changes are posted to the worker as tasks.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import decoder.BufferFrameDecoder;
import decoder.FrameDecoder;
import decoder.ListenerAddTask;
import decoder.ListenerRemoveTask;
import decoder.PauseTask;
import decoder.ResetTask;
import decoder.SampleSizeTask;

public abstract class BaseGifDrawable<Decoder extends FrameDecoder<?, ?>>
extends Drawable
implements Animatable,
FrameDecoder.FrameListener {
    /**
     * Read by FrameHandler when it handles end and loop messages.
     */
    public final HashSet callbacks = new HashSet();
    public final InvalidateTask invalidateTask;
    /**
     * Weak references to extra Drawable.Callback hosts; cleared ones are pruned in setVisible.
     */
    public final HashSet weakCallbacks;
    public boolean autoPlay = true;
    public final Paint paint = new Paint();
    public final FrameHandler handler;
    /**
     * Adds Paint flags 1 and 2, anti-alias and bitmap filtering, while the frame is drawn.
     */
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
    public final Matrix matrix = new Matrix();
    public final Decoder decoder;
    public Bitmap frame;

    @Override
    public final void onFrameReady(ByteBuffer byteBuffer) {
        // A frame that arrives after the decoder stops reporting running does not redraw.
        if (!this.isRunning()) {
            return;
        }
        // The bitmap is created lazily; for example, frame bounds of 400x300 with sampleSize 2
        // give a 200x150 bitmap.
        if (this.frame == null || this.frame.isRecycled()) {
            int width = this.decoder.getFrameBounds().width();
            Decoder current = this.decoder;
            this.frame = Bitmap.createBitmap((int)(width / current.sampleSize), (int)(current.getFrameBounds().height() / this.decoder.sampleSize), (Bitmap.Config)Bitmap.Config.ARGB_4444);
        }
        ((Buffer) byteBuffer).rewind();
        if (byteBuffer.remaining() < this.frame.getByteCount()) {
            return;
        }
        this.frame.copyPixelsFromBuffer(byteBuffer);
        // Invalidation is posted rather than called, so it runs on the main looper whatever thread
        // delivered the frame.
        this.handler.post(this.invalidateTask);
    }

    public final void startAnimation() {
        Decoder current = this.decoder;
        // The listener add is queued on the worker handler, so it runs after tasks already posted
        // there, such as the ResetTask from start.
        current.workerHandler.post(new ListenerAddTask(current, this));
        if (this.autoPlay) {
            // With autoPlay, playback is always started; otherwise it starts only when the decoder
            // is not running.
            this.decoder.startPlayback();
        } else if (!this.decoder.isRunning()) {
            this.decoder.startPlayback();
        }
    }

    public final void stopAnimation() {
        Decoder current = this.decoder;
        current.workerHandler.post(new ListenerRemoveTask(current, this));
        // With autoPlay the decoder is stopped; without it the worker only receives a PauseTask.
        if (this.autoPlay) {
            this.decoder.stopPlayback();
        } else {
            current = this.decoder;
            current.workerHandler.post(new PauseTask(current));
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn until a usable frame bitmap exists.
        if (this.frame != null && !this.frame.isRecycled()) {
            canvas.setDrawFilter(this.drawFilter);
            canvas.drawBitmap(this.frame, this.matrix, this.paint);
        }
    }

    @Override
    public final Drawable.Callback getCallback() {
        return super.getCallback();
    }

    @Override
    public final int getIntrinsicHeight() {
        try {
            return this.decoder.getFrameBounds().height();
        }
        catch (Exception exception) {
            return 0;
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        try {
            return this.decoder.getFrameBounds().width();
        }
        catch (Exception exception) {
            return 0;
        }
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void invalidateSelf() {
        super.invalidateSelf();
        // Iterates a copy, skipping cleared references and the primary callback, which super has
        // already invalidated.
        HashSet<WeakReference> copy = new HashSet<WeakReference>(this.weakCallbacks);
        for (WeakReference weakReference : copy) {
            Drawable.Callback callback = (Drawable.Callback)weakReference.get();
            if (callback == null || callback == super.getCallback()) continue;
            callback.invalidateDrawable((Drawable)this);
        }
    }

    @Override
    public final boolean isRunning() {
        return this.decoder.isRunning();
    }

    @Override
    public final void onAnimationEnd() {
        // FrameHandler handles this on the main looper as message 1; onAnimationLoop sends message
        // 2.
        Message.obtain(this.handler, 1).sendToTarget();
    }

    @Override
    public final void onAnimationLoop() {
        Message.obtain(this.handler, 2).sendToTarget();
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        Decoder current = this.decoder;
        int boundsWidth = this.getBounds().width();
        int boundsHeight = this.getBounds().height();
        int sampleSize;
        if (boundsWidth != 0 && boundsHeight != 0) {
            // Example: a 400x300 frame in 150x100 bounds gives min(2, 3) = 2 and sampleSize 2,
            // while 90x70 bounds give min(4, 4) = 4. Bounds larger than the frame make the ratio 0
            // and keep 1.
            int maxScale = Math.min(current.getFrameBounds().width() / boundsWidth, current.getFrameBounds().height() / boundsHeight);
            // Largest power of two that does not exceed the downscale ratio.
            sampleSize = 1;
            while (sampleSize * 2 <= maxScale) {
                sampleSize *= 2;
            }
        } else {
            sampleSize = 1;
        }
        boolean changed = false;
        // A new sample size cancels the pending render task and posts SampleSizeTask with the
        // current running state.
        if (sampleSize != current.sampleSize) {
            boolean running = current.isRunning();
            current.workerHandler.removeCallbacks(current.renderTask);
            current.workerHandler.post(new SampleSizeTask(current, sampleSize, running));
            changed = true;
        }
        // Scales the sampled bitmap back up to the bounds: bounds 100 wide, sampleSize 4 and a
        // frame 400 wide give 100 * 4 / 400 = 1.
        this.matrix.setScale(this.getBounds().width() * 1.0f * this.decoder.sampleSize / (float)this.decoder.getFrameBounds().width(), this.getBounds().height() * 1.0f * this.decoder.sampleSize / (float)this.decoder.getFrameBounds().height());
        if (changed) {
            int frameWidth = this.decoder.getFrameBounds().width();
            current = this.decoder;
            int widthSample = current.sampleSize;
            int frameHeight = current.getFrameBounds().height();
            current = this.decoder;
            // The bitmap is replaced so its size matches the new sample size.
            this.frame = Bitmap.createBitmap((int)(frameWidth / widthSample), (int)(frameHeight / current.sampleSize), (Bitmap.Config)Bitmap.Config.ARGB_4444);
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        // Cleared references are removed after the loop, and the current callback is added weakly
        // when it is not already tracked.
        ArrayList<WeakReference> stale = new ArrayList<WeakReference>();
        Drawable.Callback callback = super.getCallback();
        HashSet<WeakReference> copy = new HashSet<WeakReference>(this.weakCallbacks);
        boolean found = false;
        Iterator iterator = copy.iterator();
        while (iterator.hasNext()) {
            WeakReference weakReference = (WeakReference)iterator.next();
            Drawable.Callback other = (Drawable.Callback)weakReference.get();
            if (other == null) {
                stale.add(weakReference);
                continue;
            }
            if (other == callback) {
                found = true;
                continue;
            }
            other.invalidateDrawable((Drawable)this);
        }
        for (WeakReference weakReference : stale) {
            this.weakCallbacks.remove(weakReference);
        }
        if (!found) {
            this.weakCallbacks.add(new WeakReference(callback));
        }
        // Visibility starts or stops the animation only with autoPlay.
        if (this.autoPlay) {
            if (visible) {
                if (!this.isRunning()) {
                    this.startAnimation();
                }
            } else if (this.isRunning()) {
                this.stopAnimation();
            }
        }
        return super.setVisible(visible, restart);
    }

    @Override
    public final void start() {
        // Stops playback and queues ResetTask ahead of the listener add and the playback start
        // done by startAnimation.
        if (this.decoder.isRunning()) {
            this.decoder.stopPlayback();
        }
        Decoder current = this.decoder;
        current.workerHandler.post(new ResetTask(current));
        this.startAnimation();
    }

    @Override
    public final void stop() {
        this.stopAnimation();
    }

    public BaseGifDrawable(ByteBufferData byteBufferData) {
        // The casts require this to be a ByteBufferGifDrawable; the handler and the task run on
        // the main looper.
        this.handler = new FrameHandler((ByteBufferGifDrawable)this, Looper.getMainLooper());
        this.invalidateTask = new InvalidateTask((ByteBufferGifDrawable)this);
        this.weakCallbacks = new HashSet();
        this.paint.setAntiAlias(true);
        this.decoder = (Decoder) new BufferFrameDecoder(byteBufferData, (ByteBufferGifDrawable)this);
    }
}
