#!/usr/bin/env bash
# Compile Android resources with Debian's aapt (v1) for a Maven build and
# unpack AAR dependencies.  Called by exec-maven-plugin in generate-sources.
#   $1 = project basedir   $2 = build directory (target)   $3 = app package
# Inputs written earlier by maven-dependency-plugin:build-classpath:
#   target/aar-main.txt  compile+runtime-scope AARs (Maven classpath order: dependents first)
#   target/aar-all.txt   all AARs incl. test scope
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_API=${ANDROID_RES_MAX_API:-29}   # API level of $FRAMEWORK
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip is faster; the JDK's jar tool is the fallback when unzip is not installed
extract() {
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

AAR_DIR=$OUT/aar
GEN=$OUT/generated-sources/r
rm -rf "$AAR_DIR" "$GEN"
mkdir -p "$AAR_DIR" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

IFS=: read -r -a MAIN_AARS < "$OUT/aar-main.txt" || true
IFS=: read -r -a ALL_AARS < "$OUT/aar-all.txt" || true

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
i=0
for aar in "${ALL_AARS[@]}"; do
  [ -n "$aar" ] || continue
  i=$((i + 1))
  d=$AAR_DIR/$(printf %03d $i)-$(basename "$aar" .aar)
  extract "$aar" "$d"
  main=false
  for m in "${MAIN_AARS[@]}"; do [ "$m" = "$aar" ] && main=true && break; done
  dest=$OUT/test-classes; $main && dest=$OUT/classes
  # AAR code: classes.jar plus any bundled libs/*.jar
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && extract "$j" "$dest"
  done
  $main || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-era syntax that aapt v1 rejects, rewritten to equivalent aapt v1 syntax:
    #   <id name="x"/>                        -> <item type="id" name="x"/>
    #   <attr format="f" name="android:x"/>   -> <attr name="android:x"/> (framework attrs keep their own format)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    #   forward "@id/x" references (aapt2 resolves them, aapt v1 does not) -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    # resources for API levels above the framework-res we compile against are dropped
    for q in "$d"/res/*-v[0-9]*; do
      [ -d "$q" ] || continue
      lvl=$(basename "$q" | sed -E 's/.*-v([0-9]+)$/\1/')
      [ "$lvl" -gt "$MAX_API" ] && rm -rf "$q"
    done
    # <macro name="m">value</macro> (aapt2 only): inline "@macro/m" references, drop the definitions
    if grep -rqs '<macro ' "$d/res"; then
      grep -rh '<macro ' "$d/res" | sed -E 's#.*<macro name="([^"]*)">([^<]*)</macro>.*#s|@macro/\1([<"])|\2\\1|g#' > "$d/macros.sed"
      find "$d/res" -name '*.xml' -exec sed -i -E -f "$d/macros.sed" -e '/<macro /d' {} +
    fi
    # framework attrs newer than MAX_API referenced in a styleable: keep the R.styleable field,
    # backed by a local attr of the same field name (e.g. ColorStateListItem_android_lStar)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<attr name="android:(lStar)"[[:space:]]*/>#<attr name="android_\1" format="float"/>#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  # a library whose R.txt is non-empty references its own R class: generate it
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v -x "$APP_PKG" | sort -u | paste -sd: -)

ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$OUT/resources.ap_"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
