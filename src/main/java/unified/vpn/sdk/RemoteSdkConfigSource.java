/*
 * Contract for reading remote SDK configuration by section, either one key or the whole section,
 * through suspending calls that take a Continuation. The companion holds four fixed section
 * descriptors: SDK config, Hydra fireshield config, and the cnl and bpl files. Each descriptor
 * pairs a section name with a boolean flag, which is true only for the two file sections.
 */
package unified.vpn.sdk;

import kotlin.coroutines.Continuation;

public interface RemoteSdkConfigSource {
    public static final Companion companion = Companion.instance;

    /**
     * As with any Kotlin suspend function seen from Java, the result either comes back through the
     * continuation or is returned directly when the call does not suspend.
     */
    Object read(String key, SectionDescriptor sectionDescriptor, Continuation continuation);

    Object readAll(SectionDescriptor sectionDescriptor, Continuation continuation);

    public static final class Companion {
        static final Companion instance = new Companion();
        private static final SectionDescriptor SdkConfigSection = new SectionDescriptor("sdk_config", false);
        private static final SectionDescriptor FireshieldConfigSection = new SectionDescriptor("sdk_hydra_fireshield", false);
        private static final SectionDescriptor CnlConfigSection = new SectionDescriptor("sdk_cnl_file", true);
        private static final SectionDescriptor BplConfigSection = new SectionDescriptor("sdk_bpl_file", true);

        private Companion() {
        }

        public final SectionDescriptor getBplConfigSection() {
            return BplConfigSection;
        }

        public final SectionDescriptor getCnlConfigSection() {
            return CnlConfigSection;
        }

        public final SectionDescriptor getFireshieldConfigSection() {
            return FireshieldConfigSection;
        }

        public final SectionDescriptor getSdkConfigSection() {
            return SdkConfigSection;
        }
    }
}
