/*
 * Serves the generated modeler page. The constructor turns each plugin's metamodel into an
 * effective metamodel, held in a map keyed by namespace and name. replace reads the user, project
 * and category from the request URL. It builds an effective metamodel for that triple only when
 * the shared cache lacks one. It then fills a fresh copy of the HTML template with the
 * script/style entries and directives from that metamodel's HTML extensions.
 */
package fr.belmerix.gind.io.iodasuite.bundles.modifier;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;
import fr.belmerix.gind.commons.plugins.PluginsManager;
import fr.belmerix.gind.commons.project.editor.resources.ProjectResource;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.generic.application.bundles.AbstractModifierResource;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbHtmlExtensions;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.usecases.UsecasesManager;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbProperty;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class ModelerGeneratorModifierResource extends AbstractModifierResource {

	private String applicationName = null;
	private CoreGovClient coreClient = null;
	private UsersManagerClient usersClient = null;
	/**
	 * Keyed by QName(targetNamespace, name). Filled once in the constructor and handed to every
	 * generation call.
	 */
	private Map<QName, GJaxbEffectiveMetaModel> mmMap = new HashMap<QName, GJaxbEffectiveMetaModel>();
	/**
	 * Supplied by the caller and shared with it, keyed as "userId_projectId_category", so entries
	 * outlive this instance.
	 */
	private Map<String, GJaxbEffectiveMetaModel> cachedMM = null;
	private URL template = null;

	public ModelerGeneratorModifierResource(String applicationName, Configuration conf, UsersManagerClient usersClient, UsecasesManager usecasesManager, Map<String, GJaxbEffectiveMetaModel> cachedMM, URL template)
	        throws Exception {
		super("generatePages/ioda/");
		this.applicationName = applicationName;
		this.usersClient = usersClient;
		this.cachedMM = cachedMM;
		this.coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		this.template = template;

		PluginsManager pluginsManager = new PluginsManager();
		for (AbstractPlugin plugin : pluginsManager.getPlugins()) {
			URL modelerUrl = plugin.getMainResource();
			// Each plugin's main resource must unmarshal as a metamodel; a failure here aborts
			// construction.
			GJaxbMetaModel metaModel = SOAJAXBContext.getInstance().unmarshallDocument(modelerUrl, GJaxbMetaModel.class);
			mmMap.put(new QName(metaModel.getTargetNamespace(), metaModel.getName()), MetaModelHelper.generateEffectiveMetaModel(metaModel));
		}

	}

	@Override
	public String replace(String url, String buffer) throws Exception {
		System.out.println("cooolllllllllllll!!!!!!!!!!!!!!!!!!!!!!! : " + url);
		// get parameters
		String[] queryPath = url.substring(url.indexOf("/generatePages/ioda/") + "/generatePages/ioda/".length(), url.indexOf("/ioda.html")).split("/");
		String userId = queryPath[0];
		String projectId = queryPath[1];
		// Only "%20" is decoded; other escapes stay as they are.
		String category = queryPath[2].replace("%20", " ");

		// get information about user
		GJaxbUser user = usersClient.getUser(userId);
		// manage cache of generation
		if (cachedMM.get(user.getId() + "_" + projectId + "_" + category) == null) {
			// regenerate
			String currentKnowledgeSpaceName = null;
			String currentCollaborationName = null;
			// If a property name repeats, the last value wins; a missing property leaves the name
			// null.
			for (GJaxbProperty prop : user.getProperty()) {
				if (prop.getName().equals("currentCollaborationName"))
					currentCollaborationName = prop.getValue().trim();
				else if (prop.getName().equals("currentKnowledgeSpaceName"))
					currentKnowledgeSpaceName = prop.getValue().trim();
			}
			GJaxbEffectiveMetaModel effMModel = ProjectResource.generateEffectiveMetaModel(coreClient, mmMap, user, projectId, category, currentCollaborationName, currentKnowledgeSpaceName);
			// A null result caches nothing, so the next request for the same key tries generation
			// again.
			if (effMModel != null) {
				// Marshals to XML text so the placeholder can be substituted anywhere in the
				// metamodel, then parses the text back into an object.
				String bufferTemp = XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(effMModel));
				bufferTemp = bufferTemp.replace("##application_name##", applicationName);
				Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(bufferTemp.getBytes()));
				effMModel = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbEffectiveMetaModel.class);
				// cache the new information
				cachedMM.put(user.getId() + "_" + projectId + "_" + category, effMModel);
			}
		}
		// replace the template
		System.out.println("template: " + this.template);
		// The template is read again on every call, so the placeholders are always present before
		// the substitutions below.
		String newBuffer = FileUtil.getContents(this.template.openStream());
		StringBuffer javascriptOrCss = new StringBuffer("");
		StringBuffer directives = new StringBuffer("");
		// On a cache miss both lists stay empty, and the placeholders are replaced by nothing.
		GJaxbEffectiveMetaModel effMModel = cachedMM.get(userId + "_" + projectId + "_" + category);
		if (effMModel != null) {
			for (Object ext : effMModel.getExtensions().getAny()) {
				if (ext instanceof GJaxbHtmlExtensions) {
					GJaxbHtmlExtensions html = (GJaxbHtmlExtensions) ext;
					// Each entry is trimmed, indented with a tab and ended with a newline, in
					// extension order.
					html.getJavascriptOrCss().forEach(jsOrCss -> javascriptOrCss.append("\t" + jsOrCss.trim() + "\n"));
					html.getDirective().forEach(directive -> directives.append("\t" + directive.trim() + "\n"));
				}
			}
		}
		// String.replace substitutes every occurrence of each marker, not just the first.
		newBuffer = newBuffer.replace("<!-- ${javascriptOrCss} -->", javascriptOrCss.toString());
		newBuffer = newBuffer.replace("<!-- ${directive} -->", directives.toString());
		newBuffer = newBuffer.replace("##application_name##", applicationName);
		return newBuffer;
	}
}
