#!/usr/bin/env bash
# The app's source set, run by exec-maven-plugin at generate-sources (before aapt and the compilers).
#   sources.sh <basedir> <target-dir>
# Links every file of src/main/java and stubs/ into <target-dir>/sources, except the first-commit
# files listed in tools/excluded-sources.txt (not yet compiled; one path per line, '#' comments),
# and prints how many of the first commit's source files the build compiles.
set -euo pipefail
basedir=$1 out=$2/sources
list=$basedir/tools/excluded-sources.txt
rm -rf "$out"; mkdir -p "$out"
declare -A skip=()
if [[ -f $list ]]; then
  while IFS= read -r line; do
    line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
    [[ -n $line ]] && skip[$line]=1
  done < "$list"
fi
cd "$basedir"
compiled=0
for root in src/main/java stubs; do
  [[ -d $root ]] || continue
  while IFS= read -r -d '' f; do
    [[ -n ${skip[$f]:-} ]] && continue
    rel=${f#"$root"/}
    mkdir -p "$out/$(dirname "$rel")"
    ln -s "$basedir/$f" "$out/$rel"
    [[ $root == src/main/java ]] && compiled=$((compiled + 1))
  done < <(find "$root" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
done
total=689
if first=$(git -C "$basedir" rev-list --max-parents=0 HEAD 2>/dev/null | tail -n 1) && [[ -n $first ]]; then
  total=$(git -C "$basedir" ls-tree -r --name-only "$first" -- src/main/java | grep -cE '\.(java|kt)$')
  # A first-commit file counts while its path stands, in Java or Kotlin, and isn't listed.
  compiled=$(git -C "$basedir" ls-tree -r --name-only "$first" -- src/main/java | grep -E '\.(java|kt)$' \
    | while read -r f; do b=${f%.*}; if [[ -z ${skip[$f]:-} && ( -f $b.java || -f $b.kt ) ]]; then echo "$f"; fi; done | wc -l)
fi
echo "sources: $compiled of the first commit's $total source files are compiled (${#skip[@]} listed in tools/excluded-sources.txt)"
