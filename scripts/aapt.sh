#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar, puts its classes on the class path, and links
# src/main/res with the res of every unpacked AAR in one aapt run (Debian's aapt1):
# the R classes of the app and of each library, and the resource apk Robolectric reads.
set -euo pipefail
t=target
rm -rf "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/aar-res" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
libs=() pkgs=()
for file in "$t"/aar/*.aar; do
    name=$(basename "$file" .aar)
    aar="$t/aar/$name"
    rm -rf "$aar" && mkdir -p "$aar"
    unzip -q -o "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -q -o "$aar/classes.jar" -d "$t/classes" -x 'META-INF/*'
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    [ -d "$aar/res" ] || continue
    cp -r "$aar/res" "$t/aar-res/$name"
    # aapt1 rejects <id name="x"/> in values files.
    find "$t/aar-res/$name" -path '*/values*' -name '*.xml' \
        -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    libs+=(-S "$t/aar-res/$name")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/r" -F "$t/app.apk"
here=$(pwd)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_resource_apk=$here/$t/app.apk
android_custom_package=id.dorlavik.absensi
PROPS
