/*
 * Declares a configuration component. It is started and stopped with section descriptors and
 * callbacks, can fetch sections, takes parameter updates, supplies an OkHttp token interceptor,
 * and saves or clears configs given directly as strings.
 */
package unified.vpn.sdk;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

public interface Config {

    void start(Map<String, String> map, List<? extends SectionDescriptor> configSections,
               Callback<SectionList> listener);

    void stop(Callback<SectionList> listener);

    void reset();

    Object fetch(List<? extends SectionDescriptor> configSections, Map<String, String> params, s9.e_2 callback);

    void update(Map<String, String> params);

    Interceptor getTokenInterceptor();

    void saveEmbeddedConfig(String config);

    void saveDebugConfig(String config);

    void clearConfigs();
}
