#!/usr/bin/env bash
# Starts the app (see README.md, "Start"): the broker (setup.sh), then the stand-in server and the app
# under Robolectric, driven by commands typed on standard input.
set -euo pipefail
cd "$(dirname "$0")"
bash setup.sh < /dev/null
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" cc.pet.video.Start
