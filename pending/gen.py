#!/usr/bin/env python3
"""Writes a view binding class (in the generated style) and its layout from a spec file.
Spec, first line: Class package layout RootType [rootlast]; layout may be name:number to keep a
numeric layout id. Then one line a view: field Type id [name]. Type may be include:Binding; id may
be a numeric literal (it gets a public_app.xml/ids_app.xml entry named by the 4th token); field '-'
puts the view in the layout only. RootType 'merge' makes a <merge> layout. Output: $BOUT or
src/main/java. Usage: BOUT=pending python3 pending/gen.py pending/specs/X.spec"""
import sys, os, re
ROOT=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC=os.path.join(ROOT,'src/main/java'); RES=os.path.join(ROOT,'src/main/res/layout')
OUT=os.environ.get('BOUT', SRC)
def short(t): return t.split('.')[-1]
def incl_expr(b, v):
    full=b if '.' in b else 'app.ui.binding.'+b
    path=os.path.join(SRC,full.replace('.','/')+'.java')
    src=open(path).read() if os.path.exists(path) else ''
    if re.search(r'static\s+\w+\s+bind\(', src) or not src:
        return f"{short(b)}.bind({v})"
    m=re.search(r'public\s+'+short(b)+r'\s*\(([^)]*)\)', src)
    ps=[re.sub(r'@\w+\s*','',p).strip().split()[0] for p in m.group(1).split(',') if p.strip()]
    return f"new {short(b)}(" + ', '.join(f"({p}) {v}" for p in ps) + ")"
def incl_layout(b, lay):
    lp=os.path.join(RES,lay+'.xml')
    if os.path.exists(lp): return
    full=b if '.' in b else 'app.ui.binding.'+b
    path=os.path.join(SRC,full.replace('.','/')+'.java')
    src=open(path).read() if os.path.exists(path) else ''
    m=re.search(r'public\s+'+short(b)+r'\s*\(([^)]*)\)', src)
    root='FrameLayout'
    if m:
        ps=[re.sub(r'@\w+\s*','',p).strip().split()[0] for p in m.group(1).split(',') if p.strip()]
        root=ps[0]
        for imp_ in re.findall(r'import ([\w.]+);', src):
            if imp_.endswith('.'+root) and not imp_.startswith('android.widget.'): root=imp_
    os.makedirs(RES,exist_ok=True)
    open(lp,'w').write(f'<?xml version="1.0" encoding="utf-8"?>\n<{root} xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="wrap_content" />\n')
PUB=os.path.join(ROOT,'src/main/res/values/public_app.xml')
def add_public(typ, name, num):
    h='0x%08x' % int(num)
    cur=open(PUB).read() if os.path.exists(PUB) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
    if f'id="{h}"' in cur:
        m=re.search(r'name="([^"]+)" id="'+h+'"', cur); return m.group(1)
    cur=cur.replace('</resources>', f'    <public type="{typ}" name="{name}" id="{h}"/>\n</resources>')
    open(PUB,'w').write(cur)
    if typ=='id':
        IDS=os.path.join(ROOT,'src/main/res/values/ids_app.xml')
        c=open(IDS).read() if os.path.exists(IDS) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
        if f'name="{name}"' not in c:
            c=c.replace('</resources>', f'    <item type="id" name="{name}"/>\n</resources>'); open(IDS,'w').write(c)
    return name
