#!/usr/bin/env python3
"""Writes the layouts that the generated view- and data-binding classes (databinding/*Binding, *BindingImpl) describe:
each layout gets the root type, the ids with their view types, the <include>s and the data-binding tags that the
binding class reads. A layout that a later hand edit has changed (no 'generated from' comment) is left alone.
Then fill_scrolls puts in the scroll views that the code names the views they stand among, and fit_heights gives every
layout's lists and pagers their height; `gen_layouts.py --heights` runs only these two (run it again after
gen_layouts_lookup.py adds views)."""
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
    # a list or pager gets its height from fit_heights, by where its layout puts it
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

# --- heights of lists and pagers: the room that their screen gives them ---------------------------------------------
# A list or pager that is a screen's content fills the rest of the screen: 0dp and layout_weight 1 in a vertical
# LinearLayout, match_parent elsewhere, and so each container up to the root. In a scrolling parent (a ScrollView in its
# layout or around the <include> of its layout, or an adapter's row) a RecyclerView, or a list or pager whose class
# measures its rows or pages, is as tall as its rows (wrap_content, no nested scrolling); a plain GridView there is its
# part's grid that measures its rows (GRIDS); a ViewPager, ListView or WebView there keeps its height (its rows cannot
# size it: listed as undecided). A PDFView is a document list: it fills the rest of its screen. A size set by hand
# (other than 200dp) is kept. Beside a list that takes the weight, a sibling that holds nothing and would take all the
# height offered (a plain View, an empty SwipeRefreshLayout) is as tall as what it holds: 0dp.
# Elsewhere such a plain View (a line, or a target that the code clicks) is 1dp tall.
# A layout that a view inflates into itself is that view's content: its root is as tall as what it holds (a custom
# view of wrap_content height is offered all the height left, and a match_parent root took it from what follows).
JAVA_ROOTS = (SRC, 'stubs')
KINDS = ('RecyclerView', 'ViewPager', 'ViewPager2', 'ListView', 'ExpandableListView', 'GridView', 'WebView',
         'HorizontalScrollView', 'NestedScrollView', 'ScrollView', 'LinearLayout', 'LinearLayoutCompat', 'PDFView')
LISTS = ('RecyclerView', 'ViewPager', 'ViewPager2', 'ListView', 'ExpandableListView', 'GridView', 'WebView', 'PDFView')
SCROLLS = ('ScrollView', 'NestedScrollView')
GREEDY = ('View', 'SurfaceView', 'TextureView', 'VideoView', 'SwipeRefreshLayout')  # wrap_content: all the height offered
# a row or page method: getView, getChildView, getDropDownView ... (with the parent ViewGroup), onCreateViewHolder ...
ROW_HEAD = (r'\b(?:get\w*View\s*\([^(){};]*\bViewGroup\b|(?:onCreate\w*ViewHolder|onBind\w*ViewHolder|instantiateItem)\s*\()'
            r'[^(){};]*\)\s*(?:throws[\w\s,.]*)?$')
_classes = {}  # view class -> (kind, measures its rows or pages)
OWN_CONTENT = set()  # the layouts that a view inflates into itself (inflate(R.layout.x, this)): rows of that view

def kind_of(tag, depth=0):
    """the class of KINDS that a view tag is: through the extends of the project's and the stand-ins' classes, else by
    the end of its name"""
    simple = tag.rsplit('.', 1)[-1]
    if simple in KINDS:
        return simple
    if tag not in _classes:
        path = next((p for p in (os.path.join(r, tag.replace('.', '/') + '.java') for r in JAVA_ROOTS) if os.path.exists(p)), None)
        s = open(path, encoding='utf-8', errors='replace').read() if path and '.' in tag else ''
        m = re.search(r'\bclass\s+' + simple + r'\b[^{]*?\bextends\s+([\w.]+)', s)
        k, sup = None, None
        if m and depth < 8:
            im = re.search(r'^import\s+([\w.]+\.' + m.group(1) + r');', s, re.M)
            pkg = re.search(r'^package\s+([\w.]+);', s, re.M)
            sup = im.group(1) if im else (m.group(1) if '.' in m.group(1) or not pkg else pkg.group(1) + '.' + m.group(1))
            k = kind_of(sup, depth + 1)
        k = k or next((b for b in KINDS[:10] if simple.lower().endswith(b.lower())), None)
        own = re.search(r'void\s+onMeasure\s*\((.*?)\n    \}', s, re.S)
        own = own.group(1) if own else ''
        _classes[tag] = (k, bool(re.search(r'\.measure\([^;]*MeasureSpec\.UNSPECIFIED|MAX_VALUE\s*>>', own))
                         or _classes.get(sup, (None, False))[1])
    return _classes[tag][0]

