/*
 * Picks the ping scheduler for a session. It loads the work-manager factory by class name and
 * builds the alarm-manager factory reflectively, treating a reflective failure as that module
 * being absent. With neither present it throws. Otherwise the ping interval in whole minutes
 * decides: 15 or more prefers the work-manager factory and falls back to the alarm manager, while
 * less than 15 needs the alarm-manager factory and throws without it.
 */
package unified.vpn.sdk;

import java.util.concurrent.TimeUnit;

class WireguardPingJobFactoryProvider {
    protected static final Logger LOGGER = Logger.create("WireguardPingJobFactoryProvider");

    public WireguardPingJobFactory getFactory(WireguardConnectConfig response) {
        WireguardPingJobFactory workManagerFactory = null;
        WireguardPingJobFactory alarmManagerFactory = null;

        Class<?> wireguardPingWorkManagerClass = null;

        LOGGER.debug("Looking for work manager factory...");

        try {
            // Loading by name means that class need not be present; ClassNotFoundException is a
            // ReflectiveOperationException and lands in the catch below.
            wireguardPingWorkManagerClass = Class.forName(
                    "unified.vpn.sdk.WireguardWorkManagerPingJobFactory");

            workManagerFactory = (WireguardPingJobFactory) wireguardPingWorkManagerClass
                    .getDeclaredConstructor()
                    .newInstance();

            LOGGER.info("work manager factory is found!");
        } catch (ReflectiveOperationException e) {
            LOGGER.debug(
                    String.format(
                            "can not find %s factory in class path",
                            "unified.vpn.sdk.WireguardWorkManagerPingJobFactory"
                    )
            );
        }

        LOGGER.debug("Looking for alarm manager factory...");


        try {
            // Built through its no-arg constructor by reflection, so a construction failure is
            // logged and treated as absence, like the lookup above.
            alarmManagerFactory = WireguardAlarmManagerPingJobFactory.class
                    .getDeclaredConstructor()
                    .newInstance();

            LOGGER.info("alarm manager factory is found!");
        } catch (ReflectiveOperationException e) {
            LOGGER.debug(
                    String.format(
                            "can not find %s factory in class path",
                            "unified.vpn.sdk.WireguardAlarmManagerPingJobFactory"
                    )
            );
        }


        if (workManagerFactory == null && alarmManagerFactory == null) {
            throw new IllegalStateException("you MUST include either "
                    + "ping-alarmmanager or ping-workmanager module into dependencies"
            );
        } else {
            String sessionId = response.getSessionId();
            // toMinutes truncates: 899 seconds gives 14 and takes the alarm branch, while 900
            // seconds gives 15 and prefers the work manager.
            long intervalMinutes = TimeUnit.SECONDS.toMinutes(response.getPingIntervalSeconds());
            if (intervalMinutes >= 15L) {
                // Choose work manager factory
                if (workManagerFactory != null) {
                    LOGGER.info(
                            n7.p_2.t(
                                    "picked work manager factory for session: ",
                                    sessionId
                            )
                    );
                    return workManagerFactory;
                } else {
                    // Without the work-manager factory, long intervals are served by the alarm
                    // manager too, which the check above guarantees is present.
                    LOGGER.info(
                            n7.p_2.t(
                                    "picked alarm manager factory for session, ping "
                                            + "interval is shorter then 15 minutes :",
                                    sessionId
                            )
                    );
                    return alarmManagerFactory;
                }
            } else {
                // Choose alarm manager factory
                if (alarmManagerFactory != null) {
                    LOGGER.info(
                            n7.p_2.t(
                                    "picked alarm manager factory for request: ",
                                    sessionId
                            )
                    );
                    return alarmManagerFactory;
                } else {
                    // Intervals under 15 minutes are never given to the work-manager factory, so
                    // having only that factory is an error.
                    throw new IllegalStateException(
                            "work manager MUST be used for ping interval >= 15 minutes"
                                    + ", but it is "
                                    + intervalMinutes
                                    + " minutes! Session: "
                                    + sessionId
                    );
                }
            }
        }
    }
}
