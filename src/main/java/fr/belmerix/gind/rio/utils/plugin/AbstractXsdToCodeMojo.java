package fr.belmerix.gind.rio.utils.plugin;

import fr.belmerix.gind.commons.utils.io.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Parameter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base of the goals that turn the Java classes xjc generated from XML schemas into another
 * language. Each schema of xsdDirectory gives one file named after it ("rio-data.xsd" gives
 * rio_data.&lt;extension&gt;): the header, the imports of the files of the schemas it imports, then
 * the enums and the classes of the package xjc made for its target namespace (found by the
 * package-info.java naming that namespace), a parent class before its children.
 */
public abstract class AbstractXsdToCodeMojo extends AbstractMojo {

	private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

	private static final Pattern NAMESPACE = Pattern.compile("namespace\\s*=\\s*\"([^\"]*)\"");

	@Parameter(property = "xsdDirectory", defaultValue = "${project.basedir}/src/main/resources/xsd")
	protected File xsdDirectory;

	@Parameter(property = "javaSourceDirectory", defaultValue = "${project.build.directory}/generated-sources/xjc")
	protected File javaSourceDirectory;

	public abstract String getCodeExtensionFileName();

	public abstract File getCodeOutputDirectory();

	/**
	 * Adds to imports the line that imports the file made from schema fileName (its name without
	 * ".xsd"), whose types are referred to as keyWord.Type.
	 */
	protected abstract void generateCodeImport(List<String> imports, String fileName, String keyWord);

	protected abstract void additionalHeaderCode(StringBuilder sb, String xsdShortName);

	/**
	 * Adds the code that must come after the imports (Dart's part directive); none by default.
	 */
	protected void codeAfterImports(StringBuilder sb, String xsdShortName) {
	}

	protected abstract void convertJavaClassToCode(StringBuilder sb, ClassBO classBO);

	/**
	 * The index of the comma that separates the two arguments of a generic such as Map&lt;K, V&gt;,
	 * skipping the commas of nested generics; -1 if there is none.
	 */
	protected int topLevelComma(String s) {
		int depth = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '<') {
				depth++;
			} else if (c == '>') {
				depth--;
			} else if (c == ',' && depth == 0) {
				return i;
			}
		}
		return -1;
	}

	protected abstract void convertEnumToCode(StringBuilder sb, EnumBO enum_);

	@Override
	public void execute() throws MojoExecutionException {
		try {
			Map<String, String> packagesByNamespace = findPackagesByNamespace(javaSourceDirectory, new HashMap<>());
			getCodeOutputDirectory().mkdirs();
			File[] xsds = xsdDirectory.listFiles((dir, name) -> name.endsWith(".xsd"));
			if (xsds == null) {
				throw new MojoExecutionException("No schema directory: " + xsdDirectory);
			}
			for (File xsd : xsds) {
				generate(xsd, packagesByNamespace);
			}
		} catch (MojoExecutionException e) {
			throw e;
		} catch (Exception e) {
			throw new MojoExecutionException(e.getMessage(), e);
		}
	}

	private void generate(File xsd, Map<String, String> packagesByNamespace) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(xsd);
		String packageName = packagesByNamespace.get(doc.getDocumentElement().getAttribute("targetNamespace"));
		if (packageName == null) {
			getLog().warn("No class generated for the namespace of " + xsd + ": skipped");
			return;
		}
		List<XSDImportBO> xsdImports = new ArrayList<>();
		NodeList imports = doc.getElementsByTagNameNS(XSD_NS, "import");
		for (int i = 0; i < imports.getLength(); i++) {
			Element imp = (Element) imports.item(i);
			XSDImportBO importBO = new XSDImportBO(imp.getAttribute("namespace"), imp.getAttribute("schemaLocation"));
			importBO.packageName = packagesByNamespace.get(importBO.namespace);
			xsdImports.add(importBO);
		}

		List<JavaFileBO> javaFiles = new ArrayList<>();
		Map<String, ClassBO> classesByName = new HashMap<>();
		File[] sources = new File(javaSourceDirectory, packageName.replace(".", "/")).listFiles((dir, name) -> name.endsWith(".java")
				&& !name.equals("package-info.java") && !name.equals("ObjectFactory.java"));
		for (File source : sources) {
			JavaFileBO javaFile = JavaSourceExtractor.extractJavaFileStructure(source);
			javaFile.xsdImports = xsdImports;
			javaFiles.add(javaFile);
			for (ClassBO c : javaFile.mainClasses) {
				classesByName.put(c.className, c);
			}
		}

		String fileName = xsd.getName().replace(".xsd", "").replace("-", "_") + "." + getCodeExtensionFileName();
		StringBuilder sb = new StringBuilder();
		additionalHeaderCode(sb, fileName);
		List<String> codeImports = new ArrayList<>();
		for (XSDImportBO imp : xsdImports) {
			if (imp.packageName != null && !imp.schemaLocation.isEmpty()) {
				generateCodeImport(codeImports, new File(imp.schemaLocation).getName().replace(".xsd", ""), keyWord(imp.packageName));
			}
		}
		for (String codeImport : codeImports) {
			sb.append(codeImport).append("\n");
		}
		sb.append("\n");
		codeAfterImports(sb, fileName);
		for (JavaFileBO javaFile : javaFiles) {
			for (EnumBO enum_ : javaFile.enums) {
				convertEnumToCode(sb, enum_);
			}
		}
		for (JavaFileBO javaFile : javaFiles) {
			for (ClassBO c : javaFile.mainClasses) {
				convert(sb, c, classesByName);
			}
		}
		File out = new File(getCodeOutputDirectory(), fileName);
		FileUtil.setContents(out, sb.toString());
		getLog().info("Generated " + out);
	}

	private void convert(StringBuilder sb, ClassBO c, Map<String, ClassBO> classesByName) {
		if (!c.alreadyDone) {
			ClassBO parent = c.parentClassName != null ? classesByName.get(c.parentClassName) : null;
			if (parent != null && parent != c) {
				convert(sb, parent, classesByName);
			}
			convertJavaClassToCode(sb, c);
			c.alreadyDone = true;
		}
	}

	/**
	 * The packages xjc generated, by the namespace their package-info.java names.
	 */
	private static Map<String, String> findPackagesByNamespace(File dir, Map<String, String> res) throws Exception {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					findPackagesByNamespace(child, res);
				} else if (child.getName().equals("package-info.java")) {
					JavaFileBO javaFile = JavaSourceExtractor.extractJavaFileStructure(child);
					Matcher m = NAMESPACE.matcher(FileUtil.getContents(child));
					if (m.find() && javaFile.packageName != null) {
						res.put(m.group(1), javaFile.packageName);
					}
				}
			}
		}
		return res;
	}

	/**
	 * The name the types of another package are referred to with: its last segment in lower case,
	 * the one before joined for a "data" package ("x.model.data" gives "model_data").
	 */
	protected static String keyWord(String packageName) {
		String[] segments = packageName.split("\\.");
		String keyWord = segments[segments.length - 1].toLowerCase();
		if (keyWord.equals("data") && segments.length > 1) {
			keyWord = segments[segments.length - 2].toLowerCase() + "_data";
		}
		return keyWord;
	}

	/**
	 * A name usable as an identifier in the generated code: other characters than letters,
	 * digits and '_' become '_', and a leading digit gets a '_' before it.
	 */
	protected String sanitizeCodeIdentifier(String name) {
		if (name == null || name.isEmpty()) {
			return name;
		}
		String res = name.replaceAll("[^A-Za-z0-9_]", "_");
		return Character.isDigit(res.charAt(0)) ? "_" + res : res;
	}
}
