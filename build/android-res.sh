#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path and makes
# R and the resource APK with Debian's aapt, plus Robolectric's test_config.properties.
# Usage: build/android-res.sh [output dir, default target]
set -e
cd "$(dirname "$0")/.."
out=${1:-target}
mkdir -p target/aar "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=(); pkgs=()
for a in target/aars/*.aar; do
  d=target/aar/$(basename "$a" .aar)
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  case $d in */androidx.test.*) cls=$out/test-classes ;; *) cls=$out/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$cls"
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.fenvorix.zgz\n' \
  "$PWD/$out/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"