def measures_rows(tag):
    return kind_of(tag) == 'RecyclerView' or _classes.get(tag, (None, False))[1]

class Node:
    def __init__(self, layout, tag, attrs, start, parent):
        self.layout, self.tag, self.attrs, self.start, self.parent, self.kids = layout, tag, attrs, start, parent, []
        self.sites = []  # for a layout's root: the <include> tags of other layouts that put it in their place

def parse_layout(name):
    import xml.parsers.expat
    data = open(os.path.join(RES, name + '.xml'), 'rb').read()
    p = xml.parsers.expat.ParserCreate()
    stack, nodes = [None], []
    def start(tag, attrs):
        n = Node(name, tag, attrs, p.CurrentByteIndex, stack[-1])
        if stack[-1]:
            stack[-1].kids.append(n)
        nodes.append(n)
        stack.append(n)
    p.StartElementHandler = start
    p.EndElementHandler = lambda tag: stack.pop()
    p.Parse(data, True)
    return data, nodes

def node_end(data, n):
    """the byte just after n's element (its end tag, or the '/>' of an empty one)"""
    end = data.index(b'>', n.start + 1)
    while data[n.start:end].count(b'"') % 2:
        end = data.index(b'>', end + 1)
    if data[end - 1:end] == b'/':
        return end + 1
    depth, i = 1, end + 1
    while depth:
        m = re.compile(rb'<(/?)' + re.escape(n.tag.encode()) + rb'[\s>/]').search(data, i)
        close = data.index(b'>', m.start())
        if m.group(1):
            depth -= 1
        elif data[close - 1:close] != b'/':
            depth += 1
        i = close + 1
    return i

def into_scroll(data, par, sv, refresh=None):
    """par's children moved, in their order, into a list inside the scroll view sv (an empty one of par's children, or
    None: a new NestedScrollView, in which a list lays out all its rows), which fills par; an empty SwipeRefreshLayout
    refresh among them holds the scroll view"""
    first, last = par.kids[0], par.kids[-1]
    ind = data[data.rindex(b'\n', 0, first.start) + 1:first.start].decode()
    def head(x, h):  # x's start tag, open, of height h
        t = data[x.start:node_end(data, x)].decode().rstrip('/>').rstrip()
        return re.sub(r'android:layout_height="[^"]*"', f'android:layout_height="{h}"', t) + '>'
    out, pre = [], ind
    if refresh is not None:
        out.append(pre + head(refresh, 'match_parent'))
        pre += '    '
    tag = sv.tag if sv is not None else 'androidx.core.widget.NestedScrollView'  # a ScrollView offers a list only its own height
    out.append(pre + head(sv, 'match_parent').replace('\n' + ind, '\n' + pre) if sv is not None else
               f'{pre}<{tag}\n{pre}    android:layout_width="match_parent"\n{pre}    android:layout_height="match_parent">')
    horizontal = kind_of(tag) == 'HorizontalScrollView'
    out.append(f'{pre}    <LinearLayout\n{pre}        android:layout_width="{"wrap_content" if horizontal else "match_parent"}"\n'
               f'{pre}        android:layout_height="wrap_content"\n{pre}        android:orientation="{"horizontal" if horizontal else "vertical"}">')
    for x in par.kids:
        if x is not sv and x is not refresh:
            out.append('\n'.join(pre + '        ' + l[len(ind):] if l.startswith(ind) else l
                                  for l in (ind + data[x.start:node_end(data, x)].decode()).split('\n')))
    out.append(f'{pre}    </LinearLayout>')
    out.append(f'{pre}</{tag}>')
    if refresh is not None:
        out.append(f'{ind}</{refresh.tag}>')
    data = data[:first.start - len(ind)] + '\n'.join(out).encode() + data[node_end(data, last):]
    if par.parent is not None and par.attrs.get('android:layout_height') == 'wrap_content':  # the list fills its screen
        ph = data[par.start:data.index(b'>', par.start)]
        data = data[:par.start] + ph.replace(b'android:layout_height="wrap_content"', b'android:layout_height="match_parent"', 1) + data[par.start + len(ph):]
    return data

