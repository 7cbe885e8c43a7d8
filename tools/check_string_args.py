"""String format-argument check (not part of the build; run by hand after editing string texts).

For each R.string.x use in src/main/java (getString, stringResource, getStringValue, ...,
String.format(getString(R.string.x), a, b), getString(R.string.x).format(a), a template kept in a
variable and formatted further on, the app's helpers below) and each @string/x(a, b) in a layout, it
compares the arguments passed with the placeholders of the text in src/main/res/values/*.xml:
a raw "%1$s" shows where a caller passes nothing, a value is dropped where the text has no
placeholder, and %d given a plain text value throws. Callers that disagree are listed too.

    python3 tools/check_string_args.py             # problems, then "N problem(s)"
    python3 tools/check_string_args.py --indirect  # also the uses it cannot follow (ids kept in
                                                   # fields, arrays, joined texts): check those by hand
"""
import os, re, sys, glob, itertools
import xml.etree.ElementTree as ET

TOKEN = re.compile(r'(?:[\w.]+\.)?R\.string\.(\w+)')

def skip_string(text, i):
    """i at a quote; return index after the literal."""
    if text.startswith('"""', i):
        j = text.find('"""', i + 3)
        while j != -1 and text.startswith('""""', j):
            j += 1
        return len(text) if j == -1 else j + 3
    q = text[i]
    j = i + 1
    while j < len(text):
        c = text[j]
        if c == '\\':
            j += 2; continue
        if c == q:
            return j + 1
        if c == '\n':
            return j
        j += 1
    return j

def enclosing_open(text, p, limit=3000):
    """Innermost '(' before p not closed before p (rough: ignores strings in between)."""
    depth = 0
    i = p - 1
    stop = max(0, p - limit)
    while i >= stop:
        c = text[i]
        if c in ')]}':
            depth += 1
        elif c in '([{':
            if depth == 0:
                return i if c == '(' else -1 if c == '{' else i
            depth -= 1
        elif c == ';' and depth == 0:
            return -1
        i -= 1
    return -1

def split_args(text, o):
    """o at '('; return (args list of (start,end), close index)."""
    depth = 0
    args = []
    start = o + 1
    i = o + 1
    while i < len(text):
        c = text[i]
        if c in '"\'':
            if c == "'" and not re.match(r"'(\\.|[^\\'])'", text[i:i+4]):
                i += 1; continue
            i = skip_string(text, i); continue
        if c in '([{':
            depth += 1
        elif c in ')]}':
            if depth == 0:
                args.append((start, i))
                return args, i
            depth -= 1
        elif c == ',' and depth == 0:
            args.append((start, i)); start = i + 1
        i += 1
    return args, len(text)

def func_name(text, o):
    m = re.search(r'([\w.]+)\s*(<[^<>()]*>)?\s*$', text[max(0, o - 200):o])
    return m.group(1) if m else ''

def uses(root):
    for base in ('src/main/java',):
        for d, _, fs in os.walk(os.path.join(root, base)):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    path = os.path.join(d, f)
                    text = open(path, encoding='utf-8', errors='replace').read()
                    for m in TOKEN.finditer(text):
                        yield path, text, m

# calls that format the id with the arguments after it
FORMAT = {'getString', 'stringResource', 'getStringValue', 'getStringForResId', 'setSuccessToastMsgId',
          'pluralStringResource', 'getQuantityString'}
# the app's own helpers that take a string id and format it with this many arguments
# (name: (position of the id among the helper's arguments, arguments passed to the format))
HELPERS = {'setCouponExpiry': (1, 1), 'initButton': (3, 1)}
# calls that show the text as it is (no formatting)
PLAIN = {'setText', 'getText', 'setTitle', 'setPositiveButton', 'setNegativeButton', 'setNeutralButton',
         'setAction', 'make', 'makeText', 'setHint', 'setMessage', 'setContentDescription', 'setTextOrHide',
         # the app's helpers that show the id's text as it is (getString(id) / setText(id)), read by hand
         'showFragmentPermissionDialog', 'showActivityPermissionDialog', 'showCancelConfirmationPopUp',
         'showErrorPopup', 'showErrorPopUp', 'showDialog', 'addHeaderView', 'addButton', 'showToastMessage',
         'hideValuePart', 'showErrorMessage', 'NotificationOption', 'PasswordRule', 'isValid',
         'initViewAsPerAge'}
# the app's helpers that take the id and never show its text
IGNORED = {'stringWithAccessibility'}
# callers that disagree, and the text chosen for them
ACCEPTED = {
    'product_added_to_wishlist': 'two callers pass the product name, two pass nothing: no placeholder '
                                 '(String.format ignores the extra name; a %1$s would show raw)',
    'filter_error_msg': 'three callers pass nothing, one a quoted query, one a product count: no placeholder',
    'hotline_disable': 'the countdown passes hours and minutes; CallMeBackView.setHotlineEnabled(false) sets it '
                       'unformatted, and the countdown (or txt_phone_close) replaces that text straight after',
}
# CustomerServiceFragment.getSpinnerPrompt returns these and onItemSelected formats them with the picked entry
for _name in ('sp_category', 'sp_tpoic', 'sp_sub_category', 'sp_second_sub_category'):
    ACCEPTED[_name] = 'the spinner prompt, formatted with the picked entry by CustomerServiceFragment.onItemSelected'

