/*
 * Sets up a use case by filling in fields inherited from AbstractUsecase within the single doInit
 * override: its descriptive metadata, its input resources, its expected results and a default
 * collaboration. Each UCResource is bound to this use case and found through the current thread's
 * context class loader, so the files must be on that loader's classpath. ClassLoader.getResource
 * returns null for a path it cannot find, and that null is passed on unchecked. The knowledge
 * space name is built from name, so name has to be set before the collaboration is built.
 */
package fr.belmerix.gind.usecases.iosuite.loireflooding;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

/**
 * Declares no fields of its own; everything it configures lives in inherited state, and only
 * doInit is overridden.
 */
public class UCLoireFlooding extends AbstractUsecase {

    /**
     * The application name affects only the image path. Every list is built with Arrays.asList,
     * which gives fixed-size lists, so later code can replace elements with set but adding or
     * removing throws UnsupportedOperationException.
     */
    @Override
    public void doInit(String applicationName) throws Exception {
        // Metadata
        name = "Loire Flooding";
        // The two literal pieces join into one sentence, so the result equals a single string
        // constant.
        description = "The Loire Flooding use case allows us to demonstrate the first features of "
                + "IO Suite" + ". This use case is optimized for basic deduction.";
        // The path is rooted at the application name: for applicationName "demo" it becomes
        // "/demo/webjars/gind/usecases/loireflooding/loireFlooding.jpg". It is a web path, not a
        // classpath lookup like the resources below.
        image = "/" + applicationName + "/webjars/gind/usecases/loireflooding/loireFlooding.jpg";

        // Resources
        resources = Arrays.asList(//
                new UCResource(this, "Project", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader()
                                .getResource("META-INF/resources/webjars/gind/usecases/loireflooding/project.xml"),
                        Thread.currentThread().getContextClassLoader()
                                .getResource("conf/generated/ioga/projectMetaModel/MetaModel.xml"), true, true, false),
                new UCResource(this, "Reference context knowledge base", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader()
                                .getResource("META-INF/resources/webjars/gind/ioga/referenceKnowledgeSpace/context.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-context-water/conf/MetaModel.xml"),
                        true, false, true),
                new UCResource(this, "Reference objectives knowledge base", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader()
                                .getResource("META-INF/resources/webjars/gind/ioga/referenceKnowledgeSpace/objectives.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-objectives/conf/MetaModel.xml"),
                        true, false, true),
                new UCResource(this, "Reference partners knowledge base", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader()
                                .getResource("META-INF/resources/webjars/gind/ioga/referenceKnowledgeSpace/partners.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-partners/conf/MetaModel.xml"), true,
                        false, true),
                new UCResource(this, "Crisis Context (Flood)", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader()
                                .getResource("META-INF/resources/webjars/gind/usecases/loireflooding/loireflooding_crisisContext.gem"),
                        Thread.currentThread().getContextClassLoader()
                                .getResource("conf/generated/crisis-context-water/conf/MetaModel.xml")),
                new UCResource(this, "Crisis Objectives", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader()
                                .getResource("META-INF/resources/webjars/gind/usecases/loireflooding/loireflooding_crisisObjectives.gem"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-objectives/conf/MetaModel.xml"),
                        false, false, false),
                new UCResource(this, "Crisis Partners", ResourceType.MODEL, Thread.currentThread().getContextClassLoader()
                        .getResource("META-INF/resources/webjars/gind/usecases/loireflooding/loireflooding_crisisPartners.gem"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-partners/conf/MetaModel.xml")),
                new UCResource(this, "CEP Rule: Flood likely in middle Loire area", ResourceType.INTERPRETATION_RULE,
                        Thread.currentThread().getContextClassLoader()
                                .getResource(
                                        "META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/dangers/cepRules-floodLikely.xml")),
                new UCResource(this, "CEP Rule: Dyke failure likely", ResourceType.INTERPRETATION_RULE,
                        Thread.currentThread().getContextClassLoader()
                                .getResource(
                                        "META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-dykeFailureLikely.xml")),
                new UCResource(this, "CEP Rule: Flooding in urban areas across county45 likely", ResourceType.INTERPRETATION_RULE,
                        Thread.currentThread().getContextClassLoader()
                                .getResource(
                                        "META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-floodingUrbanAreasLikely-county45.xml")));

        // Results hold one model, the collaborative process file. Unlike the project and knowledge
        // base models in resources, it is given with no metamodel URL and no flags.
        results = Arrays.asList(//
                new UCResource(this, "Collaborative Process (Cypher Strategy)", ResourceType.MODEL, Thread.currentThread()
                        .getContextClassLoader()
                        .getResource("META-INF/resources/webjars/gind/usecases/loireflooding/loireflooding_collaborativeProcess_fromCypherStrategy.pco"))//
        );

        // Default collaboration
        defaultCollaboration = new GJaxbCollaboration();
        // The dollar tokens are stored literally here; nothing in this method replaces them with
        // user values.
        defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");
        // KnowledgeSpace is a nested type of GJaxbCollaboration, and the space is attached by
        // adding it to the list returned by getKnowledgeSpace rather than through a setter.
        GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
        // This reads name as assigned at the top of doInit, so the space is called "Loire Flooding
        // KnowledgeSpace". Moving this step above the metadata block would pick up whatever name
        // held before.
        space.setName(name + " KnowledgeSpace");
        defaultCollaboration.getKnowledgeSpace().add(space);
    }

}