SCROLL_KINDS = ('ScrollView', 'NestedScrollView', 'HorizontalScrollView')
WINDOW_DP = 640  # the height of a 360x640dp window

def est_height(name, n, seen=(), list_dp=100):
    """a rough height in dp of what n shows: a line of text 20, a button or field 48, a check box 32, a picture 24, a
    list or pager list_dp (at least 100: it shows some rows), a container what it holds, an empty one nothing"""
    h = n.attrs.get('android:layout_height', '')
    if n.tag == 'include':
        inc = n.attrs.get('layout', '')[len('@layout/'):]
        if inc in seen or not os.path.exists(os.path.join(RES, inc + '.xml')):
            return 48
        nodes = parse_layout(inc)[1]
        return est_height(inc, nodes[0], seen + (inc,), list_dp) if nodes else 0
    if kind_of(n.tag) in LISTS:
        return list_dp
    if re.match(r'[1-9]\d*dp$', h):
        return int(h[:-2])
    if n.kids:
        hs = [est_height(name, k, seen, list_dp) for k in n.kids]
        vertical = n.tag in ('merge', 'ScrollView') or kind_of(n.tag) in ('LinearLayout', 'LinearLayoutCompat', 'NestedScrollView') \
            and n.attrs.get('android:orientation') == 'vertical'
        return sum(hs) if vertical else max(hs)
    simple = n.tag.rsplit('.', 1)[-1]
    for ends, dp in (('EditText', 48), ('TextView', 20), ('Button', 48), ('Spinner', 48), ('CheckBox', 32), ('RadioButton', 32),
                     ('Switch', 32), ('SwitchCompat', 32), ('ImageView', 24), ('TabLayout', 48), ('Toolbar', 56)):
        if simple.endswith(ends):
            return dp
    return 0 if simple == 'View' or is_group(n.tag) else 48

def fill_scrolls():
    """A scroll view that the code names (it has an id) and that holds nothing holds the views of its screen that it
    stands among: its siblings go, in their order, into a list inside it (vertical; side by side in a
    HorizontalScrollView), and it takes their place, filling its parent; an empty SwipeRefreshLayout beside it holds it
    (the screen is pulled to refresh). Then a screen (a layout that no adapter, view or other layout puts in its place)
    whose views run below a 360x640dp window (est_height), or leave its list less than half of it, or that holds a grid or
    list as tall as its rows (its class measures them, as fit_heights leaves it), and that has no scroll view, no fragment container, no pager
    and no list of wrap_content height that its rows cannot size (in a scroll view it would show one row) scrolls: its list of views goes into a ScrollView. Layouts edited by hand are left alone."""
    n = m = 0
    marked = [f[:-4] for f in sorted(os.listdir(RES)) if f.endswith('.xml') and MARK in open(os.path.join(RES, f), encoding='utf-8').read()]
    for name in marked:
        while True:
            data, nodes = parse_layout(name)
            sv = next((x for x in nodes if not x.kids and x.parent is not None and len(x.parent.kids) > 1 and 'android:id' in x.attrs
                       and kind_of(x.tag) in SCROLL_KINDS), None)
            if sv is None:
                break
            refresh = next((x for x in sv.parent.kids if not x.kids and x.tag.endswith('SwipeRefreshLayout') and 'android:id' in x.attrs), None)
            open(os.path.join(RES, name + '.xml'), 'wb').write(into_scroll(data, sv.parent, sv, refresh))
            n += 1
    for name in screen_layouts(marked):
        data, nodes = parse_layout(name)
        if not nodes or any(kind_of(x.tag) in SCROLL_KINDS + ('ViewPager', 'ViewPager2') or x.tag.endswith('DrawerLayout')
                            or x.tag == 'FrameLayout' and not x.kids and 'android:id' in x.attrs
                            or kind_of(x.tag) in LISTS and not measures_rows(x.tag) and x.attrs.get('android:layout_height') == 'wrap_content'
                            for x in nodes):
            continue
        par = nodes[0] if nodes[0].tag == 'LinearLayout' else (nodes[0].kids[0] if len(nodes[0].kids) == 1 else None)
        if par is None or par.tag != 'LinearLayout' or par.attrs.get('android:orientation') != 'vertical' or len(par.kids) < 2:
            continue
        rest = est_height(name, par, list_dp=0)
        if est_height(name, par) > WINDOW_DP or est_height(name, par) > rest and rest > WINDOW_DP / 2 \
                or any(kind_of(x.tag) in LISTS and kind_of(x.tag) != 'RecyclerView' and measures_rows(x.tag) for x in nodes):
            open(os.path.join(RES, name + '.xml'), 'wb').write(into_scroll(data, par, None))
            m += 1
    print('scroll views filled:', n, '; screens that scroll:', m)

