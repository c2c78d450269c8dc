#!/bin/bash
# Mirrors the source tree ($1) into $2 as links to its files, leaving out each path that matches a
# pattern in $3 (one glob a line, relative to the tree; # starts a comment). The compilers read $2,
# so the parts of the app that don't compile yet stay out of the build by name.
set -e
src=$1; out=$2; list=$3
mapfile -t pats < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | grep -v '^$' || true)
rm -rf "$out"; mkdir -p "$out"
cd "$src"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | while read -r f; do
  for p in "${pats[@]}"; do [[ $f == $p ]] && continue 2; done
  mkdir -p "$out/$(dirname "$f")"
  ln -s "$src/$f" "$out/$f"
done
