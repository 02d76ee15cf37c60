/*
 * Parses one Java source file with the JDK compiler's parser and returns a JavaFileBO holding the
 * package name, the import strings, each enum as raw source text, and the classes as a tree of
 * ClassBO objects. For each compilation unit, one tree scanner keeps two stacks: the enclosing
 * ClassBO objects, used to link containers, and the enclosing simple names, used to build
 * underscore-joined names for nested and anonymous classes. After scanning, every class is indexed
 * by its flattened name so that an extends clause naming a class of the same file is linked to
 * that ClassBO. A JDK, not a bare JRE, is required at runtime.
 */
package fr.belmerix.gind.rio.utils.plugin;

import com.sun.source.tree.AnnotationTree;
import com.sun.source.tree.ClassTree;
import com.sun.source.tree.CompilationUnitTree;
import com.sun.source.tree.ImportTree;
import com.sun.source.tree.NewClassTree;
import com.sun.source.tree.Tree;
import com.sun.source.tree.VariableTree;
import com.sun.source.util.JavacTask;
import com.sun.source.util.SourcePositions;
import com.sun.source.util.TreePathScanner;
import com.sun.source.util.Trees;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

public class JavaSourceExtractor {
	/**
	 * Renames applied to simple type names, so "Map" becomes "Map_"; the C# generator reads the
	 * same table so that declarations and references stay consistent.
	 */
	public static Map<String, String> mappingForbidenClassNames = Map.of("Map", "Map_");

