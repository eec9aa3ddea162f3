/*
 * Handles message 1001 from a main-looper WeakHandler by running a scene animation. If the model's
 * JSON type is "onAnimation", the node named by "nodeId" is looked up from the scene root, and the
 * model's "animatorSet" object is parsed for that node and run on the node's target. Any other
 * type goes to the optional update listener instead. Once one 1001 message is handled, any 1001
 * messages still queued are removed.
 */
package animation.control;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import animator.AnimationModel;
import animator.AnimationUpdateListener;
import animator.AnimatorSetParser;
import animator.AnimatorSetRunner;

import app.render.WeakHandler;

import scene.SceneGraph;

public final class AnimationMessageHandler implements WeakHandler.MessageListener {
    public AnimationModel animationData;
    public AnimationUpdateListener listener;
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public SceneGraph scene;

    public AnimationMessageHandler(AnimationModel animationModel, SceneGraph sceneGraph) {
        this.animationData = animationModel;
        this.scene = sceneGraph;
    }

    @Override // app.render.WeakHandler.MessageListener
    public final void dispatchMessage(Message message) {
        SceneGraph sceneGraph;
        AnimatorSetParser parser;
        if (message.what == 1001) {
            // Any type other than "onAnimation", including a missing one, takes the listener
            // branch.
            if (TextUtils.equals(this.animationData.json.optString("type"), "onAnimation")) {
                String optString = this.animationData.json.optString("nodeId");
                sceneGraph = this.scene.getRoot(this.scene).findNode(optString);
                parser = AnimatorSetParser.parse(sceneGraph, this.animationData.json.optJSONObject("animatorSet"));
                new AnimatorSetRunner(sceneGraph.getTarget(), parser).start();
            } else {
                AnimationUpdateListener animationUpdateListener = this.listener;
                if (animationUpdateListener != null) {
                    AnimationModel animationModel = this.animationData;
                    SceneGraph sceneGraph2 = this.scene;
                    // The same scene is passed for both scene arguments of onEvent.
                    animationUpdateListener.onEvent(animationModel, sceneGraph2, sceneGraph2);
                }
            }
            // Dropping the 1001 messages still queued means a burst of posts runs the work once.
            this.handler.removeMessages(1001);
        }
    }
}
