#!/usr/bin/env bash
# Installs the Debian packages that the build, the tests and the start need, where they are missing
# (aapt, the framework resources and the MQTT broker), and starts the broker on loopback.
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v mosquitto >/dev/null || [ -x /usr/sbin/mosquitto ] || need+=(mosquitto)
if [ ${#need[@]} -gt 0 ]; then
  sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
  export DEBIAN_FRONTEND=noninteractive
  $sudo apt-get install -y "${need[@]}" || { $sudo apt-get update && $sudo apt-get install -y "${need[@]}"; }
fi
pgrep -x mosquitto >/dev/null || "$(command -v mosquitto || echo /usr/sbin/mosquitto)" -d
