#!/usr/bin/env bash
# Unpacks the AARs Maven copied (target/aars, target/test-aars), puts their classes on the class
# paths and links src/main/res with their resources through Debian's aapt: R classes for the app's
# packages and each AAR's package, and target/android/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T="${1:-target}"
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r" "$T/android"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android"

unpack() { # aar, unpack dir, classes dir
  local name; name=$(basename "$1" .aar)
  local dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  echo "$dir"
}

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  dir=$(unpack "$aar" x "$T/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 10 reads neither <id name=".."/> nor format= on android: attributes in a styleable.
    find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g'
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$T"/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] || unpack "$aar" x "$T/test-classes" >/dev/null
done

# AAR layouts use @id/x before the @+id/x that defines it: declare every such id.
mkdir -p "$T/android/ids/values"
{ echo '<resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' "$T"/aar/*/res 2>/dev/null | sort -u | sed -E 's#@id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$T/android/ids/values/ids.xml"
res_args+=(-S "$T/android/ids")

extra=$(printf '%s\n' com.norviza.clubprogram com.yj.videoshow "${packages[@]}" | sort -u | paste -sd:)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
# aapt 10 knows the foregroundServiceType flags of API 29 only (not microphone, camera): it links a
# copy without them. Robolectric parses the app's package (its activities and services, as the
# PackageManager answers) from this copy in resources.ap_, so at run time the service has no
# foreground service type; of src/main/AndroidManifest.xml (android_merged_manifest) it reads only
# the package name, application class, target SDK, component factory and receivers.
sed -E 's#[[:space:]]*android:foregroundServiceType="[^"]*"##' src/main/AndroidManifest.xml > "$T/android/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/android/AndroidManifest.xml" -I "$FW" -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$T/generated-sources/r" --output-text-symbols "$T/android" \
  -F "$T/android/resources.ap_"
