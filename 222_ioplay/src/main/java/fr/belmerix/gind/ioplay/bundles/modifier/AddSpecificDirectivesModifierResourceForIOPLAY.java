/*
 * Rewrites requests for generated ioplay pages into HTML enriched from effective metamodels. The
 * constructor loads the metamodel from each plugin's main resource into mmMap, keyed by namespace
 * and name. replace takes the user and project ids from the URL, fills the shared cache with one
 * effective metamodel per category for that user and project, then reloads the HTML template and
 * injects the JavaScript/CSS and directive lines found in those metamodels' HTML extensions. The
 * cache map comes from the caller and is changed here.
 */
package fr.belmerix.gind.ioplay.bundles.modifier;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class AddSpecificDirectivesModifierResourceForIOPLAY extends AbstractModifierResource {

	private String applicationName = null;

	private CoreGovClient coreClient = null;
	private UsersManagerClient usersClient = null;

	private Map<QName, GJaxbEffectiveMetaModel> mmMap = new HashMap<QName, GJaxbEffectiveMetaModel>();
	private Map<String, GJaxbEffectiveMetaModel> cachedMM = null;
	private List<String> categories = null;

	private URL template = null;

	public AddSpecificDirectivesModifierResourceForIOPLAY(String applicationName, Configuration conf, UsersManagerClient usersClient, UsecasesManager usecasesManager, Map<String, GJaxbEffectiveMetaModel> cachedMM, URL template) throws Exception {
		super(new String[] { "generatePages/ioplay/" });
		this.applicationName = applicationName;
		this.usersClient = usersClient;
		this.cachedMM = cachedMM;
		// The cache holds only the categories until pages are generated
		this.categories = new ArrayList<String>(cachedMM.keySet());
		this.coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		this.template = template;

		PluginsManager pluginsManager = new PluginsManager();
		for (AbstractPlugin plugin : pluginsManager.getPlugins()) {
			URL modelerUrl = plugin.getMainResource();
			GJaxbMetaModel metaModel = SOAJAXBContext.getInstance().unmarshallDocument(modelerUrl, GJaxbMetaModel.class);

			mmMap.put(new QName(metaModel.getTargetNamespace(), metaModel.getName()), MetaModelHelper.generateEffectiveMetaModel(metaModel));
		}
	}

	@Override
	public String replace(String url, String buffer) throws Exception {
		System.out.println("cooolllllllllllll!!!!!!!!!!!!!!!!!!!!!!! : " + url);

		// Get user and project ids from requested URL

		int idx = url.indexOf("/generatePages/ioplay/");
		// Example: ".../generatePages/ioplay/u1/p1/ioplay.html" yields ["u1", "p1"]; a URL without
		// two segments there makes the index access throw.
		String[] queryPath = url.substring(idx + "/generatePages/ioplay/".length(), url.indexOf("/ioplay.html")).split("/");
		String userId = queryPath[0];
		String projectId = queryPath[1];

		// Get user
		GJaxbUser user = this.usersClient.getUser(userId);

		// Init the effective meta model by category in cache
		for (String category : this.categories) {
			// Cache keys have the form userId_projectId_category; only missing entries are
			// generated, and a null result is not stored, so it is retried on the next request.
			if (this.cachedMM.get(user.getId() + "_" + projectId + "_" + category) == null) {
				String currentKnowledgeSpaceName = null;
				String currentCollaborationName = null;
				// If a property appears more than once, the last value wins.
				for (GJaxbProperty prop : user.getProperty()) {
					if (prop.getName().equals("currentCollaborationName")) {
						currentCollaborationName = prop.getValue().trim();
					}
					if (prop.getName().equals("currentKnowledgeSpaceName")) {
						currentKnowledgeSpaceName = prop.getValue().trim();
					}
				}
				GJaxbEffectiveMetaModel effMModel = ProjectResource.generateEffectiveMetaModel(this.coreClient, this.mmMap, user, projectId, category, currentCollaborationName, currentKnowledgeSpaceName);
				if (effMModel != null) {
					// FIXME: HACK to be more generic !
					String bufferTemp = XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(effMModel));
					bufferTemp = bufferTemp.replace("##application_name##", this.applicationName);
					Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(bufferTemp.getBytes()));
					effMModel = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbEffectiveMetaModel.class);

					cachedMM.put(user.getId() + "_" + projectId + "_" + category, effMModel);
				}
			}
		}

		System.out.println("template: " + this.template);
		// Reload the original buffer
		String newBuffer = FileUtil.getContents(this.template.openStream());

		StringBuffer javascriptOrCss = new StringBuffer("");
		StringBuffer directives = new StringBuffer("");

		List<GJaxbEffectiveMetaModel> effMModels = this.getEffectiveMetaModels(userId, projectId);
		for (GJaxbEffectiveMetaModel effMModel : effMModels) {
			if (effMModel != null) {
				// Extensions that are not HTML extensions are skipped; each collected line is
				// trimmed and tab-indented.
				for (Object ext : effMModel.getExtensions().getAny()) {
					if (ext instanceof GJaxbHtmlExtensions) {
						GJaxbHtmlExtensions html = (GJaxbHtmlExtensions) ext;
						html.getJavascriptOrCss().forEach(jsOrCss -> {
							javascriptOrCss.append("\t" + jsOrCss.trim() + "\n");
						});
						html.getDirective().forEach(directive -> {
							directives.append("\t" + directive.trim() + "\n");
						});
					}
				}
			}
		}

		// The placeholders are HTML comments, so if nothing is collected they are simply replaced
		// by empty text.
		newBuffer = newBuffer.replace("<!-- ${javascriptOrCss} -->", javascriptOrCss.toString());
		newBuffer = newBuffer.replace("<!-- ${directive} -->", directives.toString());

		// Specific application name
		newBuffer = newBuffer.replace("##application_name##", this.applicationName);

		return newBuffer;
	}

	private List<GJaxbEffectiveMetaModel> getEffectiveMetaModels(String userId, String projectId) {
		List<GJaxbEffectiveMetaModel> effMetaModels = new ArrayList<GJaxbEffectiveMetaModel>();
		for (String key : this.cachedMM.keySet()) {
			// Collects the cached models whose key starts with the user and project prefix,
			// whatever their category.
			if (key.startsWith(userId + "_" + projectId + "_")) {
				effMetaModels.add(this.cachedMM.get(key));
			}
		}
		return effMetaModels;
	}

	@Override
	public boolean accept(String requestedResourceURL) {
		// Matches by substring, so any URL containing "generatePages/ioplay/" anywhere is
		// accepted.
		for (String str : getResourcePatterns()) {
			if (requestedResourceURL.toString().contains(str)) {
				return true;
			}
		}
		return false;
	}
}
