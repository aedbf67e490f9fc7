/*
 * Launches an OpenVPN native binary as a child process and relays its combined stdout and stderr,
 * line by line, to the logger and the callback delegate. run() calls startOpenVPNThreadArgs(),
 * which blocks reading output until the stream ends. run() then waits for the exit code, reports
 * STARTERROR when that code is nonzero, and, from its finally block, reports NOPROCESS and tells
 * the service the process died. stopProcess() destroys the child, which ends its output and so the
 * read loop.
 */
package unified.vpn.sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class OpenVPNThread implements Runnable {
    private final OpenVpnBinary.BinaryInfo binaryInfo;
    private IOpenVpnServiceDelegate service;
    private Process process;
    Logger logger = Logger.create("OpenVPNThread");

    private final ICallbackDelegate callbackDelegate;

    public interface ICallbackDelegate {
        void processCommand(String command);

        void updateStateString(String state, String message);

        void updateByteCount(long bytesIn, long bytesOut);

        void logString(String logItem);

        void updateError(String error);
    }

    public OpenVPNThread(IOpenVpnServiceDelegate service, OpenVpnBinary.BinaryInfo binaryInfo, ICallbackDelegate callbackDelegate) {
        this.binaryInfo = binaryInfo;
        this.service = service;
        this.callbackDelegate = callbackDelegate;
    }


    private void startOpenVPNThreadArgs() {

        List<String> argv = new LinkedList<>(binaryInfo.getArgv());
        ProcessBuilder processBuilder = new ProcessBuilder(argv);

        // LD_LIBRARY_PATH is set before the binary's own environment entries, so an entry from
        // getEnv() with the same key overrides it.
        processBuilder.environment().put("LD_LIBRARY_PATH", binaryInfo.getNativeLibDir());

        for (Map.Entry<String, String> entry : binaryInfo.getEnv().entrySet()) {
            processBuilder.environment().put(entry.getKey(), entry.getValue());
        }

        // With stderr merged into stdout, one reader drains both, so the child cannot stall on a
        // full, unread stderr pipe.
        processBuilder.redirectErrorStream(true);

        try {
            process = processBuilder.start();
            OutputStream processOutStream = process.getOutputStream();

            // The child is given no input, and closing its stdin right away gives it end-of-input.
            processOutStream.close();

            InputStream processStdoutStream = process.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(processStdoutStream));

            while (true) {
                String line = in.readLine();
                // readLine() returns null at end of stream, which happens once the child closes
                // its output, normally when it exits.
                if (line == null) {
                    break;
                }
                logger.debug(line);
                callbackDelegate.logString(line);
            }
        } catch (IOException e) {
            logger.error(e);
            stopProcess();
        }


    }

    @Override
    public void run() {

        try {
            logger.info("Starting openvpn");
            startOpenVPNThreadArgs();
            logger.info("Giving up");
        } catch (Exception e) {
            logger.error(e);
            return;
        } finally {
            // Starting at 0 means that when no process was started, or the wait was interrupted,
            // no STARTERROR is sent and only NOPROCESS is reported.
            int exitValue = 0;
            try {
                if (process != null) {
                    exitValue = process.waitFor();
                }
            } catch (IllegalThreadStateException ite) {
                logger.error(ite);
            } catch (InterruptedException ie) {
                logger.error(ie);
            }
            if (exitValue != 0) {
                callbackDelegate.updateStateString("STARTERROR", String.valueOf(exitValue));
                logger.error("Process exited with exit value %d", exitValue);
            }
            callbackDelegate.updateStateString("NOPROCESS", "No process running.");
            service.processDied();
            logger.info("Exiting");
        }
    }


    public void stopProcess() {
        // The process is not set when starting it failed
        if (process != null) {
            process.destroy();
        }
    }

}
