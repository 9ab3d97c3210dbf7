#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and runs aapt over the app's and the AARs' resources (R, resource apk).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar/x
res=(-S src/main/res); pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar); out=$t/aar/x/$name
  if [[ $aar == $t/aar/test/* ]]; then
    [ -d "$out" ] && continue; classes=$t/test-classes
  else
    classes=$t/classes
  fi
  if [ ! -d "$out" ]; then
    unzip -qo "$aar" -d "$out"
    find "$out" -name '*.xml' -path '*/res/*' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
  fi
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do [ -f "$jar" ] && unzip -qon "$jar" -d $classes; done
  if [[ $classes == $t/classes && -d $out/res && -n "$(ls -A "$out/res")" ]]; then
    res+=(-S "$out/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J $t/generated-sources/r \
  ${extra:+--extra-packages "$extra"} -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.renrilin.stepward
PROPS
