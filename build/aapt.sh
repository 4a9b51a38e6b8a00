#!/usr/bin/env bash
# Makes R.java and the resource package that Robolectric loads with Debian's aapt, from the app's
# res/ and assets/ and the AARs' res/, and puts the AARs' classes on the class paths. Maven runs it
# after copying the AARs into target/aar (main) and target/aar-test (tests).
set -eu
cd "$(dirname "$0")/.."
framework=$1
target=$PWD/target
mkdir -p "$target/classes" "$target/aar-test-classes" "$target/generated-sources/r" \
  "$target/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
# unpack DIR: each AAR in DIR into a folder of its own name, in DIR
unpack() {
  for file in "$1"/*.aar; do
    rm -rf "${file%.aar}" && mkdir -p "${file%.aar}" && (cd "${file%.aar}" && jar xf "$file")
  done
}
unpack "$target/aar"
unpack "$target/aar-test"
for aar in "$target"/aar/*/; do
  if [ -f "$aar/classes.jar" ]; then (cd "$target/classes" && jar xf "$aar/classes.jar"); fi
  if [ -d "$aar/res" ]; then
    # Debian's aapt (v1) rejects <id name="x"/> in values.
    find "$aar/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$target"/aar-test/*/; do
  if [ -f "$aar/classes.jar" ]; then (cd "$target/aar-test-classes" && jar xf "$aar/classes.jar"); fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.lantatro.tabuu.tr
PROPS
