#!/usr/bin/env python3
"""Writes the layouts that the generated view- and data-binding classes (databinding/*Binding, *BindingImpl) describe:
each layout gets the root type, the ids with their view types, the <include>s and the data-binding tags that the
binding class reads. A layout that a later hand edit has changed (no 'generated from' comment) is left alone."""
import os, re, sys
SRC = 'src/main/java'
RES = 'src/main/res/layout'
MARK = '<!-- generated from '
ANDROID_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
GROUP_HINTS = ('Layout', 'ScrollView', 'CardView', 'Group', 'Toolbar', 'NavigationView', 'TableRow', 'ViewFlipper', 'ViewAnimator')
LEAF_GROUPS = ('RecyclerView', 'ListView', 'GridView', 'ViewPager', 'ViewPager2', 'Spinner', 'WebView', 'TabLayout', 'SearchView')

def fqn(typ, imports, pkg):
    if '.' in typ:
        return typ[len('android.widget.'):] if typ.startswith('android.widget.') and typ.count('.') == 2 else (
            typ[len('android.view.'):] if typ.startswith('android.view.') and typ.count('.') == 2 else typ)
    full = imports.get(typ)
    if full:
        if full.startswith(ANDROID_PKGS) and full.count('.') == 2:
            return typ
        return full
    return typ

def is_group(tag):
    simple = tag.rsplit('.', 1)[-1]
    if simple in LEAF_GROUPS or simple.endswith('RecyclerView'):
        return False
    return simple.endswith(GROUP_HINTS)

def concrete(tag):
    return {'View': 'View', 'ViewGroup': 'FrameLayout', 'ViewStub': 'View', 'AbsListView': 'ListView',
            'AdapterView': 'ListView', 'CompoundButton': 'CheckBox'}.get(tag, tag)

def attrs_for(tag):
    simple = tag.rsplit('.', 1)[-1]
    if simple in ('RecyclerView', 'ListView', 'GridView', 'ViewPager', 'WebView', 'ViewPager2') or simple.endswith('RecyclerView') or simple.endswith('ViewPager'):
        return 'android:layout_width="match_parent"\n        android:layout_height="200dp"'
    return 'android:layout_width="match_parent"\n        android:layout_height="wrap_content"'

def render(children, ind='    '):
    body = []
    for child in children:
        kind, a, b = child[:3]
        kids = child[3] if len(child) > 3 else []
        if kind == 'include':
            body.append(f'{ind}<include\n{ind}    android:id="@+id/{a}"\n{ind}    layout="@layout/{b}"\n{ind}    android:layout_width="match_parent"\n{ind}    android:layout_height="wrap_content" />')
        else:
            tag, vid, vtag = a, b, None
            if isinstance(b, tuple):
                vid, vtag = b
            t = concrete(tag)
            extra = f'\n{ind}    android:id="@+id/{vid}"' if vid else ''
            if vtag:
                extra += f'\n{ind}    android:tag="{vtag}"'
            if t.rsplit('.', 1)[-1] in ('LinearLayout',) or t.endswith('.LinearLayoutCompat'):
                extra += f'\n{ind}    android:orientation="vertical"'
            sz = attrs_for(t).replace('\n        ', f'\n{ind}    ')
            if kids:
                body.append(f'{ind}<{t}{extra}\n{ind}    {sz}>')
                body += render(kids, ind + '    ')
                body.append(f'{ind}</{t}>')
            else:
                body.append(f'{ind}<{t}{extra}\n{ind}    {sz} />')
    return body

def write(name, root, children, src, merge=False, root_tag=None):
    path = os.path.join(RES, name + '.xml')
    if os.path.exists(path):
        old = open(path, encoding='utf-8').read()
        if MARK not in old and 'android:orientation="vertical" />' not in old:
            return False  # written by hand
    out = ['<?xml version="1.0" encoding="utf-8"?>', MARK + src + ' -->']
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    body = render(children)
    if merge:
        out.append(f'<merge {ns}>')
        out += body
        out.append('</merge>')
    else:
        r = concrete(root)
        rtag = f'\n    android:tag="{root_tag}"' if root_tag else ''
        head = f'<{r} {ns}\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"{rtag}'
        simple = r.rsplit('.', 1)[-1]
        if not body or not is_group(r):
            out.append(head + (' />' if not body or not is_group(r) else '>'))
        elif simple == 'LinearLayout' or r.endswith('LinearLayoutCompat'):
            out.append(head + '\n    android:orientation="vertical">')
            out += body
            out.append(f'</{r}>')
        else:
            out.append(head + '>')
            out.append('    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">')
            out += ['    ' + l for b in body for l in b.split('\n')]
            out.append('    </LinearLayout>')
            out.append(f'</{r}>')
    open(path, 'w', encoding='utf-8').write('\n'.join(out) + '\n')
    return True

def imports_of(s):
    return {m.group(2): m.group(1) for m in re.finditer(r'^import\s+([\w.]+\.(\w+));', s, re.M)}

