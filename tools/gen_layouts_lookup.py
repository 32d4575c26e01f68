#!/usr/bin/env python3
"""Fills the placeholder layouts that no binding class describes, from the code that uses them: the ids that a
class looks up (findViewById, ButterKnife *_ViewBinding) with the view type it casts them to, put in the layout
that the class inflates into the view that it searches (or every layout the class names, where that is unclear).
Usage: gen_layouts_lookup.py PATH-PREFIX...   (only classes under these folders of src/main/java)
       gen_layouts_lookup.py --bound PATH-PREFIX...   (add the views that ButterKnife bindings require to their layouts)
       gen_layouts_lookup.py --inflated [--complete] [--skip L1,L2] PATH-PREFIX...   (fill the empty layouts that a class
           inflates by name or a binding class describes; --complete also adds to other layouts the looked-up views
           they lack; the layouts named after --skip are left alone)
       gen_layouts_lookup.py --wordless [--fill]   (lists the views that the code clicks and that show nothing a user
           can tap, the buttons and radio buttons without a word and the labels that the code only colours; --fill
           gives them something to show in the generated layouts)
       gen_layouts_lookup.py --icons [--fill]   (lists the pictures that the code clicks without one, and the bars of a set
           height whose views stand in a column; --fill gives them a placeholder picture and one row)
       gen_layouts_lookup.py --cells [--fill]   (lists the tabs and grid cells that do not wrap their content, the strips
           below their pager and the cells' names outside their clickable part; --fill mends them)
       gen_layouts_lookup.py --states   (put into a container that the code shows for one state, written empty, the views
           of that state that stand beside it)
       gen_layouts_lookup.py --room [--fill]   (lists the controls after long content that nothing scrolls; --fill makes
           the content scroll in the room that they leave)
       gen_layouts_lookup.py --rows [--fill]   (lists the list rows of match_parent height and the lists of wrap_content
           height in a plain ScrollView; --fill makes the rows wrap their content and the lists lay out all their rows)
       gen_layouts_lookup.py --shown [--fill]   (lists the views that start shown and that the code only shows, and
           writes, reads or shows a view inside only right after it has shown them; --fill makes them start gone)
       gen_layouts_lookup.py --stacked   (lists the RelativeLayouts whose shown children stand without a position rule and
           the ConstraintLayouts whose shown children stand without a constraint, two or more on one spot)
       Each --fill takes --skip L1,L2 (layout names or patterns that it leaves alone)."""
import os, re, sys, collections, functools
sys.path.insert(0, os.path.dirname(__file__))
from gen_layouts import fqn, write, SRC, RES, MARK

SKIP = set()  # the layouts (names or patterns) that the fills leave alone: --skip L1,L2 (see skipped)

def skipped(l, x=None):
    """whether a fill leaves this layout alone: one edited by hand (no generated-from comment) or named after --skip"""
    import fnmatch
    x = x if x is not None else open(os.path.join(RES, l + '.xml'), encoding='utf-8').read()
    return MARK not in x or any(fnmatch.fnmatch(l, p) for p in SKIP)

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


# --- layouts that a class inflates by name (whatever the class is called) -------------------------------------------

SUBTYPES = {'TextView': {'Button', 'EditText', 'CheckBox', 'RadioButton', 'CheckedTextView', 'Switch', 'ToggleButton',
                         'AutoCompleteTextView', 'CompoundButton', 'Chronometer', 'MultiAutoCompleteTextView'},
            'ImageView': {'ImageButton'}, 'CompoundButton': {'CheckBox', 'RadioButton', 'Switch', 'ToggleButton'},
            'FrameLayout': {'ScrollView', 'HorizontalScrollView'}, 'ViewGroup': {'LinearLayout', 'RelativeLayout', 'FrameLayout'}}

def narrower(old, new):
    """the type that satisfies both casts, where one is a subtype of the other (else the first)"""
    if old is None or old == 'View':
        return new
    if new == 'View' or new == old:
        return old
    so, sn = old.rsplit('.', 1)[-1], new.rsplit('.', 1)[-1]
    if sn in SUBTYPES.get(so, ()) or (sn.endswith(so) and sn != so):
        return new
    return old

def blank_code(s):
    """the source with comments, strings and chars blanked (same length), for brace matching"""
    out = list(s)
    i, n = 0, len(s)
    while i < n:
        c = s[i]
        if s.startswith('//', i):
            j = s.find('\n', i); j = n if j < 0 else j
        elif s.startswith('/*', i):
            j = s.find('*/', i + 2); j = n if j < 0 else j + 2
        elif c in '"\'':
            j = i + 1
            while j < n and s[j] != c and s[j] != '\n':
                j += 2 if s[j] == '\\' else 1
            j += 1
        else:
            i += 1
            continue
        for k in range(i, min(j, n)):
            if out[k] != '\n':
                out[k] = ' '
        i = j
    return ''.join(out)

CONTROL = re.compile(r'(?:\b(?:else|try|finally|do)|->|\b(?:if|for|while|switch|catch|synchronized)\s*\([^{};]*\)|\bcase\b[^;{}]*:|\bdefault\s*:)\s*$')

def blocks(code):
    """(start, end, is_control) of every {...} block"""
    res, stack = [], []
    for i, c in enumerate(code):
        if c == '{':
            stack.append(i)
        elif c == '}' and stack:
            st = stack.pop()
            head = code[max(0, st - 200):st]
            res.append((st, i, bool(CONTROL.search(head)) and not head.rstrip().endswith('->')))
    return res

def inner(blks, p):
    """blocks holding position p, innermost first"""
    return sorted([b for b in blks if b[0] < p < b[1]], key=lambda b: b[0], reverse=True)

def scope_of(blks, p):
    """the innermost method-like block (not an if/else/loop/try block) holding p"""
    for b in inner(blks, p):
        if not b[2]:
            return b
    return None

def lookup_type(s, m, cast, ftypes):
    if cast:
        return cast
    pre = s[max(0, m.start() - 120):m.start()]
    dm = re.search(r'([A-Z][\w.]*(?:<[^<>]*>)?)\s+(\w+)\s*=\s*$', pre)
    am = re.search(r'(?:this\.)?(\w+)\s*=\s*$', pre)
    if dm:
        return re.sub(r'<.*>', '', dm.group(1))
    if am and am.group(1) in ftypes:
        return ftypes[am.group(1)]
    return 'View'

def inflated_lookups(prefixes):
    """layout -> {id: type}: every findViewById on a view that the class inflated from R.layout.X (an inflate(), a
    dialog's setContentView(), a helper returning the inflated view), also in the holder class that the view is
    handed to; a variable given several layouts in if/else branches takes the lookups after them into each."""
    found = collections.defaultdict(dict)
    srcs = collections.defaultdict(set)
    external = []  # (holder file, holder class, layouts, inflating file)
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            p = os.path.join(root, f)
            rel = os.path.relpath(p, SRC)
            if not f.endswith('.java') or '/databinding/' in rel or not any(rel.startswith(x) for x in prefixes):
                continue
            s = open(p, encoding='utf-8', errors='replace').read()
            if 'R.layout.' not in s:
                continue
            code = blank_code(s)
            blks = blocks(code)
            imports = {m.group(2): m.group(1) for m in re.finditer(r'^import\s+([\w.]+\.(\w+));', s, re.M)}
            pkg_m = re.search(r'^package\s+([\w.]+);', s, re.M)
            pkg = pkg_m.group(1) if pkg_m else ''
            ftypes = field_types(s)
            assigns = collections.defaultdict(list)  # var -> [(pos, layout)]
            for m in re.finditer(r'(?<![\w.])(\w+)\s*=\s*[^;=]*?\bR\.layout\.(\w+)[^;]*;', code):
                stmt = m.group(0)
                if re.search(r'\bnew\s+\w', stmt.split('=', 1)[1]) or not re.search(r'\w\s*\(', stmt):
                    continue
                assigns[m.group(1)].append((m.start(), m.group(2)))
            for m in re.finditer(r'(?<![\w.])(\w+)\.setContentView\(\s*R\.layout\.(\w+)', code):
                assigns[m.group(1)].append((m.start(), m.group(2)))
            # a holder class that an inflated view is handed to: new Holder(view)
            holders = []
            for m in re.finditer(r'\bnew\s+(\w+)\(\s*(\w+)\s*[,)]', code):
                if m.group(2) in assigns:
                    cm = re.search(r'\bclass\s+' + m.group(1) + r'\b[^{]*\{', code)
                    hp = os.path.join(os.path.dirname(p), m.group(1) + '.java')
                    if not cm and os.path.exists(hp):
                        external.append((hp, m.group(1), resolve(assigns, m.group(2), m.start(), blks), rel))
                    if cm:
                        body = next((b for b in blks if b[0] == cm.end() - 1), None)
                        pm = re.search(m.group(1) + r'\s*\(\s*(?:final\s+)?(?:@\w+\s+)?[\w.]*View\s+(\w+)', code[cm.end():body[1]]) if body else None
                        if body:
                            lay = resolve(assigns, m.group(2), m.start(), blks)
                            holders.append((body, {pm.group(1) if pm else 'itemView', 'itemView'}, lay))
            # a layout handed on with the id of its text (a tab strip's custom tab, an adapter's row)
            for m in re.finditer(r'R\.layout\.(\w+)\s*,\s*R\.id\.(\w+)', code):
                found[m.group(1)][m.group(2)] = narrower(found[m.group(1)].get(m.group(2)), 'TextView')
                srcs[m.group(1)].add(rel)
            for m in re.finditer(r'(?:\(\s*([A-Z][\w.]*)\s*\)\s*)?(?<![\w.])(\w+)\.findViewById\(\s*R\.id\.(\w+)\s*\)', code):
                recv, vid = m.group(2), m.group(3)
                lays = []
                for body, names, hl in holders:
                    if body[0] < m.start() < body[1] and recv in names:
                        lays = hl
                if not lays and recv in assigns:
                    lays = resolve(assigns, recv, m.start(), blks)
                if not lays:
                    continue
                t = fqn(lookup_type(s, m, m.group(1), ftypes), imports, pkg)
                if '.' not in t and t not in ANDROID_SIMPLE and os.path.exists(os.path.join(os.path.dirname(p), t + '.java')):
                    t = f'{pkg}.{t}'
                for l in lays:
                    found[l][vid] = narrower(found[l].get(vid), t)
                    srcs[l].add(rel)
    for hp, name, lays, rel in external:
        s = open(hp, encoding='utf-8', errors='replace').read()
        code = blank_code(s)
        pm = re.search(name + r'\s*\(\s*(?:final\s+)?(?:@\w+\s+)?[\w.]*View\s+(\w+)', code)
        names = {pm.group(1) if pm else 'itemView', 'itemView'}
        imports = {m.group(2): m.group(1) for m in re.finditer(r'^import\s+([\w.]+\.(\w+));', s, re.M)}
        pkg = re.search(r'^package\s+([\w.]+);', s, re.M).group(1)
        ftypes = field_types(s)
        for m in re.finditer(r'(?:\(\s*([A-Z][\w.]*)\s*\)\s*)?(?<![\w.])(\w+)\.findViewById\(\s*R\.id\.(\w+)\s*\)', code):
            if m.group(2) in names:
                t = fqn(lookup_type(s, m, m.group(1), ftypes), imports, pkg)
                for l in lays:
                    found[l][m.group(3)] = narrower(found[l].get(m.group(3)), t)
                    srcs[l].add(rel)
    return found, srcs

def resolve(assigns, var, pos, blks):
    """the layouts that var holds at pos"""
    cands = assigns[var]
    sc = scope_of(blks, pos)
    # the assignments made in the same method before pos (an anonymous class or lambda looks outward)
    here = []
    while True:
        here = [(a, l) for a, l in cands if a < pos and (sc is None or sc[0] < a < sc[1]) and scope_of(blks, a) == sc]
        outer = [b for b in inner(blks, sc[0]) if not b[2]] if sc else []
        if here or not outer:
            break
        sc = outer[0]
    if not here:
        # a field set elsewhere: every layout it is given in the file
        return list(dict.fromkeys(l for a, l in cands))
    ins = {b for b in blks}
    direct = [(a, l) for a, l in here if all(b[0] < pos < b[1] for b in blks if b[0] < a < b[1])]
    if direct:
        last = max(direct)
        return list(dict.fromkeys([last[1]] + [l for a, l in here if a > last[0]]))
    return list(dict.fromkeys(l for a, l in here))

def children_of(xml):
    body = re.sub(r'<!--.*?-->', '', xml, flags=re.S)
    body = re.sub(r'<\?xml[^>]*\?>', '', body)
    return len(re.findall(r'<[A-Za-z]', body)) - 1

def fill_inflated(prefixes, skip, complete=False):
    """Fills the empty layouts (a root with no child) that a class inflates by name and looks views up in, or that a
    binding class describes: the binding's root, views, includes and tag, with the looked-up views it lacks."""
    from gen_layouts import view_binding, data_binding, render, concrete, is_group
    found, srcs = inflated_lookups(prefixes)
    described = {}
    for root, ds, fs in os.walk(SRC):
        if '/databinding/' not in root.replace(os.sep, '/') + '/':
            continue
        for f in fs:
            path = os.path.join(root, f)
            if f.endswith('BindingImpl.java'):
                base = os.path.join(root, f[:-len('Impl.java')] + '.java')
                r = data_binding(path, open(path, encoding='utf-8').read(), open(base, encoding='utf-8').read()) if os.path.exists(base) else None
            elif f.endswith('Binding.java'):
                s = open(path, encoding='utf-8').read()
                r = None if 'extends ViewDataBinding' in s else view_binding(path, re.sub(r'//[^\n]*', '', s))
            else:
                continue
            if r and (r[2] or r[1] != 'LinearLayout' or len(r) > 4):
                described[r[0]] = (r, os.path.relpath(path, SRC))
    n = 0
    for l in sorted(set(found) | set(described)):
        path = os.path.join(RES, l + '.xml')
        if l in skip or not os.path.exists(path):
            continue
        old = open(path, encoding='utf-8').read()
        rt = re.search(r'<([\w.]+) xmlns:android', old)
        if children_of(old) > 0 or (rt and not is_group(rt.group(1))):
            missing = sorted(set(found.get(l, {})) - layout_ids(l))
            if missing and complete:
                add_views(path, old, {v: found[l][v] for v in missing})
                n += 1
            elif missing:
                print('  lacks:', l, missing)
            continue
        have = set(re.findall(r'android:id="@\+?id/(\w+)"', old))
        if l in described:
            r, src = described[l]
            have |= {c[2] if isinstance(c[2], str) else (c[2][0] if isinstance(c[2], tuple) else None) for c in r[2] if c[0] == 'view'}
            have |= {c[1] for c in r[2] if c[0] == 'include'}
            extra = [('view', t, vid, []) for vid, t in sorted(found.get(l, {}).items()) if vid not in have]
            write(l, r[1], list(r[2]) + extra, src + (', lookups' if extra else ''), r[3], r[4] if len(r) > 4 else None)
            n += 1
            continue
        extra = [('view', t, vid, []) for vid, t in sorted(found.get(l, {}).items()) if vid not in have]
        if not extra:
            continue
        rt = re.search(r'<([\w.]+) xmlns:android[^>]*?/>', old, re.S)
        if not rt:
            continue
        tag = rt.group(1)
        head = rt.group(0)[:-2].rstrip()
        if tag == 'LinearLayout' and 'android:orientation' not in head:
            head += '\n    android:orientation="vertical"'
        body = render(extra)
        if tag != 'LinearLayout':
            body = (['    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n'
                     '        android:orientation="vertical">'] + ['    ' + x for b in body for x in b.split('\n')] + ['    </LinearLayout>'])
        out = ['<?xml version="1.0" encoding="utf-8"?>', MARK + 'lookups in ' + ', '.join(sorted(srcs[l])[:3]) + ' -->', head + '>'] + body + [f'</{tag}>']
        open(path, 'w', encoding='utf-8').write('\n'.join(out) + '\n')
        n += 1
    print('layouts filled' + (' or completed:' if complete else ':'), n)

def add_views(path, x, req):
    """adds the views of req (id -> type) that a layout with children lacks: the root takes the id where it has none
    and is of the type looked up (a row's clickable root), the others go at the end of its last LinearLayout"""
    from gen_layouts import concrete, attrs_for
    rt = re.search(r'<([\w.]+) xmlns:android[^>]*>', x, re.S)
    if rt and 'android:id=' not in rt.group(0):
        same = [v for v, t in req.items() if t.rsplit('.', 1)[-1] == rt.group(1).rsplit('.', 1)[-1]]
        if len(same) == 1:
            x = x.replace(rt.group(0), rt.group(0).replace(' xmlns:android="http://schemas.android.com/apk/res/android"',
                          ' xmlns:android="http://schemas.android.com/apk/res/android"\n    android:id="@+id/' + same[0] + '"', 1), 1)
            del req[same[0]]
    if req:
        end = x.rfind('</LinearLayout>')
        if end < 0:
            print('  no list to add to:', path, sorted(req))
        else:
            ind = x[x.rfind('\n', 0, end) + 1:end] + '    '
            views = ''.join(f'{ind}<{concrete(req[v])}\n{ind}    android:id="@+id/{v}"\n{ind}    '
                            + attrs_for(concrete(req[v])).replace('\n        ', f'\n{ind}    ') + ' />\n' for v in sorted(req))
            line_start = x.rfind('\n', 0, end) + 1
            x = x[:line_start] + views + x[line_start:]
    open(path, 'w', encoding='utf-8').write(x)

# --- listing: views that the code clicks and that show nothing a user can tap ------------------------------------------

def binding_name(l):
    return ''.join(p[:1].upper() + p[1:] for p in l.split('_')) + 'Binding'


KINDS = {'Button': 'Button', 'AppCompatButton': 'Button', 'MaterialButton': 'Button', 'RadioButton': 'RadioButton',
         'AppCompatRadioButton': 'RadioButton', 'TextView': 'TextView', 'AppCompatTextView': 'TextView',
         'ImageView': 'ImageView', 'AppCompatImageView': 'ImageView', 'ImageButton': 'ImageView',
         'AppCompatImageButton': 'ImageView', 'CircleImageView': 'ImageView'}
SHOWING = ('EditText', 'CheckBox', 'Switch', 'SwitchCompat', 'ToggleButton', 'RecyclerView', 'ListView', 'GridView',
           'WebView', 'Spinner', 'ViewPager', 'SeekBar', 'ProgressBar', 'RatingBar', 'TabLayout', 'SearchView', 'CardView')

