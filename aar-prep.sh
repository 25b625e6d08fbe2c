#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after `dependency:list` wrote target/aars.txt.
#  1. unpacks every AAR (all scopes) into target/aars/<group>-<artifact>
#  2. puts each AAR's classes.jar + libs/*.jar contents on the class path:
#       compile/runtime scope -> target/classes, test scope -> target/test-classes
#  3. runs Debian's aapt (v1) on the app's res, the stand-ins' res (stubs/res) and every AAR's res:
#       -F target/resources.ap_            binary resources apk for Robolectric (test_config.properties)
#       -J target/generated-sources/r      R.java for the app package (all resources)
#       --output-text-symbols target/rtxt  R.txt with the final ids
#  4. writes one R.java per library package holding only the names listed in that AAR's R.txt,
#     with the final ids (what AGP does)
# Skips all of it when aars.txt, src/main/res, src/main/assets, the manifest and this script are
# unchanged since the last run and the outputs are still there.
# Usage: aar-prep.sh <basedir> <build-dir>
set -euo pipefail
BASE=$1
OUT=$2
LIST=$OUT/aars.txt
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
AARS=$OUT/aars
GEN=$OUT/generated-sources/r
RTXT=$OUT/rtxt
STAMP=$OUT/aar-prep.stamp
MARK=$OUT/classes/META-INF/aar-prep.mark
TMARK=$OUT/test-classes/META-INF/aar-prep.mark

for t in "$AAPT" unzip awk perl; do
  command -v "$t" >/dev/null || { echo "aar-prep: '$t' not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "aar-prep: $FW missing (apt-get install android-framework-res)" >&2; exit 1; }
[ -f "$LIST" ] || { echo "aar-prep: $LIST missing (dependency:list must run first)" >&2; exit 1; }

inputs=("$BASE/src/main/res" "$BASE/stubs/res" "$MANIFEST" "$0")
[ -d "$BASE/src/main/assets" ] && inputs+=("$BASE/src/main/assets")
if [ -f "$STAMP" ] && [ -f "$MARK" ] && [ -f "$TMARK" ] && [ -f "$OUT/resources.ap_" ] && [ -d "$GEN" ] \
   && cmp -s "$LIST" "$OUT/aars.prev" \
   && [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit)" ]; then
  echo "aar-prep: up to date"
  exit 0
fi

# a changed dependency set may leave stale library classes behind: start the class dirs afresh
if ! cmp -s "$LIST" "$OUT/aars.prev"; then rm -rf "$OUT/classes" "$OUT/test-classes"; fi
rm -rf "$AARS" "$GEN" "$RTXT"
mkdir -p "$AARS" "$GEN" "$RTXT/lib" "$OUT/classes/META-INF" "$OUT/test-classes/META-INF"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res_args=()
pkgs=()      # library packages that get an R class
n_aar=0

# lines: "   group:artifact:aar:version:scope:/abs/path.aar" (maybe followed by " -- module ...")
while read -r line; do
  line=${line%% -- *}
  case "$line" in *:aar:*) ;; *) continue ;; esac
  IFS=: read -r g a t v scope path <<<"$line"
  n_aar=$((n_aar + 1))
  dir=$AARS/$g-$a
  mkdir -p "$dir"
  unzip -q -o "$path" -d "$dir"
  dest=$OUT/classes
  [ "$scope" = test ] && dest=$OUT/test-classes
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
  rm -f "$dest/module-info.class"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue

  # aapt (v1) dialect fixes for AGP/aapt2-written resources:
  #   <id name="x"/>                        -> <item type="id" name="x"/>
  #   <attr format="float" name="android:alpha"/> in declare-styleable -> <attr name="android:alpha"/>
  #   "@id/x" forward references in layouts etc. -> "@+id/x"
  find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e '
    s{<id(\s)}{<item type="id"$1}g; s{</id>}{</item>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;' {} +
  find "$dir/res" -name '*.xml' ! -path '*/values*/*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  res_args+=(-S "$dir/res")

  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] || continue
  [[ " ${pkgs[*]-} " == *" $p "* ]] || pkgs+=("$p")
  [ -f "$dir/R.txt" ] && cat "$dir/R.txt" >> "$RTXT/lib/$p.txt"
done < "$LIST"

assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" \
  -S "$BASE/src/main/res" -S "$BASE/stubs/res" "${res_args[@]}" "${assets[@]}" \
  -J "$GEN" --output-text-symbols "$RTXT" \
  -F "$OUT/resources.ap_"

# per-library R classes: only the names the library's own R.txt lists, with the final ids
for f in "$RTXT"/lib/*.txt; do
  [ -f "$f" ] || continue
  p=$(basename "$f" .txt)
  mkdir -p "$GEN/${p//.//}"
  awk -v pkg="$p" '
    FNR == NR {
      k = $2 " " $3
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[k] = v; arr[k] = 1 } else val[k] = $4
      next
    }
    {
      k = $2 " " $3
      if (!(k in val) || (k in done)) next
      done[k] = 1; t = $2
      if (!(t in body)) { order[++n] = t; body[t] = "" }
      body[t] = body[t] "    public static final int" ((k in arr) ? "[] " : " ") $3 " = " val[k] ";\n"
    }
    END {
      printf "/* generated by aar-prep.sh: names from the AAR R.txt, ids from the app */\npackage %s;\n\npublic final class R {\n  private R() {}\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
      printf "}\n"
    }' "$RTXT/R.txt" "$f" > "$GEN/${p//.//}/R.java"
done

cp "$LIST" "$OUT/aars.prev"
touch "$STAMP"
touch "$MARK" "$TMARK"
echo "aar-prep: $n_aar AARs, ${#pkgs[@]} library R packages, R sources $(du -sh "$GEN" | cut -f1), resources.ap_ $(du -h "$OUT/resources.ap_" | cut -f1)"
