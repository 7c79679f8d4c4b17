#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, the rest into
# target/aar/<name>), runs aapt over the app's and the libraries' resources, and writes the
# Robolectric test config. Called by the pom in generate-sources.
set -e
base="$1"; framework="$2"; t="$base/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar" "$t/generated-sources/r" "$t/empty-sourcepath"
res=()
for a in "$t"/aars/*.aar; do
  [ -e "$a" ] || continue
  n=$(basename "$a" .aar); d="$t/aar/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    out="$t/classes"; case "$n" in *.monitor-*|*.espresso-*) out="$t/test-classes";; esac
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:com.google.zxing.client.android
find "$t/generated-sources/r" -name Manifest.java -delete
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CFG
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.vallania.yjsj
CFG
