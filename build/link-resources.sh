#!/bin/bash
# Unpacks each AAR that Maven copied into target/aar, puts its classes on the class path
# (target/classes) and links all resources once with Debian's aapt into R classes.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
RES=(-S src/main/res)
PKGS=com.valvidor.lib:com.valvidor.lib.dolib
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../$name.aar")
    if [ -f "$dir/classes.jar" ]; then (cd $T/classes && jar xf "../aar/$name/classes.jar"); fi
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && jar xf "$(realpath "$OLDPWD/$j")"); done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
  fi
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml "${RES[@]}" \
  --extra-packages "$PKGS" \
  -J $T/generated-sources/r -F $T/resources.ap_
