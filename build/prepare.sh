#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the sources that compile (src/main/java less
# excluded.txt) to target/src, unpacks the AARs that target/aar holds (classes to target/classes, which starts afresh,
# res to target/aar-res), and links the resources with Debian's aapt into R classes and a resources
# apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src" && mkdir -p "$T/src"
grep -vE '^\s*(#|$)' excluded.txt 2>/dev/null | sort -u > "$T/excluded.sorted" || true
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
  | comm -23 - "$T/excluded.sorted" | tar -cf - -T -) | (cd "$T/src" && tar -xf -)

rm -rf "$T/classes"
[ -d "$T/aar-classes" ] || rm -f "$T"/aar-res/*/.done
mkdir -p "$T/aar-classes" "$T/aar-res" "$T/test-libs"
pkgs=()
for aar in "$T"/aar/*.aar "$T"/aar/*.aar.test; do
  name=$(basename "$aar"); name=${name%.test}; name=${name%.aar}
  dir=$T/aar-res/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    if [[ "$aar" == *.test ]]; then
      cp "$dir/classes.jar" "$T/test-libs/test-monitor.jar"
    elif [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$T/aar-classes"
    fi
    if [ -d "$dir/res" ]; then
      # aapt (v1) reads neither <id> tags, forward "@id/" references in layouts nor formats on android: attrs in styleables
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g; s/<id name=/<item type="id" name=/g' {} +
      # nor android:lStar (API 31), which newer libraries' colour lists carry
      grep -rlE 'android:lStar' "$dir/res" | xargs -r sed -i -E 's/ ?android:lStar="[^"]*"//g; /<(item|attr) name="android:lStar"/d' || true
    fi
    touch "$dir/.done"
  fi
  [[ "$aar" == *.test ]] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    echo "$dir/res"
  fi
done > "$T/aar-res.list"
# the app is compiled afresh each time, beside the libraries' classes (hard links)
cp -al "$T/aar-classes" "$T/classes"

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
args=()
while read -r d; do args+=(-S "$d"); done < "$T/aar-res.list"
pkgs+=(com.calbedex.android_sdk)  # R for the embedded SDK package (imported by its views)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^at.galvevio.android.meina1$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${args[@]}" -A src/main/assets -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra" > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }
# core's colour-list inflater reads android:lStar (dropped above) on API 31+: give it the library's own lStar
grep -rl 'int ColorStateListItem_lStar = ' "$T/generated-sources/r" | xargs -r sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=at.galvevio.android.meina1
PROPS
