#!/usr/bin/env python3
"""Fills the placeholder layouts that no binding class describes, from the code that uses them: the ids that a
class looks up (findViewById, ButterKnife *_ViewBinding) with the view type it casts them to, put in the layout
that the class inflates into the view that it searches (or every layout the class names, where that is unclear).
Usage: gen_layouts_lookup.py PATH-PREFIX...   (only classes under these folders of src/main/java)
       gen_layouts_lookup.py --bound PATH-PREFIX...   (add the views that ButterKnife bindings require to their layouts)"""
import os, re, sys, collections
sys.path.insert(0, os.path.dirname(__file__))
from gen_layouts import fqn, write, SRC, RES, MARK

def is_placeholder(name):
    p = os.path.join(RES, name + '.xml')
    if not os.path.exists(p):
        return False
    s = open(p, encoding='utf-8').read()
    return 'android:orientation="vertical" />' in s or 'generated from lookups' in s

def field_types(s):
    t = {}
    for m in re.finditer(r'(?:^|[;{}(,]|\b(?:private|public|protected|static|final))\s*([A-Z][\w.]*(?:<[^<>;()]*>)?)\s+(\w+)\s*(?=[;=,)])', s, re.M):
        t.setdefault(m.group(2), re.sub(r'<.*>', '', m.group(1)))
    return t

def main(prefixes):
    layouts = collections.defaultdict(dict)  # layout -> id -> type
    srcs = collections.defaultdict(set)
    files = []
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if f.endswith('.java') and '/databinding/' not in root + '/':
                p = os.path.join(root, f)
                if any(os.path.relpath(p, SRC).startswith(x) for x in prefixes):
                    files.append(p)
    for p in files:
        s = open(p, encoding='utf-8', errors='replace').read()
        imports = {m.group(2): m.group(1) for m in re.finditer(r'^import\s+([\w.]+\.(\w+));', s, re.M)}
        pkg_m = re.search(r'^package\s+([\w.]+);', s, re.M)
        pkg = pkg_m.group(1) if pkg_m else ''
        target = s
        if p.endswith('_ViewBinding.java'):
            tp = p[:-len('_ViewBinding.java')] + '.java'
            target = open(tp, encoding='utf-8', errors='replace').read() if os.path.exists(tp) else ''
        file_layouts = [l for l in dict.fromkeys(re.findall(r'R\.layout\.(\w+)', target))]
        if not file_layouts:
            continue
        # where each receiver variable gets its layout
        recv_layout = {}
        for m in re.finditer(r'(\w+)\s*=\s*[\w.()]*?(?:inflate|View\.inflate)\([^;]*?R\.layout\.(\w+)', target):
            recv_layout.setdefault(m.group(1), m.group(2))
        for m in re.finditer(r'(\w+)\.setContentView\(R\.layout\.(\w+)', target):
            recv_layout.setdefault(m.group(1), m.group(2))
        m = re.search(r'(?<![\w.])setContentView\(R\.layout\.(\w+)', target)
        if m:
            recv_layout['BARE'] = m.group(1)
        ftypes = field_types(s)
        found = []
        if p.endswith('_ViewBinding.java'):
            for m in re.finditer(r'findRequiredViewAsType\(source,\s*R\.id\.(\w+),\s*"[^"]*",\s*([\w.]+)\.class\)', s):
                found.append((m.group(1), m.group(2), 'BARE'))
            for m in re.finditer(r'castView\(\w+,\s*R\.id\.(\w+),\s*"[^"]*",\s*([\w.]+)\.class\)', s):
                found.append((m.group(1), m.group(2), 'BARE'))
            for m in re.finditer(r'findRequiredView\(source,\s*R\.id\.(\w+)', s):
                found.append((m.group(1), 'View', 'BARE'))
        # a fragment container is named only in a transaction's add()/replace(): a FrameLayout with that id
        for m in re.finditer(r'\.(?:add|replace)\(\s*R\.id\.(\w+)\s*,', s):
            found.append((m.group(1), 'FrameLayout', 'BARE'))
        for m in re.finditer(r'(?:\(\s*([A-Z][\w.]*)\s*\)\s*)?(?:(\w+)\.)?findViewById\(\s*R\.id\.(\w+)\s*\)', s):
            cast, recv, vid = m.group(1), m.group(2) or 'BARE', m.group(3)
            typ = cast
            if not typ:
                pre = s[max(0, m.start() - 120):m.start()]
                dm = re.search(r'([A-Z][\w.]*(?:<[^<>]*>)?)\s+(\w+)\s*=\s*$', pre)
                am = re.search(r'(?:this\.)?(\w+)\s*=\s*$', pre)
                if dm:
                    typ = re.sub(r'<.*>', '', dm.group(1))
                elif am and am.group(1) in ftypes:
                    typ = ftypes[am.group(1)]
                else:
                    typ = 'View'
            found.append((vid, typ, recv))
        for vid, typ, recv in found:
            lay = recv_layout.get(recv)
            targets = [lay] if lay else file_layouts
            for l in targets:
                if not is_placeholder(l):
                    continue
                t = fqn(typ, imports, pkg)
                if '.' not in t and t not in ANDROID_SIMPLE and t in imports.values():
                    pass
                if '.' not in t and t not in ANDROID_SIMPLE:
                    # a class of the same package
                    t = f'{pkg}.{t}' if os.path.exists(os.path.join(os.path.dirname(p), t + '.java')) else t
                old = layouts[l].get(vid)
                if old is None or old == 'View':
                    layouts[l][vid] = t
                srcs[l].add(os.path.relpath(p, SRC))
    n = 0
    for l, ids in layouts.items():
        children = [('view', t, vid) for vid, t in sorted(ids.items())]
        if write(l, 'LinearLayout', children, 'lookups in ' + ', '.join(sorted(srcs[l])[:3])):
            n += 1
    print('layouts written:', n)

