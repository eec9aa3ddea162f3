/*
 * Sends a session report in the background. It reads parameters from ContextHolder.appInfo,
 * encodes them as UTF-8 bytes and posts them to a fixed collection endpoint, with iid and aid in
 * the query. It then tells the optional callback whether the post worked, and it swallows every
 * other failure.
 */
package app.init;

import android.content.Context;

import http.HttpResult;

import java.util.Map;

import report.ReportCallback;
import report.ReportEncoder;

import upload.HttpClient;

public final class ReportTask implements Runnable {
    public final ReportCallback callback;

    public ReportTask(ReportCallback reportCallback) {
        this.callback = reportCallback;
    }

    @Override
    public final void run() {
        boolean z;
        final ReportCallback reportCallback = this.callback;
        final Map params = ContextHolder.appInfo.getParams();
        try {
            byte[] bytes = ReportEncoder.encode(params).toString().getBytes("UTF-8");
            // A missing iid or aid is not rejected; string concatenation writes the text "null"
            // into the query.
            final String str = "https://apmplus.volces.com/monitor/collect/c/session?device_platform=android&version_code=137&iid=" + params.get("iid") + "&aid=" + params.get("aid");
            HttpResult httpResult = null;
            try {
                httpResult = HttpClient.post(str, bytes, true);
            } catch (Throwable th) {
                Context unused = ContextHolder.context;
                // A thrown post is turned into an HttpResult, so the callback is still called.
                httpResult = new HttpResult(th);
            }
            if (reportCallback != null) {
                // The callback gets true only when the result code is exactly 0.
                if (httpResult.code != 0) {
                    z = false;
                } else {
                    z = true;
                }
                reportCallback.onResult(z);
            }
        } catch (Throwable ignored) {
        }
    }
}