def snake(n): return re.sub(r'(?<!^)(?=[A-Z])','_',n).lower()
def gen(spec):
    lines=[l.split() for l in spec.strip().split('\n') if l.strip() and not l.startswith('#')]
    cls,pkg,layout,root=lines[0][:4]
    if ':' in layout:
        ln,num=layout.split(':'); layout=add_public('layout', ln, num)
    for l in lines[1:]:
        if l[2].isdigit():
            nm = l[3] if len(l)>3 else (snake(l[0]) if l[0]!='-' else 'id_'+l[2])
            l[2]=add_public('id', nm, l[2])
    extra=[(f[1],f[2]) for f in lines[1:] if f[0]=='-']
    fields=[(f[0],f[1],f[2]) for f in lines[1:] if f[0]!='-']
    imports={'android.view.LayoutInflater','android.view.View','android.view.ViewGroup','androidx.annotation.NonNull','androidx.annotation.Nullable','androidx.viewbinding.ViewBinding','androidx.viewbinding.ViewBindings','at.galvevio.android.meina1.R'}
    def imp(t):
        if '.' not in t and not t.startswith('include:'):
            t = ('android.view.' if t in ('View','ViewStub','SurfaceView','TextureView') else 'android.webkit.' if t=='WebView' else 'android.widget.') + t
        if t.startswith('include:'):
            t=t[8:]
            if '.' not in t: t='app.ui.binding.'+t
        if '.' in t and not t.startswith(pkg+'.') : imports.add(t)
        return short(t)
    merge = root=='merge'
    if merge: root='View'
    rs=imp(root)
    body=[]
    body.append(f"public final class {cls} implements ViewBinding {{")
    body.append(f"  @NonNull\n  public final {rs} rootView;\n")
    for n,t,i in fields:
        body.append(f"  @NonNull\n  public final {imp(t)} {n};\n")
    rootlast = len(lines[0])>4 and lines[0][4]=='rootlast'
    plist=[f"@NonNull {imp(t)} {n}" for n,t,i in fields]
    params=', '.join(plist+[f"@NonNull {rs} rootView"] if rootlast else [f"@NonNull {rs} rootView"]+plist)
    body.append(f"  public {cls}({params}) {{")
    body.append("    this.rootView = rootView;")
    for n,t,i in fields: body.append(f"    this.{n} = {n};")
    body.append("  }\n")
    body.append(f"  @Override\n  @NonNull\n  public {rs} getRoot() {{\n    return rootView;\n  }}\n")
    body.append(f"  @NonNull\n  public static {cls} inflate(@NonNull LayoutInflater inflater) {{\n    return inflate(inflater, null, false);\n  }}\n")
    body.append(f"  @NonNull\n  public static {cls} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {{\n    return inflate(inflater, parent, false);\n  }}\n")
    body.append(f"  @NonNull\n  public static {cls} inflate(@NonNull LayoutInflater inflater,\n      @Nullable ViewGroup parent, boolean attachToParent) {{")
    body.append(f"    View root = inflater.inflate(R.layout.{layout}, parent, false);\n    if (attachToParent) {{\n      parent.addView(root);\n    }}\n    return bind(root);\n  }}\n")
    body.append(f"  @NonNull\n  public static {cls} bind(@NonNull View rootView) {{")
    needs_check=[f for f in fields if f[2]!='-']
    args=[]
    if needs_check:
        body.append("    // The body of this method is generated in a way you would not otherwise write.\n    // This is done to optimize the compiled bytecode for size and performance.")
        body.append("    int id;\n    missingId: {")
        for n,t,i in fields:
            if i=='-':
                args.append(f"({imp(t)}) rootView"); continue
            body.append(f"      id = R.id.{i};")
            if t.startswith('include:'):
                b=imp(t)
                bexpr=incl_expr(t[8:], n+'View')
                body.append(f"      View {n}View = ViewBindings.findChildViewById(rootView, id);\n      if ({n}View == null) {{\n        break missingId;\n      }}\n      {b} {n} = {bexpr};\n")
            else:
                body.append(f"      {imp(t)} {n} = ViewBindings.findChildViewById(rootView, id);\n      if ({n} == null) {{\n        break missingId;\n      }}\n")
            args.append(n)
        if rootlast:
            body.append(f"      return new {cls}({''.join(a+', ' for a in args)}({rs}) rootView);\n    }}")
        else:
            body.append(f"      return new {cls}(({rs}) rootView{''.join(', '+a for a in args)});\n    }}")
        body.append("    String missingId = rootView.getResources().getResourceName(id);\n    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));\n  }\n}")
    else:
        for n,t,i in fields: args.append(f"({imp(t)}) rootView")
        body.append(f"    if (rootView == null) {{\n      throw new NullPointerException(\"rootView\");\n    }}\n    return new {cls}(({rs}) rootView{''.join(', '+a for a in args)});\n  }}\n}}")
    for c in re.findall(r'\((\w+)\) \w+View\b', '\n'.join(body)):
        if not any(i.endswith('.'+c) for i in imports) and c[0].isupper():
            imports.add('android.widget.'+c)
    imps='\n'.join(f"import {i};" for i in sorted(imports))
    java=f"// Generated by view binder compiler. Do not edit!\npackage {pkg};\n\n{imps}\n\n"+'\n'.join(body)+'\n'
    d=os.path.join(OUT,pkg.replace('.','/')); os.makedirs(d,exist_ok=True)
    open(os.path.join(d,cls+'.java'),'w').write(java)
    # layout
    full=lambda t: t if '.' in t else 'android.widget.'+t if t not in ('View','ViewStub','SurfaceView','TextureView') else 'android.view.'+t if t!='View' else 'View'
    def tag(t):
        if '.' not in t: return t
        if t.startswith('android.widget.') or t.startswith('android.view.') or t.startswith('android.webkit.'): return short(t)
        return t
    xml=['<?xml version="1.0" encoding="utf-8"?>',f'<{tag(root)} xmlns:android="http://schemas.android.com/apk/res/android"','    android:layout_width="match_parent"','    android:layout_height="wrap_content"']
    if merge: root='merge'; xml=['<?xml version="1.0" encoding="utf-8"?>','<merge xmlns:android="http://schemas.android.com/apk/res/android"']
    selfid=[f for f in fields if f[2]=='-']
    xml[-1]+='>' 
    for n,t,i in fields:
        if i=='-': continue
        if t.startswith('include:'):
            b=short(t[8:]); lay=re.sub(r'(?<!^)(?=[A-Z])','_',b[:-7]).lower()
            incl_layout(t[8:], os.environ.get("INC_"+n, lay))
            xml.append(f'    <include\n        android:id="@+id/{i}"\n        layout="@layout/{os.environ.get("INC_"+n, lay)}"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content" />')
        else:
            xml.append(f'    <{tag(t)}\n        android:id="{"@android:id/"+i[8:] if i.startswith("android:") else "@+id/"+i}"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content" />')
    for t,i in extra:
        xml.append(f'    <{tag(t)}\n        android:id="{"@android:id/"+i[8:] if i.startswith("android:") else "@+id/"+i}"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content" />')
    xml.append(f'</{tag(root)}>')
    lp=os.path.join(RES,layout+'.xml')
    if not os.path.exists(lp):
        os.makedirs(RES,exist_ok=True); open(lp,'w').write('\n'.join(xml)+'\n')
    else:
        print('layout exists:',lp)
    print('wrote',cls)
if __name__=='__main__':
    gen(open(sys.argv[1]).read() if len(sys.argv)>1 else sys.stdin.read())
