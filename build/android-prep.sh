#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources). Unpacks the AARs that copy-dependencies put in
# target/aars, puts their classes on the class path (test AARs on the test one), links the app's
# resources with theirs through Debian's aapt into R.java and target/resources.ap_, and writes the
# test_config.properties from which Robolectric reads the app.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unpacked"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
for kind in main test; do
  dest="$t/classes"
  [ "$kind" = test ] && dest="$t/test-classes"
  for aar in "$t/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    d="$t/aar-unpacked/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/*'
    [ "$kind" = main ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ]; then
      # aapt 1 does not know aapt2's <id name="..."/> in values files.
      find "$d/res" -path '*values*' -name '*.xml' \
        -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$d/res")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.lanvalor.bridalmackupphotoeditor
PROPS
