/*
 * Fixes the fallback answer of matches to the flag given at construction, and stores the rule as
 * target with kind 0.
 */
package app.ads;

public final class FlagWrapper extends ConfigWrapper
{
    public final boolean enabled;

    public FlagWrapper(final SequenceRule rule, final boolean enabled) {
        super(0, rule);
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
