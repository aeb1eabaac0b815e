#!/usr/bin/env bash
# Run by Maven in generate-sources (from target/): unpacks the AAR dependencies onto the class path
# and has Debian's aapt make R for the app and each library, plus the resource package Robolectric loads.
# Usage: build-res.sh <project dir> <framework-res.apk>
set -e
base=$1; framework=$2
mkdir -p aar classes aar-test-classes generated-sources/r tmp
unpack() {
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    n=aar/$(basename "$f" .aar)
    rm -rf "$n"; unzip -qo "$f" -d "$n"
    for j in "$n"/classes.jar "$n"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*'; fi
    done
    echo "$n"
  done
}
res=''; pkgs=''
for n in $(unpack aar-files classes); do
  if [ -d "$n/res" ]; then res="$res -S $n/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)
  pkgs="$pkgs${pkgs:+:}$p"
done
# the test scope repeats the runtime AARs: keep only the test-only ones (androidx.test)
for f in aar-test-files/*.aar; do if [ -f "aar-files/$(basename "$f")" ]; then rm "$f"; fi; done
unpack aar-test-files aar-test-classes > /dev/null
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" $res --extra-packages "$pkgs" -J generated-sources/r -F resources.ap_
