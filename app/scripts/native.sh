#!/bin/bash
# Builds each stand-in native library: every folder stubs/native/NAME ($1/NAME) with C sources
# becomes $2/libNAME.so, which the tests find through java.library.path.
set -e
src=$1; out=$2
mkdir -p "$out"
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
for d in "$src"/*/; do
  [ -d "$d" ] || continue
  n=$(basename "$d")
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out/lib$n.so" "$d"/*.c
done
