#!/bin/bash
# Explodes the AARs that Maven copied (classes.jar and libs/*.jar into the class output folders)
# and runs Debian's aapt on the app's resources and the AARs' resources: it writes R.java
# (package com.garmeno, final ids, plus the libraries' packages) and the resources apk that
# Robolectric reads.
#   $1 = the build directory (Maven's project.build.directory)
set -e
cd "$(dirname "$0")/.."
out="$1"
explode() { # explode <aar folder> <class output folder> <unpacked aar folder>
    mkdir -p "$2" "$3"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        # test-scope copies of the main AARs are on the class path already
        [ "$1" != "$out/aar/test" ] || [ ! -e "$out/aar/main/$name.aar" ] || continue
        dir="$3/$name"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -qq -o "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
        done
    done
}
explode "$out/aar/main" "$out/classes" "$out/aar-unpacked/main"
explode "$out/aar/test" "$out/test-classes" "$out/aar-unpacked/test"

res_args=(-S src/main/res)
packages=()
for dir in "$out"/aar-unpacked/main/*; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" \
    --extra-packages "$extra" \
    -A src/main/assets \
    -J "$out/generated-sources/r" \
    -F "$out/resources.ap_"
