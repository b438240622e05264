#!/usr/bin/env bash
# Android part of the Maven build (pom.xml runs it at generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to <buildDir>/aars, puts their classes in
# <buildDir>/classes, links the project's res and the AARs' res with Debian's aapt into every R class
# (<buildDir>/generated-sources/r) and <buildDir>/resources.ap_, and tells Robolectric where they are.
set -euo pipefail
out=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
un=$out/aars-unpacked
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools" "$un"

res_args=()
packages=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    d=$un/$name
    if [ ! -f "$d.done" ] || [ "$aar" -nt "$d.done" ] || [ "$0" -nt "$d.done" ]; then
        rm -rf "$d"
        unzip -q -o "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*' >/dev/null 2>&1 || true
            # kotlinc finds the top-level functions of a Kotlin library (viewModels, asLiveData) only through these.
            [ -f "$jar" ] && unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$out/classes" >/dev/null 2>&1 || true
        done
        if [ -d "$d/res" ]; then
            # aapt v1 (API 29) reads neither newer qualifiers nor some newer value forms.
            rm -rf "$d"/res/*-v3[0-9]*
            find "$d/res" -path '*/values*/*.xml' -exec sed -i \
                -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<dimen name="\([^"]*\)">\([^<]*%\)</dimen>#<item type="dimen" name="\1">\2</item>#g' {} +
            find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
            # material's time picker layouts need constraintlayout, which this project doesn't use.
            grep -rlE 'layout_constraint|constraint_referenced_ids' "$d/res" | xargs -r rm -f || true
        fi
        touch "$d.done"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done

project_res=()
for part in futura syrotix databinding; do
    [ -d "$root/$part/src/main/res" ] && project_res+=(-S "$root/$part/src/main/res")
done
manifest=$root/syrotix/src/main/AndroidManifest.xml
extra=$(IFS=:; echo "futura.android.br:br.com.syrotix.genericmodel:${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" \
    "${project_res[@]}" "${res_args[@]}" --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=br.com.syrotix
PROPS
