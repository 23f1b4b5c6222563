#!/usr/bin/env bash
# Starts the app (see README.md, "Start").
set -euo pipefail
cd "$(dirname "$0")"
bash setup.sh
mvn -B -q test-compile
echo "The app's core and start are not written yet: nothing to start."
