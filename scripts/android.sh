#!/usr/bin/env bash
# Android steps that Maven lacks.
#   aars        make the AndroidX AARs usable by Maven: in the local repository, drop <type>aar</type>
#               from cached POMs and put each AAR's classes.jar beside it as <artifactId>-<version>.jar
#   res REPO CP (run by Maven in generate-sources) link the resources with aapt2 into target/app.apk and compile
#               the AARs' R classes into target/classes; CP is the runtime class path: its jars with an .aar beside are AARs
#   test ...    aars, then mvn test (extra arguments go to mvn)
#   start       aars, then the start runner (StartApp): screen shot and texts under target/start/
set -euo pipefail
cd "$(dirname "$0")/.."
REPO=${MAVEN_REPO:-$HOME/.m2/repository}
MVN=(mvn -B -ntp -Dstyle.color=never -Dmaven.repo.local="$REPO")

aars() {
  local stamp=target/aars.stamp sum
  sum=$(cat pom.xml | md5sum | cut -c1-32)
  [ "$(cat $stamp 2>/dev/null)" = "$sum" ] && return 0
  mkdir -p target/aars
  for pass in 1 2 3 4 5 6 7 8; do
    grep -rl --include='*.pom' '<type>aar</type>' "$REPO" 2>/dev/null | xargs -r sed -i 's#<type>aar</type>##' || true
    if "${MVN[@]}" dependency:resolve > target/aars/resolve.log 2>&1; then
      echo "$sum" > $stamp; return 0
    fi
    local missing
    missing=$(grep -E 'Could not find artifact|could not be resolved|Failure to find' target/aars/resolve.log \
      | sed 's/.*could not be resolved://' \
      | grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:jar:[A-Za-z0-9_.+-]+' | grep -v '^com.lorvetor:' | sort -u || true)
    if [ -z "$missing" ]; then  # a version conflict through new POMs that still say aar: strip and retry
      grep -rlq --include='*.pom' '<type>aar</type>' "$REPO" && continue
      grep ERROR target/aars/resolve.log >&2; return 1
    fi
    echo "aars pass $pass: $(echo "$missing" | wc -l) AARs" >&2
    { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
      for m in $missing; do IFS=: read -r g a _ v <<< "$m"
        echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
        echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
      done; echo '</dependencies></project>'; } > target/aars/pom.xml
    "${MVN[@]}" -q -f target/aars/pom.xml dependency:resolve >&2
    for m in $missing; do IFS=: read -r g a _ v <<< "$m"
      local d="$REPO/${g//.//}/$a/$v"
      if unzip -l "$d/$a-$v.aar" classes.jar > /dev/null 2>&1; then unzip -p "$d/$a-$v.aar" classes.jar > "$d/$a-$v.jar"
      else (cd target/aars && rm -rf empty && mkdir -p empty && jar cf "$d/$a-$v.jar" -C empty .); fi
    done
  done
  return 1
}

res() {
  local repo=$1 out=target/aapt gen=target/aapt/r apk=target/app.apk stamp=target/classes/.r-classes
  if [ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets pom.xml -newer $stamp 2>/dev/null | head -1)" ]; then
    return 0
  fi
  mkdir -p $out/aar
  local links=() pkgs=()
  for jar in ${2//:/ }; do
    local aar=${jar%.jar}.aar name
    [ -f "$aar" ] || continue
    name=$(basename "${jar%.jar}")
    if [ ! -f $out/aar/$name.pkg ]; then
      rm -rf $out/aar/$name && mkdir -p $out/aar/$name && unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d $out/aar/$name 2>/dev/null || true
      if [ -d $out/aar/$name/res ]; then aapt2 compile --dir $out/aar/$name/res -o $out/aar/$name.zip; fi
      sed -n 's/.*package="\([^"]*\)".*/\1/p' $out/aar/$name/AndroidManifest.xml | head -1 > $out/aar/$name.pkg
    fi
    [ -f $out/aar/$name.zip ] && links+=(-R $out/aar/$name.zip)
    pkgs+=("$(cat $out/aar/$name.pkg)")
  done
  rm -f $out/app.zip && aapt2 compile --dir src/main/res -o $out/app.zip
  links+=(-R $out/app.zip)
  [ -d src/main/assets ] && links+=(-A src/main/assets)
  rm -rf $gen && mkdir -p $gen
  local extra
  extra=$(printf '%s\n' "${pkgs[@]}" | grep . | sort -u | paste -sd: -)
  # Debian's /usr/share/android-framework-res/framework-res.apk (API 29) lacks android:attr/lStar, which
  # androidx.core's resources use, and aapt2 cannot read the 15 jar's table: link against android-all 14.
  aapt2 link -o $apk -I "$repo/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar" --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay --min-sdk-version 24 --target-sdk-version 34 --java $gen --extra-packages "$extra" "${links[@]}"
  # the app's R class is the hand-written src/main/java/com/lorvetor/deomaker/R.java (ids pinned by res/values/public.xml)
  rm -f $gen/com/lorvetor/deomaker/R.java
  # the AARs' R classes (about 45 MB of source) are compiled here once, not by every build
  find $gen -name '*.java' > $out/r-sources.txt
  mkdir -p target/classes && javac -J-Xmx1g -nowarn -encoding UTF-8 --release 17 -d target/classes @$out/r-sources.txt
  touch $stamp
}

case "${1:-test}" in
  aars) aars ;;
  res) shift; res "$1" "$2" ;;
  test) shift || true; aars; "${MVN[@]}" test "$@" ;;
  start) aars; "${MVN[@]}" -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false ;;
  *) echo "usage: $0 aars|res REPO CP|test [mvn args]|start" >&2; exit 2 ;;
esac