PH = re.compile(r'%(?:(\d+)\$)?[-#+ 0,(]*\d*(?:\.\d+)?([a-zA-Z%])')

def load_strings(root):
    out = {}
    for f in sorted(glob.glob(os.path.join(root, 'src/main/res/values/*.xml'))):
        for el in ET.parse(f).getroot():
            if el.tag == 'string':
                out[el.get('name')] = (''.join(el.itertext()), os.path.basename(f))
    return out

def placeholders(text):
    """{position: conversion} of a string's format placeholders."""
    res, n = {}, 0
    for m in PH.finditer(text):
        if m.group(2) == '%':
            continue
        n += 1
        res[int(m.group(1)) if m.group(1) else n] = m.group(2)
    return res

def expand(text, args):
    out = []
    for s, e in args:
        a = text[s:e].strip()
        m = re.match(r'\*\s*arrayOf\s*\(', a)
        if m:
            inner, _ = split_args(text, s + text[s:e].index('('))
            out += [text[x:y].strip() for x, y in inner if text[x:y].strip()]
        elif a:
            out.append(a)
    return out

def kind(a):
    a = a.strip()
    if re.fullmatch(r'-?\d+[Ll]?', a) or re.search(r'(\.size(\(\))?|\.length(\(\))?|\.toInt\(\)|Integer\.parseInt\(.*\)|[cC]ount(\(\))?)$', a):
        return 'int'
    if a.startswith('"') or re.search(r'(String\.valueOf\(|\.toString\(\)|Integer\.toString\(|getString\(|[Pp]rice\(|[Nn]ame(\(\))?$|Text$|Str$|String$)', a):
        return 'str'
    return '?'

def via_variable(text, o, close):
    """val t = getString(R.string.x) ... String.format(t, a, b) / t.format(a) further on."""
    line_start = text.rfind('\n', 0, o) + 1
    if re.fullmatch(r'\s*[\w.()!?]*', text[line_start:o]):
        line_start = text.rfind('\n', 0, max(line_start - 1, 0)) + 1
    head = text[line_start:o]
    m = re.search(r'(\w+)\s*(?::\s*String\??)?\s*=\s*[\w.()!?]*$', head)
    if not m:
        return []
    var = m.group(1)
    window = text[close:close + 2500]
    f = re.search(r'format\s*\(\s*(?:[\w.()]*[Ll]ocale[\w.()]*\s*,\s*)?%s\s*[,)]' % re.escape(var), window)
    if f:
        fargs, _ = split_args(text, close + f.start() + window[f.start():].index('('))
        names = [text[s:e].strip() for s, e in fargs]
        j = names.index(var) if var in names else 0
        return expand(text, fargs[j + 1:])
    f = re.search(r'\bformatDate\s*\(\s*%s\s*,' % re.escape(var), window)
    if f:
        return ['(formatDate argument)']  # CalendarFragment.formatDate(template, pattern, date)
    f = re.search(r'\b%s\s*\.format\s*\(' % re.escape(var), window)
    if f:
        fargs, _ = split_args(text, close + f.end() - 1)
        return expand(text, fargs)
    return []

