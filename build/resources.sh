#!/usr/bin/env bash
# Runs in Maven's generate-sources phase. Unpacks the AARs' classes onto the class paths, links the app's
# and the AARs' resources with Debian's aapt (v1) against framework-res.apk (API 29), writes R for the app
# and for each AAR package, Robolectric's test_config.properties, and the Kotlin source set (minus the
# compiler excludes listed in pom.xml).
set -euo pipefail
FW=$1
T=$2
cd "$(dirname "$0")/.."
APP=free.vpn.master.proxy.hotspot.vpnforpubg
GEN=$T/generated-sources/r
rm -rf "$T/aar" "$T/ids" "$T/symbols" "$T/kt-src" "$GEN"
mkdir -p "$T/aar" "$T/ids/values" "$T/symbols" "$T/kt-src" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# The attributes that API 29's framework declares: others are dropped from the AARs' resources.
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' > "$T/fw-attrs.txt"

main_aars=$(tr ':' '\n' < "$T/aars-main.txt" | sed '/^$/d')
test_aars=$(tr ':' '\n' < "$T/aars-test.txt" | sed '/^$/d' | grep -vxF -f <(echo "$main_aars") || true)

unpack() { # aar, dir, class output
  mkdir -p "$2"; unzip -qo "$1" -d "$2"
  [ -f "$2/classes.jar" ] && unzip -qo "$2/classes.jar" -d "$3" -x 'META-INF/*' 2>/dev/null || true
  for j in "$2"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$3" -x 'META-INF/*' 2>/dev/null || true; done
  return 0
}
n=0; res_args=(); pkgs=()
for a in $main_aars; do
  n=$((n+1)); d=$T/aar/$n
  unpack "$a" "$d" "$T/classes"
  if [ -d "$d/res" ]; then
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    res_args+=(-S "$d/res")
  fi
  if [ -f "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1):$d/R.txt"); fi
done
for a in $test_aars; do n=$((n+1)); unpack "$a" "$T/aar/$n" "$T/test-classes"; done

# Rewrites what aapt2 wrote and aapt v1 rejects, in the unpacked copies only.
perl - "$T/fw-attrs.txt" "$T/ids/values/ids.xml" "$PWD/src/main/res" $(printf '%s\n' "${res_args[@]}" | grep -v '^-S$') <<'PERL'
use strict; use warnings; use File::Find;
my ($attrs, $idsfile, $appres, @dirs) = @ARGV;
my %fw; open my $fh, '<', $attrs or die; while (<$fh>) { chomp; $fw{$_} = 1 } close $fh;
my (%macro, %ids, @files);
for my $d (grep { -d } ($appres, @dirs)) { find(sub { push @files, $File::Find::name if /\.xml$/ }, $d) }
for my $f (@files) {
  local $/; open my $in, '<', $f or die; my $x = <$in>; close $in;
  $macro{$1} = $2 while $x =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g;
  $ids{$1} = 1 while $x =~ /\@\+?id\/([A-Za-z0-9_.]+)/g;
  $ids{$1} = 1 while $x =~ /<(?:id|item type="id") name="([^"]+)"/g;
}
for my $f (@files) {
  next if index($f, $appres) == 0;
  local $/; open my $in, '<', $f or die; my $x = <$in>; close $in; my $o = $x;
  $x =~ s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
  $x =~ s/\@macro\/([A-Za-z0-9_.]+)/$macro{$1}/g;
  $x =~ s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  $x =~ s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
  $x =~ s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
  $x =~ s{<attr\b([^>]*name="android:[^>]*)>}{my $a = $1; $a =~ s/\s+format="[^"]*"//; "<attr$a>"}ge;
  $x =~ s/\s*<attr\b[^>]*name="android:([A-Za-z0-9_]+)"[^>]*\/>/exists $fw{$1} ? $& : ''/ge;
  $x =~ s/\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*<\/item>/exists $fw{$1} ? $& : ''/ge;
  $x =~ s/\s+android:([A-Za-z0-9_]+)="[^"]*"/exists $fw{$1} ? $& : ''/ge if $f !~ m{/values[^/]*/};
  if ($x ne $o) { open my $out, '>', $f or die; print $out $x; close $out }
}
open my $ids, '>', $idsfile or die;
print $ids "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n";
print $ids "  <item type=\"id\" name=\"$_\"/>\n" for sort keys %ids;
print $ids "</resources>\n"; close $ids;
PERL

# The manifest that aapt and Robolectric read.
perl -0pe 's/<manifest(?![^>]*package=)/<manifest package="'$APP'"/; s/(<manifest[^>]*>)(?![\s\S]*<uses-sdk)/$1\n    <uses-sdk android:minSdkVersion="24" android:targetSdkVersion="34"\/>/' \
  src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"

app_res=(); [ -d src/main/res ] && app_res=(-S src/main/res)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M "$T/AndroidManifest.xml" "${app_res[@]}" "${res_args[@]}" -S "$T/ids" \
  "${assets[@]}" -I "$FW" -J "$GEN" -F "$T/resources.ap_" --output-text-symbols "$T/symbols"

# An R class for each AAR package: its own symbols, with the final ids.
perl - "$T/symbols/R.txt" "$GEN" "$APP" "${pkgs[@]}" <<'PERL'
use strict; use warnings; use File::Path qw(make_path);
my ($final, $gen, $app, @pkgs) = @ARGV;
my %v; open my $fh, '<', $final or die;
while (<$fh>) { chomp; my ($t, $type, $name, $val) = split / /, $_, 4; $v{"$type $name"} = [$t, $val] } close $fh;
my %seen = ($app => 1);
for (@pkgs) {
  my ($pkg, $rtxt) = split /:/, $_, 2; next if !$pkg || $seen{$pkg}++;
  my %by; open my $in, '<', $rtxt or die;
  # A symbol that the link dropped (an android: attribute API 29 lacks) reads as 0, or an empty array.
  while (<$in>) { chomp; my ($t, $type, $name) = split / /, $_, 4; my $f = $v{"$type $name"} || [$t, $t eq 'int' ? '0' : '{ }'];
    push @{$by{$type}}, "    public static " . ($f->[0] eq 'int' ? 'final int' : 'final int[]') . " $name = $f->[1];\n" }
  close $in;
  my $dir = "$gen/" . $pkg =~ s/\./\//gr; make_path($dir);
  open my $out, '>', "$dir/R.java" or die;
  print $out "package $pkg;\n\npublic final class R {\n";
  for my $type (sort keys %by) { print $out "  public static final class $type {\n", @{$by{$type}}, "  }\n" }
  print $out "}\n"; close $out;
}
PERL

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP
EOF

# Kotlin reads the same sources that javac compiles: all but the compiler excludes in pom.xml.
sed -n 's/.*<exclude>\(.*\)<\/exclude>.*/\1/p' pom.xml > "$T/excludes.txt"
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -name '*.kt' -o -name '*.java') | sed 's|^\./||' | { grep -vxF -f "$T/excludes.txt" || true; } | while read -r f; do
    mkdir -p "$T/kt-src/$(dirname "$f")"; ln -sf "$PWD/$root/$f" "$T/kt-src/$f"
  done
done
