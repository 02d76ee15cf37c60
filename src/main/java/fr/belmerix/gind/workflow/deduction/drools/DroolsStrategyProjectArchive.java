package fr.belmerix.gind.workflow.deduction.drools;

import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyDefinition;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyVersion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The zip export and import of a Drools strategy: a folder named by the strategy's id holding
 * strategy.json (the registry's export of the strategy, what an import reads back), the rules of
 * its current version as rules/&lt;id&gt;.drl and project.properties (id, name, the R-IO version
 * that exported it).
 */
public final class DroolsStrategyProjectArchive {

	public static final String STRATEGY_ENTRY = "strategy.json";

	private DroolsStrategyProjectArchive() {
	}

	public static String fileName(DroolsStrategyDefinition definition) {
		return definition.getId() + "-drools-strategy.zip";
	}

	public static byte[] create(DroolsStrategyDefinition definition, String strategyJson, String rioVersion) {
		ByteArrayOutputStream res = new ByteArrayOutputStream();
		String folder = definition.getId() + "/";
		// the draft holds the newer rules, as the import reads them
		DroolsStrategyVersion version = definition.getDraftVersion() != null ? definition.getDraftVersion() : definition.getPublishedVersion();
		try (ZipOutputStream zip = new ZipOutputStream(res)) {
			put(zip, folder + STRATEGY_ENTRY, strategyJson);
			if (version != null && version.getRuleSource() != null) {
				put(zip, folder + "rules/" + definition.getId() + ".drl", version.getRuleSource());
			}
			put(zip, folder + "project.properties", "id=" + definition.getId() + "\nname=" + definition.getName() + "\nrio.version=" + rioVersion + "\n");
		} catch (IOException e) {
			throw new IllegalStateException("Unable to write the archive of the Drools strategy " + definition.getId(), e);
		}
		return res.toByteArray();
	}

	/**
	 * The strategy JSON of an archive made by create (its strategy.json entry).
	 */
	public static String readStrategy(InputStream archive) {
		try (ZipInputStream zip = new ZipInputStream(archive)) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				if (!entry.isDirectory() && (entry.getName().equals(STRATEGY_ENTRY) || entry.getName().endsWith("/" + STRATEGY_ENTRY))) {
					return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
				}
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Unable to read the Drools strategy archive.", e);
		}
		throw new IllegalArgumentException("The archive holds no " + STRATEGY_ENTRY + ".");
	}

	private static void put(ZipOutputStream zip, String name, String content) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(content.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
	}
}
