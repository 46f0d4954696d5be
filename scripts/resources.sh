#!/usr/bin/env bash
# Opens the aars that maven-dependency-plugin copied to target/aar: their classes go on the
# classpath (target/classes, or target/test-classes for test aars), and their res/ is compiled with
# the app's by Debian's aapt into one resource package and the R sources. Robolectric finds both
# through com/android/tools/test_config.properties on the test classpath.
# Usage (from the pom): resources.sh FRAMEWORK_RES_APK
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
target=$PWD/target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_dirs=()
packages=()
for scope in main test; do
  into=$target/classes
  [ "$scope" = test ] && into=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar/open/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" '*.class' -d "$into"
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    # A library whose R.txt lists resources reads them through an R class in its own package.
    if [ -s "$dir/R.txt" ]; then
      package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      case " ${packages[*]} " in *" $package "*) ;; *) packages+=("$package") ;; esac
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
# -0 "": nothing is compressed, so a raw resource's stream reports its whole length as available.
aapt package -f -m --auto-add-overlay -0 "" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd
PROPS
