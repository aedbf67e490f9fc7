/*
 * Gives one read view over several repositories. load concatenates the delegates' lists in
 * delegate order, and clear is passed to every delegate in turn.
 */
package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines the configs loaded from all delegate repositories; a failing delegate is logged and skipped.
 */
class CombinedCnlRepository implements CnlRepository {

    private static final Logger LOGGER = Logger.create("CombinedCnlRepository");

    private final List<CnlRepository> delegates;

    public CombinedCnlRepository(List<CnlRepository> delegates) {
        this.delegates = delegates;
    }

    @Override
    public void store(String requestId, List<CnlConfig> config) {
        // store always throws, so only reads and clears are combined here.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<CnlConfig> load(String requestId) {
        List<CnlConfig> configs = new ArrayList<>();
        for (CnlRepository repository : delegates) {
            try {
                List<CnlConfig> list = repository.load(requestId);
                configs.addAll(list);
            } catch (Throwable e) {
                LOGGER.warning(e);
            }
        }
        return configs;
    }

    @Override
    public void clear(String requestId) {
        // Unlike load, there is no try/catch here, so a delegate that throws stops the loop and
        // the later delegates are not cleared.
        for (CnlRepository repository : delegates) {
            repository.clear(requestId);
        }
    }
}