def screen_layouts(marked):
    """of the layouts named, the screens: those that no adapter, view or other layout puts in its place"""
    included = set()
    for f in os.listdir(RES):
        if f.endswith('.xml'):
            included |= set(re.findall(r'layout="@layout/(\w+)"', open(os.path.join(RES, f), encoding='utf-8').read()))
    rows = row_layouts()
    return [name for name in marked if name not in rows and name not in included]

def heads(n):
    """whether n is its screen's navigation bar, toolbar or title (or the <include> of a toolbar)"""
    simple = n.tag.rsplit('.', 1)[-1]
    return simple.endswith(('Toolbar', 'NavigationBar', 'AppBarLayout')) or n.attrs.get('android:id') == '@+id/tvTitleToolbar' \
        or n.tag == 'include' and 'toolbar' in n.attrs.get('layout', '')

def order_screens():
    """In a screen's vertical list of views its navigation bar, toolbar and title come first, and a bottom bar
    (BottomBar, BottomNavigation...) last, each in their order; the other views keep theirs. Layouts edited by hand are
    left alone."""
    n = 0
    marked = [f[:-4] for f in sorted(os.listdir(RES)) if f.endswith('.xml') and MARK in open(os.path.join(RES, f), encoding='utf-8').read()]
    for name in screen_layouts(marked):
        while True:
            data, nodes = parse_layout(name)
            for par in nodes:
                if kind_of(par.tag) not in ('LinearLayout', 'LinearLayoutCompat') or par.attrs.get('android:orientation') != 'vertical':
                    continue
                bottom = [x for x in par.kids if re.search(r'Bottom(Bar|Navigation)', x.tag.rsplit('.', 1)[-1])]
                kids = [x for x in par.kids if heads(x)] + [x for x in par.kids if not heads(x) and x not in bottom] + bottom
                if kids == par.kids:
                    continue
                first, last = par.kids[0], par.kids[-1]
                start = data.rindex(b'\n', 0, first.start) + 1
                parts = [data[data.rindex(b'\n', 0, x.start) + 1:node_end(data, x)] for x in par.kids]
                if b''.join(parts).split() != data[start:node_end(data, last)].split():
                    continue  # more than the views between them (a comment): left alone
                data = data[:start] + b'\n'.join(parts[par.kids.index(x)] for x in kids) + data[node_end(data, last):]
                open(os.path.join(RES, name + '.xml'), 'wb').write(data)
                n += 1
                break
            else:
                break
    print('screens whose bars and titles were put in place:', n)

def row_layouts():
    """the layouts that an adapter inflates as a row or page: in a row method (R.layout or the binding class's
    inflate), or handed to an adapter's super constructor; and the layouts of the fragments added to an adapter that
    sizes its pager by the page (measureCurrentView: the page is measured as tall as it wants)"""
    from gen_layouts_lookup import blank_code, blocks
    rows, files, sizers, pages = set(), {}, set(), set()
    for r in JAVA_ROOTS:
        for root, ds, fs in os.walk(r):
            for f in fs:
                if f.endswith('.java') and '/databinding/' not in root + '/':
                    files[os.path.join(root, f)] = blank_code(open(os.path.join(root, f), encoding='utf-8', errors='replace').read())
                    if '.measureCurrentView(' in files[os.path.join(root, f)]:
                        sizers.add(f[:-5])
    for path, code in files.items():
        if any(re.search(r'\bnew\s+' + a + r'\(', code) for a in sizers):
            pages |= set(re.findall(r'\.add\w*\(\s*new\s+(\w+)\(', code))
    for path, code in files.items():
        if os.path.basename(path)[:-5] in pages:
            rows |= set(re.findall(r'return\s+R\.layout\.(\w+)', code))
    for path, code in files.items():
        rows |= set(re.findall(r'\bsuper\(\s*R\.layout\.(\w+)', code))
        OWN_CONTENT.update(re.findall(r'inflate\(\s*R\.layout\.(\w+)\s*,\s*this\b', code))
        if not re.search(r'\b(?:get\w*View|onCreate\w*ViewHolder|onBind\w*ViewHolder|instantiateItem)\s*\(', code):
            continue
        refs = [(m.start(), m.group(1)) for m in re.finditer(r'R\.layout\.(\w+)', code)]
        refs += [(m.start(), re.sub(r'(?<!^)([A-Z])', r'_\1', m.group(1)).lower()) for m in re.finditer(r'\b(\w+)Binding\.inflate\(', code)]
        heads = [(b[0], b[1]) for b in blocks(code)
                 if re.search(ROW_HEAD, code[max(0, b[0] - 300):b[0]])]
        for pos, lay in refs:
            if not re.search(r'setContentView\(\s*$', code[max(0, pos - 40):pos]) and any(a < pos < b for a, b in heads):
                rows.add(lay)
    return rows | OWN_CONTENT

