#!/usr/bin/env bash
# Run by Maven: unpacks the AARs in target/aar (classes into target/classes), then Debian's aapt
# makes R for the app, com.phone.recording and each AAR's package, and the apk Robolectric reads.
set -e
cd target
mkdir -p classes gen aar-x test-classes/com/android/tools
res=() pkgs=com.phone.recording
for aar in aar/*.aar; do
  d=aar-x/$(basename "$aar" .aar)
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages "$pkgs" -F app.apk
echo "android_resource_apk=$PWD/app.apk" > test-classes/com/android/tools/test_config.properties