@functools.lru_cache(None)
def kind(tag, seen=0):
    """Button, RadioButton, TextView or ImageView where the view is one (an app class by what it extends), else None"""
    simple = tag.rsplit('.', 1)[-1]
    if simple in KINDS or '.' not in tag or seen > 5:
        return KINDS.get(simple)
    p = os.path.join(SRC, tag.replace('.', '/') + '.java')
    m = os.path.exists(p) and re.search(r'class\s+' + simple + r'\b[^{]*?\bextends\s+([\w.]+)', open(p, encoding='utf-8', errors='replace').read())
    if not m:
        return None
    sup = m.group(1)
    imp = re.search(r'^import\s+([\w.]+\.' + sup + r');', open(p, encoding='utf-8', errors='replace').read(), re.M)
    return kind(imp.group(1) if imp else (tag.rsplit('.', 1)[0] + '.' + sup if os.path.exists(os.path.join(os.path.dirname(p), sup + '.java')) else sup), seen + 1)

def code_uses():
    """layout -> what the classes using it do with its ids: 'click' (setOnClickListener, @OnClick, a binding's field),
    'text' (setText), 'colour' (setTextColor), 'image' (setImage*, a background), 'read' (getText: a value), 'word' (a setText that a Button gets
    in the method that looks it up or listens to it, unconditionally there), 'radio' ((group, radio button) pairs: the group
    that the code reads the button through), and 'with' (clicked id -> the ids that the
    code sets or colours in the method that listens to its clicks)"""
    uses = collections.defaultdict(lambda: collections.defaultdict(set))
    withs = collections.defaultdict(lambda: collections.defaultdict(set))
    said = collections.defaultdict(dict)  # layout -> id -> the first word that the code sets on it
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith('.java'):
                continue
            s = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            own = s  # a ButterKnife *_ViewBinding: the layouts are its target class's
            if f.endswith('_ViewBinding.java') and os.path.exists(os.path.join(root, f[:-len('_ViewBinding.java')] + '.java')):
                own = open(os.path.join(root, f[:-len('_ViewBinding.java')] + '.java'), encoding='utf-8', errors='replace').read()
            lays = set(re.findall(r'R\.layout\.(\w+)', own)) | set(re.findall(r'\b(\w+)Binding\b', own))  # a binding: its class name
            if not lays:
                continue
            code = blank_code(s)
            blks = blocks(code)
            names = collections.defaultdict(list)  # variable -> [(position, id)]
            for m in re.finditer(r'@BindView\(R2?\.id\.(\w+)\)\s*(?:[\w.<>,\s]+?\s)?(\w+)\s*;', s):
                names[m.group(2)].append((-1, m.group(1)))
            vb = os.path.join(root, f[:-len('.java')] + '_ViewBinding.java')  # the fields that the class's ButterKnife binding fills
            for m in re.finditer(r'target\.(\w+)\s*=\s*Utils\.\w+\(\w+,\s*R2?\.id\.(\w+)', open(vb, encoding='utf-8', errors='replace').read() if os.path.exists(vb) else ''):
                names[m.group(1)].append((-1, m.group(2)))
            for m in re.finditer(r'(\w+)\s*=\s*[^;]*?(?:findViewById\(|Utils\.findRequiredView\(\w+,)\s*R2?\.id\.(\w+)\b', s):
                names[m.group(1)].append((m.start(), m.group(2)))
            def calls(call):  # (position, ids) of each call on a view
                r = [(m.start(), {m.group(1)}) for m in re.finditer(r'findViewById\(\s*R\.id\.(\w+)\s*\)\)?\.' + call, s)]
                for m in re.finditer(r'(\w+)\.' + call, s):
                    n = m.group(1)
                    before = [a for a in names.get(n, []) if a[0] < m.start()]
                    # the id that the variable was last given before the call, else every id it is given
                    r.append((m.start(), ({max(before)[1]} if before else {i for _, i in names.get(n, [])})
                              | ({n} if not (before and f.endswith('_ViewBinding.java')) else set())))  # a binding's field is named after the id
                return r
            clicks = calls(r'setOnClickListener\(')
            sets = {'text': calls(r'setText\('), 'colour': calls(r'setTextColor\('),
                    'image': calls(r'(?:setImage\w*|setBackground\w*)\('), 'read': calls(r'getText\(\)')}
            c = set().union(*(i for _, i in clicks)) | set(re.findall(r'R2?\.id\.(\w+)', ' '.join(re.findall(r'@OnClick\(\{?[^)]*\)', s)))) \
                | set(re.findall(r'findRequiredView\(\w+,\s*R2?\.id\.(\w+),\s*"[^"]*method', s))  # a binding's click
            t = set().union(*(i for _, i in sets['text'])) | set(re.findall(r'setText\(\s*this\.(\w+)', s))
            sc = lambda p: scope_of(blks, p)
            word = set()
            for p, ids in sets['text']:  # a setText in the method that looks up or listens to the view, not under a condition there
                there = [q for q, i in clicks + [(a, {v}) for n in names.values() for a, v in n] if i & ids and sc(q) == sc(p)]
                if there and inner(blks, p)[0] == sc(p):
                    word |= ids
            for p, ids in sets['text']:
                a = re.match(r'setText\(\s*(?:[\w.]*getString\(\s*)?(?:R\.string\.(\w+)|"([^"\\%]+)")\s*\)', s[s.index('setText(', p):])
                for i in ids if a else ():
                    for l in lays:
                        said[l].setdefault(i, '@string/' + a.group(1) if a.group(1) else a.group(2))
            for p, ids in clicks:  # the word that a click's listener puts on screen (a choice's value)
                q = code.find('(', code.find('setOnClickListener', p))
                b = min((b for b in blks if b[0] > q), key=lambda b: b[0], default=None)
                a = b and re.search(r'new |->', code[q:b[0]]) and not re.search(r'[;}]', code[q:b[0]]) and re.search(
                    r'\.setText\(\s*(?:[\w.]*getString\(\s*)?(?:R\.string\.(\w+)|"([^"\\%]+)")\s*\)', s[b[0]:b[1]])
                for i in ids if a else ():
                    for l in lays:
                        said[l].setdefault(('click', i), '@string/' + a.group(1) if a.group(1) else a.group(2))
            bare = set().union(set(), *(i for _, i in clicks if not i & word))  # clicked here with no word from here
            read_via = r'(?:check\(|findViewById\(|getCheckedRadioButtonId\(\)\s*[!=]=)'  # a group's radio buttons that the code reads
            radio = {(g, m.group(1)) for p, gs in calls(read_via) for m in [re.compile(r'\w+\.' + read_via + r'\s*R\.id\.(\w+)').match(s, p)]
                     if m for g in gs}
            for l in lays:
                for k, v in (('click', c), ('text', t), ('word', word), ('bare', bare), ('radio', radio)):
                    uses[l][k] |= v
                for k in ('colour', 'image', 'read'):
                    uses[l][k] |= set().union(set(), *(i for _, i in sets[k]))
                for p, ids in clicks:
                    near = set().union(set(), *(i for q, i in sets['text'] + sets['colour'] + sets['image'] if sc(q) == sc(p)))
                    for i in ids:
                        withs[l][i] |= near - ids
    return uses, withs, said

def camel(v):
    return re.sub(r'_(\w)', lambda g: g.group(1).upper(), v)

def shows(e, u, seen=()):
    from gen_layouts import is_group
    """whether the view shows something: a word (its layout's, or one the code sets; a Button's in the method that
    looks it up or listens to it), an image, a field or list, or a view inside it that does"""
    if e.tag == 'include':
        inc = re.search(r'\blayout="@layout/(\w+)"', e.attrs)
        p = inc and os.path.join(RES, inc.group(1) + '.xml')
        if not p or inc.group(1) in seen or not os.path.exists(p):
            return False
        r = elements(open(p, encoding='utf-8').read())
        return r is not None and shows(r, u, seen + (inc.group(1),))
    if e.tag == 'merge' or e.kids:
        return any(shows(k, u, seen) for k in e.kids)
    v = e.id() or ''
    ids = {v, camel(v)}
    k = kind(e.tag)
    if k == 'ImageView':
        return True  # its icon (a placeholder where the art is missing)
    if k:
        return 'android:text=' in e.attrs or bool(ids & u['word'] and not ids & u['bare'] if k == 'Button' else ids & u['text'])
    simple = e.tag.rsplit('.', 1)[-1]  # a field, list or the like, or a view of the app's or a library's that draws itself
    return simple.endswith(SHOWING) or '.' in e.tag and not is_group(e.tag) or 'android:background=' in e.attrs

def unshown_clicks(uses=None):
    """(layout, id, tag): every view that the code clicks and that shows nothing a user can tap (see shows), every
    Button, RadioButton or clickable text without a word, and every label that the code only colours"""
    from gen_layouts import is_group
    uses = uses or code_uses()[0]
    out = []
    for f in sorted(os.listdir(RES)):
        l = f[:-4]
        x = open(os.path.join(RES, f), encoding='utf-8').read()
        u = collections.defaultdict(set)
        for key in {l, binding_name(l)[:-len('Binding')]}:
            for k, v in uses.get(key, {}).items():
                u[k] |= v
        root = elements(x)
        for e in walk(root) if root is not None else ():
            v = e.id()
            if not v:
                continue
            ids, k = {v, camel(v)}, kind(e.tag)
            clicked = ids & u['click'] or 'android:clickable="true"' in e.attrs
            wanted = clicked or k in ('Button', 'RadioButton') or k == 'TextView' and ids & u['colour'] and not ids & u['text']
            if wanted and not shows(e, u):
                out.append((l, v, e.tag.rsplit('.', 1)[-1]))
    return out

NO_ROOM = ('0dp', '0px', '0dip', '1dp', '1px', '1dip')

def cramped_clicks(uses=None):
    """(layout, id, tag, size attribute): every view that the code clicks and that its layout gives no room (a width or
    height of 0 or 1dp that no weight or constraint stretches)"""
    uses = uses or code_uses()[0]
    out = []
    for f in sorted(os.listdir(RES)):
        l = f[:-4]
        u = uses_of(uses, l)
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read())
        for e in walk(root) if root is not None else ():
            v = e.id()
            if not v or not ({v, camel(v)} & u['click'] or 'android:clickable="true"' in e.attrs) or 'android:layout_weight=' in e.attrs \
                    or e.parent is not None and e.parent.tag.endswith('ConstraintLayout'):
                continue
            for a in ('android:layout_height', 'android:layout_width'):
                m = re.search(a + r'="([^"]*)"', e.attrs)
                if m and m.group(1) in NO_ROOM:
                    out.append((l, v, e.tag.rsplit('.', 1)[-1], a.split(':')[1]))
    return out

GENERIC = set('tv txt text iv img image ic icon ln ll lnl lnr rl rel lay layout linear relative view btn bt button '
              'container panel lbl label frame fl cl lb'.split())
ROW = {'root', 'item', 'holder'}
SAME = [('confirm', 'dongy dangky register login confirm xacnhan accept agree ok'.split()),
        ('cancel', 'cancel huy close dismiss dong'.split())]

def tokens(v):
    """the words of an id less the view kind it names (tv, ll, btn ...), the confirm and cancel words each as one
    (a word or two words in a row), and the words themselves"""
    t = [w.lower() for w in re.findall(r'[A-Z]?[a-z]+|[A-Z]+(?![a-z])|\d+', v)]
    t = [w for w in t if w not in GENERIC and not w.isdigit()]
    out, used = set(), set()
    for i in range(len(t)):
        for j in (i + 2, i + 1):
            name = next((n for n, ws in SAME if ''.join(t[i:j]) in ws), None)
            if name and not used & set(range(i, j)):
                out.add(name)
                used |= set(range(i, j))
    return out | {w for i, w in enumerate(t) if i not in used}, t

# the Vietnamese word for an id's words that mean something to a user (the app's language)
WORDS = {'gift code': 'Mã quà tặng', 'select gift code': 'Chọn mã quà tặng', 'province': 'Tỉnh/Thành phố',
         'province name': 'Tỉnh/Thành phố', 'ma tinh': 'Tỉnh/Thành phố', 'depart': 'Điểm đi', 'arrive': 'Điểm đến',
         'from destination': 'Điểm đi', 'to destination': 'Điểm đến', 'bank': 'Ngân hàng', 'list bank other': 'Ngân hàng khác',
         'atm': 'Thẻ ATM', 'visa': 'Thẻ Visa', 'visa token': 'Thẻ Visa đã lưu', 'card detail': 'Chi tiết thẻ',
         'card connect': 'Liên kết thẻ', 'more lienket': 'Liên kết thêm', 'wallet': 'Ví', 'money': 'Số tiền',
         'pay': 'Thanh toán', 'thanh toan': 'Thanh toán', 'pay again': 'Thanh toán lại', 'cost': 'Chi phí', 'fee title': 'Phí',
         'tt dien': 'Thanh toán tiền điện', 'tt nuoc': 'Thanh toán tiền nước', 'tt hoc phi': 'Thanh toán học phí',
         'mua ma the': 'Mua mã thẻ', 'telco info': 'Thông tin nhà mạng', 'no prepaid': 'Thuê bao trả sau',
         'transfer title': 'Chuyển tiền', 'tab transfer toolbar': 'Chuyển tiền', 'continue transfer': 'Tiếp tục chuyển tiền',
         'receive title': 'Nhận tiền', 'cashout title': 'Rút tiền', 'tab cashout toolbar': 'Rút tiền',
         'tab cashin toolbar': 'Nạp tiền', 'tab qr toolbar': 'Mã QR', 'my qr': 'Mã QR của tôi', 'sex': 'Giới tính',
         'birthday': 'Ngày sinh', 'birth day': 'Ngày sinh', 'dob': 'Ngày sinh', 'full name': 'Họ và tên', 'address': 'Địa chỉ',
         'email': 'Email', 'verify email': 'Xác thực email', 'avatar': 'Ảnh đại diện', 'cmt': 'CMND', 'cmnd': 'CMND',
         'cc': 'CCCD', 'cv iden': 'Xác thực giấy tờ', 'front card': 'Mặt trước giấy tờ', 'take': 'Chụp ảnh',
         'password': 'Mật khẩu', 'hide password': 'Ẩn mật khẩu', 'show': 'Hiện', 'forget': 'Quên mật khẩu', 'pin': 'Mã PIN',
         'secu': 'Bảo mật', 'finger': 'Vân tay', 'finger print': 'Vân tay', 'unlock': 'Mở khóa', 'settting': 'Cài đặt',
         'profile': 'Tài khoản', 'not login': 'Đăng nhập', 'login continue': 'Tiếp tục', 'change phone': 'Đổi số điện thoại',
         'confirm account': 'Xác nhận tài khoản', 'enter code': 'Nhập mã', 'sms': 'SMS', 'contact': 'Danh bạ',
         'quit': 'Thoát', 'exit': 'Thoát', 'remove': 'Xóa', 'reload': 'Tải lại', 'check': 'Kiểm tra', 'active': 'Kích hoạt',
         'bth continue': 'Tiếp tục', 'lantoa next': 'Tiếp tục', 'vplus signup services next': 'Tiếp tục',
         'vplus signup services cancel': 'Hủy', 'previous': 'Quay lại', 'another': 'Khác', 'all': 'Tất cả',
         'state all': 'Tất cả', 'group all': 'Tất cả', 'state': 'Trạng thái', 'success': 'Thành công', 'fail': 'Thất bại',
         'pending': 'Đang xử lý', 'trouble': 'Sự cố', 'rating': 'Đánh giá', 'near': 'Gần đây', 'find': 'Tìm kiếm',
         'filter': 'Lọc', 'clear filter': 'Xóa bộ lọc', 'plus': '+', 'minus': '−', 'more gift': 'Thêm quà tặng',
         'more doidiem': 'Đổi điểm', 'tham gia': 'Tham gia', 'dang ky g': 'Đăng ký', 'switchsw dangky dv fake': 'Đăng ký dịch vụ',
         'hc': 'Home Combo', 'from date': 'Từ ngày', 'to date': 'Đến ngày', 'start date': 'Ngày đi', 'end date': 'Ngày về',
         'start time': 'Giờ đi', 'end time': 'Giờ đến', 'hour go': 'Giờ đi', 'hour come': 'Giờ về', 'sort time from': 'Giờ đi',
         'sort time to': 'Giờ đến', 'sort price': 'Giá vé', 'sort aircode': 'Hãng bay', 'flight brand': 'Hãng bay',
         'choose flight brand': 'Chọn hãng bay', 'flight seat': 'Chọn ghế', 'direct': 'Bay thẳng', 'dis': 'Khuyến mãi',
         'dis title': 'Khuyến mãi', 'discount go': 'Khuyến mãi chiều đi', 'discount back': 'Khuyến mãi chiều về',
         'add ticket warning': 'Thêm vé', 'rele search seat item': 'Chọn chỗ', 'rela chose seat popup': 'Chọn chỗ',
         'rela list train item': 'Chọn tàu', 'relate chose train bottom sheet': 'Chọn tàu', 'rela swap ticket': 'Đổi chiều',
         'rela swap ticket back': 'Đổi chiều', 'rela chose khuyen mai item': 'Chọn khuyến mãi', 'max back': 'Tối đa', 'one': '1', 'two': '2',
         'three': '3', 'four': '4', 'five': '5', 'content': 'Nội dung', 'id': 'Giấy tờ tùy thân', 'id title': 'Số CMND/CCCD',
         'one title': 'Chọn gói', 'two title': 'Người tham gia', 'three title': 'Xác nhận', 'title first': 'Thương gia',
         'title second': 'Phổ thông đặc biệt', 'title third': 'Phổ thông',
         # a layout's view (layout/id) whose id's words say nothing or mean another thing elsewhere: what its click does
         'activity_booking_train_history_detail/llHolder': 'Thông tin người đặt vé', 'activity_crop/linear_right': 'Xong',
         'activity_identifi_info/llUp': 'Nâng cấp tài khoản', 'activity_identify_online/llEx': 'Xem hạn mức',
         'activity_uiv3_pvi/item1_container': 'Bảo hiểm cá nhân', 'activity_uiv3_pvi/item2_container': 'Trợ cấp viện phí',
         'fragment_money_transfer_start/button_container_1': 'Chuyển tiền đến ví khác',
         'fragment_money_transfer_start/button_container_2': 'Chuyển tiền đến tài khoản',
         'fragment_money_transfer_start/button_container_3': 'Chuyển tiền đến thẻ',
         'fragment_uiv3_profile_main/rlFirst': 'Cập nhật thông tin', 'fragment_wallet_detail_new/rlDis': 'Chưa kích hoạt',
         'fragment_wallet_detail_new/tvDisTextTitle': 'Chưa kích hoạt', 'fragment_wallet_detail_new/tvActTextTitle': 'Kích hoạt',
         'item_chu_ky_spinner/txtSpace': 'Chu kỳ', 'layout_item_hospital/llHeader': 'Thông tin người tham gia',
         'layout_item_personal/llHeader': 'Thông tin người tham gia', 'list_item_person_pvi/llHeader': 'Thông tin người tham gia',
         'view_item_hospital_pvi/llHeader': 'Thông tin người tham gia', 'uiv3_dropdow/container': 'Chọn',
         'uiv3_vna_dropdow/container': 'Chọn',
         'uiv3_layout_cash_input/input_container': 'Nhập số tiền', 'uiv3_layout_cash_input_small/input_container': 'Nhập số tiền',
         'uiv3_layout_chose_money_source/panel1': 'Chọn nguồn tiền', 'uiv3_layout_contact_list/root': 'Chọn người nhận',
         'uiv3_layout_payment_method_bank_connect/root': 'Liên kết ngân hàng',
         'uiv3_vna_chose_place_to_go_panel/container1': 'Điểm đi', 'uiv3_vna_chose_place_to_go_panel/container2': 'Điểm đến',
         'uiv3_vna_tab_seclector/container1': 'Khứ hồi', 'uiv3_vna_tab_seclector/text_left': 'Khứ hồi',
         'uiv3_vna_tab_seclector/container2': 'Một chiều', 'uiv3_vna_tab_seclector/text_right': 'Một chiều'}
