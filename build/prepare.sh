#!/bin/bash
# Puts the AARs that Maven resolved on the class paths and generates R with Debian's aapt
# (run by exec-maven-plugin in generate-sources; the lists come from dependency:build-classpath).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# unpack AAR-PATH CLASSES-DIR: its classes.jar and libs/*.jar go into CLASSES-DIR
unpack() {
  local dir="$T/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
}

main_aars=$(tr ':' '\n' < "$T/aars-main.txt" | grep . || true)
res_args=(-S src/main/res)
packages=com.lorlerex
for aar in $main_aars; do
  unpack "$aar" "$T/classes"
  dir="$T/aar/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
for aar in $(tr ':' '\n' < "$T/aars-test.txt" | grep . || true); do
  if ! grep -qxF "$aar" <<< "$main_aars"; then unpack "$aar" "$T/test-classes"; fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" "${res_args[@]}" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$packages"

# R is compiled here, beside the AAR classes: the given R copies in src/ stay out of the build.
# Its ids are not constants, so classes compiled against an older R never keep stale ids.
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn --release 8 -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"
