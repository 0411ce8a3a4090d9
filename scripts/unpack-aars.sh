#!/usr/bin/env bash
# Unpacks the AARs copied by maven-dependency-plugin (target/aars, target/test-aars): their jars go to
# target/classes (test-only ones to target/test-classes); aapt makes R.java and target/stickersapp.ap_.
set -euo pipefail
T=target U=target/aar-unpacked R=target/generated-sources/r
rm -rf "$U" "$R"; mkdir -p "$U" "$R" "$T/classes" "$T/test-classes"
args=() pkgs=()
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
unpack() { # <aar> <classes dir> [main]
  local d="$U/$(basename "$1" .aar)" j pkg
  unzip -qo "$1" -d "$d"; mkdir -p "$d/cls"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$d/cls"; fi
  done
  rm -f "$d/cls/module-info.class"; cp -r "$d/cls/." "$2/"
  if [ -z "${3:-}" ]; then return 0; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if grep -rqaF "${pkg//.//}/R\$" "$d/cls"; then pkgs+=("$pkg"); fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    args+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then args+=(-A "$d/assets"); fi
}
for a in "$T"/aars/*.aar; do unpack "$a" "$T/classes" main; done
for a in "$T"/test-aars/*.aar; do if [ ! -f "$T/aars/${a##*/}" ]; then unpack "$a" "$T/test-classes"; fi; done
extra=$(IFS=:; echo "${pkgs[*]}")
echo "aapt --extra-packages $extra"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} -J "$R" -F "$T/stickersapp.ap_"
