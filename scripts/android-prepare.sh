#!/usr/bin/env bash
# Prepares the app for a plain-Maven build + Robolectric tests (no Android SDK).
# Called by exec-maven-plugin in generate-sources: android-prepare.sh <basedir> <build dir>.
# maven-dependency-plugin has copied the AARs to <build dir>/aars/main and aars/test.
#  1. unpacks every AAR; its classes.jar goes into <build dir>/classes (main) or test-classes;
#  2. runs Debian's aapt over src/main/res + every main AAR's res/ -> R.java + resources apk;
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/aapt
APK=$OUT/aapt/resources.ap_
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

res_args=(-S "$BASE/src/main/res")
extra=()
shopt -s nullglob
for scope in main test; do
  dest=$OUT/classes; [ $scope = test ] && dest=$OUT/test-classes
  mkdir -p "$dest"
  for aar in "$OUT"/aars/$scope/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/*'
    [ $scope = main ] || continue
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    # every AAR with R entries gets its own R class (library classes reference <pkg>.R)
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && extra+=("$pkg")
    fi
  done
done

rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
asset_arg=()
[ -d "$BASE/src/main/assets" ] && asset_arg=(-A "$BASE/src/main/assets")
extra_arg=()
[ ${#extra[@]} -gt 0 ] && extra_arg=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" -I "$FRAMEWORK_RES" \
  "${asset_arg[@]}" -J "$GEN" -F "$APK" "${extra_arg[@]}"

cfg=$OUT/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
