#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, phase generate-sources), run after
# maven-dependency-plugin has copied every AAR (direct + transitive) to target/aar/.
# Usage: build-android.sh <app.package> <build directory>   (working directory: the project's basedir)
#  0. copies the files that compile-list.txt names (paths under src/main/java) to target/listed-src,
#     the build's source root (the full-tree profile compiles src/main/java instead)
#  1. unpacks target/aar/X.aar to target/aar/X/ and patches its res for aapt v1
#  2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes (compile and test class path)
#  3. aapt (Debian, v1) against framework-res.apk: target/generated-sources/r/**/R.java for the app
#     package and every library package, and target/resources.ap_ for Robolectric
#  4. target/test-classes/com/android/tools/test_config.properties, which Robolectric reads
set -euo pipefail
PKG=$1
BASE=$(pwd)
T=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/r

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "build-android.sh: needs Debian packages aapt and android-framework-res" >&2; exit 1
  fi
fi

rm -rf "$T/listed-src" && mkdir -p "$T/listed-src"
grep -v '^[[:space:]]*\(#\|$\)' "$BASE/compile-list.txt" | while read -r f; do
  mkdir -p "$T/listed-src/$(dirname "$f")" && cp "$BASE/src/main/java/$f" "$T/listed-src/$f"
done

mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
res_args=(-S "$BASE/src/main/res")          # the first -S wins over later ones (overlays)
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
pkgs=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  if [ ! -f "$d/AndroidManifest.xml" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$a")
    if [ -d "$d/res" ]; then
      # aapt v1 does not know what aapt2-built AARs use
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
done
# the Crashlytics service class is the stand-in in stubs/ (the served AAR keeps the internals the
# library copies use): one copy of it on the class path
rm -f "$T"/classes/com/google/firebase/crashlytics/FirebaseCrashlytics*.class
# a module-info.class in target/classes would switch surefire to the module path
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/classes/module-info.class"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  --custom-package "$PKG" --extra-packages "$extra" \
  -J "$GEN" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOT
