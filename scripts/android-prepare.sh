#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and makes R with aapt.
# Run by Maven in generate-sources: scripts/android-prepare.sh <aapt> <framework-res.apk>
set -euo pipefail
AAPT=${1:-aapt}
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/r-new

res_args=()
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    # test-scope AARs that Robolectric brings go to the test class path
    case "$name" in androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        if [ ! -f "$jar.done" ]; then
            # exit code 11: nothing to extract (support-v4 holds only META-INF)
            unzip -qo "$jar" -d "$out" || [ $? -eq 11 ]
            touch "$jar.done"
        fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
"$AAPT" package -f --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -m -J $T/r-new --extra-packages "$extra" -F $T/resources.ap_

# copy only the R.java files that changed, so that the compiler stays incremental
(cd $T/r-new && find . -name R.java) | while read -r f; do
    if ! cmp -s "$T/r-new/$f" "$T/generated-sources/r/$f"; then
        mkdir -p "$(dirname "$T/generated-sources/r/$f")"
        cp "$T/r-new/$f" "$T/generated-sources/r/$f"
    fi
done
