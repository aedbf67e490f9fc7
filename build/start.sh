#!/usr/bin/env bash
# The README's start command. Builds the app, starts the partner backend stand-in on 127.0.0.1:8911 and runs
# the app in Robolectric (start.AppStart) with the remote-config stand-in reading stubs/remote-config.json.
# Standard input takes the user's commands: tap ID, type ID TEXT, back, wait SECONDS, quit.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt </dev/null
CP=target/test-classes:target/classes:$(cat target/test-classpath.txt)
java -cp "$CP" backend.BackendServer 8911 stubs/backend/data.json </dev/null &
backend=$!
trap 'kill $backend 2>/dev/null || true' EXIT
java -Drobolectric.usePreinstrumentedJars=false -Dfirebase.remoteconfig.file=stubs/remote-config.json \
  -cp "$CP" org.junit.runner.JUnitCore start.AppStart