def calls(root):
    """(name, where, how, args) per use; how: format / plain / indirect."""
    for path, text, m in uses(root):
        name = m.group(1)
        where = '%s:%d' % (os.path.relpath(path, root), text.count('\n', 0, m.start()) + 1)
        o = enclosing_open(text, m.start())
        if o < 0 or text[o] != '(':
            yield name, where, 'indirect', None; continue
        fn = func_name(text, o).split('.')[-1]
        args, close = split_args(text, o)
        idx = next((i for i, (s, e) in enumerate(args) if s <= m.start() < e), None)
        if fn in PLAIN:
            yield name, where, 'plain', []; continue
        if fn in IGNORED:
            continue
        if fn in HELPERS and idx == HELPERS[fn][0]:
            yield name, where, 'format', ['(%s argument)' % fn] * HELPERS[fn][1]; continue
        if fn == 'Pair' and idx == 0 and len(args) > 1:
            # ProductUtils.showToast(context, Pair(R.string.x, arrayListOf(a, b))) formats with the list
            lst = text[args[1][0]:args[1][1]].strip()
            lo = lst.find('(')
            inner = expand(text, split_args(text, args[1][0] + len(text[args[1][0]:args[1][1]]) - len(text[args[1][0]:args[1][1]].lstrip()) + lo)[0]) if lo > 0 else []
            yield name, where, 'format', inner; continue
        if fn not in FORMAT or idx is None:
            yield name, where, 'indirect:' + fn, None; continue
        rest = expand(text, args[idx + 1:])
        if fn == 'getStringForResId' and rest == ['""']:
            rest = []  # FamilyDetailFragment.getStringForResId: an empty value gives getString(id) unformatted
        joined = re.match(r'\s*\+', text[close + 1:close + 10]) or re.search(r'\+\s*[\w.()]*$', text[max(0, o - 120):o])
        if not rest and joined:
            # getString(R.string.a) + " " + getString(R.string.b) [+ " %s"]: part of a longer text
            yield name, where, 'indirect:joined', None; continue
        if not rest:
            # String.format(getString(R.string.x), a, b) / getString(R.string.x).format(a, b)
            tail = re.match(r'\s*\.format\s*\(', text[close + 1:close + 200])
            if tail:
                fargs, _ = split_args(text, close + 1 + tail.end() - 1)
                rest = expand(text, fargs)
            else:
                j = o
                while j > 0 and (text[j - 1].isalnum() or text[j - 1] in '_.'):
                    j -= 1
                o2 = enclosing_open(text, j)
                if o2 >= 0 and text[o2] == '(' and func_name(text, o2) == '' and text[o2 - 1:o2] in '(,':
                    o2 = enclosing_open(text, o2)  # String.format((getString(R.string.x)), a)
                fname = func_name(text, o2) if o2 >= 0 else ''
                # String.format(template, args) only: in Kotlin "t".format(a), the receiver is the template
                if o2 >= 0 and text[o2] == '(' and (fname == 'format' or fname.endswith('String.format')):
                    fargs, _ = split_args(text, o2)
                    j = next(i for i, (s, e) in enumerate(fargs) if s <= o < e)
                    t = 1 if re.fullmatch(r'\s*[\w.()]*[Ll]ocale[\w.()]*\s*', text[fargs[0][0]:fargs[0][1]]) else 0
                    # String.format("%s: %s", getString(R.string.x), fee): the text is an argument
                    rest = expand(text, fargs[j + 1:]) if j == t else []
                else:
                    rest = via_variable(text, o, close)
        yield name, where, 'format', rest

def layout_calls(root):
    """@string/x in resources; @{@string/x(a, b)} in data binding expressions."""
    for path in glob.glob(os.path.join(root, 'src/main/res/**/*.xml'), recursive=True):
        if '/values' in path:
            continue
        text = open(path, encoding='utf-8').read()
        for m in re.finditer(r'@string/(\w+)(\s*\()?', text):
            where = '%s:%d' % (os.path.relpath(path, root), text.count('\n', 0, m.start()) + 1)
            if m.group(2):
                args, _ = split_args(text, m.end() - 1)
                yield m.group(1), where, 'format', expand(text, args)
            else:
                yield m.group(1), where, 'plain', []

def main():
    root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    strings = load_strings(root)
    problems, indirect, notes = [], [], []
    counts = {}
    for name, where, how, args in itertools.chain(calls(root), layout_calls(root)):
        if args is not None:
            counts.setdefault(name, {}).setdefault(len(args), []).append(where)
        if name not in strings:
            continue
        text, f = strings[name]
        ph = placeholders(text)
        if how.startswith('indirect'):
            indirect.append('%s %s (%s) [%d placeholders]' % (where, name, how, len(ph)))
            continue
        n = len(args)
        if name in ACCEPTED:
            continue
        if n != len(ph) or (ph and sorted(ph) != list(range(1, len(ph) + 1))):
            problems.append('%s %s: %d argument(s) %s, text "%s"' % (where, name, n, args, text))
            continue
        for i, a in enumerate(args, 1):
            if ph.get(i) == 'd' and kind(a) == 'str':
                problems.append('%s %s: %%%d$d given text %s' % (where, name, i, a))
    for name, (text, f) in sorted(strings.items()):
        ph = placeholders(text)
        by = counts.get(name, {})
        if name in ACCEPTED:
            notes.append('%s: %s' % (name, ACCEPTED[name]))
            continue
        if len(by) > 1:
            problems.append('%s: callers pass different counts %s' % (name, {k: len(v) for k, v in by.items()}))
        lone = re.sub(r'%%|' + PH.pattern, '', text)
        if ph and '%' in lone:
            problems.append('%s: a %% that is no placeholder in a formatted text: "%s"' % (name, text))
        if not ph and '%%' in text and 0 in by:
            problems.append('%s: "%%%%" shows as it is where the text is not formatted: "%s"' % (name, text))
    for p in problems:
        print(p)
    for p in notes:
        print('note: ' + p)
    if '--indirect' in sys.argv:
        print('\n# through helpers (check by hand)')
        for p in indirect:
            print(p)
    print('\n%d problem(s)' % len(problems))
    return 1 if problems else 0

if __name__ == '__main__':
    sys.exit(main())
