#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources (pom.xml):
#  - unpacks the AARs that Maven copied to target/aar and target/aar-test, and puts their classes on
#    the class paths (target/classes, target/test-classes);
#  - makes R.java for the app and, through --extra-packages, for each library's package;
#  - packs the resources into target/resources.ap_, which Robolectric loads
#    (src/test/resources/com/android/tools/test_config.properties).
# Usage: android.sh FRAMEWORK_RES_APK
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
mkdir -p target/classes target/test-classes target/generated-sources/r

for aar in target/aar/*.aar target/aar-test/*.aar; do
  unzip -qo "$aar" -d "${aar%.aar}"
done
for jar in target/aar/*/classes.jar target/aar/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
done
for jar in target/aar-test/*/classes.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d target/test-classes
done

res=() packages=()
for dir in target/aar/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J target/generated-sources/r --extra-packages "$extra" \
  -F target/resources.ap_
