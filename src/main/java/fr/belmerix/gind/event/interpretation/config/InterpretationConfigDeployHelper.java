/*
 * Packs interpretation configurations and resource files into the zip of a deploy request, and
 * reads the configurations back out of such a zip. buildRequest marshals the configurations to
 * pretty-printed XML and writes them as the CONFIGS_ENTRY entry, followed by one entry per
 * resource. extractInterpretationConfig scans the entries for that same name and unmarshals it, so
 * the shared constant is the whole contract between the two methods.
 */
package fr.belmerix.gind.event.interpretation.config;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbPackage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Builds and reads the deploy requests of the interpretation engine: the interpretation
 * configurations travel in the request's package, a zip holding them as
 * interpretationConfigs.xml beside their resource files.
 */
public class InterpretationConfigDeployHelper {

	public static final String CONFIGS_ENTRY = "interpretationConfigs.xml";

	public static GJaxbDeploy buildRequest(GJaxbInterpretationConfigs configs, File... resources) throws Exception {
		// Sends no collaboration or knowledge space name, so on deploy only each configuration's
		// own context can supply them.
		return buildRequest(configs, null, null, resources);
	}

	public static GJaxbDeploy buildRequest(GJaxbInterpretationConfigs configs, String collaborationName, String knowledgeSpaceName, File... resources) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The try block closes the zip before toByteArray is read, because closing writes the
		// archive's central directory; bytes taken earlier would not form a complete zip.
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry(CONFIGS_ENTRY));
			zip.write(XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(configs)).getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
			for (File resource : resources) {
				// Only the file's name, not its path, becomes the entry name, so two resources
				// with the same name, or one named like CONFIGS_ENTRY, make ZipOutputStream throw
				// a duplicate-entry ZipException.
				zip.putNextEntry(new ZipEntry(resource.getName()));
				zip.write(Files.readAllBytes(resource.toPath()));
				zip.closeEntry();
			}
		}
		GJaxbDeploy request = new GJaxbDeploy();
		request.setName(CONFIGS_ENTRY);
		request.setPackage(new GJaxbPackage());
		request.getPackage().setZip(out.toByteArray());
		request.setCollaborationName(collaborationName);
		request.setKnowledgeSpaceName(knowledgeSpaceName);
		return request;
	}

	/**
	 * The configurations of a deploy request; a package without them is an error.
	 */
	public static GJaxbInterpretationConfigs extractInterpretationConfig(GJaxbDeploy request) throws Exception {
		if (request.getPackage() == null || request.getPackage().getZip() == null) {
			throw new Exception("No package in the deploy request");
		}
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(request.getPackage().getZip()))) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				// The first entry with this name wins; readAllBytes on a ZipInputStream reads only
				// the current entry's data, up to its end.
				if (CONFIGS_ENTRY.equals(entry.getName())) {
					return XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(new ByteArrayInputStream(zip.readAllBytes())), GJaxbInterpretationConfigs.class);
				}
			}
		}
		// Also reached for an empty byte array, since getNextEntry then returns null at once.
		throw new Exception("No " + CONFIGS_ENTRY + " in the package of the deploy request");
	}
}