# words of an id that say nothing to a user: such a view takes the word that its click puts on screen
VAGUE = set('root item holder header panel one two three four five first second third title input id content space '
            'left right up ex act container'.split())

def word_for(l, v, said, strings):
    """a word for a view: the first one that the code sets on it, a string named after its id's words,
    where they say nothing (VAGUE) the word that its click puts on screen, the Vietnamese for its words (WORDS), else
    those words; a layout's view named in WORDS (layout/id) takes that word before all but the code's"""
    if said.get(v) or said.get(camel(v)):
        return said.get(v) or said.get(camel(v))
    if l + '/' + v in WORDS:
        return WORDS[l + '/' + v]
    ws = tokens(v)[1] or [v.lower()]
    for name in ('_'.join(ws), 'tv_' + '_'.join(ws), 'txt_' + '_'.join(ws), 'lt_' + '_'.join(ws), 'title_' + '_'.join(ws)):
        if name in strings:
            return '@string/' + name
    if set(ws) <= VAGUE and (said.get(('click', v)) or said.get(('click', camel(v)))):
        return said.get(('click', v)) or said.get(('click', camel(v)))  # what its click puts on screen
    if ' '.join(ws) in WORDS:
        return WORDS[' '.join(ws)]
    return ' '.join(ws).capitalize()

def fill_clicks():
    """Gives every view that the code clicks something to show (see unshown_clicks), in the generated layouts: an empty
    container that it clicks takes in the views of its own control that stand beside it (a text or icon named with its
    words, or that the code sets or colours where it listens to the container and that names a button), else a text with
    a word; a text or button gets its word (the first that the code sets on it, a string named after its id, else the
    id's words); a bare View becomes a text with its word; RadioButtons beside an empty RadioGroup go into it (the one that the code reads them through)."""
    from gen_layouts import is_group
    uses, withs, said = code_uses()
    strings = set()
    for f in os.listdir(os.path.join(RES, '..', 'values')):
        strings |= set(re.findall(r'<string name="(\w+)"', open(os.path.join(RES, '..', 'values', f), encoding='utf-8').read()))
    for n in range(20):
        todo = collections.defaultdict(list)
        for l, v, tag in unshown_clicks(uses):
            todo[l].append(v)
        for f in sorted(os.listdir(RES)):
            todo.setdefault(f[:-4], [])
        changed = 0
        for l, vs in todo.items():
            path = os.path.join(RES, l + '.xml')
            x = open(path, encoding='utf-8').read()
            if skipped(l, x):
                continue  # edited by hand, or skipped
            sd = {}
            for key in {l, binding_name(l)[:-len('Binding')]}:
                sd.update(said.get(key, {}))
            w, read = collections.defaultdict(set), set()  # read: the ids whose text the code reads as a value
            for key in {l, binding_name(l)[:-len('Binding')]}:
                for k, i in withs.get(key, {}).items():
                    w[k] |= i
                read |= uses.get(key, {}).get('read', set())
            y = radio_groups(x, set().union(*(uses.get(key, {}).get('radio', set()) for key in {l, binding_name(l)[:-len('Binding')]}))) if n == 0 else x
            for v in vs:
                e = find(elements(y), v)
                if e is None:
                    continue
                word = word_for(l, v, sd, strings)
                if kind(e.tag) in ('Button', 'RadioButton', 'TextView') and not e.kids:
                    y = y if 'android:text=' in e.attrs else set_word(y, e, word)
                elif e.tag == 'View':
                    y = y[:e.start] + y[e.start:e.end].replace('<View', '<TextView', 1).replace(
                        'android:layout_height="1dp"', 'android:layout_height="wrap_content"') + y[e.end:]
                    y = set_word(y, find(elements(y), v), word)
                elif is_group(e.tag) and not e.kids and e.parent is not None:
                    mine = own_views(e, w, uses, l)
                    y = move_into(y, e, mine) if mine else add_word(y, e, word)
                    for k in mine if not is_row(v) else ():  # a label that it takes in shows its word before the code sets one
                        if kind(k.tag) in ('TextView', 'Button') and 'android:text=' not in k.attrs and not {k.id(), camel(k.id())} & read:
                            y = set_word(y, find(elements(y), k.id()), word_for(l, k.id(), sd, strings))
                elif is_group(e.tag) and e.kids:
                    lab = next((d for d in walk(e) if d is not e and kind(d.tag) in ('TextView', 'Button') and not d.kids), None)
                    y = set_word(y, lab, word_for(l, lab.id() or v, sd, strings)) if lab else add_word(y, e, word)
            if y != x:
                open(path, 'w', encoding='utf-8').write(y)
                changed += 1
        if not changed:
            break
    for l, v, tag, a in cramped_clicks(uses):  # a clicked view without room is as big as what it shows
        path = os.path.join(RES, l + '.xml')
        x = open(path, encoding='utf-8').read()
        if not skipped(l, x):
            open(path, 'w', encoding='utf-8').write(attr(x, find(elements(x), v), 'android:' + a, 'wrap_content'))
    left = unshown_clicks(uses)
    for r in left:
        print('no word:', *r)
    for r in cramped_clicks(uses):
        print('no room:', *r)
    return left

def escape(word):
    return word.replace('&', '&amp;').replace('<', '&lt;').replace('"', '&quot;')

def set_word(x, e, word):
    head = x[e.start:e.end]
    m = re.search(r'\n(\s*)android:id="[^"]*"', head)
    new = head[:m.end()] + '\n%sandroid:text="%s"' % (m.group(1), escape(word)) + head[m.end():]
    return x[:e.start] + new + x[e.end:]

def add_word(x, e, word):
    ind = x[e.start:].split('<', 1)[0]
    head = x[e.start:e.end].rstrip()
    new = (head[:-2].rstrip() + '>\n%s    <TextView\n%s        android:layout_width="wrap_content"\n%s        android:layout_height="wrap_content"\n'
           '%s        android:text="%s" />\n%s</%s>\n' % (ind, ind, ind, ind, escape(word), ind, e.tag))
    return x[:e.start] + new + x[e.end:]

def is_row(v):
    """whether an id names a row's root (root, item, holder), which takes in its row"""
    t = tokens(v)[0]
    return bool(t) and t <= ROW

def own_views(e, withs, uses, l):
    """the texts and icons beside an empty clicked container that are its control's: named with words of its own, or set
    or coloured where the code listens to it and named as a button; a row's root (root, item, holder) takes in the row"""
    from gen_layouts import is_group
    u = collections.defaultdict(set)
    for key in {l, binding_name(l)[:-len('Binding')]}:
        for k, v in uses.get(key, {}).items():
            u[k] |= v
    boxes = [k for k in e.parent.kids if k.id() and {k.id(), camel(k.id())} & u['click'] and not k.kids and k.tag != 'include' and is_group(k.tag)]
    mine = []
    row = is_row(e.id())  # a row's root: the row is its control
    for k in e.parent.kids:
        if row and k not in boxes:
            mine.append(k)
        if row or k in boxes or k.kids or not k.id() or kind(k.tag) not in ('TextView', 'ImageView'):
            continue
        kt = tokens(k.id())[0]
        fits = lambda b: (bool(kt) and kt <= tokens(b.id())[0], k.id() in withs.get(b.id(), ()) and bool(re.search(r'(?i)button|btn', k.id())))
        if any(fits(e)) and max(boxes, key=fits) is e:
            mine.append(k)
    return mine

def move_into(x, e, moved):
    """x with the views moved (siblings of e, written empty) put inside e, in their order"""
    ind = x[e.start:].split('<', 1)[0]
    inner = ''
    for k in moved:
        shift = len(ind) + 4 - len(x[k.start:].split('<', 1)[0])
        inner += ''.join(' ' * shift + line if line.strip() else line for line in x[k.start:k.end].splitlines(True))
    head = x[e.start:e.end].rstrip()
    head = head[:-2].rstrip() + '>\n' + inner + '%s</%s>\n' % (ind, e.tag)
    first = min([e] + moved, key=lambda k: k.start)
    out, pos = x[:first.start], first.start
    for k in sorted([e] + moved, key=lambda k: k.start):
        out += x[pos:k.start] if k is not first else ''
        out += head if k is e else ''
        pos = k.end
    return out + x[pos:]

def radio_groups(x, read=()):
    """the RadioButtons that stand beside an empty RadioGroup go into it, so that one of them stays checked; one that
    the code reads through another group (read: (group, button)) goes into that one"""
    root = elements(x)
    for g in (walk(root) if root is not None else ()):
        if g.tag.rsplit('.', 1)[-1] == 'RadioGroup' and g.empty and g.parent is not None:
            groups = {o for o, r in read if o in {s.id() for s in g.parent.kids}}  # the groups beside it that the code reads
            radios = [k for k in g.parent.kids if kind(k.tag) == 'RadioButton' and ((g.id(), k.id()) in read or not any(
                (o, k.id()) in read for o in groups))]
            if radios:
                return radio_groups(move_into(x, g, radios), read)
    return x

# --- containers of a state: the views of the state that the code shows them for go inside them ------------------------

def toggled_pairs():
    """{(class file, shown id, hidden id)} and the layouts of each class: two views that a class shows one for the other
    (A visible and B gone in two statements in a row in one place, B visible and A gone in another)"""
    pairs, lays = set(), {}
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith('.java') or '/databinding/' in root + '/':
                continue
            code = blank_code(open(os.path.join(root, f), encoding='utf-8', errors='replace').read())
            if 'setVisibility' not in code:
                continue
            ids = {}
            for m in re.finditer(r'@BindView\(R\.id\.(\w+)\)\s*(?:[\w.<>,\s]+?\s)?(\w+)\s*;', code):
                ids[m.group(2)] = m.group(1)
            for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?findViewById\(\s*R\.id\.(\w+)\s*\)', code):
                ids.setdefault(m.group(1), m.group(2))
            def vid(recv):  # a field bound to an id, or a binding's field (named after the id)
                name = recv.rsplit('.', 1)[-1]
                return ids.get(name) or (name if '.' in recv else None)
            seen = collections.Counter()
            for m in re.finditer(r'([\w.]+)\.setVisibility\(\s*(?:View\.)?(GONE|VISIBLE|8|0)\s*\);\s*([\w.]+)\.setVisibility\(\s*(?:View\.)?(GONE|VISIBLE|8|0)\s*\)', code):
                a, b = vid(m.group(1)), vid(m.group(3))
                shown = m.group(2) in ('VISIBLE', '0')
                if a and b and a != b and shown != (m.group(4) in ('VISIBLE', '0')):
                    seen[(a, b) if shown else (b, a)] += 1
            rel = os.path.relpath(os.path.join(root, f), SRC)
            for a, b in seen:
                if (b, a) in seen:
                    pairs.add((rel, a, b))
                    lays[rel] = list(dict.fromkeys(re.findall(r'R\.layout\.(\w+)', code)))
    return pairs, lays

@functools.lru_cache(None)
def visibilities():
    """key (a layout or a binding's name) -> id -> the states that the code sets on the view: 'shown' (VISIBLE), 'hidden'
    (GONE, INVISIBLE) or both (a state that it works out), and 'kept' where a class looks the view up and leaves it as
    its layout shows it; and for each place that writes or reads the view (USES) or shows it, ('use' or 'show', the ids
    that the code has shown before it there: in its block or one around it, after no other case of a switch)"""
    out = collections.defaultdict(lambda: collections.defaultdict(set))
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith('.java') or '/databinding/' in root + '/':
                continue
            raw = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            if 'setVisibility' not in raw and not USES.search(raw):
                continue
            own = raw  # a ButterKnife *_ViewBinding: the layouts are its target class's
            if f.endswith('_ViewBinding.java') and os.path.exists(os.path.join(root, f[:-len('_ViewBinding.java')] + '.java')):
                own = open(os.path.join(root, f[:-len('_ViewBinding.java')] + '.java'), encoding='utf-8', errors='replace').read()
            lays = set(re.findall(r'R\.layout\.(\w+)', own)) | set(re.findall(r'\b(\w+)Binding\b', own))
            code = blank_code(raw)
            ids = collections.defaultdict(set)
            for m in re.finditer(r'@BindView\(R2?\.id\.(\w+)\)\s*(?:[\w.<>,\s]+?\s)?(\w+)\s*;', code):
                ids[m.group(2)].add(m.group(1))
            vb = os.path.join(root, f[:-len('.java')] + '_ViewBinding.java')
            for m in re.finditer(r'target\.(\w+)\s*=\s*Utils\.\w+\(\w+,\s*R2?\.id\.(\w+)', open(vb, encoding='utf-8', errors='replace').read() if os.path.exists(vb) else ''):
                ids[m.group(1)].add(m.group(2))
            for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?findViewById\(\s*R2?\.id\.(\w+)\s*\)', code):
                ids[m.group(1)].add(m.group(2))
            seen, blks, shown = set(), blocks(code), []  # shown: (position, block, ids) of each setVisibility(VISIBLE)
            of = lambda m: {m.group(1)} if m.group(1) else ids.get(m.group(2).rsplit('.', 1)[-1]) or {m.group(2).rsplit('.', 1)[-1], re.sub(r'^m(?=[A-Z])', '', m.group(2).rsplit('.', 1)[-1])}
            before = lambda p: {v for q, b, vs in shown if q < p and b[0] < p < b[1] and not re.search(r'\bcase\b[^;{}]*:|\bdefault\s*:', code[q:p]) for v in vs}
            for m in re.finditer(r'(?:findViewById\(\s*R2?\.id\.(\w+)\s*\)\)?|([\w.]+))\s*\.setVisibility\(', code):
                a = code[m.end():close_of(code, m.end() - 1)].strip()
                state = {'shown'} if re.fullmatch(r'(?:View\.)?VISIBLE|0', a) else {'hidden'} if re.fullmatch(r'(?:View\.)?(?:GONE|INVISIBLE)|[48]', a) else {'shown', 'hidden'}
                blk = inner(blks, m.start()) if state == {'shown'} else None
                if blk:
                    shown.append((m.start(), blk[0], of(m)))
                state |= {('show', frozenset(before(m.start())))} if 'shown' in state else set()
                for v in of(m):
                    for l in lays:
                        out[l][v] |= state
                        out[l][camel(v)] |= state
                        seen.add(v)
            for m in USES.finditer(code):  # written or read: after which shows
                use = ('use', frozenset(before(m.start())))
                for v in of(m):
                    for l in lays:
                        out[l][v].add(use)
                        out[l][camel(v)].add(use)
            for v in set(re.findall(r'R2?\.id\.(\w+)', code)) - seen if 'setVisibility' in raw else ():  # looked up and left as its layout shows it
                for l in lays:
                    out[l][v].add('kept')
    return out

USES = re.compile(r'(?:findViewById\(\s*R2?\.id\.(\w+)\s*\)\)?|([\w.]+))\s*\.\s*(?:set(?:Text|Image\w*|Background\w*|Adapter|Checked|Selection|State)|addView|load(?:Url|Data\w*)|getText|isChecked|getSelected\w*)\s*\(')

def only_shown():
    """(layout, id, tag): each view that starts shown and that the code only ever shows (it sets it VISIBLE, never
    GONE or INVISIBLE), and whose content the code writes or reads (USES), and whose views inside it the code shows,
    writes or reads, only where it has shown the view first (after its setVisibility(VISIBLE), in its block)"""
    vis = visibilities()
    out = []
    for f in sorted(os.listdir(RES)):
        l = f[:-4]
        states = collections.defaultdict(set)
        for key in (l, binding_name(l)[:-len('Binding')]):
            for v, st in vis.get(key, {}).items():
                states[v] |= st
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read()) if states else None
        st = lambda d: states.get(d.id(), states.get(camel(d.id() or ''), ()))
        for e in walk(root) if root is not None else ():
            v = e.id()
            if v and {s for s in st(e) if type(s) is str} == {'shown'} and 'android:visibility=' not in e.attrs and all(
                    v in t[1] or camel(v) in t[1] for d in walk(e) for t in st(d) if type(t) is tuple and (t[0] == 'use' or d is not e)):
                out.append((l, v, e.tag.rsplit('.', 1)[-1]))
    return out

def hide_shown(fill):
    """lists the views that the code only shows and that start shown (see only_shown); with fill they start hidden
    (gone) in the generated layouts that are not skipped"""
    todo = only_shown()
    for l, v, tag in todo if fill else ():
        path = os.path.join(RES, l + '.xml')
        x = open(path, encoding='utf-8').read()
        if not skipped(l, x):
            open(path, 'w', encoding='utf-8').write(attr(x, find(elements(x), v), 'android:visibility', 'gone'))
    for r in only_shown() if fill else todo:
        print('shown at start:', *r)

