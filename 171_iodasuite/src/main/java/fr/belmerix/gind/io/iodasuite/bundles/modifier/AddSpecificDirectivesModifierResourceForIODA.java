/*
 * Serves the IODA modeler page by filling an HTML template with script or stylesheet includes and
 * directives. These come from a per-user, per-project, per-category effective meta-model and from
 * every process generator that ServiceLoader finds. The constructor builds a map of plugin
 * meta-models and discovers the generators once. replace then parses the request URL, builds the
 * effective meta-model into cachedMM under the key "user_project_category" if it is not already
 * there, and caches the filled page per model.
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
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbHtmlExtensions;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.usecases.UsecasesManager;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbProperty;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class AddSpecificDirectivesModifierResourceForIODA extends AbstractModifierResource {

    private String applicationName = null;
    private CoreGovClient coreClient = null;
    private UsersManagerClient usersClient = null;
    /**
     * Keyed by each plugin meta-model's (targetNamespace, name); if two plugins share that pair,
     * the later one overwrites the earlier.
     */
    private Map<QName, GJaxbEffectiveMetaModel> mmMap = new HashMap<QName, GJaxbEffectiveMetaModel>();
    /**
     * Supplied by the caller and filled here under "userId_projectId_category" keys.
     */
    private Map<String, GJaxbEffectiveMetaModel> cachedMM = null;
    /**
     * Filled pages keyed by model object; HashMap accepts a null key, so a page built when no
     * model exists is cached under null.
     */
    private Map<GJaxbEffectiveMetaModel, String> cachedEffMBuffer = new HashMap<GJaxbEffectiveMetaModel, String>();
    private URL template = null;
    private List<AbstractProcessGenerator> processGenerators = new ArrayList<AbstractProcessGenerator>();

    public AddSpecificDirectivesModifierResourceForIODA(String applicationName, Configuration conf, UsersManagerClient usersClient, UsecasesManager usecasesManager, Map<String, GJaxbEffectiveMetaModel> cachedMM, URL template) throws Exception {
        // accept matches only the first of these patterns.
        super(new String[]{"generatePagesWithMultipleContext/ioda/"});
        this.applicationName = applicationName;
        this.usersClient = usersClient;
        this.cachedMM = cachedMM;
        this.coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
        this.template = template;

        PluginsManager pluginsManager = new PluginsManager();
        for (AbstractPlugin plugin : pluginsManager.getPlugins()) {
            URL modelerUrl = plugin.getMainResource();

            // An unreadable plugin resource throws here and aborts construction.
            GJaxbMetaModel metaModel = XMLJAXBContext.getInstance().unmarshallDocument(modelerUrl, GJaxbMetaModel.class);
            mmMap.put(new QName(metaModel.getTargetNamespace(), metaModel.getName()), MetaModelHelper.generateEffectiveMetaModel(metaModel));
        }

        initProcessGenerator();
    }

    // ----------------------------------------------------------------------------------------------------
    // INIT
    // ----------------------------------------------------------------------------------------------------
    public void initProcessGenerator() {
        ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);

        // Clearing first means a repeated call replaces the list instead of appending duplicate
        // generators.
        processGenerators.clear();
        processGeneratorLoader.reload();

        Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
        while (processGeneratorsIterator.hasNext()) {
            AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
            processGenerators.add(processGenerator);
        }
    }

    @Override
    public String replace(String url, String buffer) throws Exception {
        // Example: ".../generatePagesWithMultipleContext/ioda/u1/p1/My%20Cat/ioda.html" gives
        // ["u1","p1","My%20Cat"]. Fewer than three segments throws ArrayIndexOutOfBoundsException,
        // and a missing "/ioda.html" makes indexOf return -1 and substring throw.
        String[] queryPath = url.substring(url.indexOf("/generatePagesWithMultipleContext/ioda/") + "/generatePagesWithMultipleContext/ioda/".length(), url.indexOf("/ioda.html")).split("/");
        String userId = queryPath[0];
        String projectId = queryPath[1];
        // Only "%20" is decoded; other percent escapes stay as they are.
        String category = queryPath[2].replace("%20", " ");

        GJaxbUser user = usersClient.getUser(userId);
        if (cachedMM.get(user.getId() + "_" + projectId + "_" + category) == null) {
            String currentKnowledgeSpaceName = null;
            String currentCollaborationName = null;
            // If a property appears twice, the last one wins; if it is absent, null is passed on.
            for (GJaxbProperty prop : user.getProperty()) {
                if (prop.getName().equals("currentCollaborationName")) {
                    currentCollaborationName = prop.getValue().trim();
                } else if (prop.getName().equals("currentKnowledgeSpaceName")) {
                    currentKnowledgeSpaceName = prop.getValue().trim();
                }
            }

            GJaxbEffectiveMetaModel effMModel = ProjectResource.generateEffectiveMetaModel(coreClient, mmMap, user, projectId, category, currentCollaborationName, currentKnowledgeSpaceName);
            // When generation returns null, nothing is cached, so the next request for the same
            // key tries again.
            if (effMModel != null) {
                // Round-trips through XML so that "##application_name##" is substituted in every
                // string of the model before it is cached.
                String bufferTemp = XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(effMModel));
                bufferTemp = bufferTemp.replace("##application_name##", applicationName);

                Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(bufferTemp.getBytes(StandardCharsets.UTF_8)));
                effMModel = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbEffectiveMetaModel.class);
                cachedMM.put(user.getId() + "_" + projectId + "_" + category, effMModel);
            }
        }
        // Null here if generation produced no model; the page is then built from generator
        // contributions alone.
        GJaxbEffectiveMetaModel effMModel = cachedMM.get(userId + "_" + projectId + "_" + category);
        String newBuffer = cachedEffMBuffer.get(effMModel);
        if (newBuffer == null) {
            // The template is read only on a cache miss, so later edits to it are not seen for a
            // model already cached.
            newBuffer = FileUtil.getContents(template.openStream());
            StringBuffer javascriptOrCss = new StringBuffer("");
            StringBuffer directives = new StringBuffer("");
            if (effMModel != null) {
                for (Object ext : effMModel.getExtensions().getAny()) {
                    if (ext instanceof GJaxbHtmlExtensions) {
                        GJaxbHtmlExtensions html = (GJaxbHtmlExtensions) ext;

                        html.getJavascriptOrCss().forEach(jsOrCss -> {
                            // Each entry is trimmed, tab-indented and newline-terminated, so
                            // entries land one per line inside the template.
                            javascriptOrCss.append("\t" + jsOrCss.trim() + "\n");
                        });

                        html.getDirective().forEach(directive -> {
                            directives.append("\t" + directive.trim() + "\n");
                        });
                    }
                }
            }
            // Generator contributions are appended after the meta-model's, without trimming or
            // indentation.
            for (AbstractProcessGenerator gen : processGenerators) {
                javascriptOrCss.append(gen.getDeductionStrategy().getJavascriptOrCssExtensions());
                directives.append(gen.getDeductionStrategy().getDirectives());
            }

            // The markers must appear in the template exactly as written; every occurrence is
            // replaced, and a missing marker leaves the page without those entries.
            newBuffer = newBuffer.replace("<!-- ${javascriptOrCss} -->", javascriptOrCss.toString());
            newBuffer = newBuffer.replace("<!-- ${directive} -->", directives.toString());
            newBuffer = newBuffer.replace("##application_name##", applicationName);

            // Entries are never evicted, so each distinct model object keeps its page for the life
            // of this instance.
            cachedEffMBuffer.put(effMModel, newBuffer);
        }
        return newBuffer;
    }

    @Override
    public boolean accept(String requestedResourceURL) {
        // A plain substring test, so the pattern may appear anywhere in the URL.
        return requestedResourceURL.toString().contains(getResourcePatterns().get(0));
    }

}
