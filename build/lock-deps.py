#!/usr/bin/env python3
"""Locks the app's flat dependency list into pom.xml, resolving the graph the way Gradle does.

Run by hand after changing build/deps.txt:  python3 build/lock-deps.py pom.xml build/deps.txt

Plain Maven can't resolve androidx: its POMs use hard ranges ([1.7.6]) that Maven won't mediate, and
name AAR-only artifacts without <type>. Here the highest requested version of each artifact wins,
a POM's own <dependencyManagement> counts as version constraints (Gradle writes its constraints
there), an artifact's type comes from its own <packaging> (KMP roots that only point at their
-android/-jvm artifact get type pom), and an -android/-jvm artifact follows its root's version.
The result is written between <!-- LOCK BEGIN --> and <!-- LOCK END --> in pom.xml: every artifact
with exclusions *:*, so that Maven resolves nothing transitively.

deps.txt: one `group:artifact:version` a line (main), `test group:artifact:version` (test scope),
`force group:artifact:version` (that version, whatever is asked), `#` comments.
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
PLATFORM_SUFFIXES = ("-android", "-jvm")


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(gavs):
    """Downloads the POMs of gavs with one Maven run, falling back to one run each."""
    gavs = sorted(set(gavs))
    if not gavs:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in gavs)
    with tempfile.TemporaryDirectory() as tmp:
        with open(os.path.join(tmp, "pom.xml"), "w") as f:
            f.write("<project><modelVersion>4.0.0</modelVersion><groupId>lock</groupId>"
                    "<artifactId>lock</artifactId><version>1</version>"
                    f"<dependencies>{deps}</dependencies></project>")
        ok = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(tmp, "pom.xml"),
                             "dependency:resolve"], capture_output=True).returncode == 0
    if ok:
        return
    for g, a, v in gavs:
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                            "-Dtransitive=false"], capture_output=True)


def text(el, tag):
    child = el.find(NS + tag)
    return child.text.strip() if child is not None and child.text else None


class Pom:
    """The parts of a POM that resolution needs, with parents and imported BOMs applied."""

    def __init__(self, g, a, v, loader):
        root = ET.parse(pom_path(g, a, v)).getroot()
        self.props, self.managed = {}, {}
        parent = root.find(NS + "parent")
        if parent is not None:
            p = loader(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
            self.props.update(p.props)
            self.managed.update(p.managed)
        self.props.update({"project.groupId": g, "project.artifactId": a, "project.version": v,
                           "pom.version": v, "version": v, "project.parent.version":
                           text(parent, "version") if parent is not None else v})
        props = root.find(NS + "properties")
        for p in (props if props is not None else []):
            self.props[p.tag.replace(NS, "")] = (p.text or "").strip()
        self.packaging = text(root, "packaging") or "jar"
        self.own_managed = {}
        dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
        for d in (dm if dm is not None else []):
            dg, da, dv = (self.sub(text(d, k)) for k in ("groupId", "artifactId", "version"))
            if not dv:
                continue
            if text(d, "scope") == "import":
                bom = loader(dg, da, dv)
                for key, ver in bom.managed.items():
                    self.managed.setdefault(key, ver)
            else:
                self.managed[(dg, da)] = dv
                self.own_managed[(dg, da)] = dv
        self.deps = []
        ds = root.find(NS + "dependencies")
        for d in (ds if ds is not None else []):
            if text(d, "optional") == "true" or text(d, "scope") in ("test", "provided", "system"):
                continue
            dg, da = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
            dv = self.sub(text(d, "version")) or self.managed.get((dg, da))
            if dv:
                self.deps.append((dg, da, plain_version(dv)))

    def sub(self, s):
        for _ in range(5):
            if not s or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def plain_version(v):
    """[1.7.6] -> 1.7.6; [1.0,2.0) -> 1.0 (the lowest allowed)."""
    if v[0] in "[(":
        return v.strip("[]()").split(",")[0].strip() or v.strip("[]()").split(",")[1].strip()
    return v


def version_key(v):
    order = {"alpha": -4, "beta": -3, "rc": -2, "m": -5, "snapshot": -6}
    key = []
    for part in re.split(r"[.\-]", v.lower()):
        m = re.match(r"([a-z]*)(\d*)", part)
        if part.isdigit():
            key.append((0, int(part)))
        elif m and m.group(1) in order:
            key.append((order[m.group(1)], int(m.group(2) or 0)))
        else:
            key.append((-1, 0))
    while key and key[-1] == (0, 0):
        key.pop()
    return key


class MissingPom(Exception):
    def __init__(self, gav):
        self.gav = gav


def resolve(roots, forced):
    """roots: {(g,a): (v, scope)}. Returns {(g,a): (v, packaging, scope, is_root_of_platform)}."""
    cache = {}

    def loader(g, a, v):
        if (g, a, v) not in cache:
            if not os.path.exists(pom_path(g, a, v)):
                raise MissingPom((g, a, v))
            cache[(g, a, v)] = Pom(g, a, v, loader)
        return cache[(g, a, v)]

    while True:
        missing = set()
        chosen = {ga: v for ga, (v, _) in roots.items()}
        chosen.update(forced)
        scope = {ga: s for ga, (_, s) in roots.items()}
        edges = {}
        changed = True
        while changed:
            changed = False
            for ga, v in list(chosen.items()):
                if (ga, v) in edges:
                    continue
                try:
                    pom = loader(ga[0], ga[1], v)
                except MissingPom as e:
                    missing.add(e.gav)
                    edges[(ga, v)] = []
                    continue
                edges[(ga, v)] = pom.deps
                wants = list(pom.deps)
                # Gradle-written constraints: they raise versions of artifacts in the graph.
                wants += [(g, a, cv) for (g, a), cv in pom.own_managed.items() if (g, a) in chosen]
                if ga[1].endswith(PLATFORM_SUFFIXES):
                    for suf in PLATFORM_SUFFIXES:
                        if ga[1].endswith(suf) and (ga[0], ga[1][:-len(suf)]) in chosen:
                            wants.append((ga[0], ga[1][:-len(suf)], v))
                for g, a, dv in wants:
                    key = (g, a)
                    if key in forced:
                        continue
                    if key not in chosen or version_key(dv) > version_key(chosen[key]):
                        chosen[key] = dv
                        changed = True
            # a platform artifact follows its root
            for (g, a), v in list(chosen.items()):
                for suf in PLATFORM_SUFFIXES:
                    pk = (g, a + suf)
                    if pk in chosen and chosen[pk] != v and pk not in forced:
                        if version_key(v) > version_key(chosen[pk]):
                            chosen[pk] = v
                            changed = True
        if missing:
            print(f"lock-deps: fetching {len(missing)} POMs", file=sys.stderr)
            before = len(missing)
            fetch(missing)
            still = [m for m in missing if not os.path.exists(pom_path(*m))]
            if len(still) == before:
                sys.exit("lock-deps: not served: " + ", ".join(":".join(m) for m in still))
            continue
        # scopes: main wins if any main root reaches the artifact
        reach = {}
        for ga, (v, s) in roots.items():
            stack, seen = [ga], set()
            while stack:
                cur = stack.pop()
                if cur in seen or cur not in chosen:
                    continue
                seen.add(cur)
                if reach.get(cur) != "main":
                    reach[cur] = s
                for g, a, _ in edges.get((cur, chosen[cur]), []):
                    stack.append((g, a))
                for suf in PLATFORM_SUFFIXES:
                    stack.append((cur[0], cur[1] + suf))
        result = {}
        for ga, v in chosen.items():
            if ga not in reach:
                continue
            pom = loader(ga[0], ga[1], v)
            kind = pom.packaging
            if kind == "bundle":
                kind = "jar"
            platform = any(d[1] == ga[1] + suf for d in pom.deps for suf in PLATFORM_SUFFIXES)
            if platform:
                kind = "pom"
            result[ga] = (v, kind, reach[ga])
        return result


def main():
    pom_file, deps_file = sys.argv[1], sys.argv[2]
    roots, forced = {}, {}
    for line in open(deps_file):
        line = line.split("#")[0].strip()
        if not line:
            continue
        words = line.split()
        g, a, v = words[-1].split(":")
        if words[0] == "force":
            forced[(g, a)] = v
        else:
            roots[(g, a)] = (v, "test" if words[0] == "test" else "main")
    result = resolve(roots, forced)
    rows = []
    for (g, a), (v, kind, scope) in sorted(result.items()):
        rows.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                    f"<version>{v}</version>"
                    + (f"<type>{kind}</type>" if kind in ("aar", "pom") else "")
                    + ("<scope>test</scope>" if scope == "test" else "")
                    + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                    "</exclusion></exclusions></dependency>")
    pom = open(pom_file).read()
    begin, end = "<!-- LOCK BEGIN -->", "<!-- LOCK END -->"
    head, rest = pom.split(begin)
    tail = rest.split(end)[1]
    with open(pom_file, "w") as f:
        f.write(head + begin + "\n" + "\n".join(rows) + "\n    " + end + tail)
    print(f"lock-deps: {len(rows)} dependencies locked into {pom_file}")


if __name__ == "__main__":
    main()