LONG = 300  # a text of more characters than this fills a screen's width many times
LONG_NAMES = r'(?i)description|content|rule|term|policy|recomment|detail|note|introduce|guide'  # HTML that the server writes

@functools.lru_cache(None)
def long_content():
    """key (a layout or a binding's name) -> the ids of the views whose content can be longer than a screen: a text that
    the code sets from a long text (its literals or a string) or from the HTML of a description, rule, term ... that the
    server writes, and a container that the code adds views to in a loop (rows)"""
    strings = strings_table()
    out = collections.defaultdict(set)
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith('.java') or '/databinding/' in root + '/':
                continue
            raw = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            if 'setText' not in raw and 'addView' not in raw:
                continue
            lays = set(re.findall(r'R\.layout\.(\w+)', raw)) | set(re.findall(r'\b(\w+)Binding\b', raw))
            code = blank_code(raw)
            blks = blocks(code)
            ids = collections.defaultdict(set)
            for m in re.finditer(r'@BindView\(R2?\.id\.(\w+)\)\s*(?:[\w.<>,\s]+?\s)?(\w+)\s*;', code):
                ids[m.group(2)].add(m.group(1))
            vb = os.path.join(root, f[:-len('.java')] + '_ViewBinding.java')
            for m in re.finditer(r'target\.(\w+)\s*=\s*Utils\.\w+\(\w+,\s*R2?\.id\.(\w+)', open(vb, encoding='utf-8', errors='replace').read() if os.path.exists(vb) else ''):
                ids[m.group(1)].add(m.group(2))
            for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?findViewById\(\s*R2?\.id\.(\w+)\s*\)', code):
                ids[m.group(1)].add(m.group(2))
            for m in re.finditer(r'(?:findViewById\(\s*R2?\.id\.(\w+)\s*\)\)?|([\w.]+))\s*\.(setText|addView)\(', code):
                a = raw[m.end():close_of(code, m.end() - 1)]
                text = ''.join(re.findall(r'"((?:[^"\\]|\\.)*)"', a)) + ''.join(strings.get(n, '') for n in re.findall(r'R\.string\.(\w+)', a))
                if m.group(3) == 'setText' and not (len(text) > LONG or 'fromHtml' in a and not text and re.search(LONG_NAMES, a)):
                    continue
                loops = [b for b in inner(blks, m.start()) if b[2] and re.search(r'\b(?:for|while)\s*\([^{};]*(?:;[^{}]*)?\)\s*$', code[max(0, b[0] - 300):b[0]])]
                if m.group(3) == 'addView' and not loops:
                    continue  # a view that it puts in its place, not rows
                name = m.group(2).rsplit('.', 1)[-1] if m.group(2) else None
                for v in {m.group(1)} if m.group(1) else ids.get(name) or {name, re.sub(r'^m(?=[A-Z])', '', name)}:
                    for l in lays:
                        out[l] |= {v, camel(v)}
    return out

def pushed_controls(uses=None):
    """(layout, long view, control): each control (a clicked view, a button or a field) that stands after a view of
    long content (see long_content, or a text of its own longer than LONG) in a vertical list that nothing over it
    scrolls: the content pushes it out of its window"""
    from gen_layouts import row_layouts, is_group
    uses = uses or code_uses()[0]
    longs, rows, out = long_content(), row_layouts(), []
    strings = strings_table()
    for f in sorted(os.listdir(RES)):
        l = f[:-4]
        if l in rows:
            continue
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read())
        lg = longs.get(l, set()) | longs.get(binding_name(l)[:-len('Binding')], set())
        u = uses_of(uses, l)
        def is_control(k):
            return any(d.id() and {d.id(), camel(d.id())} & u['click'] or kind(d.tag) == 'Button' or base_of(d.tag).endswith(FIELDS) for d in walk(k))
        for e in walk(root) if root is not None else ():
            t = re.search(r'android:text="([^"]*)"', e.attrs)
            t = t and (strings.get(t.group(1)[len('@string/'):], '') if t.group(1).startswith('@string/') else t.group(1))
            if not (e.id() in lg and (kind(e.tag) == 'TextView' or is_group(e.tag)) or kind(e.tag) == 'TextView' and t and len(t) > LONG) \
                    or re.search(r'android:(?:maxLines|lines|singleLine)=', e.attrs) \
                    or any(kind_of(a.tag) in SCROLL_KINDS + LISTS for a in walk_up(e.parent)):
                continue
            c = e
            for p in walk_up(e.parent):
                if kind_of(p.tag) in ('LinearLayout', 'LinearLayoutCompat') and 'android:orientation="vertical"' in p.attrs:
                    after = next((k for k in p.kids[p.kids.index(c) + 1:] if is_control(k) and 'android:visibility="gone"' not in k.attrs), None)
                    if after is not None:
                        out.append((l, e.id() or e.tag.rsplit('.', 1)[-1], after.id() or after.tag.rsplit('.', 1)[-1], c.id() or c.tag.rsplit('.', 1)[-1]))
                        break
                c = p
    return out

def scroll_long(fill):
    """lists the controls pushed out by long content (see pushed_controls); with fill the content (the view of the
    list that holds it) scrolls in the room that the controls after it leave (a ScrollView of weight 1), in the
    generated layouts that are not skipped"""
    todo = pushed_controls()
    for l, v, ctl, at in todo if fill else ():
        path = os.path.join(RES, l + '.xml')
        x = open(path, encoding='utf-8').read()
        if skipped(l, x):
            continue
        e = next(e for e in walk(elements(x)) if (e.id() or e.tag.rsplit('.', 1)[-1]) == v)
        c = next(a for a in walk_up(e) if (a.id() or a.tag.rsplit('.', 1)[-1]) == at)
        ind = x[c.start:].split('<', 1)[0]
        inner = ''.join('    ' + line if line.strip() else line for line in x[c.start:c.end].splitlines(True))
        x = x[:c.start] + ('%s<ScrollView\n%s    android:layout_width="match_parent"\n%s    android:layout_height="0dp"\n'
                           '%s    android:layout_weight="1">\n%s%s</ScrollView>\n' % (ind, ind, ind, ind, inner, ind)) + x[c.end:]
        open(path, 'w', encoding='utf-8').write(x)
    for r in pushed_controls() if fill else todo:
        print('pushed out:', *r)

TOKEN = re.compile(r'<!--.*?-->|<\?.*?\?>|<(/?)([\w.:]+)((?:[^<>"]|"[^"]*")*?)(/?)>', re.S)

class Element:
    def __init__(self, tag, attrs, start, parent):
        self.tag, self.attrs, self.start, self.end, self.parent, self.kids = tag, attrs, start, None, parent, []
        self.empty = False  # written as <X ... />

    def id(self):
        m = re.search(r'android:id="@\+?id/(\w+)"', self.attrs)
        return m.group(1) if m else None

def elements(x):
    """the layout's root Element; start and end are offsets of the element's whole lines"""
    root, stack = None, []
    for m in TOKEN.finditer(x):
        if not m.group(2):
            continue
        if m.group(1):
            e = stack.pop()
            e.end = x.find('\n', m.end()) + 1 or len(x)
            continue
        e = Element(m.group(2), m.group(3), x.rfind('\n', 0, m.start()) + 1, stack[-1] if stack else None)
        if stack:
            stack[-1].kids.append(e)
        else:
            root = e
        if m.group(4):
            e.empty, e.end = True, x.find('\n', m.end()) + 1 or len(x)
        else:
            stack.append(e)
    return root

def holds(e, vid, seen=()):
    """whether e is the view of this id or holds it (through the layouts that it includes)"""
    if e.id() == vid:
        return True
    inc = re.search(r'\blayout="@layout/(\w+)"', e.attrs) if e.tag == 'include' else None
    if inc and inc.group(1) not in seen and os.path.exists(os.path.join(RES, inc.group(1) + '.xml')):
        r = elements(open(os.path.join(RES, inc.group(1) + '.xml'), encoding='utf-8').read())
        return r is not None and holds(r, vid, seen + (inc.group(1),))
    return any(holds(k, vid, seen) for k in e.kids)

def find(e, vid):
    return e if e.id() == vid else next((f for f in (find(k, vid) for k in e.kids) if f), None)

def included(names):
    """these layouts and the ones that they include, in order"""
    out = []
    for n in names:
        p = os.path.join(RES, n + '.xml')
        if n not in out and os.path.exists(p):
            out.append(n)
            out += [i for i in included(re.findall(r'\blayout="@layout/(\w+)"', open(p, encoding='utf-8').read())) if i not in out]
    return out

def fill_state_containers(write_out=True):
    """A container that the code shows for one state and hides for the other (see toggled_pairs), written empty, with the
    views of its state beside it: those views (its siblings, less the one holding the other state's view) go inside it.
    Where the other state's view beside it holds nothing (a list, a button, an empty container), which views are whose is
    not known: listed."""
    from gen_layouts import is_group
    pairs, lays = toggled_pairs()
    changed = []
    for rel, a, b in sorted(pairs):
        for l in included(lays[rel]):
            path = os.path.join(RES, l + '.xml')
            x = open(path, encoding='utf-8').read()
            if skipped(l, x):
                continue  # edited by hand
            root = elements(x)
            e = root and find(root, a)
            if e is None or not e.empty or not is_group(e.tag) or e.parent is None or e.parent.tag == 'merge':
                continue
            other = [k for k in e.parent.kids if k is not e and holds(k, b)]
            if any(k.id() == b and k.empty and k.tag != 'include' for k in other):
                print('  undecided: %s %s beside %s, which holds nothing (%s)' % (l, a, b, rel))
                continue
            moved = [k for k in e.parent.kids if k is not e and k not in other]
            if not moved:
                continue
            x = scroll_states(move_into(x, e, moved), e.parent.start, a, b)
            changed.append((l, a, b, rel, len(moved)))
            if write_out:
                open(path, 'w', encoding='utf-8').write(x)
    for c in changed:
        print('state container filled: %s %s (not %s; %s): %d views' % c)
    return changed

SCROLLS = ('ScrollView', 'NestedScrollView')

def scroll_states(x, parent_start, a, b):
    """each of the two states' views under this parent (the filled container, the view or include holding the other
    state's view) that no scroll view holds goes into a NestedScrollView as tall as what it shows: the room that a page
    gives them is the rest of the screen, and a state's rows taller than it scroll"""
    for vid in (a, b):
        root = elements(x)
        parent = next(p for p in walk(root) if p.start == parent_start)
        e = next((k for k in parent.kids if holds(k, vid)), None)
        up = e and (e if e.tag != 'include' else elements(open(os.path.join(RES, re.search(r'\blayout="@layout/(\w+)"', e.attrs).group(1) + '.xml'), encoding='utf-8').read()))
        if e is None or any(n.tag.rsplit('.', 1)[-1] in SCROLLS for n in walk_up(e)) or up.tag.rsplit('.', 1)[-1] in SCROLLS:
            continue
        ind = x[e.start:].split('<', 1)[0]
        inner = ''.join('    ' + line if line.strip() else line for line in x[e.start:e.end].splitlines(True))
        x = x[:e.start] + ('%s<androidx.core.widget.NestedScrollView\n%s    android:layout_width="match_parent"\n'
                           '%s    android:layout_height="wrap_content">\n%s%s</androidx.core.widget.NestedScrollView>\n'
                           % (ind, ind, ind, inner, ind)) + x[e.end:]
    return x

def walk(e):
    yield e
    for k in e.kids:
        yield from walk(k)

def walk_up(e):
    while e is not None:
        yield e
        e = e.parent

# --- screens shown over another: opaque, and they take the taps that fall on them ------------------------------------

METHOD = re.compile(r'\b(private\s+)?(?:(?:public|protected|static|final|synchronized)\s+)*[\w<>\[\].,? ]+?\s(\w+)\s*\(([^()]*)\)\s*(?:throws\s[\w.,\s]+)?\{')

def split_args(a):
    out, depth, cur = [], 0, ''
    for c in a:
        depth += c in '(<[{'
        depth -= c in ')>]}'
        if c == ',' and depth == 0:
            out.append(cur.strip())
            cur = ''
        else:
            cur += c
    return out + [cur.strip()] if cur.strip() else out

def call_args(code, open_paren):
    """the argument texts of the call whose '(' is at this position"""
    depth = 0
    for i in range(open_paren, len(code)):
        depth += code[i] == '('
        depth -= code[i] == ')'
        if depth == 0:
            return split_args(code[open_paren + 1:i])
    return []

def methods(code):
    """(name, private, [param names], body start, body end) of every method"""
    out = []
    for m in METHOD.finditer(code):
        if m.group(2) in ('if', 'for', 'while', 'switch', 'catch', 'synchronized', 'return', 'new'):
            continue
        depth, end = 0, len(code)
        for i in range(m.end() - 1, len(code)):
            depth += code[i] == '{'
            depth -= code[i] == '}'
            if depth == 0:
                end = i
                break
        params = [re.sub(r'<.*>', '', a).split()[-1] for a in split_args(m.group(3)) if a.split()]
        out.append((m.group(2), bool(m.group(1)), params, m.end(), end))
    return out

def enclosing(ms, pos):
    """the innermost method holding this position"""
    own = [x for x in ms if x[3] <= pos <= x[4]]
    return min(own, key=lambda x: x[4] - x[3]) if own else None

def overlaid_screens():
    """{layout: set of classes}: the screens that a fragment transaction put on the back stack add()s into a container
    (over the screen that it holds, or what stands under it), and those that such a transaction replace()s into a
    container that its class also add()s into; a method that hands its fragment parameter on to such a call
    (MainActivity.addFragment, BaseFragment.showNext ...) counts as one, at its callers. Also returns what could not be
    resolved."""
    files = {}
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if f.endswith('.java') and '/databinding/' not in root + '/':
                path = os.path.join(root, f)
                files[path] = (blank_code(open(path, encoding='utf-8', errors='replace').read()), )
                files[path] += (methods(files[path][0]), )
    placing = set()  # (name, arity, fragment arg index, private file or None)
    calls = collections.defaultdict(list)  # (file, position) -> the fragment expressions that the call may place
    for path, (code, ms) in files.items():
        found = []
        for m in re.finditer(r'\.(add|replace)\(', code):
            a, meth = call_args(code, m.end() - 1), enclosing(ms, m.start())
            if len(a) >= 2 and meth and 'addToBackStack(' in code[meth[3]:meth[4]]:
                found.append((m, a, meth))
        adds = {a[0] for m, a, meth in found if m.group(1) == 'add'}
        for m, a, meth in found:
            if m.group(1) == 'add' or a[0] in adds:
                if a[1] in meth[2]:
                    placing.add((meth[0], len(meth[2]), meth[2].index(a[1]), path if meth[1] else None))
                else:
                    calls[(path, m.start())].append(a[1])
    def callers():
        for path, (code, ms) in files.items():
            for name, n, idx, priv in list(placing):
                for m in re.finditer(r'(?<![\w])' + name + r'\(', code) if priv in (None, path) else ():
                    a, meth = call_args(code, m.end() - 1), enclosing(ms, m.start())
                    if len(a) == n and not re.search(r'\b(?:void|[A-Z]\w*)\s+$', code[max(0, m.start() - 40):m.start()]):
                        yield path, m.start(), a[idx], meth
    n = -1
    while n < len(placing):  # methods that hand their fragment parameter on to a placing method
        n = len(placing)
        placing |= {(meth[0], len(meth[2]), meth[2].index(e), path if meth[1] else None)
                    for path, pos, e, meth in callers() if meth and e in meth[2]}
    for path, pos, e, meth in callers():
        if not (meth and e in meth[2]):
            calls[(path, pos)].append(e)
    screens, unresolved = collections.defaultdict(set), []
    for (path, pos), exprs in sorted(calls.items()):
        classes = [fragment_class(files[path][0], e, pos) for e in exprs]
        lays = [(c, layout_of(f)) for c in classes if c for f in [class_file(path, c)] if f]
        for c, l in lays:
            if l:
                screens[l].add(c)
        if not any(l for c, l in lays):
            unresolved.append((os.path.relpath(path, SRC), '/'.join(exprs)))
    return screens, unresolved

def fragment_class(code, expr, pos):
    expr = re.sub(r'^\(\s*[\w.]+\s*\)\s*', '', expr.strip())
    m = re.match(r'new\s+([\w.]+)\s*\(', expr) or re.match(r'([A-Z]\w*)\.\w+\(', expr)
    if m:
        return m.group(1).rsplit('.', 1)[-1]
    if not re.fullmatch(r'(?:this\.)?\w+', expr):
        return None
    v = expr.split('.')[-1]
    before = code[:pos]
    assigns = list(re.finditer(r'\b' + v + r'\s*=\s*(?:\([\w.]+\)\s*)?(?:new\s+([\w.]+)\s*\(|([A-Z]\w*)\.\w+\()', before)) or \
        list(re.finditer(r'\b' + v + r'\s*=\s*(?:\([\w.]+\)\s*)?(?:new\s+([\w.]+)\s*\(|([A-Z]\w*)\.\w+\()', code))
    if assigns:
        return (assigns[-1].group(1) or assigns[-1].group(2)).rsplit('.', 1)[-1]
    d = re.search(r'\b([A-Z]\w*)(?:<[^<>]*>)?\s+' + v + r'\s*[;=,)]', code)
    return d.group(1) if d and d.group(1) not in ('Fragment', 'BaseFragment') else None

CLASSES = {}

def class_file(path, cls):
    raw = open(path, encoding='utf-8', errors='replace').read()
    imp = re.search(r'^import\s+([\w.]+\.' + cls + r');', raw, re.M)
    if imp:
        f = os.path.join(SRC, imp.group(1).replace('.', '/') + '.java')
        return f if os.path.exists(f) else None
    f = os.path.join(os.path.dirname(path), cls + '.java')
    if os.path.exists(f):
        return f
    if not CLASSES:
        for root, ds, fs in os.walk(SRC):
            for g in fs:
                CLASSES.setdefault(g[:-5], []).append(os.path.join(root, g))
    same = CLASSES.get(cls, [])
    return same[0] if len(same) == 1 else None

