#!/usr/bin/env python3
"""Writes res/values/public.xml and res/values/ids.xml from what res/ defines, so that aapt gives
each resource the id that the committed R.java holds. Run it from the project's root after adding
or removing a resource; it fails on a resource that R.java does not name."""
import os, re, sys
import xml.etree.ElementTree as ET

R = "src/main/java/com/telvanor/R.java"
OWN = ("public.xml", "ids.xml")

def r_ids():
    ids, kind = {}, None
    for line in open(R, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+)=(0x[0-9a-fA-F]+|\d+);", line)
        if m and kind != "styleable":
            ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids

def defined():
    found, made_ids = set(), set()
    for folder in sorted(os.listdir("res")):
        kind = folder.split("-")[0]
        path = os.path.join("res", folder)
        for name in sorted(os.listdir(path)):
            file = os.path.join(path, name)
            if kind != "values":
                found.add((kind, name.split(".")[0]))
            elif name not in OWN:
                for el in ET.parse(file).getroot().iter():
                    n = el.get("name")
                    if el.tag == "declare-styleable" or not n or n.startswith("android:"):
                        continue
                    if el.tag in ("enum", "flag"):
                        found.add(("id", n))
                    elif el.tag == "item" and el.get("type"):
                        found.add((el.get("type"), n))
                    elif el.tag in ("string", "color", "dimen", "style", "attr", "integer", "bool"):
                        found.add((el.tag, n))
            if name.endswith(".xml") and name not in OWN:
                made_ids.update(re.findall(r"@\+id/(\w+)", open(file, encoding="utf-8").read()))
    return found, made_ids

def main():
    ids = r_ids()
    found, made_ids = defined()
    made_ids -= {n for kind, n in found if kind == "id"}
    found |= {("id", n) for n in made_ids}
    missing = sorted(k for k in found if (k[0], k[1].replace(".", "_")) not in ids)
    if missing:
        sys.exit("not in R.java: " + ", ".join("%s/%s" % k for k in missing))
    rows = sorted(found, key=lambda k: ids[(k[0], k[1].replace(".", "_"))])
    with open("res/values/public.xml", "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for kind, name in rows:
            out.write('    <public type="%s" name="%s" id="0x%08x" />\n'
                      % (kind, name, ids[(kind, name.replace(".", "_"))]))
        out.write("</resources>\n")
    with open("res/values/ids.xml", "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(made_ids):
            out.write('    <item type="id" name="%s" />\n' % name)
        out.write("</resources>\n")

if __name__ == "__main__":
    main()
