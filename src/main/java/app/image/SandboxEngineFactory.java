/*
 * Zero-argument factory that AppProviders.sandboxEngine runs on first access to create its
 * SandboxFileTransformer; INSTANCE is the shared factory.
 */
package app.image;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SandboxEngineFactory extends Lambda implements Function0 {
    public static final SandboxEngineFactory INSTANCE = new SandboxEngineFactory();

    public SandboxEngineFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new SandboxFileTransformer();
    }
}
