#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes onto the class path, their res into one aapt run)
# and generates R for the app and for every library package, plus the resource apk Robolectric reads.
set -euo pipefail
target=$1; framework=$2
res=(-S src/main/res); packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$target"/test-aars/*.aar; do
    [ -e "$target/aars/$(basename "$aar")" ] && continue
    dir="$target/test-aar/$(basename "$aar" .aar)"
    mkdir -p "$dir" "$target/test-classes"; unzip -q -o "$aar" classes.jar -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$target/test-classes"
done
mkdir -p "$target/generated-sources/r"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
    "${res[@]}" "${assets[@]}" -I "$framework" --extra-packages "$extra" -F "$target/resources.ap_"
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"