def layout_of(f, seen=()):
    """the layout that a fragment class shows: what its getFrameContainer()-like method returns, else what its
    onCreateView inflates (by name or through a binding class), else its superclass's"""
    s = blank_code(open(f, encoding='utf-8', errors='replace').read())
    raw = open(f, encoding='utf-8', errors='replace').read()
    m = re.search(r'\breturn\s+R\.layout\.(\w+)\s*;', raw)
    if m:
        return m.group(1)
    cv = re.search(r'\bView\s+onCreateView\s*\(', s)
    if cv:
        body = raw[cv.end():cv.end() + 3000]
        m = re.search(r'R\.layout\.(\w+)|\b(\w+)Binding\.inflate\(', body)
        if m:
            return m.group(1) or re.sub(r'(?<!^)(?=[A-Z])', '_', m.group(2)).lower()
    sup = re.search(r'\bclass\s+\w+(?:<[^{]*?>)?\s+extends\s+([\w.]+)', s)
    if sup and sup.group(1) not in seen:
        g = class_file(f, sup.group(1).rsplit('.', 1)[-1])
        return g and layout_of(g, seen + (sup.group(1),))
    return None

OVER = ('android:background="?android:attr/windowBackground"', 'android:clickable="true"')
GROUND = ('android:background="?android:attr/colorBackground"',)

def dark_dialogs():
    """{layout: set of classes}: the content of a plain Dialog given one of AppCompat's dark dialog themes, whose text
    is light: its window's ground is AppCompat's white dialog shape (or made transparent), so the text needs the
    theme's own ground"""
    out = collections.defaultdict(set)
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith('.java') or '/databinding/' in root + '/':
                continue
            code = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            for m in re.finditer(r'(\w+)\s*=\s*new\s+(?:android\.app\.)?Dialog\(\s*[^,;]+,\s*R\.style\.(Theme_AppCompat_Dialog\w*)\s*\)', code):
                c = re.search(r'\b' + m.group(1) + r'\.setContentView\(\s*R\.layout\.(\w+)', code[m.end():])
                if c and 'Light' not in m.group(2):
                    out[c.group(1)].add(f[:-5])
    return out

def opaque_overlays():
    """gives the root of each screen shown over another the window's background and makes it clickable, and the root
    of a dialog's content under a dark dialog theme that theme's ground (a generated layout; one edited by hand is
    listed)"""
    screens, unresolved = overlaid_screens()
    dialogs = dark_dialogs()
    n = 0
    for l in sorted(set(screens) | set(dialogs)):
        path, who = os.path.join(RES, l + '.xml'), sorted(screens.get(l) or dialogs[l])
        x = open(path, encoding='utf-8').read() if os.path.exists(path) else ''
        root = elements(x)
        if root is None or root.tag == 'merge':
            print('  undecided (no layout or a merge):', l, *who)
            continue
        add = [a for a in (OVER if l in screens else GROUND) if a.split('=')[0] + '=' not in root.attrs]
        if add and MARK not in x:
            print('  edited by hand:', l, *who, 'lacks', *add)
        if not add or MARK not in x:
            continue
        end = x.index(root.attrs, root.start) + len(root.attrs)
        x = x[:end].rstrip() + ''.join('\n    ' + a for a in add) + x[end:]
        open(path, 'w', encoding='utf-8').write(x)
        n += 1
    print('screens shown over another:', len(screens), '; dialogs under a dark theme:', len(dialogs), '; layouts changed:', n)
    for u in unresolved:
        print('  unresolved:', *u)

# --- icons: a picture that the code clicks shows one; a bar whose parent sets its height is one row --------------------

ICON = '@drawable/ic_placeholder_icon'
PICTURE = ('android:src=', 'app:srcCompat=', 'android:background=')

def uses_of(uses, l):
    u = collections.defaultdict(set)
    for key in {l, binding_name(l)[:-len('Binding')]}:
        for k, v in uses.get(key, {}).items():
            u[k] |= v
    return u

def bare_icons(uses=None):
    """(layout, id, tag): each ImageView or ImageButton that the code clicks, or that is all that a clicked container
    holds, and that has no picture of its own in its layout"""
    uses = uses or code_uses()[0]
    out = []
    for f in sorted(os.listdir(RES)):
        l = f[:-4]
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read())
        u = uses_of(uses, l)
        clicked = lambda e: e.id() and {e.id(), camel(e.id())} & u['click'] or 'android:clickable="true"' in e.attrs
        for e in walk(root) if root is not None else ():
            if kind(e.tag) != 'ImageView' or e.kids or any(a in e.attrs for a in PICTURE):
                continue
            if clicked(e) or any(clicked(a) and [k for k in walk(a) if not k.kids] == [e] for a in walk_up(e.parent)):
                out.append((l, e.id() or '-', e.tag.rsplit('.', 1)[-1]))
    return out

def bars():
    """{layout: the classes inflating it}: the content of a custom view (inflate(R.layout.x, this)) that every layout
    using it gives a set height (56dp, ?attr/actionBarSize ...)"""
    owners = collections.defaultdict(set)
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if f.endswith('.java') and '/databinding/' not in root + '/':
                s = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
                pkg = re.search(r'^package\s+([\w.]+);', s, re.M)
                for l in re.findall(r'inflate\(\s*R\.layout\.(\w+)\s*,\s*this\b', s):
                    owners[l].add((pkg.group(1) + '.' if pkg else '') + f[:-5])
    heights = collections.defaultdict(list)
    for f in sorted(os.listdir(RES)):
        for m in re.finditer(r'<([\w.]+)\s((?:[^<>"]|"[^"]*")*)>', open(os.path.join(RES, f), encoding='utf-8').read()):
            h = re.search(r'android:layout_height="([^"]*)"', m.group(2))
            heights[m.group(1)].append(h.group(1) if h else '')
    return {l: cs for l, cs in owners.items() if all(heights.get(c) and all(re.match(r'\d+(?:\.\d+)?dp$|[?@]', h) for h in heights[c])
                                                     for c in cs)}

def bar_list(x):
    """the vertical list of a bar's layout that holds its views (its root or the root's one LinearLayout), or None"""
    root = elements(x)
    if root is None:
        return None
    e = root if root.tag == 'LinearLayout' else (root.kids[0] if len(root.kids) == 1 and root.kids[0].tag == 'LinearLayout' else None)
    return e if e is not None and len(e.kids) > 1 else None

def stacked_bars():
    """(layout, classes): each bar (see bars) whose views stand in a column, or fill its width each, or whose pictures
    are not scaled to its height"""
    out = []
    for l, cs in sorted(bars().items()):
        p = os.path.join(RES, l + '.xml')
        e = os.path.exists(p) and bar_list(open(p, encoding='utf-8').read())
        if e and ('android:orientation="horizontal"' not in e.attrs or any('android:layout_width="match_parent"' in k.attrs or kind(k.tag) == 'ImageView'
                                                                         and 'android:adjustViewBounds="true"' not in k.attrs for k in e.kids)):
            out.append((l, ' '.join(sorted(c.rsplit('.', 1)[-1] for c in cs))))
    return out

def attr(x, e, name, value):
    """x with e's start tag giving the attribute this value (set, or added after its layout_height)"""
    end = x.index('>', e.start)
    while x[e.start:end].count('"') % 2:
        end = x.index('>', end + 1)
    head = x[e.start:end]
    if re.search(name + r'="[^"]*"', head):
        head = re.sub(name + r'="[^"]*"', '%s="%s"' % (name, value), head, 1)
    else:
        m = re.search(r'\n(\s*)android:layout_height="[^"]*"', head) or re.search(r'\n(\s*)[\w:]+="[^"]*"', head)
        head = head[:m.end()] + '\n%s%s="%s"' % (m.group(1), name, value) + head[m.end():]
    return x[:e.start] + head + x[end:]

def fill_icons():
    """Gives each bare icon (see bare_icons) the placeholder picture, and lays each stacked bar's views in one row (its
    list horizontal, each view as wide as what it shows, a picture scaled to fit the bar's set height), in the generated layouts;
    prints what is left (layouts edited by hand)"""
    for l, v, tag in bare_icons():
        p = os.path.join(RES, l + '.xml')
        x = open(p, encoding='utf-8').read()
        if not skipped(l, x):
            e = next(e for e in walk(elements(x)) if kind(e.tag) == 'ImageView' and (e.id() or '-') == v and not any(a in e.attrs for a in PICTURE))
            open(p, 'w', encoding='utf-8').write(attr(x, e, 'android:src', ICON))
    for l, cs in stacked_bars():
        p = os.path.join(RES, l + '.xml')
        x = open(p, encoding='utf-8').read()
        if skipped(l, x):
            continue
        x = attr(x, bar_list(x), 'android:orientation', 'horizontal')
        for i in range(len(bar_list(x).kids)):
            x = attr(x, bar_list(x).kids[i], 'android:layout_width', 'wrap_content')
            if kind(bar_list(x).kids[i].tag) == 'ImageView':  # a picture larger than the bar is scaled to its height
                x = attr(x, bar_list(x).kids[i], 'android:adjustViewBounds', 'true')
        open(p, 'w', encoding='utf-8').write(x)
    for l, v, place in big_pictures():  # a picture in a row, a bar or a header: an icon's size
        p = os.path.join(RES, l + '.xml')
        x = open(p, encoding='utf-8').read()
        if skipped(l, x):
            continue
        for a in ('android:layout_width', 'android:layout_height'):
            e = next(e for e in walk(elements(x)) if kind(e.tag) == 'ImageView' and (e.id() or re.search(r'android:tag="([^"]*)"', e.attrs + ' android:tag="-"').group(1)) == v)
            x = attr(x, e, a, ICON_DP)
        open(p, 'w', encoding='utf-8').write(x)
    fill_alike()
    list_icons()

ICON_DP = '24dp'  # the size of a picture in a row, a bar or a header
HEADS = ('Toolbar', 'AppBarLayout', 'NavigationView')

def big_pictures(uses=None):
    """(layout, id or tag, place): each picture (a placeholder, one of its own, or one that the code names and sets) as
    wide as its parent and as tall as it draws (match_parent, wrap_content: a large picture fills the screen) that stands
    in a row (an adapter's row other than a banner's or pager's page, a horizontal list), a bar (a toolbar, a custom bar
    of a set height) or a header (a drawer's or a list's header, a view named header)"""
    from gen_layouts import row_layouts
    uses = uses or code_uses()[0]
    rows, bar = row_layouts(), bars()
    out = []
    for f in sorted(os.listdir(RES)):
        l = f[:-4]
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read())
        u = uses_of(uses, l)
        for e in walk(root) if root is not None else ():
            if kind(e.tag) != 'ImageView' or e.kids or 'android:layout_width="match_parent"' not in e.attrs \
                    or 'android:layout_height="wrap_content"' not in e.attrs:
                continue
            if not (any(a in e.attrs for a in PICTURE) or 'android:tag="binding_' in e.attrs or e.id()) or re.search(r'banner|swipe|pager|slide', l):
                continue  # no picture (nothing that the code names), or a page's own picture
            ups = list(walk_up(e.parent))
            named = ' '.join([l] + [a.id() or '' for a in ups]).lower()
            place = 'row' if l in rows or any('android:orientation="horizontal"' in a.attrs for a in ups) else \
                'bar' if l in bar or any(a.tag.endswith(HEADS) for a in ups) or re.search(r'toolbar|appbar|actionbar', named) else \
                'header' if re.search(r'header|drawer|\bnav', named) else None
            if place:
                out.append((l, e.id() or re.search(r'android:tag="([^"]*)"', e.attrs + ' android:tag="-"').group(1), place))
    return out

DRAWABLES = os.path.join(RES, '..', 'drawable')
JOB_ICON = 'ic_ph_'  # the placeholder of an icon's job: ic_ph_back, ic_ph_menu_toolbar ...
# the colours of the jobs' placeholders (ovals, where the other placeholders are squares); where a screen holds icons of
# more jobs than colours, the next ones are squares of these colours
JOB_COLOURS = ('#D32F2F', '#1976D2', '#388E3C', '#F57C00', '#7B1FA2', '#0097A7', '#5D4037', '#C2185B', '#455A64',
               '#AFB42B', '#512DA8', '#E64A19', '#00796B', '#FBC02D', '#303F9F', '#689F38')

@functools.lru_cache(None)
def look(name):
    """what a drawable shows (its XML less comments and spacing), or the name where it is no XML of its own"""
    p = os.path.join(DRAWABLES, name + '.xml')
    if not os.path.exists(p):
        return name
    x = re.sub(r'<!--.*?-->|<\?.*?\?>', '', open(p, encoding='utf-8').read(), flags=re.S)
    return re.sub(r'\s+', ' ', x).strip()

def job(v):
    """an icon's job: the words of its id less the view kind and numbers (ivBack, iv_back2: back)"""
    return '_'.join(sorted(tokens(v)[0])) or v.lower()

def src_of(e):
    m = re.search(r'(?:android:src|app:srcCompat)="@drawable/(\w+)"', e.attrs)
    return m and m.group(1)

def alike_icons():
    """(layout, id, drawable, what it looks like): each picture of an icon that the code names (an ImageView with an
    id) whose look another icon of another job shows in its layout, or that shows the tool's placeholder (one grey
    square for every job)"""
    out = []
    for f in sorted(os.listdir(RES)):
        l = f[:-4]
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read())
        icons = [(e, src_of(e)) for e in (walk(root) if root is not None else ()) if kind(e.tag) == 'ImageView' and e.id() and src_of(e)]
        jobs = collections.defaultdict(set)
        for e, d in icons:
            jobs[look(d)].add(job(e.id()))
        for e, d in icons:
            others = len(jobs[look(d)]) > 1
            if d == ICON.split('/')[-1] or others:
                out.append((l, e.id(), d, 'like ' + ','.join(sorted(jobs[look(d)] - {job(e.id())})) if others else 'the placeholder of every icon'))
    return out

def alike_states():
    """(class file, view, drawables): the pictures that the code puts on one view for its states (setImageResource,
    setBackgroundResource, setButtonDrawable, getDrawable) that look alike"""
    out = []
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith('.java') or '/databinding/' in root + '/':
                continue
            code = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
            put = collections.defaultdict(set)
            for m in re.finditer(r'([\w.]+)\.(?:setImageResource|setBackgroundResource|setImageDrawable|setBackground|setBackgroundDrawable|setButtonDrawable)\((?:[^;]*?getDrawable\()?\s*R\.drawable\.(\w+)', code):
                put[m.group(1)].add(m.group(2))
            for v, ds_ in put.items():
                by = collections.defaultdict(list)
                for d in sorted(ds_):
                    by[look(d)].append(d)
                for same in by.values():
                    bases = {tuple(w for w in d.split('_') if w not in STATE_WORDS) for d in same}
                    if len(same) > 1 and len(bases) == 1 and os.path.exists(os.path.join(DRAWABLES, same[0] + '.xml')):
                        out.append((os.path.relpath(os.path.join(root, f), SRC), v, ','.join(same)))
    return out

# the words that name a state of a control in a drawable's name (its colour for that state where it says one)
STATE_COLOURS = {'red': '#E53935', 'fail': '#E53935', 'failed': '#E53935', 'error': '#E53935', 'green': '#43A047',
                 'success': '#43A047', 'accept': '#43A047', 'ok': '#43A047', 'orange': '#FB8C00', 'yellow': '#FDD835',
                 'blue': '#1E88E5', 'grey': '#9E9E9E', 'gray': '#9E9E9E', 'white': '#FFFFFF', 'black': '#212121'}
OTHER_STATES = ('#1976D2', '#F57C00', '#7B1FA2', '#00796B', '#FBC02D', '#5D4037')  # the states that name no colour
STATE_WORDS = set(STATE_COLOURS) | set('selected unselected select unselect normal active inactive deactive unactive enable '
                                      'enabled disable disabled checked unchecked check uncheck on off pressed focused state '
                                      'confirm lock'.split())

def job_icon_xml(colour, shape):
    return ('<?xml version="1.0" encoding="utf-8"?>\n<!-- placeholder art: the picture of an icon\'s job (gen_layouts_lookup.py, the icons\' fill) -->\n'
            '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="%s">\n'
            '    <solid android:color="%s" />\n    <size android:width="24dp" android:height="24dp" />\n</shape>\n' % (shape, colour))

def fill_alike():
    """gives each icon that alike_icons lists (in the generated layouts not skipped) its job's placeholder, ic_ph_<job>:
    a solid oval (a square where a screen holds more jobs than colours) in a colour that no other job's icon of a screen
    where it stands shows; and gives the second of two alike pictures of a control's states a colour of its own"""
    todo = [r for r in alike_icons() if not skipped(r[0])]
    need = collections.defaultdict(set)  # job -> the layouts where it stands
    for l, v, d, _ in todo:
        need[job(v)].add(l)
    taken = collections.defaultdict(set)  # layout -> the looks that its icons show
    for f in sorted(os.listdir(RES)):
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read())
        for e in walk(root) if root is not None else ():
            if kind(e.tag) == 'ImageView' and src_of(e) and not (e.id() and job(e.id()) in need and (f[:-4], e.id()) in {(r[0], r[1]) for r in todo}):
                taken[f[:-4]].add(look(src_of(e)))
    looks = [(c, s) for s in ('oval', 'rectangle') for c in JOB_COLOURS]
    for j in sorted(need, key=lambda j: (-len(need[j]), j)):
        name = JOB_ICON + j
        p = os.path.join(DRAWABLES, name + '.xml')
        if not os.path.exists(p):
            used = set().union(*(taken[l] for l in need[j]))
            c, shp = next(((c, shp) for c, shp in looks if re.sub(r'\s+', ' ', re.sub(r'<!--.*?-->|<\?.*?\?>', '', job_icon_xml(c, shp), flags=re.S)).strip() not in used), looks[0])
            open(p, 'w', encoding='utf-8').write(job_icon_xml(c, shp))
            look.cache_clear()
        for l in need[j]:
            taken[l].add(look(name))
    for l in dict.fromkeys(r[0] for r in todo):
        path = os.path.join(RES, l + '.xml')
        x = open(path, encoding='utf-8').read()
        for _, v, d, what in todo:
            if _ == l:
                x = attr(x, find(elements(x), v), 'android:src', '@drawable/' + JOB_ICON + job(v))
        open(path, 'w', encoding='utf-8').write(x)
    for n in range(5):  # each state: the colour that its name says, else its own or another (until no two look alike)
        for f, v, same in alike_states():
            used = set()
            for d in same.split(','):
                p = os.path.join(DRAWABLES, d + '.xml')
                x = open(p, encoding='utf-8').read()
                said = [STATE_COLOURS[w] for w in d.split('_') if w in STATE_COLOURS and STATE_COLOURS[w] not in used]
                c = (said + [c for c in re.findall(r'<solid android:color="([^"]*)"', x)[:1] + list(OTHER_STATES) if c not in used])[0]
                used.add(c)
                open(p, 'w', encoding='utf-8').write(re.sub(r'(<solid android:color=")[^"]*(")', r'\g<1>' + c + r'\g<2>', x, 1))
            look.cache_clear()

