/*
 * Builds an SdkTrackerDelegate from a ClassKeys spec, first through SpecInflater and, if that
 * throws, by reflection on the named class. A null spec yields null without any attempt. If the
 * reflective fallback also fails, the error is logged and null is returned, so callers must expect
 * a null delegate.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.lang.reflect.Constructor;

import spec.ClassKeys;
import spec.SpecInflater;

class TelemetryDelegateFactory {

    private static final Logger LOGGER = Logger.create("Telemetry");

    private final Context context;

    public TelemetryDelegateFactory(Context context) {
        this.context = context;
    }

    public SdkTrackerDelegate createDelegate(ClassKeys<? extends SdkTrackerDelegate> classKeys) {
        try {
            if (classKeys != null) {
                LOGGER.debug("Created tracker delegate");
                return SpecInflater.INSTANCE.inflate(classKeys);
            } else {
                LOGGER.debug("Set tracker delegate to null");
                return null;
            }
        } catch (Throwable e) {
            // Reached only if the null-spec branch itself threw; with no spec there is no class
            // name to fall back on.
            if (classKeys == null) {
                LOGGER.error(e, "Failed to create delegate");
                return null;
            }
            // fall back to the delegate's constructor taking a Context
            try {
                // getConstructor finds only a public constructor taking exactly one Context; if
                // none exists it throws, and the catch below logs it and returns null.
                Constructor<?> constructor = Class.forName(classKeys.getClassName())
                        .getConstructor(Context.class);
                LOGGER.debug("Created tracker delegate");
                return (SdkTrackerDelegate) constructor.newInstance(context);
            } catch (Throwable fallbackError) {
                LOGGER.error(fallbackError, "Failed to create delegate");
                return null;
            }
        }
    }
}
