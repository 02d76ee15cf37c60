/*
 * Checks the Maven goals that turn XJC-generated Java sources into TypeScript and Dart. Each test
 * first runs the XJC driver on a test schema into a temporary directory. It then sets the mojo's
 * directories directly, runs execute, and reads the file the mojo wrote. The TypeScript test
 * checks enum values, the order of a parent and its subtype, and optional nullable field types.
 * The Dart test checks that an import of another schema's generated file precedes the part
 * directive.
 */
package fr.belmerix.gind.rio.utils.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.tools.xjc.Driver;

class XsdToCodeTest {

	@Test
	void typeScriptFromTheXjcSourcesOfASchema(@TempDir Path tmp) throws Exception {
		// The schema directory is found as the parent of a classpath resource, so schemas lying
		// beside it are in the same directory.
		File xsdDir = new File(XsdToCodeTest.class.getResource("/xsd/small-data.xsd").toURI()).getParentFile();
		File xjc = tmp.resolve("xjc").toFile();
		xjc.mkdirs();
		// Driver.run returns 0 when generation succeeds; "-quiet" drops its progress output, and
		// both output streams go to System.out.
		assertEquals(0, Driver.run(new String[] { "-d", xjc.toString(), "-quiet", new File(xsdDir, "small-data.xsd").toString() }, System.out, System.out));

		XsdToTsMojo mojo = new XsdToTsMojo();
		mojo.xsdDirectory = xsdDir;
		mojo.javaSourceDirectory = xjc;
		mojo.outputDirectory = tmp.resolve("ts").toFile();
		mojo.execute();

		// The output name comes from the schema name with the hyphen turned into an underscore:
		// "small-data.xsd" gives "small_data.ts".
		String ts = Files.readString(tmp.resolve("ts/small_data.ts"));
		System.out.println(ts);
		// Enum members are upper-case names holding the lower-case schema values, indented by two
		// spaces, with no trailing comma.
		assertTrue(ts.contains("export enum Kind {\n  DEPOT = \"depot\",\n  SHOP = \"shop\"\n}"), ts);
		// the parent comes before the class that extends it
		assertTrue(ts.indexOf("export interface Place {") < ts.indexOf("export interface Site extends Place {"), ts);
		// Each field is optional and nullable; a repeated element becomes an array, as with tag
		// typed string[].
		assertTrue(ts.contains("  capacity?: number | null;\n"), ts);
		assertTrue(ts.contains("  tag?: string[] | null;\n"), ts);
		assertTrue(ts.contains("  kind?: Kind | null;\n"), ts);
		assertTrue(ts.contains("  price?: number | null;\n"), ts);
	}

	@Test
	void dartImportsComeBeforeThePartDirective(@TempDir Path tmp) throws Exception {
		File xsdDir = new File(XsdToCodeTest.class.getResource("/xsd/order/order.xsd").toURI()).getParentFile();
		File xjc = tmp.resolve("xjc").toFile();
		xjc.mkdirs();
		assertEquals(0, Driver.run(new String[] { "-d", xjc.toString(), "-quiet", new File(xsdDir, "order.xsd").toString() }, System.out, System.out));

		XsdToDartMojo mojo = new XsdToDartMojo();
		mojo.xsdDirectory = xsdDir;
		mojo.javaSourceDirectory = xjc;
		mojo.outputDirectory = tmp.resolve("dart").toFile();
		mojo.execute();

		String dart = Files.readString(tmp.resolve("dart/order.dart"));
		// A negative index means the import is missing, which the imp >= 0 check rejects before
		// comparing positions.
		int imp = dart.indexOf("import 'package:gind_r_io4u/to/generated_sources/dart/customer.dart';");
		assertTrue(imp >= 0 && imp < dart.indexOf("part 'order.g.dart';"), dart);
	}
}