GRIDS = {'com/ralrivo/myvinaphone/': 'com.ralrivo.myvinaphone.activities.widgets.CustomGridView',
         'com/briveren/vnptmedia/soft/vnptpaysdkfull/': 'com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.CustomGridView'}

def grid_of(data):
    """the grid of the part whose code a generated layout comes from that measures all its rows, or None"""
    m = re.search(rb'<!-- generated from (?:lookups in )?(\S+)', data)
    return next((g for pre, g in GRIDS.items() if m and m.group(1).decode().startswith(pre)), None)

def fit_heights():
    import collections
    layouts = {f[:-4]: parse_layout(f[:-4]) for f in sorted(os.listdir(RES)) if f.endswith('.xml')}
    for name, (data, nodes) in layouts.items():
        for n in nodes:
            inc = n.attrs.get('layout', '')[len('@layout/'):] if n.tag == 'include' else None
            if inc in layouts and layouts[inc][1]:
                layouts[inc][1][0].sites.append(n)
    rows = row_layouts()
    edits = collections.defaultdict(dict)  # node -> {attribute: value}
    undecided, count = [], collections.Counter()

    def places(n):
        """(parent, the tag whose layout_height places n there): n's parent, or the include tags of its layout (a
        merge's children take the include's parent)"""
        if n.parent is not None and n.parent.tag != 'merge':
            return [(n.parent, n)]
        root = n.parent if n.parent is not None else n
        return [(s.parent, s if n is root and 'android:layout_height' in s.attrs else n) for s in root.sites if s.parent is not None]

    def contexts(n, seen=()):
        """('scroll', scroll view) for each scrolling parent over n, ('row'|'screen', layout) where n's layout is a row
        or a screen"""
        out = []
        for parent, via in places(n):
            if kind_of(parent.tag) in SCROLLS:
                out.append(('scroll', parent))
            elif parent not in seen:
                out += contexts(parent, seen + (parent,))
        if n.parent is None or n.parent.tag == 'merge':
            if n.layout in rows or not places(n):
                out.append(('row' if n.layout in rows else 'screen', n.layout))
        return out

    def fill(n, seen=()):
        """n fills the rest of its parent, and so does each container up to a scroll view or the root"""
        for parent, via in places(n):
            if parent in seen or parent.tag == 'merge':
                continue
            h = via.attrs.get('android:layout_height', '')
            if kind_of(parent.tag) in SCROLLS:
                if via is n and n.tag != 'include' and kind_of(n.tag) in LISTS:
                    edits[via]['android:layout_height'] = 'match_parent'
                continue
            if re.match(r'\d', h) and h not in ('0dp', '200dp'):
                continue  # a container of a size set by hand: what it holds fills it
            if kind_of(parent.tag) in ('LinearLayout', 'LinearLayoutCompat') and parent.attrs.get('android:orientation') == 'vertical' \
                    and not (h == 'match_parent' and parent.kids[-1] is via):
                edits[via]['android:layout_height'] = '0dp'
                edits[via].setdefault('android:layout_weight', via.attrs.get('android:layout_weight', '1'))
                for sib in parent.kids:  # a sibling that holds nothing would take the whole height from the weight
                    if not sib.kids and sib.tag.rsplit('.', 1)[-1] in GREEDY and sib.attrs.get('android:layout_height') == 'wrap_content' \
                            and 'android:layout_weight' not in sib.attrs:
                        edits[sib]['android:layout_height'] = '0dp'
            else:
                edits[via]['android:layout_height'] = 'match_parent'
            fill(parent, seen + (parent,))

    for name in OWN_CONTENT & set(layouts):  # a view's own content is as tall as what it holds, not all that it is offered
        root = layouts[name][1][0] if layouts[name][1] else None
        if root is not None and root.attrs.get('android:layout_height') == 'match_parent':
            edits[root]['android:layout_height'] = 'wrap_content'
    for name, (data, nodes) in layouts.items():  # a plain View holds nothing: a line, not all the height offered
        for n in nodes:
            if n.tag == 'View' and not n.kids and n.attrs.get('android:layout_height') == 'wrap_content':
                edits[n]['android:layout_height'] = '1dp'
    for name, (data, nodes) in layouts.items():
        for n in nodes:
            k, h, vid = kind_of(n.tag), n.attrs.get('android:layout_height', ''), n.attrs.get('android:id', n.tag)
            if k not in LISTS:
                continue
            if re.match(r'\d', h) and h not in ('200dp', '0dp') or h[:1] in ('@', '?'):
                count['size set by hand, kept'] += 1
                continue
            ctx = contexts(n)
            where = {c[0] for c in ctx}
            if measures_rows(n.tag) and (where & {'scroll', 'row'} or k != 'RecyclerView'):
                edits[n]['android:layout_height'] = 'wrap_content'
                if k == 'RecyclerView':
                    edits[n]['android:nestedScrollingEnabled'] = 'false'
                count['as tall as its rows'] += 1
                if 'screen' in where and k == 'RecyclerView':
                    undecided.append((name, vid, 'in a scrolling parent and also a screen\'s content: as tall as its rows'))
            elif 'scroll' in where and n.tag == 'GridView' and grid_of(data):  # its part's grid that is as tall as its rows
                edits[n].update({'tag': grid_of(data), 'android:layout_height': 'wrap_content', 'android:layout_weight': None})
                count['as tall as its rows'] += 1
            elif 'scroll' in where:  # its rows cannot size it (no class of its measures them): its height is kept
                count['in a scroll, kept'] += 1
                undecided.append((name, vid, f'a {k} in a scroll view: kept at {h}'))
            elif 'row' in where:
                count['in a row, kept'] += 1
                undecided.append((name, vid, f'a {k} in a row of {", ".join(sorted(c[1] for c in ctx if c[0] == "row"))}: kept at {h}'))
            else:
                for c in ctx:
                    if c[0] == 'scroll':
                        edits[c[1]]['android:fillViewport'] = 'true'
                fill(n)
                count['fills the viewport' if 'scroll' in where else 'fills the screen'] += 1
    changed = collections.defaultdict(list)
    for n, e in edits.items():
        e = {a: v for a, v in e.items() if n.attrs.get(a) != v}
        if e:
            changed[n.layout].append((n, e))
    for name, lst in list(changed.items()):
        data = layouts[name][0]
        if MARK.encode() not in data:
            del changed[name]  # edited by hand: left alone
            continue
        for n, e in sorted(lst, key=lambda x: -x[0].start):
            end = data.index(b'>', n.start + 1)
            while data[n.start:end].count(b'"') % 2:
                end = data.index(b'>', end + 1)
            head = data[n.start:end].decode('utf-8')
            for a, v in e.items():
                if a == 'tag':  # a view without children: its start tag is all of it
                    head = re.sub(r'^<[\w.]+', '<' + v, head)
                    continue
                if v is None:
                    head = re.sub(r'\s*' + a + r'="[^"]*"', '', head)
                    continue
                m = re.search(a + r'="[^"]*"', head)
                if m:
                    head = head[:m.start()] + f'{a}="{v}"' + head[m.end():]
                    continue
                m = re.search(r'android:layout_height="[^"]*"', head) or re.match(r'<[\w.:]+', head)
                ind = head[head.rfind('\n', 0, m.start()) + 1:m.start()]
                sep = '\n' + ind if '\n' in head[:m.start()] and not ind.strip() else ' '
                head = head[:m.end()] + f'{sep}{a}="{v}"' + head[m.end():]
            data = data[:n.start] + head.encode('utf-8') + data[end:]
        open(os.path.join(RES, name + '.xml'), 'wb').write(data)
    print('lists and pagers:', dict(count), '; layouts changed:', len(changed))
    for u in undecided:
        print('  undecided:', *u)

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
    order_screens()
    fill_scrolls()
    fit_heights()

if __name__ == '__main__':
    if sys.argv[1:] == ['--heights']:
        order_screens()
        fill_scrolls()
        fit_heights()
    else:
        main()
