#!/bin/bash
# Makes AAR dependencies usable in a plain Maven build. Run by maven-antrun-plugin in generate-sources,
# after maven-dependency-plugin:build-classpath has listed the AAR files (target/aar-main.classpath:
# compile scope; target/aar-test.classpath: test-only ones such as androidx.test:monitor).
#  1. unpacks each listed AAR into target/aar/<scope>/<groupId>.<artifactId>-<version>/
#  2. extracts its classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes),
#     since Maven puts no AAR on a class path but always puts these output directories on it;
#     the classes of an AAR that left the dependency list are deleted again
#  3. runs aapt over src/main/res plus each main AAR's res/ (and src/main/assets) -> R.java for the app and
#     for every library package with a non-empty R.txt (target/generated-sources/r) and the resource apk
#     target/resources.ap_ (Robolectric loads resources and assets from it: test_config.properties)
# Usage: android-prepare.sh <basedir> <build-dir> <local-repo> [groupId:artifactId globs whose res/ aapt skips] [extra R packages a:b]
set -euo pipefail
basedir=$1 target=$2 repo=${3%/}
IFS=', ' read -r -a nores <<< "${4:-}"
manifest="$basedir/src/main/AndroidManifest.xml"
res="$basedir/src/main/res"
assets="$basedir/src/main/assets"
gendir="$target/generated-sources/r"
apk="$target/resources.ap_"
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # <zip> <dest-dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
entries() { # files in a zip
  if command -v unzip >/dev/null; then unzip -Z1 "$1"; else jar tf "$1"; fi | grep -v '/$' || true
}

declare -A coord # unpacked dir name -> groupId:artifactId
main_names=()
for scope in main test; do
  case $scope in main) classes="$target/classes";; test) classes="$target/test-classes";; esac
  mkdir -p "$target/aar/$scope" "$classes/.aar"
  names=() aars=()
  IFS=: read -r -a list < <(cat "$target/aar-$scope.classpath" 2>/dev/null; echo)
  for aar in "${list[@]}"; do
    [ -n "$aar" ] || continue
    rel=${aar#"$repo"/}
    if [ "$rel" != "$aar" ]; then  # <group path>/<artifactId>/<version>/<file>.aar
      v=$(dirname "$rel"); a=$(dirname "$v"); g=$(dirname "$a" | tr / .)
      name="$g.$(basename "$a")-$(basename "$v")"; coord[$name]="$g:$(basename "$a")"
    else
      name="$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-8)"; coord[$name]=""
    fi
    names+=("$name") aars+=("$aar")
  done
  if [ $scope = main ]; then main_names=("${names[@]}"); fi
  # AARs no longer depended on: delete their classes, then let every remaining AAR extract again
  dropped=
  for dir in "$target/aar/$scope"/*/; do
    [ -d "$dir" ] || continue
    dir=${dir%/}; name=$(basename "$dir")
    [[ " ${names[*]} " == *" $name "* ]] && continue
    echo "dropping $name"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then (cd "$classes" && entries "$jar" | xargs -r -d '\n' rm -f); fi
    done
    rm -rf "$dir"; dropped=1
  done
  if [ -n "$dropped" ]; then
    rm -f "$classes/.aar/"*; find "$classes" -mindepth 1 -type d -empty -delete
  fi
  changed=
  for i in "${!aars[@]}"; do
    aar=${aars[$i]} name=${names[$i]} dir="$target/aar/$scope/${names[$i]}"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; extract "$aar" "$dir"; touch "$dir/.unpacked"
      rm -f "$classes/.aar/$name".*
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      marker="$classes/.aar/$name.$(basename "$jar")"
      [ -f "$marker" ] || { extract "$jar" "$classes"; touch "$marker"; changed=1; }
    done
  done
  if [ -n "$changed" ]; then  # same class in two AARs: the later one in dependency order wins
    dups=$(for d in "${names[@]}"; do for j in "$target/aar/$scope/$d/classes.jar" "$target/aar/$scope/$d"/libs/*.jar; do
             if [ -f "$j" ]; then entries "$j"; fi; done; done | grep '\.class$' | sort | uniq -d || true)
    [ -z "$dups" ] || echo "warning: $(echo "$dups" | wc -l) classes are in more than one $scope AAR, e.g. $(echo "$dups" | head -n3 | paste -sd' ' -)"
  fi
done

# aapt: app res first (highest priority), then each main AAR's res, in dependency order
args=() pkgs=()
for name in "${main_names[@]}"; do
  d="$target/aar/main/$name"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    skip=
    for p in "${nores[@]}"; do [[ -n "$p" && "${coord[$name]:-}" == $p ]] && skip=1; done
    if [ -n "$skip" ]; then echo "aapt: skipping res of ${coord[$name]}"; else args+=(-S "$d/res"); fi
  fi
  if [ -s "$d/R.txt" ]; then  # an R class for every library whose R.txt lists symbols, as the Android Gradle plugin does
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
pkgs+=(${5//:/ })  # the app's own extra R packages (the easeui files here use com.hyphenate.easeui.R)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
if [ -d "$assets" ]; then args+=(-A "$assets"); fi
inputs="${args[*]} $extra $framework"
stamp="$gendir/.aapt.inputs"
if [ -f "$stamp" ] && [ -f "$apk" ] && [ "$(cat "$stamp")" = "$inputs" ] && \
   [ -z "$(find "$manifest" "$res" "$assets" "$target/aar/main" "$0" -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  echo "aapt: resources up to date"
  exit 0
fi
rm -rf "$gendir"; mkdir -p "$gendir"
echo "aapt: $(printf '%s\n' "${args[@]}" | grep -c '^-S$') library res dirs; R for $(echo "$extra" | tr : ' ')"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -S "$res" "${args[@]}" \
  -I "$framework" -J "$gendir" -F "$apk" \
  ${extra:+--extra-packages "$extra"}
echo "$inputs" > "$stamp"