def list_icons():
    for r in bare_icons():
        print('no picture:', *r)
    for r in stacked_bars():
        print('bar in a column:', *r)
    for r in big_pictures():
        print('picture not of an icon\'s size:', *r)
    for r in alike_icons():
        print('icon alike:', *r)
    for r in alike_states():
        print('states alike:', *r)

# --- tabs and cells: a strip's tab and a grid's cell are as big as what they show; a strip stands above its pager ------

STRIPS = ('TabLayout', 'TabStrip', 'PagerSlidingTabStrip')
PAGERS = ('ViewPager', 'ViewPager2')

def class_body(code, name):
    """the body of class name in this (blanked) code, with the bodies of the classes inside it blanked"""
    m = re.search(r'\bclass\s+' + name + r'\b[^{]*\{', code)
    if not m:
        return ''
    body = next((b for b in blocks(code) if b[0] == m.end() - 1), None)
    if not body:
        return ''
    s = code[body[0] + 1:body[1]]
    for n in re.finditer(r'\bclass\s+\w+[^{]*\{', s):
        b = next((b for b in blocks(s) if b[0] == n.end() - 1), None)
        s = s[:n.start()] + ' ' * (b[1] + 1 - n.start()) + s[b[1] + 1:] if b else s
    return s

def tabs_and_cells():
    """({tab layout: classes}, {cell layout: classes}): the layouts that the code inflates as a tab of a strip
    (setCustomTabView(R.layout.x, ...), a tab's setCustomView(R.layout.x), or of the view that a method or variable of
    the class inflates from R.layout.x) and those that the adapter of a grid (a list given a GridLayoutManager, a
    GridView) inflates as its cells"""
    tabs, cells = collections.defaultdict(set), collections.defaultdict(set)
    files = {}
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if f.endswith('.java') and '/databinding/' not in root + '/':
                files[os.path.join(root, f)] = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
    for path, s in files.items():
        cls = os.path.basename(path)[:-5]
        code = re.sub(r'//[^\n]*', '', s)
        for l in re.findall(r'setCustomTabView\(\s*R\.layout\.(\w+)', code):
            tabs[l].add(cls)
        for m in re.finditer(r'(?:getTabAt\([^()]*\)|newTab\(\)|\b\w*[Tt]ab\w*)\s*\.setCustomView\(\s*(?:R\.layout\.(\w+)|(\w+)\s*([(),]))', code):
            if m.group(1):
                tabs[m.group(1)].add(cls)
            elif m.group(3) == '(':
                d = re.search(r'\bView\s+' + m.group(2) + r'\s*\([^)]*\)\s*\{', code)
                b = d and next((b for b in blocks(code) if b[0] == d.end() - 1), None)
                for l in re.findall(r'R\.layout\.(\w+)', code[b[0]:b[1]]) if b else ():
                    tabs[l].add(cls)
            else:
                for l in re.findall(r'\b' + m.group(2) + r'\s*=\s*[^;]*?\binflate\(\s*R\.layout\.(\w+)', code):
                    tabs[l].add(cls)
        # the lists of the file that are grids: given a GridLayoutManager, or a GridView
        ftypes = field_types(code)
        gridvars = {v for v, t in ftypes.items() if t == 'GridLayoutManager'} | set(re.findall(r'\b(\w+)\s*=\s*new\s+GridLayoutManager\(', code))
        grids = {m.group(1).rsplit('.', 1)[-1] for m in re.finditer(r'([\w.]+)\.setLayoutManager\(\s*(?:new\s+GridLayoutManager\b|(\w+)\s*\))', code)
                 if m.group(2) is None or m.group(2) in gridvars}
        for m in re.finditer(r'([\w.]+)\.setAdapter\(\s*(?:new\s+([\w.]+)\s*\(|(\w+)\s*\))', code):
            recv = m.group(1).rsplit('.', 1)[-1]
            if not (recv in grids or ftypes.get(recv, '').endswith('GridView') or re.match(r'(?i)(?:m?grid|gv)', recv)):
                continue
            a = m.group(2) or ftypes.get(m.group(3)) or next(iter(re.findall(r'\b' + (m.group(3) or '-') + r'\s*=\s*new\s+([\w.]+)\s*\(', code)), None)
            a = a and a.rsplit('.', 1)[-1]
            body = class_body(blank_code(code), a) if a else ''
            if a and not body:
                f = class_file(path, a)
                body = class_body(blank_code(files.get(f, '')), a) if f else ''
                src = files.get(f, '') if f else ''
            else:
                src = code
            if body:
                start = blank_code(src).find(body[:200]) if body else -1
                raw = src[start:start + len(body)] if start >= 0 else body
                for l in re.findall(r'R\.layout\.(\w+)', raw):
                    cells[l].add(cls)
            if m.group(2):  # a layout handed to the adapter
                for l in re.findall(r'R\.layout\.(\w+)', code[m.end():m.end() + 300].split(';')[0]):
                    cells[l].add(cls)
    return tabs, cells

def loose_tabs_and_cells():
    """(layout, what, detail): each tab whose root fills the strip (not wrap_content), each cell whose root fills the
    grid's height, each strip that stands below its pager, and each cell's name (a text that the code sets where it
    listens to the cell's clickable part) outside that part"""
    uses, withs, said = code_uses()
    tabs, cells = tabs_and_cells()
    out = []
    for l in sorted(set(tabs) | set(cells)):
        p = os.path.join(RES, l + '.xml')
        root = os.path.exists(p) and elements(open(p, encoding='utf-8').read())
        if not root or root.tag == 'merge':
            continue
        for a in (('android:layout_width', 'android:layout_height') if l in tabs else ('android:layout_height',)):
            if a + '="wrap_content"' not in root.attrs:
                out.append((l, 'tab' if l in tabs else 'cell', a))
        if l in cells:
            for c, e in names_outside(root, l, uses, withs):
                out.append((l, 'name outside', c.id() + ':' + e.id()))
    for f in sorted(os.listdir(RES)):
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read())
        for e in walk(root) if root is not None else ():
            if strip_below(e):
                out.append((f[:-4], 'strip below its pager', e.id() or e.tag))
    return out

def strip_below(e):
    sibs = e.parent.kids if e.parent is not None else []
    return e.tag.rsplit('.', 1)[-1].endswith(STRIPS) and any(k.tag.rsplit('.', 1)[-1] in PAGERS for k in sibs[:sibs.index(e)]) if sibs else False

def names_outside(root, l, uses, withs):
    """(clicked part, text) of a cell: a text outside the clickable part that the code sets where it listens to it"""
    u, w = uses_of(uses, l), collections.defaultdict(set)
    for key in {l, binding_name(l)[:-len('Binding')]}:
        for k, i in withs.get(key, {}).items():
            w[k] |= i
    out = []
    for c in walk(root):
        if c is root or not c.id() or not {c.id(), camel(c.id())} & u['click'] or not c.kids:
            continue
        for e in walk(root):
            if e.id() and kind(e.tag) == 'TextView' and not e.kids and e not in list(walk(c)) and {e.id(), camel(e.id())} & (w[c.id()] | w[camel(c.id())]):
                out.append((c, e))
    return out

def fill_tabs_and_cells():
    """Mends what loose_tabs_and_cells lists in the generated layouts: the root wraps its content, the strip moves to
    just above its first pager, a cell's name goes at the end of its clickable part (below its last view there, in a
    RelativeLayout); prints what is left (layouts edited by hand)"""
    for l, what, d in loose_tabs_and_cells():
        p = os.path.join(RES, l + '.xml')
        x = open(p, encoding='utf-8').read()
        if skipped(l, x):
            continue
        root = elements(x)
        if what in ('tab', 'cell'):
            x = attr(x, root, d, 'wrap_content')
        elif what == 'strip below its pager':
            e = next(e for e in walk(root) if strip_below(e) and (e.id() or e.tag) == d)
            pager = next(k for k in e.parent.kids if k.tag.rsplit('.', 1)[-1] in PAGERS)
            x = x[:pager.start] + x[e.start:e.end] + x[pager.start:e.start] + x[e.end:]
        else:
            cid, tid = d.split(':')
            c, e = find(root, cid), find(root, tid)
            last = c.kids[-1]
            ind = x[last.start:].split('<', 1)[0]
            shift = len(ind) - len(x[e.start:].split('<', 1)[0])
            moved = ''.join((' ' * shift + line if shift >= 0 else line[-shift:]) if line.strip() else line for line in x[e.start:e.end].splitlines(True))
            x = (x[:last.end] + moved + x[last.end:e.start] + x[e.end:] if e.start >= last.end
                 else x[:e.start] + x[e.end:last.end] + moved + x[last.end:])
            if c.tag.rsplit('.', 1)[-1] == 'RelativeLayout' and last.id():
                x = attr(x, find(elements(x), tid), 'android:layout_below', '@id/' + last.id())
        open(p, 'w', encoding='utf-8').write(x)
    list_tabs_and_cells()

def list_tabs_and_cells():
    for r in loose_tabs_and_cells():
        print('loose:', *r)

# --- list rows: a row is as tall as what it shows; a list of wrap_content height lays out all its rows -------------------

ROW_METHOD = re.compile(r'\b(?:get\w*View\s*\([^(){};]*\bViewGroup\b|onCreate\w*ViewHolder\s*\(|onBind\w*ViewHolder\s*\()'
                        r'[^(){};]*\)\s*(?:throws[\w\s,.]*)?$')

def list_rows():
    """the layouts that an adapter of a list (a RecyclerView, ListView, GridView, Spinner ...; not a pager's or a slider's
    adapter, whose rows are pages) inflates as a row: in a row method (getView, getDropDownView, getChildView ...,
    onCreateViewHolder, onBindViewHolder; by R.layout or a binding class's inflate, not in a listener or a class inside
    it), or hands to its super constructor"""
    files, supers = {}, {}
    for r in (SRC, 'stubs'):
        for root, ds, fs in os.walk(r):
            for f in fs:
                if f.endswith('.java') and '/databinding/' not in root + '/':
                    files[os.path.join(root, f)] = code = blank_code(open(os.path.join(root, f), encoding='utf-8', errors='replace').read())
                    for m in re.finditer(r'\bclass\s+(\w+)[^{]*?\bextends\s+([\w.]+)', code):
                        supers.setdefault(m.group(1), m.group(2).rsplit('.', 1)[-1])

    def pager(cls, seen=()):
        return bool(re.search(r'Pager|Slider', cls)) or cls in supers and cls not in seen and pager(supers[cls], seen + (cls,))
    rows = set()
    for path, code in files.items():
        blks = blocks(code)
        heads = [b for b in blks if re.search(ROW_METHOD, code[max(0, b[0] - 300):b[0]])]
        supercalls = [m.start() for m in re.finditer(r'\bsuper\(\s*R\s*\.\s*layout\b', code)]
        if not heads and not supercalls:
            continue
        starts = {b[0]: b for b in blks}
        classes = [(starts[m.end() - 1], m.group(1)) for m in re.finditer(r'\bclass\s+(\w+)[^{;]*\{', code) if m.end() - 1 in starts]
        raw = open(path, encoding='utf-8', errors='replace').read()
        refs = [(m.start(), m.group(1)) for m in re.finditer(r'R\.layout\.(\w+)', raw)]
        refs += [(m.start(), re.sub(r'(?<!^)([A-Z])', r'_\1', m.group(1)).lower()) for m in re.finditer(r'\b(\w+)Binding\.inflate\(', raw)]
        for pos, lay in refs:
            if scope_of(blks, pos) in heads or any(s < pos < s + 40 for s in supercalls):  # not in a listener of the row
                owner = min(((e - a, c) for (a, e, k), c in classes if a < pos < e), default=(0, ''))[1]
                if not pager(owner):
                    rows.add(lay)
    return rows

def scroll_parent(l, e, roots, sites, seen=()):
    """(layout, view) of the nearest scroll view over e of layout l, in l or around an <include> of it, else None; None
    too where a RelativeLayout of wrap_content height stands between them (offered an unbounded height, it offers e one
    without the scroll view's bound)"""
    for p in walk_up(e.parent):
        if p.tag.rsplit('.', 1)[-1].endswith('ScrollView'):
            return l, p
        if p.tag == 'RelativeLayout' and 'android:layout_height="wrap_content"' in p.attrs:
            return None
    for sl, inc in sites.get(l, ()):
        if (sl, inc.start) not in seen:
            s = scroll_parent(sl, inc, roots, sites, seen + ((sl, inc.start),))
            if s:
                return s
    return None

def tall_rows():
    """(layout, what, detail): each row of a list (list_rows) whose root is match_parent tall (in a list, which lays out
    its rows one below the other, each would be as tall as the whole list), and each RecyclerView of wrap_content height
    whose nearest scroll view is a plain ScrollView (which offers it only its own height: it lays out the rows that fill
    that height and no more; a NestedScrollView offers it all the height that its rows take)"""
    from gen_layouts import kind_of
    roots, out = {}, []
    for f in sorted(os.listdir(RES)):
        if f.endswith('.xml'):
            roots[f[:-4]] = elements(open(os.path.join(RES, f), encoding='utf-8').read())
    for l in sorted(list_rows()):
        r = roots.get(l)
        if r is not None and r.tag != 'merge' and 'android:layout_height="match_parent"' in r.attrs:
            out.append((l, 'row', 'android:layout_height'))
    sites = collections.defaultdict(list)  # layout -> (layout, <include>) that put it in their place
    for l, r in roots.items():
        for e in walk(r) if r is not None else ():
            m = re.search(r'\blayout="@layout/(\w+)"', e.attrs) if e.tag == 'include' else None
            if m and roots.get(m.group(1)) is not None:
                sites[m.group(1)].append((l, e))
    for l, r in roots.items():
        for e in walk(r) if r is not None else ():
            if kind_of(e.tag) == 'RecyclerView' and 'android:layout_height="wrap_content"' in e.attrs:
                s = scroll_parent(l, e, roots, sites)
                if s and s[1].tag in ('ScrollView', 'android.widget.ScrollView'):
                    out.append((s[0], 'list in a ScrollView', '%s:%s:%s' % (s[1].id() or '', l, e.id())))
    return sorted(set(out))

def fill_tall_rows():
    """Mends what tall_rows lists in the generated layouts: a row's root wraps its content; a plain ScrollView over a list
    becomes a NestedScrollView, but one that the code names (by an id or a binding's tag: it may cast it to ScrollView)
    keeps its class, and the list stands in a RelativeLayout of its height (which, offered an unbounded height, offers
    the list one without the ScrollView's bound, so it lays out all its rows, and leaves the page's swipes to the
    ScrollView); prints what is left (layouts edited by hand or skipped)"""
    n = 0
    for l, what, d in tall_rows():
        sid, ll, lid = d.split(':') if what != 'row' else ('', l, '')
        sv = what != 'row' and next((e for e in walk(elements(open(os.path.join(RES, l + '.xml'), encoding='utf-8').read()))
                                     if e.tag in ('ScrollView', 'android.widget.ScrollView') and (e.id() or '') == sid), None)
        if sv is None:
            continue  # renamed for another list that it holds
        named = bool(sv and (sv.id() or 'android:tag=' in sv.attrs))
        ll = ll if what == 'row' or named else l
        p = os.path.join(RES, ll + '.xml')
        x = open(p, encoding='utf-8').read()
        if skipped(ll, x) or skipped(l):
            continue
        root = elements(x)
        if what == 'row':
            x = attr(x, root, d, 'wrap_content')
        elif named:
            e = find(root, lid)
            ind = x[e.start:].split('<', 1)[0]
            x = (x[:e.start] + f'{ind}<RelativeLayout\n{ind}    android:layout_width="match_parent"\n{ind}    android:layout_height="wrap_content">\n'
                 + ''.join('    ' + line if line.strip() else line for line in x[e.start:e.end].splitlines(True))
                 + f'{ind}</RelativeLayout>\n' + x[e.end:])
        else:
            sv = next(e for e in walk(root) if e.tag in ('ScrollView', 'android.widget.ScrollView') and (e.id() or '') == sid)
            body = re.sub(r'^(\s*)<(?:android\.widget\.)?ScrollView\b', r'\1<androidx.core.widget.NestedScrollView', x[sv.start:sv.end], 1)
            x = x[:sv.start] + re.sub(r'</(?:android\.widget\.)?ScrollView>(\s*)$', r'</androidx.core.widget.NestedScrollView>\1', body, 1) + x[sv.end:]
        open(p, 'w', encoding='utf-8').write(x)
        n += 1
    for r in tall_rows():
        print('tall:', *r)
    print('mends:', n)

# --- fields: a hint that says what to type; check boxes and switches: their word; order: texts, fields, controls -------

FIELDS = ('EditText', 'AutoCompleteTextView', 'Spinner', 'CheckBox', 'Switch', 'SwitchCompat', 'ToggleButton', 'RadioGroup',
          'SeekBar', 'RatingBar', 'OtpView', 'PinView')
CHECKS = ('CheckBox', 'Switch', 'SwitchCompat', 'ToggleButton')
READ = re.compile(r'(?:findViewById\(\s*R\.id\.(\w+)\s*\)\)?|(\w+))\s*\.\s*(?:getText|isChecked|getSelectedItem\w*|'
                  r'getCheckedRadioButtonId|getProgress|getRating|setOnCheckedChangeListener)\s*\(')
