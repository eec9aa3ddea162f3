/*
 * Host-supplied device and app details, which SdkInit.init hands to AppInfo along with the
 * context.
 */
package app.init;

import java.util.List;
import java.util.Map;

public interface DeviceInfo {
    Map<String, Integer> getCounters();

    List<String> getBlockList();

    String getChannel();

    Map<String, Object> getExtraInfo();

    Map<String, Object> getHeaderParams();

    String getDeviceId();

    String getPackageName();
}
