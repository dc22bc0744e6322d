#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks each AAR into a folder of its own, then runs
# Debian's aapt once to make R for the app and for every AAR package, and the resource apk that
# Robolectric loads.  Usage: build-res.sh <aar dir> <R source dir> <resource apk> <framework-res.apk>
set -e
aars=$1; gen=$2; apk=$3; framework=$4
S=(); P=()
for f in "$aars"/*.aar; do
  d=${f%.aar}
  [ "$f" -nt "$d" ] && { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  case ${d##*/} in *.monitor|*.espresso-idling-resource) continue ;; esac
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && P+=("$p")
done
mkdir -p "$gen"
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${P[*]}")" -I "$framework" -F "$apk"