# a message that asks for a field: "Vui lòng nhập số điện thoại" asks for "Số điện thoại"
PROMPT = re.compile(r'^\s*(?:(?:xin |quý khách |bạn )?vui lòng |bạn chưa |hãy |mời (?:bạn |quý khách )?)?(?:nhập(?: vào)?|điền|chọn)\s+', re.I)
EMPTY = re.compile(r'equals(?:IgnoreCase)?\(\s*""\s*\)|isEmpty\(|length\(\)\s*(?:==\s*0|<)')
WORDS.update({'diachi': 'Địa chỉ', 'dia chi': 'Địa chỉ', 'ac owner': 'Chủ tài khoản', 'ten thue bao': 'Tên thuê bao',
              'frag_register_homecombo/etMyTv': 'Tài khoản MyTV', 'xac thuc thong tin': 'Số điện thoại nhận mã OTP',
              'otp': 'Mã OTP', 'form otp': 'Mã OTP', 'vplus otp': 'Mã OTP', 'otp edittext': 'Mã OTP', 'nhap ma otp': 'Mã OTP',
              'phone number': 'Số điện thoại', 'phone': 'Số điện thoại', 'phone edt': 'Số điện thoại', 'form phone number': 'Số điện thoại',
              'so dien thoai': 'Số điện thoại', 'phone contact': 'Số điện thoại liên hệ', 'ed contact': 'Số điện thoại liên hệ',
              'phone number tra sau': 'Số thuê bao trả sau', 'so tb': 'Số thuê bao', 'so moi': 'Số mới', 'so hien tai': 'Số hiện tại',
              'ap': 'Ấp', 'khu': 'Khu', 'duong pho': 'Đường phố', 'so nha': 'Số nhà', 'lantoa sonha': 'Số nhà',
              'loai dich vu': 'Loại dịch vụ', 'ten dich vu': 'Tên dịch vụ', 'yeu cau khac': 'Yêu cầu khác',
              'dia chi lap dat': 'Địa chỉ lắp đặt', 'dia chi thanh toan': 'Địa chỉ thanh toán', 'ho ten': 'Họ tên',
              'name': 'Họ tên', 'name input': 'Họ tên', 'name edt': 'Họ tên', 'vplus name': 'Họ tên', 'khach hang': 'Khách hàng',
              'ngaysinh': 'Ngày sinh', 'dob input': 'Ngày sinh', 'id number': 'Số giấy tờ', 'msisdn': 'Số thuê bao',
              'invoice': 'Mã thanh toán', 'note': 'Ghi chú', 'note edt': 'Ghi chú', 'description': 'Mô tả', 'ed content': 'Nội dung',
              'amount': 'Số tiền', 'amount input': 'Số tiền', 'so tien': 'Số tiền', 'price': 'Số tiền', 'value': 'Số tiền',
              'card number': 'Số thẻ', 'ma the cao': 'Mã thẻ cào', 're password': 'Nhập lại mật khẩu',
              'form password': 'Mật khẩu', 'form re password': 'Nhập lại mật khẩu', 'vplus password': 'Mật khẩu',
              'vplus re password': 'Nhập lại mật khẩu', 'password edit': 'Mật khẩu', 'nhap mat khau': 'Mật khẩu',
              'nhap lai mat khau': 'Nhập lại mật khẩu', 'old pass': 'Mật khẩu cũ', 'new pass': 'Mật khẩu mới',
              're enter new pass': 'Nhập lại mật khẩu mới', 'mat khau vi dien tu': 'Mật khẩu ví điện tử',
              'nhap laimatkhau vi dien tu': 'Nhập lại mật khẩu ví điện tử', 'email vi dien tu': 'Email',
              'cmnd vi dien tu': 'CMND', 'mail': 'Email', 'email edt': 'Email', 'vplus email': 'Email', 'address edt': 'Địa chỉ',
              'seach': 'Tìm kiếm', 'search main': 'Tìm kiếm', 'all service search': 'Tìm kiếm dịch vụ', 'promo code': 'Mã khuyến mại',
              'coupon input': 'Mã khuyến mại', 'booking code': 'Mã đặt chỗ', 'dau so': 'Đầu số', 'loai khieu nai': 'Loại khiếu nại',
              'nhap tinh my': 'Tỉnh/Thành phố', 'nhap tinh it': 'Tỉnh/Thành phố', 'nhap tinh cd': 'Tỉnh/Thành phố',
              'company name': 'Tên công ty', 'company tax code': 'Mã số thuế', 'company phone': 'Số điện thoại công ty',
              'company adress': 'Địa chỉ công ty', 'passenger name': 'Tên hành khách', 'booking person name': 'Họ tên người đặt',
              'booking person phone': 'Số điện thoại người đặt', 'booking person email': 'Email người đặt',
              'booking person giayto': 'Giấy tờ người đặt', 'tu dong gia han': 'Tự động gia hạn', 'bat tat wifi': 'Bật/tắt Wi-Fi',
              'cvqt': 'Chuyển vùng quốc tế', 'dangky dv': 'Đăng ký dịch vụ', 'term': 'Đồng ý điều khoản',
              # the words of the fields and boxes whose hint or text was their id's words (idword_texts)
              'vplus username': 'Họ và tên', 'vplus nation': 'Quốc tịch', 'vplus num gt': 'Số giấy tờ',
              'vplus addr gt': 'Nơi cấp giấy tờ', 'vplus job': 'Nghề nghiệp', 'vplus services used phone': 'Số điện thoại',
              'vplus services used email': 'Email', 'vplus services user id': 'Số CMND/CCCD', 'vplus signup next': 'Tiếp tục',
              'vplus signup cancel': 'Hủy', 'login edt phonenumber': 'Số điện thoại', 'login edt fullname': 'Họ và tên',
              'login edt idnumber': 'Số CMND/CCCD', 'pin entry': 'Mã OTP', 'ssn edit': 'Số CMND/CCCD', 'ref code edit': 'Mã giới thiệu',
              'customer id': 'Mã khách hàng', 'voice': 'Mã khách hàng', 'it': 'Tài khoản Internet', 'my': 'Tài khoản MyTV',
              'radius': 'Bán kính (km)', 'phone number no account': 'Số điện thoại', 'phone from contact': 'Số điện thoại',
              'package name': 'Tên gói cước', 'dialog message': 'Nội dung góp ý', 'wallet phone': 'Số điện thoại ví',
              'confirm reg vi dien tu': 'Đồng ý đăng ký ví điện tử', 'check box bao mat': 'Đồng ý chính sách bảo mật',
              'add payment di dong': 'Thanh toán cước di động', 'menu toolbar': 'Menu',
              'bank_list_fragment_payment/checkBox': 'Lưu thẻ', 'booking_flight_filter_other_item_layout/checkBox': 'Chọn',
              'item_doi_so_added_layout/cbButton': 'Chọn', 'list_account_checked/account_checked': 'Chọn',
              'fragment_helpservice_request_detail/spinner': 'Tỉnh/Thành phố',
              'uiv3_layout_boder_edittext/edit_text': 'Nội dung', 'uiv3_layout_cash_input_small/edit_text': 'Số tiền',
              'uiv3_layout_cash_input/edit_text': 'Số tiền', 'uiv3_layout_password_input/edit_text': 'Mật khẩu'})

def base_of(tag, seen=0):
    """the simple name of the Android class that a view class is or extends (an app class by what it extends)"""
    simple = tag.rsplit('.', 1)[-1]
    if '.' not in tag or seen > 5 or simple.endswith(FIELDS + ('Button', 'TextView', 'ImageView')):
        return simple
    p = os.path.join(SRC, tag.replace('.', '/') + '.java')
    m = os.path.exists(p) and re.search(r'class\s+' + simple + r'\b[^{]*?\bextends\s+([\w.]+)', open(p, encoding='utf-8', errors='replace').read())
    if not m:
        return simple
    imp = re.search(r'^import\s+([\w.]+\.' + m.group(1) + r');', open(p, encoding='utf-8', errors='replace').read(), re.M)
    return base_of(imp.group(1) if imp else tag.rsplit('.', 1)[0] + '.' + m.group(1), seen + 1)

def strings_table():
    out = {}
    d = os.path.join(RES, '..', 'values')
    for f in sorted(os.listdir(d)):
        for m in re.finditer(r'<string name="(\w+)"[^>]*>(.*?)</string>', open(os.path.join(d, f), encoding='utf-8').read(), re.S):
            out.setdefault(m.group(1), m.group(2).replace("\\'", "'"))
    return out

def close_of(code, i, o='(', c=')'):
    """the position of the bracket that closes the one at i"""
    depth = 0
    for j in range(i, len(code)):
        depth += code[j] == o
        depth -= code[j] == c
        if depth == 0:
            return j
    return len(code)

@functools.lru_cache(None)
def field_code():
    """key (a layout or a binding's name) -> what the classes using it do with its fields: 'reads' (the ids whose text
    or state the code reads), 'hinted' (setHint), 'msg' (id -> the message that the code shows when the field is empty,
    or when the box is ticked and what it guards is missing), 'first' (id -> (file, position) of the code's first word
    on it: its binding or lookup), 'acts' (clicked id -> the ids that its listener reads, through the methods it calls)"""
    strings = strings_table()
    out = collections.defaultdict(lambda: {'reads': set(), 'hinted': set(), 'msg': {}, 'first': {}, 'acts': collections.defaultdict(set)})
    for fi, path in enumerate(sorted(os.path.join(r, f) for r, ds, fs in os.walk(SRC) for f in fs
                                     if f.endswith('.java') and '/databinding/' not in r + '/')):
        s = open(path, encoding='utf-8', errors='replace').read()
        lays = set(re.findall(r'R\.layout\.(\w+)', s)) | set(re.findall(r'\b(\w+)Binding\b', s))
        if not lays:
            continue
        code = blank_code(s)
        names = {}
        for m in re.finditer(r'@BindView\(R\.id\.(\w+)\)\s*(?:[\w.<>,\s]+?\s)?(\w+)\s*;', s):
            names.setdefault(m.group(2), m.group(1))
        for m in re.finditer(r'(\w+)\s*=\s*[^;]*?findViewById\(\s*R\.id\.(\w+)\s*\)', code):
            names.setdefault(m.group(1), m.group(2))
        idof = lambda m: m.group(1) or names.get(m.group(2), m.group(2))
        reads = [(m.start(), idof(m)) for m in READ.finditer(code)]
        for m in re.finditer(r'(?:findViewById\(\s*R\.id\.(\w+)\s*\)\)?|(\w+))\s*\.\s*setOnItemClickListener\s*\(', code):
            a, b = m.end() - 1, close_of(code, m.end() - 1)  # a list's choice: the flag that its item listener sets is read as the list
            vs = set(re.findall(r'(?<![\w.])(\w+)\s*=\s*true\b', code[a:b]))
            reads += [(v.start(), idof(m)) for v in re.finditer(r'\b(?:%s)\b' % '|'.join(vs), code) if not a < v.start() < b] if vs else []
        first, hinted, msg = {}, set(), {}
        for m in re.finditer(r'R\.id\.(\w+)|\.(\w+)\b', code):
            first.setdefault(m.group(1) or m.group(2), (fi, m.start()))
        for m in re.finditer(r'(\w+)\.setHint\(', code):
            hinted.add(names.get(m.group(1), m.group(1)))
        ms = methods(code)
        for m in re.finditer(r'\bif\s*\(', code):
            a = m.end() - 1
            b = close_of(code, a)
            local = {v.group(1): i for p, i in reads if a - 3000 < p < a
                     for v in [re.search(r'(\w+)\s*=\s*[^;=]*$', code[max(0, p - 200):p])] if v}
            ids = {i for p, i in reads if a < p < b} | {i for v, i in local.items() if re.search(r'\b' + v + r'\b', code[a:b])}
            if len(ids) != 1 or not (EMPTY.search(s[a:b]) or 'isChecked' in code[a:b]):
                continue
            j = b + 1 + len(code[b + 1:]) - len(code[b + 1:].lstrip())
            body = s[j:close_of(code, j, '{', '}')] if code[j:j + 1] == '{' else s[j:code.find(';', j)]
            for t in re.finditer(r'R\.string\.(\w+)|"([^"\\]{3,})"', body):
                text = strings.get(t.group(1), '') if t.group(1) else t.group(2)
                if PROMPT.match(text):
                    w = PROMPT.sub('', text).strip().rstrip('.!')
                    msg.setdefault(ids.pop(), w[:1].upper() + w[1:])
                    break
        acts = collections.defaultdict(set)
        def read_in(a, b, depth=0):  # the ids read between a and b, and in the methods of this file called there
            got = {i for p, i in reads if a < p < b}
            for c in re.finditer(r'(?<![\w.])(\w+)\s*\(', code[a:b]) if depth < 2 else ():
                d = re.search(r'(\w+)\s+$', code[max(0, a + c.start() - 40):a + c.start()])
                if d and d.group(1) not in ('return', 'else', 'throw'):
                    continue  # a declaration (void onClick(...)) or a new
                for name, priv, params, st, en in ms:
                    if name == c.group(1) and not st <= a + c.start() <= en:
                        got |= read_in(st, en, depth + 1)
            return got
        for m in re.finditer(r'(?:findViewById\(\s*R\.id\.(\w+)\s*\)\)?|(\w+))\s*\.\s*setOnClickListener\s*\(', code):
            acts[idof(m)] |= read_in(m.end() - 1, close_of(code, m.end() - 1))
        for m in re.finditer(r'@OnClick\(\{?([^)]*)\)', code):
            meth = next((x for x in ms if x[3] > m.end()), None)
            for i in re.findall(r'R\.id\.(\w+)', s[m.start():m.end()]) if meth else ():
                acts[i] |= read_in(meth[3], meth[4])
        vb = path[:-len('.java')] + '_ViewBinding.java'  # ButterKnife's binding: the method that a click calls
        for m in re.finditer(r'findRequiredView\(\w+,\s*R\.id\.(\w+),\s*"[^"]*method \'(\w+)\'', open(vb, encoding='utf-8').read() if os.path.exists(vb) else ''):
            for name, priv, params, st, en in ms:
                if name == m.group(2):
                    acts[m.group(1)] |= read_in(st, en)
        for l in lays:
            o = out[l]
            o['reads'] |= {i for p, i in reads}
            o['hinted'] |= hinted
            for k, v in msg.items():
                o['msg'].setdefault(k, v)
            for k, v in first.items():
                o['first'].setdefault(k, v)
            for k, v in acts.items():
                o['acts'][k] |= v
    return out

def layout_code(l):
    """field_code's entry for a layout (its own and its binding's), keyed by the layout's ids"""
    fc = field_code()
    got = {'reads': set(), 'hinted': set(), 'msg': {}, 'first': {}, 'acts': collections.defaultdict(set)}
    for key in (l, binding_name(l)[:-len('Binding')]):
        o = fc.get(key)
        if not o:
            continue
        got['reads'] |= o['reads']
        got['hinted'] |= o['hinted']
        for k in ('msg', 'first'):
            for a, b in o[k].items():
                got[k].setdefault(a, b)
                got[k].setdefault(camel(a), b)
        for a, b in o['acts'].items():
            got['acts'][a] |= b
            got['acts'][camel(a)] |= b
    return got

def plain_id(v):
    """an id less its field prefix (etPhoneNumber: PhoneNumber)"""
    return re.sub(r'^(?:et|edt|edit|txt|input|cb|chk|sw|switch|rb)(?=[A-Z_])_?', '', v) or v

def unhinted():
    """(layout, id, tag, word): every EditText without a hint (that the code gives none) and every check box or switch
    that the code reads and that shows no word, with the word that it takes: the code's own message for it, a string
    named after its id's words, the word table's Vietnamese for them, else those words"""
    strings = set(strings_table())
    uses = code_uses()[0]
    out = []
    for f in sorted(os.listdir(RES)):
        l = f[:-4]
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read())
        c = layout_code(l)
        text = set().union(*(uses.get(k, {}).get('text', set()) for k in (l, binding_name(l)[:-len('Binding')])))
        for e in walk(root) if root is not None else ():
            v, b = e.id(), base_of(e.tag)
            ids = {v, camel(v or '')}
            if b.endswith(('EditText', 'AutoCompleteTextView')) and 'android:hint=' not in e.attrs and not ids & c['hinted'] \
                    or b.endswith(CHECKS) and v and ids & c['reads'] and 'android:text=' not in e.attrs and not ids & text:
                word = v and (c['msg'].get(v) or WORDS.get(l + '/' + v) or word_for(l, plain_id(v), {}, strings))
                out.append((l, v, e.tag.rsplit('.', 1)[-1], word or ''))
    return out

def set_attr(x, e, name, value):
    """x with the attribute put on e, after its id (or its tag)"""
    head = x[e.start:e.end]
    m = re.search(r'\n(\s*)android:id="[^"]*"', head) or re.search(r'\n(\s*)android:layout_width="[^"]*"', head)
    new = head[:m.end()] + '\n%s%s="%s"' % (m.group(1), name, escape(value)) + head[m.end():]
    return x[:e.start] + new + x[e.end:]

def fill_hints(fill):
    """lists the fields without a hint and the read boxes without a word (see unhinted); with fill gives them theirs
    in the generated layouts"""
    todo = unhinted()
    if fill:
        for l in dict.fromkeys(r[0] for r in todo):
            path = os.path.join(RES, l + '.xml')
            x = open(path, encoding='utf-8').read()
            if skipped(l, x):
                continue  # edited by hand
            for _, v, tag, word in todo:
                if _ == l and v and word:
                    e = find(elements(x), v)
                    x = set_attr(x, e, 'android:text' if base_of(e.tag).endswith(CHECKS) else 'android:hint', word)
            open(path, 'w', encoding='utf-8').write(x)
        todo = unhinted()
    for r in todo:
        print('no hint:' if 'Edit' in r[2] or 'Complete' in r[2] else 'no word:', *r)
    return todo

def id_words(v):
    """the ways that the words of an id read as a text: its words in a row, all or some (spnTinhThanh: 'Spn tinh
    thanh', 'Tinh thanh'; edit_text: 'Text')"""
    every = [w.lower() for w in re.findall(r'[A-Z]?[a-z]+|[A-Z]+(?![a-z])|\d+', v)]
    return {' '.join(every[i:j]).capitalize() for i in range(len(every)) for j in range(i + 1, len(every) + 1)}

def label_beside(e):
    """the word of the label (a text with a word, not clicked) that stands just before e in its parent"""
    kids = e.parent.kids if e.parent is not None else []
    before = kids[:kids.index(e)][::-1][:1]
    for k in before:
        m = kind(k.tag) == 'TextView' and not k.kids and re.search(r'android:text="([^"]+)"', k.attrs)
        if m:
            return m.group(1)
    return None

def idword_texts():
    """(layout, id, attribute, text, word): each hint or text written as the words of its view's id (\"Spn tinh thanh\",
    \"Text\"), with the screen's word for it: the code's own message for the field, a string named after the view, the
    word table's Vietnamese for its words, else the word of the label beside it"""
    strings = set(strings_table())
    vietnamese = set(WORDS.values())
    out = []
    for f in sorted(os.listdir(RES)):
        l = f[:-4]
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read())
        c = None
        for e in walk(root) if root is not None else ():
            v = e.id() or e.parent is not None and e.parent.id()  # a container's word: the text that it holds
            for a in ('android:hint', 'android:text') if v else ():
                m = re.search(a + r'="([^"@?][^"]*)"', e.attrs)
                if not m or m.group(1) not in id_words(v) or m.group(1) in vietnamese or m.group(1).isdigit():
                    continue
                c = c or layout_code(l)
                word = c['msg'].get(v) or WORDS.get(l + '/' + v) or word_for(l, plain_id(v), {}, strings)
                word = word if word in vietnamese or word not in id_words(v) and word not in id_words(plain_id(v)) else label_beside(e)
                out.append((l, v, a.split(':')[1], m.group(1), word or ''))
    return out

