#!/usr/bin/env python3
# leftout.py COMPILING_LIST > left-out.txt : Ant exclude patterns for src/main/java files not in the compiling list
import os,sys
base='src/main/java'
comp=set(l.strip().replace('src/main/java/','',1) for l in open(sys.argv[1]) if l.strip())
allf=[]
for r,ds,fs in os.walk(base):
  for f in fs:
    if f.endswith('.java'): allf.append(os.path.relpath(os.path.join(r,f),base))
allset=set(allf)
pieces=set(f for f in allf if f.count('.')>1 and f.rsplit('.',2)[1].isdigit())
bad=set(f for f in allf if f not in comp and f not in pieces)
# directories whose whole subtree is bad
def subtree(d): return [f for f in allf if f.startswith(d+'/') and f not in pieces]
dirs=sorted(set(os.path.dirname(f) for f in bad))
out=[]; covered=set()
alld=set()
for f in bad:
  d=os.path.dirname(f)
  while d: alld.add(d); d=os.path.dirname(d)
for d in sorted(alld,key=lambda x:x.count('/')):
  if any(d.startswith(c+'/') for c in covered): continue
  st=subtree(d)
  if st and all(f in bad for f in st): covered.add(d); out.append(d+'/**')
for f in sorted(bad):
  if not any(f.startswith(c+'/') for c in covered): out.append(f)
print('# Parts of src/main/java left out of the build for now (Ant patterns); this list only shrinks. README.md says why.')
print('**/*.?.java'); print('**/*.??.java')
for o in sorted(out): print(o)
