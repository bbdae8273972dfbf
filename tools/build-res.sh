#!/usr/bin/env bash
# generate-sources step (exec-maven-plugin), after dependency:copy-dependencies put every AAR in
# target/aar-files/<scope>/. Args: <basedir> <builddir> <app package>
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); OUT=${2:-$BASE/target}; APP_PKG=${3:-com.draderix.translate}
FW=/usr/share/android-framework-res/framework-res.apk
bash "$BASE/tools/setup.sh" >&2   # apt-get installs aapt, framework-res, unzip, tesseract, espeak-ng if missing
AARS=$OUT/aars; GEN=$OUT/generated-sources/r; SHIM=$OUT/aapt-shim; STUB=$OUT/host-stubs
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"
RES_ARGS=(); PKGS=(); shopt -s nullglob
for f in "$OUT"/aar-files/*/*.aar; do
  scope=$(basename "$(dirname "$f")"); d=$AARS/$(basename "$f" .aar); mkdir -p "$d"
  # unzip exit 11 = a pattern matched nothing (no libs/ etc.)
  unzip -q -o "$f" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || [ $? -eq 11 ]
  dest=$OUT/classes; [ "$scope" = test ] && dest=$OUT/test-classes   # androidx.test:monitor etc.
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest" -x META-INF/MANIFEST.MF 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/res" ]; then   # aapt v1 does not know aapt2's <id name="x"/> shorthand
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  # library code references <its package>.R.* -> needs an R class when R.txt is non-empty
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
# shim: android:lStar (API 31, id from android-all 35 android.R.attr) for androidx.core >= 1.7
if [ ! -f "$SHIM/shim.apk" ]; then
  mkdir -p "$SHIM/res/values"
  echo '<manifest package="android"/>' > "$SHIM/AndroidManifest.xml"
  printf '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>\n' \
    > "$SHIM/res/values/attrs.xml"
  aapt package -f -x -M "$SHIM/AndroidManifest.xml" -S "$SHIM/res" -F "$SHIM/shim.apk"
fi
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
if ! aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
     -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FW" -I "$SHIM/shim.apk" \
     -J "$GEN" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1
then cat "$OUT/aapt.log" >&2; exit 1; fi
# host-JVM stub placed before android-all on surefire's class path: rxjava 1.x reads
# android.os.Build$VERSION.SDK_INT via the *system* class loader, where the real class dies in <clinit>
if [ ! -f "$STUB/android/os/Build\$VERSION.class" ]; then
  mkdir -p "$STUB-src/android/os" "$STUB/android/os"
  printf 'package android.os; public class Build { public static class VERSION {
    public static final int SDK_INT = Integer.parseInt("0"); } }\n' > "$STUB-src/android/os/Build.java"
  javac -d "$STUB-src" "$STUB-src/android/os/Build.java"
  cp "$STUB-src/android/os/Build\$VERSION.class" "$STUB/android/os/"
fi
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "[build-res] aapt ok: $(( ${#RES_ARGS[@]} / 2 )) AAR res dirs, R for $APP_PKG + ${#PKGS[@]} libs" >&2
