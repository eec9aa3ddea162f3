/*
 * Calls the update listener each time message 1001 reaches its main-looper handler, passing the
 * model and passing the scene as both scene arguments. While repeating is set, it reposts 1001
 * after intervalMs, which gives a periodic tick; otherwise it clears any queued 1001 messages.
 * Nothing in this class posts the first 1001.
 */
package animation.control;

import android.os.Looper;
import android.os.Message;

import animator.AnimationModel;
import animator.AnimationUpdateListener;

import app.render.WeakHandler;

import scene.SceneGraph;

public final class RepeatingAnimationTask implements WeakHandler.MessageListener {
    public AnimationModel model;
    public boolean repeating;
    public int intervalMs;
    public AnimationUpdateListener listener;
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public SceneGraph scene;

    public RepeatingAnimationTask(AnimationModel animationModel, SceneGraph sceneGraph) {
        this.model = animationModel;
        this.scene = sceneGraph;
    }

    @Override // app.render.WeakHandler.MessageListener
    public final void dispatchMessage(Message message) {
        if (message.what == 1001) {
            if (this.listener != null) {
                AnimationModel animationModel = this.model;
                SceneGraph sceneGraph = this.scene;
                this.listener.onEvent(animationModel, sceneGraph, sceneGraph);
            }
            // repeating is read on every tick, so clearing it ends the loop at the next message.
            if (this.repeating) {
                this.handler.sendEmptyMessageDelayed(1001, this.intervalMs);
            } else {
                this.handler.removeMessages(1001);
            }
        }
    }
}
