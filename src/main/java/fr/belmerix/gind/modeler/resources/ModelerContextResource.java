package fr.belmerix.gind.modeler.resources;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.generic.application.bundles.modifier.ExternalModifierResource;
import fr.belmerix.gind.modeler.metamodel.GJaxbEdge;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.modeler.util.SVGGenerator;
import fr.belmerix.gind.usecases.UsecasesManager;

import java.io.File;
import java.util.Map;

/**
 * The context of a modeler's pages for a meta-model: the application, its use cases, and an icon
 * per edge type, written under the external resources folder
 * (ExternalModifierResource.RESOURCES_FOLDER/&lt;application&gt;/icons/&lt;edge type&gt;.svg, served at
 * /&lt;application&gt;/webjars/external/&lt;application&gt;/icons/&lt;edge type&gt;.svg).
 */
public class ModelerContextResource {

	/**
	 * Puts the application and its use cases (JSON text) in the context and draws the icon of each
	 * edge type of the meta-model.
	 */
	public static void initializeModeler(String applicationName, GJaxbApplication application, Map<String, Object> context, UsecasesManager usecasesManager,
			SVGGenerator svgGen, GJaxbEffectiveMetaModel effMModel) throws Exception {
		context.put("application", application);
		if (usecasesManager != null) {
			context.put("usecases", usecasesManager.getUsecasesInJSON().toString());
		}
		for (GJaxbEdge edge : effMModel.getEdge()) {
			generateIcon(svgGen, applicationName, edge);
		}
	}

	/**
	 * Writes the icon of the edge type, drawn with the first stroke and stroke width its properties
	 * give; answers its file.
	 */
	public static File generateIcon(SVGGenerator svgGen, String applicationName, GJaxbEdge edge) throws Exception {
		String stroke = null;
		Float strokeWidth = null;
		for (GJaxbMetaModelPropertyType property : edge.getProperty()) {
			stroke = stroke == null ? property.getStroke() : stroke;
			strokeWidth = strokeWidth == null ? property.getStrokeWidth() : strokeWidth;
		}
		File dir = new File(ExternalModifierResource.RESOURCES_FOLDER, applicationName + "/icons");
		dir.mkdirs();
		File icon = new File(dir, edge.getType().getLocalPart().replaceAll("[^A-Za-z0-9_-]", "_") + ".svg");
		FileUtil.setContents(icon, svgGen.generateEdgeIcon(edge.getType().getLocalPart(), stroke, strokeWidth));
		return icon;
	}
}