def view_binding(path, s):
    m = re.search(r'inflater\.inflate\(R\.layout\.(\w+),\s*parent(,\s*false)?\)', s)
    if not m:
        return None
    name, merge = m.group(1), m.group(2) is None
    imports = imports_of(s)
    pkg = re.search(r'^package\s+([\w.]+);', s, re.M).group(1)
    children = []
    bind = s[s.find('bind(@NonNull View rootView)'):] if 'bind(@NonNull View rootView)' in s else s[s.find(' bind('):]
    seen = set()
    for mm in re.finditer(r'(?:id = R\.id\.(\w+);(?:\s*//[^\n]*)*\s*)?\n\s*([\w.]+(?:<[^>]*>)?)\s+(\w+)\s*=\s*(?:\([\w.]+(?:<[^>]*>)?\)\s*)?(?:ViewBindings\.findChildViewById|rootView\.findViewById)\((?:rootView,\s*)?(?:R\.id\.(\w+)|id)\)', bind):
        vid = mm.group(4) or mm.group(1)
        typ = re.sub(r'<.*>', '', mm.group(2))
        var = mm.group(3)
        if not vid or vid in seen:
            continue
        seen.add(vid)
        inc = re.search(r'(\w+Binding)\s+\w+\s*=\s*\1\.bind\(' + re.escape(var) + r'\)', bind)
        if inc:
            incname = re.sub(r'(?<!^)([A-Z])', r'_\1', inc.group(1)[:-len('Binding')]).lower()
            inc_file = os.path.join(os.path.dirname(path), inc.group(1) + '.java')
            if os.path.exists(inc_file):
                im = re.search(r'R\.layout\.(\w+)', open(inc_file, encoding='utf-8').read())
                if im:
                    incname = im.group(1)
            children.append(('include', vid, incname))
        else:
            children.append(('view', fqn(typ, imports, pkg), vid))
    rm = re.search(r'return new \w+\(\(([\w.]+)\) rootView', bind)
    root = fqn(rm.group(1), imports, pkg) if rm else 'LinearLayout'
    return name, root, children, merge

def data_binding(path, s, base_src):
    # *BindingImpl: ids from sViewsWithIds, types from the super(...) casts, includes, bound views by tag
    mm = re.search(r'R\.layout\.(\w+)', base_src)
    if not mm:
        return None
    name = mm.group(1)
    ids = {}
    for m in re.finditer(r'sViewsWithIds\.put\(R\.id\.(\w+),\s*(\d+)\)', s):
        ids[int(m.group(2))] = m.group(1)
    casts = {int(m.group(2)): m.group(1) for m in re.finditer(r'\(([\w.]+)\) bindings\[(\d+)\]', s)}
    includes = {}
    im = re.search(r'setIncludes\((\d+)\s*,\s*new String\[\] \{([^}]*)\}\s*,\s*new int\[\] \{([^}]*)\}\s*,\s*new int\[\] \{([^}]*)\}', s)
    if im:
        names = [x.strip().strip('"') for x in im.group(2).split(',')]
        idxs = [int(x) for x in im.group(3).split(',')]
        lays = [x.strip().rsplit('.', 1)[-1] for x in im.group(4).split(',')]
        for n, i, l in zip(names, idxs, lays):
            includes[i] = (n, l)
    casts = {k: fqn(v, {}, '') for k, v in casts.items()}
    root = casts.get(0, 'LinearLayout')
    parent_of = {}
    if im:
        for i in idxs:
            parent_of[i] = int(im.group(1))
    children = []
    for idx in sorted(set(casts) | set(ids) | set(includes)):
        if idx == 0:
            continue
        if idx in includes:
            n, l = includes[idx]
            host = parent_of.get(idx, 0)
            entry = ('include', ids.get(idx, n), l)
            if host:
                for c in children:
                    if c[2] == (None, f'binding_{host}') or c[2] == ids.get(host):
                        c[3].append(entry)
                        break
                else:
                    children.append(entry)
            else:
                children.append(entry)
        elif idx in ids:
            children.append(('view', casts.get(idx, 'View'), ids[idx], []))
        else:
            children.append(('view', casts.get(idx, 'View'), (None, f'binding_{idx}'), []))
    return name, root, children, False, f'layout/{name}_0'

def main():
    n = 0
    for root, ds, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith('Binding.java') and not f.endswith('BindingImpl.java'):
                continue
            if '/databinding/' not in root.replace(os.sep, '/') + '/':
                continue
            path = os.path.join(root, f)
            s = open(path, encoding='utf-8').read()
            if f.endswith('BindingImpl.java'):
                base = os.path.join(root, f[:-len('Impl.java')] + '.java')
                if not os.path.exists(base):
                    continue
                r = data_binding(path, s, open(base, encoding='utf-8').read())
                if r and write(r[0], r[1], r[2], os.path.relpath(path, SRC), r[3], r[4]):
                    n += 1
            elif 'extends ViewDataBinding' not in s:
                r = view_binding(path, s)
                if r and write(r[0], r[1], r[2], os.path.relpath(path, SRC), r[3]):
                    n += 1
    print('layouts written:', n)

if __name__ == '__main__':
    main()
