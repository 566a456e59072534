#!/bin/bash
# Puts the AAR libraries' classes on the class path and compiles the Android resources with aapt.
# Run by the build (generate-sources): android-prepare.sh <basedir> <target dir>
set -euo pipefail
BASE="$1"
TARGET="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }

unpack() { # <aar dir> <classes dir>
    mkdir -p "$TARGET/aar" "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir="$TARGET/aar/$name"
        [ -f "$dir/.done" ] && continue
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -q -o "$jar" -d "$2" ; }
        done
        touch "$dir/.done"
    done
}
unpack "$TARGET/aar-files/main" "$TARGET/classes"
unpack "$TARGET/aar-files/test" "$TARGET/test-classes"

RES_ARGS=()
PACKAGES="net.zenvevik.databind:net.zenvevik.ui"
for aar in "$TARGET"/aar-files/main/*.aar; do
    dir="$TARGET/aar/$(basename "$aar" .aar)"
    [ -s "$dir/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case ":$PACKAGES:" in *":$pkg:"*) ;; *) PACKAGES="$PACKAGES:$pkg" ;; esac
    # androidx res repeats support 28's under clashing formats; its R classes still come from --extra-packages.
    case "$(basename "$dir")" in androidx.*) continue ;; esac
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
done

rm -rf "$TARGET/generated-sources/r" && mkdir -p "$TARGET/generated-sources/r"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
    -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
    --extra-packages "$PACKAGES" -m -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_"
