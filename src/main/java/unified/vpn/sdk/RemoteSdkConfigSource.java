package unified.vpn.sdk;

import p9.e_2;

public interface RemoteSdkConfigSource {
    public static final Companion companion = Companion.instance;

    /**
     * read takes a single key within the section and readAll takes none. Both take a trailing
     * continuation and return Object.
     */
    Object read(String key, SectionDescriptor sectionDescriptor, e_2 continuation);

    Object readAll(SectionDescriptor sectionDescriptor, e_2 continuation);

    /**
     * Shared section descriptors. The CNL and BPL file sections pass true as the second argument;
     * the SDK and Fireshield config sections pass false.
     */
    public static final class Companion {
        static final Companion instance = new Companion();
        private static final SectionDescriptor SdkConfigSection = new SectionDescriptor("sdk_config", false, 2, null);
        private static final SectionDescriptor FireshieldConfigSection = new SectionDescriptor("sdk_hydra_fireshield", false, 2, null);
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
