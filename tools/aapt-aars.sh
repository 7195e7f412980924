#!/usr/bin/env bash
# The resource step of the build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs, puts their classes on the class paths, links all res with Debian's aapt (v1)
# into R.java for the app and every library package, and the resource apk target/resources.ap_.
set -euo pipefail
base=$1; target=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aar=$target/aar; classes=$target/classes; testclasses=$target/test-classes
gen=$target/generated-sources/r
mkdir -p "$aar" "$classes" "$testclasses" "$gen"

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t main < <(split "$aar/main-aars.txt")
mapfile -t all < <(split "$aar/all-aars.txt")

stamp=$target/aapt.stamp
sum=$( { cat "$base/src/main/AndroidManifest.xml" "$aar/main-aars.txt" "$aar/all-aars.txt" "$0";
         find "$base/src/main/res" "$base/src/main/assets" -printf '%p %T@\n' 2>/dev/null | sort || true; } | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -f "$classes/.aars" ] && [ -f "$testclasses/.aars" ] \
   && [ -f "$target/resources.ap_" ]; then
  exit 0
fi

dirname_of() { # <groupLastSegment>_<artifactId>-<version>
  local f=$1 v a g
  v=$(basename "$(dirname "$f")"); a=$(basename "$(dirname "$(dirname "$f")")")
  g=$(basename "$(dirname "$(dirname "$(dirname "$f")")")")
  echo "${g}_${a}-${v}"
}

unpack() { # aar file -> dir, with the aapt2-only constructs rewritten
  local f=$1 d=$2
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  if [ -d "$d/res" ]; then
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
    find "$d/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#(<attr format="[^"]*")[[:space:]]+(name="android:[^"]*")#<attr \2#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
    find "$d/res" -type f -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
}

extract_classes() { # dir -> output dir
  local d=$1 out=$2
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done; fi
  return 0
}

declare -A ismain=()
for f in "${main[@]}"; do ismain[$f]=1; done

sargs=(-S "$base/src/main/res")
pkgs=()
rm -rf "$target/merged-assets"; mkdir -p "$target/merged-assets"
for f in "${all[@]}"; do
  d=$aar/$(dirname_of "$f")
  unpack "$f" "$d"
  if [ -n "${ismain[$f]:-}" ]; then extract_classes "$d" "$classes"; else extract_classes "$d" "$testclasses"; continue; fi
  hasres=
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then sargs+=(-S "$d/res"); hasres=1; fi
  if [ -n "$hasres" ] || [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$target/merged-assets/"
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/merged-assets/"
for out in "$classes" "$testclasses"; do
  find "$out" \( -name 'R.class' -o -name 'R$*.class' \) -not -path '*/com/SolraVan/*' -delete 2>/dev/null || true
  rm -f "$out/META-INF/MANIFEST.MF"
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v "^com.SolraVan.weishoot$" | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${sargs[@]}" \
  -A "$target/merged-assets" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
touch "$classes/.aars" "$testclasses/.aars"
echo "$sum" > "$stamp"
