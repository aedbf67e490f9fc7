/*
 * Checks analytics events by origin, event name and parameters before passing them to the
 * measurement client, and registers at most one listener per origin. logEvent runs three validator
 * checks in order and silently drops the event on the first one that fails. Accepted events are
 * wrapped in a task and handed to the client. createListener builds a session listener for the
 * "fiam" origin or a crash reporter for "crash" and "clx". It stores that listener in the shared
 * listeners map, keyed by origin, and returns a Subscription bound to this recorder.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.h1_2;

import analytics2.AnalyticsEventListener;
import analytics2.EventValidator;

import measurement.MeasurementService;

import reporting.CrashReporter;

import session.SessionState;

import subscriptions.Subscription;

import util.Checks;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class EventRecorder implements EventHook {
    public static volatile EventRecorder instance;
    public final MeasurementService measurement;
    /**
     * Maps each origin to its registered listener; an existing entry makes createListener refuse
     * the same origin again.
     */
    public final ConcurrentHashMap listeners;

    public EventRecorder(MeasurementService measurementService) {
        Checks.checkNotNull(measurementService);
        this.measurement = measurementService;
        this.listeners = new ConcurrentHashMap();
    }

    @Override // analytics.EventHook
    public final void logEvent(Bundle bundle, String origin, String name) {
        if (!EventValidator.isOriginAllowed(origin)) {
            return;
        }
        if (!EventValidator.isEventAllowed(name, bundle)) {
            return;
        }
        if (!EventValidator.areParamsAllowed(bundle, origin, name)) {
            return;
        }
        // Only "_ae" events from "clx" get an extra "_r" long of 1; the caller's bundle is changed
        // in place.
        if ("clx".equals(origin) && "_ae".equals(name)) {
            bundle.putLong("_r", 1L);
        }
        MeasurementService measurementService = this.measurement;
        // The client is cast to h1_2, so a client of any other type throws ClassCastException
        // here.
        h1_2 h1_2Client = (h1_2) measurementService.client;
        // getClass() throws NullPointerException on a null client before any task is built.
        h1_2Client.getClass();
        h1_2Client.b(new b1_2(h1_2Client, origin, name, bundle));
    }

    @Override // analytics.EventHook
    public final Subscription createListener(Subscription subscription, String origin) {
        Object listener;
        if (!EventValidator.isOriginAllowed(origin)) {
            return null;
        }
        // An empty origin skips this check, so only non-empty origins are blocked from registering
        // twice.
        if (!origin.isEmpty() && this.listeners.containsKey(origin) && (this.listeners.get(origin) != null)) {
            return null;
        }
        if ("fiam".equals(origin)) {
            // The session state gets the caller's subscription, the measurement service and an
            // event listener that is registered with that service.
            SessionState sessionState = new SessionState();
            listener = sessionState;
            sessionState.subscription = subscription;
            sessionState.measurement = this.measurement;
            AnalyticsEventListener eventListener = new AnalyticsEventListener(0, listener);
            sessionState.eventListener = eventListener;
            this.measurement.registerListener(eventListener);
            sessionState.eventNames = new HashSet();
        } else if ("crash".equals(origin) || "clx".equals(origin)) {
            listener = new CrashReporter(this.measurement, subscription);
        } else {
            // Any other origin gets no listener, so nothing is stored and null is returned.
            listener = null;
        }
        if (listener != null) {
            this.listeners.put(origin, listener);
            return new Subscription(this, origin, 21);
        }
        return null;
    }
}
