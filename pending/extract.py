import re,sys,subprocess,os
cls=sys.argv[1]
root=os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))),'src/main/java')
files=subprocess.run(['grep','-rlE',r'import (app\.ui\.binding|databinding)\.'+cls+r'\b',root],capture_output=True,text=True).stdout.split()
for f in files:
    s=open(f).read()
    if not re.search(r'\b'+cls+r'\(',s): continue
    imps={i.split('.')[-1]:i for i in re.findall(r'^import ([\w.]+)',s,re.M)}
    print('##',f)
    for m in re.finditer(r'(?:val (\w+)\s*=\s*)?\(?\s*\w+\.find\w*(?:<\w+>)?\(\s*\w+\s*,\s*(\d+|R\.id\.\w+)\s*\)\s*(?:as (\w+)\??)?',s):
        name,idv,typ=m.group(1),m.group(2),m.group(3)
        # Kotlin generic style
        if typ is None:
            g=re.search(r'find\w*<(\w+)>',m.group(0)); typ=g.group(1) if g else 'View'
        full=imps.get(typ,typ)
        idv=idv.replace('R.id.','')
        print(f"{name or '-'} {full} {idv}")
    m=re.search(r'\b'+cls+r'\(([^)]*)\)',s,re.S)
    if m: print('# ctor:',' '.join(m.group(1).split()))
    m=re.search(r'inflate\(([\w.]+)',s); print('# layout:',m.group(1) if m else None)