def fill_idword_texts(fill):
    """lists the hints and texts made of an id's words (see idword_texts); with fill gives them the screen's word in
    the generated layouts (those not skipped)"""
    todo = idword_texts()
    for l in dict.fromkeys(r[0] for r in todo) if fill else ():
        path = os.path.join(RES, l + '.xml')
        x = open(path, encoding='utf-8').read()
        if skipped(l, x):
            continue
        for _, v, a, text, word in todo:
            if _ == l and word:
                e = find(elements(x), v)
                e = next((k for k in e.kids if not k.id() and ('android:%s="%s"' % (a, escape(text))) in k.attrs), e)
                x = x[:e.start] + x[e.start:e.end].replace('android:%s="%s"' % (a, escape(text)), 'android:%s="%s"' % (a, escape(word)), 1) + x[e.end:]
        open(path, 'w', encoding='utf-8').write(x)
    for r in idword_texts() if fill else todo:
        print('id\'s words:', *r)

def is_label_of(lab, val, filled):
    """whether lab is val's label: texts of the same id's words (dataRoaming, tvDataRoaming; not tvLevel1 and tvLevel),
    the code fills val (filled: the ids whose text it sets) and leaves lab as the layout says; a header or title (a
    person's name in tvHeader) heads the texts after it, and is no label's value"""
    return lab is not val and kind(lab.tag) == kind(val.tag) == 'TextView' and not lab.kids and not val.kids \
        and bool(lab.id() and val.id()) and lab.id() not in filled and val.id() in filled and bool(tokens(lab.id())[1]) \
        and not set(tokens(val.id())[1]) & {'header', 'title'} \
        and set(tokens(val.id())[1]) == set(tokens(lab.id())[1]) and re.sub(r'\d', '', val.id()) != re.sub(r'\d', '', lab.id())

def apart_values(uses=None):
    """(layout, label, value): each text that the code fills and its label (see is_label_of) that stand apart: not
    one after the other in a column, nor in one row"""
    uses = uses or code_uses()[0]
    row = lambda a: a is not None and 'android:orientation="vertical"' not in a.attrs
    out = []
    for f in sorted(os.listdir(RES)):
        l = f[:-4]
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read())
        filled = uses_of(uses, l)['text']
        texts = [e for e in (walk(root) if root is not None else ()) if kind(e.tag) == 'TextView']
        for lab, val in ((a, v) for a in texts for v in texts if is_label_of(a, v, filled)):
            p = lab.parent
            if not (val.parent is p and (row(p) or abs(p.kids.index(lab) - p.kids.index(val)) == 1)
                    or row(p) and val.parent.parent is p or row(val.parent) and p.parent is val.parent):
                out.append((l, lab.id(), val.id()))
    return out

def fill_apart_values(fill):
    """lists the values that stand apart from their labels (see apart_values); with fill puts each value right after
    its label in the generated layouts (those not skipped) where the two stand in one column"""
    for l, lab, val in apart_values() if fill else ():
        path = os.path.join(RES, l + '.xml')
        x = open(path, encoding='utf-8').read()
        r = elements(x)
        a, v = find(r, lab), find(r, val)
        if skipped(l, x) or a.parent is not v.parent:
            continue
        moved = x[v.start:v.end]
        x = x[:v.start] + x[v.end:]
        a = find(elements(x), lab)
        open(path, 'w', encoding='utf-8').write(x[:a.end] + moved + x[a.end:])
    for r in apart_values():
        print('value apart from its label:', *r)

def rank_views(l, kids, c, clicks, filled=()):
    """the place of each of a vertical list's views: its navigation bar, toolbar and title, the back and menu icons, the
    titles, the texts and the rest, then the fields in the order that the code first names them (its bindings or
    lookups), each control that reads fields right after the last of them (and the fields after it that no control
    reads), a tab strip, a list or pager, the other controls (buttons last), a view as tall as the rest and a bottom bar;
    a value that the code fills (filled: their ids) right after its label"""
    checked = set().union(*c['acts'].values())  # what the controls' listeners read
    def is_field(e):  # a field, a list whose chosen item a control checks, or a picker: a clicked box showing its value's hint
        return e.tag != 'include' and (not e.kids and (base_of(e.tag).endswith(FIELDS)
                                                       or kind_of(e.tag) in LISTS and {e.id(), camel(e.id() or '')} & checked)
                                       or e.kids and clicked(e) and not any(is_field(d) for d in walk(e) if d is not e)
                                       and any(kind(d.tag) == 'TextView' and 'android:hint=' in d.attrs for d in walk(e)))
    def clicked(e):
        return bool({e.id(), camel(e.id() or '')} & clicks) or 'android:clickable="true"' in e.attrs and e.parent is not None and e.parent.parent is not None
    def is_control(e):
        return e.tag != 'include' and 'DropDown' not in e.tag and (clicked(e) or kind(e.tag) == 'Button' or e.tag.endswith('ImageButton'))
    def key(e):
        return c['first'].get(e.id(), (1 << 30, 0)) if e.id() else (1 << 30, 0)
    fields, info = {}, {}
    for k in kids:
        simple = k.tag.rsplit('.', 1)[-1]
        ws = set(tokens(k.id())[1]) if k.id() else set()
        down = [d for d in walk(k) if d is not k]
        if k.tag.endswith(('Toolbar', 'NavigationBar', 'AppBarLayout')) or k.id() == 'tvTitleToolbar' \
                or k.tag == 'include' and 'toolbar' in k.attrs:
            info[k] = (0,)
        elif k is kids[0] and clicked(k) and down and all(kind(d.tag) in ('TextView', 'ImageView') and not is_control(d) for d in down):
            info[k] = (2,)  # a header that opens what follows
        elif re.search(r'Bottom(Bar|Navigation)', simple):
            info[k] = (9,)
        elif 'android:layout_height="match_parent"' in (k if k.tag != 'include' else elements(open(os.path.join(
                RES, re.search(r'\blayout="@layout/(\w+)"', k.attrs).group(1) + '.xml'), encoding='utf-8').read())).attrs \
                or simple == 'RelativeLayout' and 'android:layout_height="wrap_content"' in k.attrs \
                and any('android:layout_height="match_parent"' in d.attrs for d in k.kids):  # it grows to its child's
            info[k] = (8, 1)  # it takes the rest of the list's height: the views after it would have none
        elif ws & {'back', 'menu'} and kind(k.tag) != 'Button':
            info[k] = (1,)
        elif is_field(k) or not clicked(k) and any(is_field(d) for d in down):
            fields[k] = min(key(d) for d in [k] + down if is_field(d))
        elif is_control(k):
            info[k] = 'control'
        elif kind(k.tag) == 'TextView' and ws & {'title', 'name', 'header'}:
            info[k] = (2,)
        elif simple.endswith('TabLayout'):
            info[k] = (5,)
        elif kind_of(k.tag) in LISTS and kind_of(k.tag) != 'PDFView' or any(kind_of(d.tag) in LISTS for d in down):
            info[k] = (6,)
        elif any(kind(d.tag) == 'Button' for d in down):
            info[k] = 'holds'  # it acts as its buttons do
        elif down and any(is_control(d) for d in down) and all(is_control(d) or any(is_control(u) for u in walk_up(d.parent) if u is not k and holds(k, u.id() or '-'))
                                                              or d.kids for d in down):
            info[k] = (7,)
        else:
            info[k] = (3,)
    seq = sorted(fields, key=lambda k: (fields[k], kids.index(k)))
    ids_of = lambda k: {d.id() for d in walk(k) if d.id()} | {camel(d.id()) for d in walk(k) if d.id()}
    acts = {k: {f for f in seq if ids_of(f) & set().union(*(c['acts'].get(d.id() or '-', set()) for d in walk(k)))} for k in kids if info.get(k) in ('control', 'holds')}
    read = set().union(set(), *acts.values())
    for k in seq:
        info[k] = (4, seq.index(k), 0)
    for k, fs in acts.items():
        if not fs:
            info[k] = (4, len(seq)) if info[k] == 'holds' else (8,) if kind(k.tag) == 'Button' or k.tag.endswith('ImageButton') else (7,)
            continue
        i = max(seq.index(f) for f in fs)
        while i + 1 < len(seq) and seq[i + 1] not in read:
            i += 1
        info[k] = (4, i, 1)
    place = {}
    for i, k in enumerate(kids):  # a panel that starts hidden and holds controls: the view before it opens it
        place[k] = place[kids[i - 1]] + (1,) if i and 'android:visibility="gone"' in k.attrs and any(is_control(d) for d in walk(k) if d is not k) \
            else (info[k], i)
    for k in kids:
        lab = next((j for j in kids if is_label_of(j, k, filled)), None)
        if lab is not None:
            place[k] = place[lab] + (1,)
    return sorted(kids, key=place.get)

# the layouts edited by hand whose order the rule would break, and why their order stands
ORDER_BY_HAND = {'frag_create_order': 'its code binds the read-only fields first and the province row after the submit, '
                 'yet the form asks the province, then its district, ward and street, each loaded from the one before, '
                 'each picker under its label',
                 'fragment_vin_sim_register': 'its code names the pictures and the pad before the fields that the send reads, '
                 'yet each value and each field (contact number, gender, place of issue, province) stands under its label, '
                 'the details before the pictures, and the signature pad with its reset above the confirm',
                 'fragment_add_account_fibervnn': 'its look-up (Tra cứu) reads the province through the id that the province '
                 'field\'s pick sets, not the field: the province stands before Tra cứu and the OTP, as in the MyTV form; '
                 'the looked-up accounts, whose Chọn boxes give the contact that Lấy mã OTP sends, stand after Tra cứu, before '
                 'the contact, the OTP and its buttons, as in the MyTV form',
                 'fragment_add_account_mytv': 'its looked-up accounts (a grid that an adapter fills) are read as a list, yet their '
                 'Chọn boxes give the contact that Lấy mã OTP and Xác nhận send: they stand after Tra cứu, before the contact, the '
                 'OTP and its buttons, as in the fiber form',
                 'fragment_payment_login': 'its code names the fields of its two forms in one run, yet the top-up (its card, '
                 'number, amount or card code, NẠP TIỀN) and the payment (by number or bill code, province, code and QR or '
                 'postpaid number, THANH TOÁN) each stand as a section of their own, each button under its own fields',
                 'activity_uiv3_pvisecond': 'chose_money_box is the list of the two sums that money_box opens and that each option '
                 'closes (UIV3PVISecondActivity.moneyclick): it stands right under its box',
                 'booking_flight_buy_ticket_fragment': 'a flight form reads from (its place, then its airport) and to with the '
                 'switch between them, the dates, each kind of guest with its remove control, count and add control, the airline, '
                 'one way / return and Tiếp tục, though its code names the views in another order',
                 'booking_flight_payment_detail': 'each amount after its name, then the money source: each method\'s views in the '
                 'container that the code shows for it, the warning in its own after the wallet, the agreement before Tiếp tục; '
                 'the gift code stands with the amounts, before the total that it lowers',
                 'choose_ticket_activity': 'its rating bar only shows the film\'s points (the code sets them, nothing reads them), '
                 'no field: the banner and its rating, the cinema, date, time and ticket kinds scroll, and the total with Tiếp tục '
                 'stands in sight under them',
                 **dict.fromkeys(('booking_bus_payment_detail', 'kplus_fragment_payment_detail', 'finance_fragment_payment_detail',
                                  'qr_code_hcc_fragment_payment_detail'),
                                 'the gift row, which the code clicks, lowers the total: it stands above Tổng tiền with the '
                                 'amounts that it changes, before the method that pays, the agreement and Tiếp tục')}

def order_views(fill):
    """lists the vertical lists of views whose order breaks rank_views' rule (but those of ORDER_BY_HAND); with fill
    puts the generated ones in that order"""
    from gen_layouts import kind_of as _k, LISTS as _l
    globals().setdefault('kind_of', _k)
    globals().setdefault('LISTS', _l)
    uses = code_uses()[0]
    left, n = [], 0
    for f in sorted(os.listdir(RES)):
        l = f[:-4]
        if l in ORDER_BY_HAND:
            continue
        path = os.path.join(RES, f)
        x = open(path, encoding='utf-8').read()
        c = layout_code(l)
        clicks = set().union(*(uses.get(k, {}).get('click', set()) for k in (l, binding_name(l)[:-len('Binding')])))
        filled = uses_of(uses, l)['text']
        done = set()
        while True:
            root = elements(x)
            for p in walk(root) if root is not None else ():
                if p.start in done or len(p.kids) < 2 or 'android:orientation="vertical"' not in p.attrs \
                        or not kind_of(p.tag) in ('LinearLayout', 'LinearLayoutCompat'):
                    continue
                want = rank_views(l, p.kids, c, clicks, filled)
                span = x[p.kids[0].start:p.kids[-1].end]
                if want == p.kids:
                    continue
                if skipped(l, x) or ''.join(x[k.start:k.end] for k in p.kids) != span:
                    left.append((l, p.id() or p.tag.rsplit('.', 1)[-1], ' '.join(k.id() or k.tag.rsplit('.', 1)[-1] for k in want)))
                    done.add(p.start)
                    continue
                if not fill:
                    left.append((l, p.id() or p.tag.rsplit('.', 1)[-1], ' '.join(k.id() or k.tag.rsplit('.', 1)[-1] for k in want)))
                    done.add(p.start)
                    continue
                x = x[:p.kids[0].start] + ''.join(x[k.start:k.end] for k in want) + x[p.kids[-1].end:]
                break
            else:
                break
        if fill and x != open(path, encoding='utf-8').read():
            open(path, 'w', encoding='utf-8').write(x)
            n += 1
    for r in left:
        print('out of order:', *r)
    if fill:
        print('layouts put in order:', n)
    return left

# the containers whose shown children stand on one spot by design, and why (see stacked)
STACKED_BY_HAND = {('fragment_homefamily', 'ConstraintLayout'): 'it holds the two states of the family package, each include '
                   'with its own clContent that FamilyPackageFragment shows while it hides the other\'s: one state reads at a time'}

PLACES = {'RelativeLayout': re.compile(r'android:layout_(?:above|below|to(?:Start|End|Left|Right)Of|alignParent(?:Top|Bottom|Start|End|Left|Right)'
                                       r'|center(?:InParent|Horizontal|Vertical)|align(?:Top|Bottom|Start|End|Left|Right|Baseline))="'),
          'ConstraintLayout': re.compile(r'app:layout_constraint(?:Top|Bottom|Start|End|Left|Right|Baseline)_|app:layout_constraintCircle="')}

def stacked():
    """(layout, container, children): each RelativeLayout whose shown children (not gone or invisible) include two or more
    without a position rule, and each ConstraintLayout with two or more without a constraint: they stand on one spot, at
    its top start (but those of STACKED_BY_HAND)"""
    out = []
    for f in sorted(os.listdir(RES)):
        root = elements(open(os.path.join(RES, f), encoding='utf-8').read())
        for e in walk(root) if root is not None else ():
            rule = PLACES.get(base_of(e.tag))
            name = e.id() or e.tag.rsplit('.', 1)[-1]
            loose = [k for k in e.kids if rule and not rule.search(k.attrs) and not re.search(r'android:visibility="(?:gone|invisible)"', k.attrs)
                     and k.tag.rsplit('.', 1)[-1] not in ('Guideline', 'Barrier', 'Group')]
            if len(loose) > 1 and (f[:-4], name) not in STACKED_BY_HAND:
                out.append((f[:-4], name, ' '.join(k.id() or k.tag.rsplit('.', 1)[-1] for k in loose)))
    return out

if __name__ == '__main__':
    if '--skip' in sys.argv[1:] and sys.argv[1:2] != ['--inflated']:
        i = sys.argv.index('--skip')
        SKIP |= set(sys.argv[i + 1].split(','))
        del sys.argv[i:i + 2]
    if sys.argv[1:2] == ['--hints']:
        fill_hints(sys.argv[2:] == ['--fill'])
        fill_idword_texts(sys.argv[2:] == ['--fill'])
        fill_apart_values(sys.argv[2:] == ['--fill'])
    elif sys.argv[1:2] == ['--order']:
        order_views(sys.argv[2:] == ['--fill'])
    elif sys.argv[1:2] == ['--stacked']:
        for r in stacked():
            print('on one spot:', *r)
    elif sys.argv[1:] == ['--wordless', '--fill']:
        fill_clicks()
    elif sys.argv[1:2] == ['--wordless']:
        for r in unshown_clicks():
            print('no word:', *r)
        for r in cramped_clicks():
            print('no room:', *r)
    elif sys.argv[1:2] == ['--states']:
        fill_state_containers()
    elif sys.argv[1:2] == ['--room']:
        from gen_layouts import kind_of, LISTS, SCROLL_KINDS
        scroll_long(sys.argv[2:] == ['--fill'])
    elif sys.argv[1:2] == ['--shown']:
        hide_shown(sys.argv[2:] == ['--fill'])
    elif sys.argv[1:2] == ['--overlays']:
        opaque_overlays()
    elif sys.argv[1:2] == ['--icons']:
        fill_icons() if sys.argv[2:] == ['--fill'] else list_icons()
    elif sys.argv[1:2] == ['--rows']:
        fill_tall_rows() if sys.argv[2:] == ['--fill'] else [print('tall:', *r) for r in tall_rows()]
    elif sys.argv[1:2] == ['--cells']:
        fill_tabs_and_cells() if sys.argv[2:] == ['--fill'] else list_tabs_and_cells()
    elif sys.argv[1:2] == ['--bound']:
        complete_bound(sys.argv[2:] or [''])
    elif sys.argv[1:2] == ['--inflated']:
        a = sys.argv[2:]
        complete = a[:1] == ['--complete']
        a = a[1:] if complete else a
        skip = set(a[1].split(',')) if a[:1] == ['--skip'] else set()
        fill_inflated((a[2:] if skip else a) or [''], skip, complete)
    else:
        main(sys.argv[1:] or [''])
