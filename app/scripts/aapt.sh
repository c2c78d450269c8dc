#!/bin/bash
# Links the app's resources ($1/res, $1/AndroidManifest.xml, $1/assets) with those of every
# unpacked AAR under $2 against the framework resources $3, and writes the R class of the app,
# of each of its parts and of each AAR under $4, and the resource apk $5 that Robolectric loads.
set -e
main=$1; aars=$2; fw=$3; rsrc=$4; apk=$5
args=(-S "$main/res")
pkgs=cn.welraria.ai:cn.welraria.calendarmodel:cn.welraria.common:cn.welraria.homemodel:cn.welraria.login:cn.welraria.usermodel:com.example.trainmodel
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  case "$d" in */androidx.test.monitor/) continue;; esac
  args+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
rm -rf "$rsrc"; mkdir -p "$rsrc"
assets=(); [ -d "$main/assets" ] && assets=(-A "$main/assets")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -I "$fw" "${args[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" -J "$rsrc" -F "$apk"
