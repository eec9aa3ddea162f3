/*
 * Background task that reports a caller-supplied string as a custom Java crash. run puts the
 * string under "data" with "userdefine" set to 1 and has the shared context assembler extend it
 * for ReportType.CUSTOM_JAVA. If the assembled JSON is not empty, it is wrapped in a CrashPayload
 * and handed to a new ox, which is started. Any failure inside run is swallowed.
 */
package crash.report;

import com.bytedance.sdk.component.o.p.ox;

import app.init.ContextHolder;
import app.init.ReportType;

import org.json.JSONObject;

import report.CrashPayload;
import report.CrashReporter;

import assembly.CrashContextAssembler;

import app.json.JsonBuilder;

import task.BaseTask;

/**
 * 自定义异常任务
 *
 */
public final class CustomCrashTask extends BaseTask {
    /**
     * 自定义
     */
    public final String data;

    /**
     * 自定义异常任务
     *
     * @param str 自定义异常字符串
     */
    public CustomCrashTask(String str) {
        this.data = str;
    }

    @Override // task.BaseTask
    public final void run() {
        try {
            JsonBuilder builder = new JsonBuilder();
            builder.put("data", this.data);
            builder.put("userdefine", 1);
            // The assembler must be set up first; otherwise this exception is caught below and
            // nothing is reported.
            if (CrashContextAssembler.instance == null) {
                throw new IllegalArgumentException("CrashContextAssembly not init");
            }
            JsonBuilder assembled = CrashContextAssembler.instance.assemble(ReportType.CUSTOM_JAVA, builder);
            // A null result from the assembler ends the task without reporting.
            if (assembled == null) {
                return;
            }
            if (CrashReporter.instance == null) {
                // The reporter singleton is created from the application context on first use.
                CrashReporter.instance = new CrashReporter(ContextHolder.context);
            }
            CrashReporter crashReporter = CrashReporter.instance;
            JSONObject jSONObject = assembled.json;
            if (jSONObject != null && jSONObject.length() != 0) {
                CrashPayload crashPayload = new CrashPayload(jSONObject);
                new ox(crashPayload, "hreadExecutor").start();
            }
        } catch (Throwable th) {
        }
    }
}
