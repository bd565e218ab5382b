#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-resources (see pom.xml): compiles the app's JNI code
# src/main/c/native-lib.c with the machine's gcc into <build dir>/native/libnative-lib.so
# (load it with -Djava.library.path=<build dir>/native). Works on x86_64 and aarch64 alike.
# Args: <basedir> <build dir>
set -euo pipefail
BASE=$1; OUT=$2/native
command -v gcc >/dev/null || { echo "gcc missing: apt-get install -y gcc" >&2; exit 1; }
# JAVA_HOME from javac's real path (…/bin/javac), unless set to a JDK that has the JNI headers
if [ -z "${JAVA_HOME:-}" ] || [ ! -f "$JAVA_HOME/include/jni.h" ]; then
  JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$OUT"
SRC=$BASE/src/main/c/native-lib.c
[ "$OUT/libnative-lib.so" -nt "$SRC" ] && exit 0
gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o "$OUT/libnative-lib.so" "$SRC"
