#!/bin/sh
# Unpacks the AARs (classes onto the class path, res for aapt) and runs aapt to make R and the
# resource package that Robolectric loads.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES="-S src/main/res"
PKGS=""
n=0
for aar in $(tr ':' ' ' < $T/aars.txt); do
  n=$((n + 1)); d=$T/aar/$n
  unzip -q -o "$aar" -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes
  [ -d $d/res ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)
  PKGS="$PKGS${PKGS:+:}$p"
done
for aar in $(tr ':' ' ' < $T/test-aars.txt); do
  n=$((n + 1)); d=$T/aar/$n
  unzip -q -o "$aar" -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/test-classes
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  $RES -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$PKGS"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.fenteno.base
EOT
