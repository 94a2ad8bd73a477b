#!/usr/bin/env bash
# Build step run by Maven (pom.xml, phase initialize): Maven puts no AAR on a class path, so this
# unpacks every AAR that copy-dependencies left in target/aar, puts its classes (classes.jar and
# libs/*.jar) into target/classes, links the app's resources with the AndroidX ones through
# Debian's aapt (R classes into target/generated-sources/r, the resource APK into target/), and
# writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit code 11: the jar holds no file
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes" || [ $? -eq 11 ]; fi
  done
  # Only AndroidX, Glide and Bugly resources are linked (Bugly's Beta reads its strings through its own R);
  # the support library and the other vendor AARs are code only.
  case "$(basename "$dir")" in
    androidx.*|com.github.bumptech.*|com.tencent.bugly.*) ;;
    *) continue ;;
  esac
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=org.devio.as.proj.main
PROPS