ANDROID_SIMPLE = set('''View TextView EditText Button ImageView ImageButton LinearLayout RelativeLayout FrameLayout ScrollView
HorizontalScrollView ListView GridView Spinner CheckBox RadioButton RadioGroup Switch ProgressBar SeekBar WebView
TableLayout TableRow ViewFlipper ViewGroup AutoCompleteTextView NumberPicker RatingBar ToggleButton VideoView
CheckedTextView ExpandableListView SearchView TimePicker DatePicker CalendarView SurfaceView TextureView ViewStub
MultiAutoCompleteTextView CompoundButton Chronometer TabHost TabWidget ImageSwitcher TextSwitcher ViewSwitcher
AbsListView AdapterView QuickContactBadge Toolbar Space GridLayout'''.split())


def layout_ids(name, seen=None):
    seen = seen if seen is not None else set()
    p = os.path.join(RES, name + '.xml')
    if name in seen or not os.path.exists(p):
        return set()
    seen.add(name)
    s = open(p, encoding='utf-8').read()
    ids = set(re.findall(r'android:id="@\+?id/(\w+)"', s))
    for inc in re.findall(r'layout="@layout/(\w+)"', s):
        ids |= layout_ids(inc, seen)
    return ids

def complete_bound(prefixes):
    """Adds to a layout the views that a ButterKnife *_ViewBinding of the class inflating it requires and that the
    layout lacks (layouts written from a data-binding class hold only that binding's views)."""
    from gen_layouts import concrete, attrs_for
    n = 0
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            p = os.path.join(root, f)
            if not f.endswith('_ViewBinding.java') or not any(os.path.relpath(p, SRC).startswith(x) for x in prefixes):
                continue
            tp = p[:-len('_ViewBinding.java')] + '.java'
            if not os.path.exists(tp):
                continue
            s = open(p, encoding='utf-8').read()
            t = open(tp, encoding='utf-8', errors='replace').read()
            # the screen's own layout, not a dialog's (dialog.setContentView)
            m = (re.search(r'(?<![\w.])(?:this\.)?setContentView\(R\.layout\.(\w+)', t) or re.search(r'return\s+R\.layout\.(\w+)', t)
                 or re.search(r'inflate\(\s*R\.layout\.(\w+)', t))
            if not m:
                continue
            lay = m.group(1)
            imports = {i.group(2): i.group(1) for i in re.finditer(r'^import\s+([\w.]+\.(\w+));', s, re.M)}
            pkg = re.search(r'^package\s+([\w.]+);', s, re.M).group(1)
            req = {}
            for r in re.finditer(r'findRequiredView\(\w+,\s*R\.id\.(\w+)', s):
                req.setdefault(r.group(1), 'View')
            for r in re.finditer(r'(?:findRequiredViewAsType\(\w+|castView\(\w+),\s*R\.id\.(\w+),\s*"[^"]*",\s*([\w.]+)\.class\)', s):
                req[r.group(1)] = fqn(r.group(2), imports, pkg)
            missing = [v for v in req if v not in layout_ids(lay)]
            path = os.path.join(RES, lay + '.xml')
            if not missing or not os.path.exists(path):
                continue
            x = open(path, encoding='utf-8').read()
            end = x.rfind('</LinearLayout>')
            rt = re.search(r'^<([\w.]+) xmlns:android', x, re.M)
            if end < 0 and rt and x.rstrip().endswith('/>'):
                # an empty root: it gets a vertical list (the root itself where it is a LinearLayout)
                r = rt.group(1)
                if r == 'LinearLayout':
                    x = x.rstrip()[:-2].rstrip() + '\n    android:orientation="vertical">\n</LinearLayout>\n'
                else:
                    x = (x.rstrip()[:-2].rstrip() + '>\n    <LinearLayout\n        android:layout_width="match_parent"\n'
                         '        android:layout_height="wrap_content"\n        android:orientation="vertical">\n'
                         f'    </LinearLayout>\n</{r}>\n')
                end = x.rfind('</LinearLayout>')
            if end < 0:
                print('no list to add to:', lay, missing)
                continue
            ind = x[x.rfind('\n', 0, end) + 1:end] + '    '
            views = ''.join(f'{ind}<{concrete(req[v])}\n{ind}    android:id="@+id/{v}"\n{ind}    '
                            + attrs_for(concrete(req[v])).replace('\n        ', f'\n{ind}    ') + ' />\n' for v in sorted(missing))
            line_start = x.rfind('\n', 0, end) + 1
            open(path, 'w', encoding='utf-8').write(x[:line_start] + views + x[line_start:])
            n += 1
    print('layouts completed from ButterKnife bindings:', n)

if __name__ == '__main__':
    if sys.argv[1:2] == ['--bound']:
        complete_bound(sys.argv[2:] or [''])
    else:
        main(sys.argv[1:] or [''])