	/**
	 * Throws IOException when the path is not a regular file, and IllegalStateException when no
	 * system compiler is available.
	 */
	public static JavaFileBO extractJavaFileStructure(File javaFile) throws IOException {
		Objects.requireNonNull(javaFile, "javaFile");
		if (!javaFile.isFile()) {
			throw new IOException("Not a file: " + javaFile.getAbsolutePath());
		}
		String source = Files.readString(javaFile.toPath(), StandardCharsets.UTF_8);
		JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
		if (jc == null) {
			throw new IllegalStateException("No system Java compiler found. Use a JDK.");
		}
		JavaFileBO out = new JavaFileBO();
		out.fromJavaFile = javaFile;
		out.enums = new ArrayList<>();
		out.mainClasses = new ArrayList<>();
		out.javaImports = new ArrayList<>();

		try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
			Iterable<? extends JavaFileObject> fos = fm.getJavaFileObjects(javaFile);
			// "-proc:none" turns off annotation processing, and only parse() is called afterwards,
			// so types are never resolved and every type name is kept as written in the source.
			JavacTask task = (JavacTask) jc.getTask(null, fm, null, List.of("-proc:none"), null, fos);

			Iterable<? extends CompilationUnitTree> units = task.parse();
			Trees trees = Trees.instance(task);
			SourcePositions pos = trees.getSourcePositions();

			for (CompilationUnitTree unit : units) {
				// For a file in the default package the name is null and packageName keeps its
				// previous value.
				if (unit.getPackageName() != null) {
					out.packageName = unit.getPackageName().toString();
				}

				// imports
				LinkedHashSet<String> imps = new LinkedHashSet<>();
				if (unit.getImports() != null) {
					for (ImportTree imp : unit.getImports()) {
						String q = imp.getQualifiedIdentifier().toString();
						if (imp.isStatic()) {
							q = "static " + q;
						}
						imps.add(q);
					}
				}
				// The LinkedHashSet drops repeated import strings but keeps declaration order;
				// static imports carry a "static " prefix, e.g. "static java.util.Map.entry".
				out.javaImports = new ArrayList<>(imps);

				Deque<ClassBO> classStack = new ArrayDeque<>();
				Deque<String> simpleNameStack = new ArrayDeque<>(); // e.g. ["ChoixSolution", "OptionAvecComportement"]
				// One counter serves the whole unit, so anonymous classes are numbered 1, 2, 3 in
				// scan order whatever class contains them.
				AtomicInteger anonCounter = new AtomicInteger(1);

				new TreePathScanner<Void, Void>() {
					@Override
					public Void visitClass(ClassTree cls, Void p) {
						Tree.Kind kind = cls.getKind();
						String simple = cls.getSimpleName() == null ? "" : cls.getSimpleName().toString();
						if (mappingForbidenClassNames.containsKey(simple)) {
							simple = mappingForbidenClassNames.get(simple);
						}
						// Enums are not pushed on classStack, so a class declared inside an enum
						// is attached to the nearest enclosing class, or to mainClasses if there
						// is none, while its flattened name still includes the enum's name.
						if (kind == Tree.Kind.ENUM) {
							// enums remain collected flat (names local to container)
							EnumBO ebo = new EnumBO();
							ebo.enumName = simple;
							ebo.enumBlockCode = slice(unit, cls, source, pos);
							out.enums.add(ebo);

							// ensure enum constants (and any nested anonymous) are visited in proper scope
							simpleNameStack.push(simple);
							Void res = super.visitClass(cls, p);
							simpleNameStack.pop();
							return res;
						}

						// Interfaces and records follow the same rule; other kinds, such as
						// annotation types, reach the last return without pushing their name.
						if (kind == Tree.Kind.INTERFACE || kind == Tree.Kind.RECORD) {
							// Keep traversing (so nested types are visited) but don't emit semantic classes
							simpleNameStack.push(simple);
							Void res = super.visitClass(cls, p);
							simpleNameStack.pop();
							return res;
						}

						if (kind == Tree.Kind.CLASS) {
							// Build flattened name using the current simpleNameStack + this simple
							String flattenedName = flattenedName(simpleNameStack, simple);

							ClassBO cbo = new ClassBO();
							cbo.className = flattenedName;
							cbo.javaFileBO = out;
							cbo.fields = new LinkedHashMap<>();
							cbo.innerClasses = new ArrayList<>();

							if (cls.getExtendsClause() != null) {
								// The clause is kept as source text, e.g. "Base" or "Base<T>", and
								// is later linked only when it equals a flattened class name
								// exactly.
								cbo.parentClassName = cls.getExtendsClause().toString();
							}
							// register container relationship
							if (!classStack.isEmpty()) {
								ClassBO container = classStack.peek();
								cbo.containerClass = container;
								container.innerClasses.add(cbo);
							} else {
								// top-level
								out.mainClasses.add(cbo);
							}

							// Collect immediate fields (without traversing into inner types)
							for (Tree member : cls.getMembers()) {
								if (member.getKind() == Tree.Kind.VARIABLE) {
									VariableTree vt = (VariableTree) member;
									FieldBO f = buildFieldBO(vt);
									cbo.fields.put(f.name, f); // last wins on duplicates
								}
							}

							// Slice text without inner type spans (classes/enums/interfaces/records)
							cbo.classBlockCodeWithoutInnerClasses = sliceClassWithoutInner(cls, unit, source, pos);

							// push class & its simple name, then traverse children (to find nested classes,
							// enums, etc.)
							classStack.push(cbo);
							simpleNameStack.push(simple);
							// The superclass scan walks all members, including method bodies,
							// which is how anonymous classes inside methods reach visitNewClass.
							Void res = super.visitClass(cls, p);
							simpleNameStack.pop();
							classStack.pop();
							return res;
						}

						return super.visitClass(cls, p);
					}

					@Override
					public Void visitNewClass(NewClassTree nct, Void p) {
						// Anonymous inner class under current simpleNameStack namespace
						ClassTree body = nct.getClassBody();
						if (body != null) {
							String anonSimple = "Anonymous" + anonCounter.getAndIncrement();
							simpleNameStack.push(anonSimple);
							// Returning null instead of calling super keeps the body from being
							// scanned a second time, but the arguments of this new-expression are
							// not scanned either.
							visitClass(body, p); // will process as CLASS with flattened name
							simpleNameStack.pop();
							// Don’t double-visit body
							return null;
						}
						return super.visitNewClass(nct, p);
					}

					// --- helpers ---

					private String flattenedName(Deque<String> containerSimpleNames, String currentSimple) {
						if (containerSimpleNames.isEmpty())
							return currentSimple;
						// the stack top is the innermost container, so reverse to get outer..inner
						List<String> outerToInner = new ArrayList<>(containerSimpleNames);
						Collections.reverse(outerToInner);
						outerToInner.add(currentSimple);
						return String.join("_", outerToInner);
					}

					private FieldBO buildFieldBO(VariableTree vt) {
						String name = vt.getName().toString();
						String type = vt.getType() == null ? "var" : vt.getType().toString();
						List<? extends AnnotationTree> anns = (vt.getModifiers() != null
								&& vt.getModifiers().getAnnotations() != null) ? vt.getModifiers().getAnnotations()
										: List.of();
						return new FieldBO(name, type, new ArrayList<>(anns));
					}

					private String slice(CompilationUnitTree unit, Tree tree, String src, SourcePositions pos) {
						long start = pos.getStartPosition(unit, tree);
						long end = pos.getEndPosition(unit, tree);
						// A position of -1 means the tree has no recorded position; null is then
						// stored as the block code.
						if (start < 0 || end < 0 || end > src.length()) {
							return null;
						}
						return src.substring((int) start, (int) end);
					}

					// Example: class text at offsets 100-300 with an inner class at 150-200 keeps
					// full[0,50) plus full[100,200). The max() on cursor keeps overlapping ranges
					// from being copied twice.
					private String sliceClassWithoutInner(ClassTree cls, CompilationUnitTree unit, String src,
							SourcePositions pos) {
						String full = slice(unit, cls, src, pos);
						if (full == null)
							return null;

						// Build skip ranges for inner member declarations
						List<int[]> innerRanges = new ArrayList<>();
						for (Tree m : cls.getMembers()) {
							Tree.Kind k = m.getKind();
							if (k == Tree.Kind.CLASS || k == Tree.Kind.ENUM || k == Tree.Kind.INTERFACE
									|| k == Tree.Kind.RECORD) {
								// Positions are absolute in the file and become relative to the
								// class slice by subtracting classStart below.
								int s = (int) pos.getStartPosition(unit, m);
								int e = (int) pos.getEndPosition(unit, m);
								innerRanges.add(new int[] { s, e });
							}
						}
						if (innerRanges.isEmpty())
							return full;

						int classStart = (int) pos.getStartPosition(unit, cls);
						innerRanges.sort(Comparator.comparingInt(a -> a[0]));

						StringBuilder sb = new StringBuilder(full.length());
						int cursor = 0;
						for (int[] r : innerRanges) {
							int rs = Math.max(0, r[0] - classStart);
							int re = Math.min(full.length(), r[1] - classStart);
							if (cursor < rs)
								sb.append(full, cursor, rs);
							cursor = Math.max(cursor, re);
						}
						if (cursor < full.length())
							sb.append(full, cursor, full.length());
						return sb.toString();
					}
				}.scan(unit, null);
			}

			// Map full names, link parents, register inner types (including nested-nested)
			Map<String, ClassBO> byName = new HashMap<>();
			for (ClassBO c : out.mainClasses) {
				collectAll(byName, c);
			}
			for (ClassBO c : byName.values()) {
				if (c.parentClassName != null) {
					c.parentClass = byName.get(c.parentClassName);
				}
			}
		}
		return out;
	}

	/**
	 * Walks the ClassBO tree depth-first so that classes nested at any depth are indexed.
	 */
	private static void collectAll(Map<String, ClassBO> map, ClassBO c) {
		map.put(c.className, c);
		if (c.innerClasses != null) {
			for (ClassBO inner : c.innerClasses) {
				collectAll(map, inner);
			}
		}
	}
}
